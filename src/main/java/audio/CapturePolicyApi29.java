package audio;

import android.media.AudioAttributes;

/**
 * AudioAttributes.Builder.setAllowedCapturePolicy exists from API 29 on.
 */
public final class CapturePolicyApi29 {
    public static void setAllowedCapturePolicy(AudioAttributes.Builder builder, int policy) {
        builder.setAllowedCapturePolicy(policy);
    }
}
