package valvono.plugin;

import static org.junit.Assert.assertEquals;

import android.bluetooth.BluetoothDevice;

import h5.c_2;

import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import kotlin.Result;
import kotlin.collections.AbstractCollection;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBluetoothDevice;

@RunWith(RobolectricTestRunner.class)
public class ScannerActionsTest {
    private final List<Object> received = new ArrayList<>();

    @Test
    public void kind2_handsFailureValueOnWrapped() {
        IllegalStateException failure = new IllegalStateException("lost");
        Function1<Object, Object> target = value -> received.add(((T5.G_2) value).a);
        new ScannerActions(target, 2).invoke(new Result.Failure(failure));
        assertEquals(Collections.singletonList(failure), received);
    }

    @Test
    public void kind3_elementTextAndThisCollection() {
        AbstractCollection<Object> collection = new AbstractCollection<Object>() {
            @Override
            public int getSize() {
                return 0;
            }

            @Override
            public Iterator<Object> iterator() {
                return Collections.emptyIterator();
            }
        };
        assertEquals("(this Collection)", new ScannerActions(collection, 3).invoke(collection));
        assertEquals("7", new ScannerActions(collection, 3).invoke(7));
    }

    @Test
    public void kind4_connectionEventToSinkAsJson() {
        EventChannel.EventSink sink = new EventChannel.EventSink() {
            @Override
            public void success(Object event) {
                received.add(event);
            }

            @Override
            public void error(String errorCode, String errorMessage, Object errorDetails) {
            }

            @Override
            public void endOfStream() {
            }
        };
        new ScannerActions(sink, 4).invoke(new c_2("Connected", null, null, true));
        assertEquals(Collections.singletonList("{\"message\":\"Connected\",\"connected\":true}"), received);
    }

    @Test
    public void kind5_deviceMatchesTargetAddress() {
        Ref.ObjectRef<String> address = new Ref.ObjectRef<>();
        address.element = "00:11:22:33:44:55";
        BluetoothDevice device = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
        BluetoothDevice other = ShadowBluetoothDevice.newInstance("00:11:22:33:44:66");
        assertEquals(true, new ScannerActions(address, 5).invoke(device));
        assertEquals(false, new ScannerActions(address, 5).invoke(other));
    }

    @Test
    public void defaultKind_answersResultWithString() {
        MethodChannel.Result result = new MethodChannel.Result() {
            @Override
            public void success(Object value) {
                received.add(value);
            }

            @Override
            public void error(String errorCode, String errorMessage, Object errorDetails) {
            }

            @Override
            public void notImplemented() {
            }
        };
        new ScannerActions(result, 9).invoke("token");
        assertEquals(Collections.singletonList("token"), received);
    }
}
