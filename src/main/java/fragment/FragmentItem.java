package fragment;

import android.content.Intent;

/**
 * A fragment that can receive the result of an activity it started.
 */
public interface FragmentItem {
    void deliverResult(int requestCode, int resultCode, Intent data);
}
