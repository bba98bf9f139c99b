package fileselector;

import android.content.Intent;

/**
 * Gets the result of a picker started for result.
 */
public interface FileResultCallback {
    void onResult(int resultCode, Intent data);
}
