package valvono.plugin;

import static org.junit.Assert.assertEquals;

import e0.I_2;
import e0.x_2;

import io.flutter.plugin.common.MethodChannel;

import java.util.Arrays;

import l0.Y_2;

import org.junit.Test;

public class ScanResultHandlerTest {
    private final Recorder recorder = new Recorder();

    @Test
    public void invoke_tellsListenerByKind() {
        x_2 changed = new x_2();
        I_2 listener = recorder.of(I_2.class);
        new ScanResultHandler(4, 2, new Y_2()).invoke(listener);
        new ScanResultHandler(5, 1, changed).invoke(listener);
        assertEquals(Arrays.asList(Arrays.asList("c", 4), Arrays.asList("j", changed, 5)), recorder.calls);
    }

    @Test
    public void onError_answersHandlerResultWithSpeedName() {
        g5.h handler = new g5.h();
        handler.l = "setPodcastPlaybackSpeed";
        handler.a = recorder.of(MethodChannel.Result.class);
        new ScanResultHandler(3, 0, handler).onError(new IllegalStateException("no player"));
        assertEquals(Arrays.asList(Arrays.asList("error", "setPodcastPlaybackSpeed", "error when setting the podcastPlaybackSpeed to: PLAYBACK_SPEED_100",
                "java.lang.IllegalStateException: no player")), recorder.calls);
    }
}
