package audio;

import android.media.AudioAttributes;

/**
 * AudioAttributes.Builder.setSpatializationBehavior exists from API 32 on.
 */
public final class SpatializationApi32 {
    public static void setSpatializationBehavior(AudioAttributes.Builder builder, int behavior) {
        builder.setSpatializationBehavior(behavior);
    }
}
