/*
 * Drives ScanResultHandler against fakes from Recorder, which logs each call as the method name
 * followed by its arguments, and compares the log.
 */
package valvono.plugin;

import static org.junit.Assert.assertEquals;

import app.plugin.CallHandler;

import io.flutter.plugin.common.MethodChannel;

import java.util.Arrays;

import org.junit.Test;

import player.PlayerChange;
import player.PlayerListener;

public class ScanResultHandlerTest {
    private final Recorder recorder = new Recorder();

    @Test
    public void invoke_tellsListenerByKind() {
        PlayerChange changed = new PlayerChange();
        PlayerListener listener = recorder.of(PlayerListener.class);
        // The middle argument picks the call: with 2, invoke calls c with the first argument, 4,
        // and the null third argument goes unused.
        new ScanResultHandler(4, 2, null).invoke(listener);
        // With 1, invoke calls j with the third argument and then the first, giving [j, changed,
        // 5].
        new ScanResultHandler(5, 1, changed).invoke(listener);
        assertEquals(Arrays.asList(Arrays.asList("c", 4), Arrays.asList("j", changed, 5)), recorder.calls);
    }

    @Test
    public void onError_answersHandlerResultWithSpeedName() {
        CallHandler handler = new CallHandler();
        handler.errorCode = "setPodcastPlaybackSpeed";
        handler.result = recorder.of(MethodChannel.Result.class);
        new ScanResultHandler(3, 0, handler).onError(new IllegalStateException("no player"));
        // The details are the exception's toString: class name, a colon and the message.
        assertEquals(Arrays.asList(Arrays.asList("error", "setPodcastPlaybackSpeed", "error when setting the podcastPlaybackSpeed to: PLAYBACK_SPEED_100",
                "java.lang.IllegalStateException: no player")), recorder.calls);
    }
}
