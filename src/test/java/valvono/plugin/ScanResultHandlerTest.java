package valvono.plugin;

import static org.junit.Assert.assertEquals;

import e0.I_2;
import e0.x_2;

import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import l0.Y_2;

import org.junit.Test;

public class ScanResultHandlerTest {
    private final List<Object> told = new ArrayList<>();

    private final I_2 listener = new I_2() {
        @Override
        public void c(int value) {
            told.add(value);
        }

        @Override
        public void j(x_2 target, int value) {
            told.add(target);
            told.add(value);
        }
    };

    @Test
    public void invoke_tellsListenerByKind() {
        x_2 changed = new x_2();
        new ScanResultHandler(4, 2, new Y_2()).invoke(listener);
        new ScanResultHandler(5, 1, changed).invoke(listener);
        assertEquals(Arrays.asList(4, changed, 5), told);
    }

    @Test
    public void onError_answersHandlerResultWithSpeedName() {
        g5.h handler = new g5.h();
        handler.l = "setPodcastPlaybackSpeed";
        handler.a = new MethodChannel.Result() {
            @Override
            public void success(Object result) {
            }

            @Override
            public void error(String errorCode, String errorMessage, Object errorDetails) {
                told.addAll(Arrays.asList(errorCode, errorMessage, errorDetails));
            }

            @Override
            public void notImplemented() {
            }
        };
        new ScanResultHandler(3, 0, handler).onError(new IllegalStateException("no player"));
        assertEquals(Arrays.asList("setPodcastPlaybackSpeed", "error when setting the podcastPlaybackSpeed to: PLAYBACK_SPEED_100",
                "java.lang.IllegalStateException: no player"), told);
    }
}
