/*
 * Checks ScannerActions, whose second constructor argument picks what invoke does with the first:
 * a Kotlin function, a collection, an event sink, a Ref holding an address, or a method result.
 * Robolectric runs it so ShadowBluetoothDevice can build BluetoothDevice objects, and Recorder
 * logs the calls made on the sink and the result.
 */
package valvono.plugin;

import static org.junit.Assert.assertEquals;

import android.bluetooth.BluetoothDevice;

import app.plugin.ConnectionStatusEvent;

import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodChannel;

import java.util.Arrays;
import java.util.Collections;

import kotlin.Result;
import kotlin.collections.AbstractCollection;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBluetoothDevice;

import results.WrappedFailure;

@RunWith(RobolectricTestRunner.class)
public class ScannerActionsTest {
    private final Recorder recorder = new Recorder();

    @Test
    public void kind2_handsFailureValueOnWrapped() {
        IllegalStateException failure = new IllegalStateException("lost");
        // The target logs the value inside the WrappedFailure it gets, so the check proves that
        // the exception is taken out of Kotlin's Result.Failure and handed on.
        Function1<Object, Object> target = value -> recorder.calls.add(((WrappedFailure) value).value);
        new ScannerActions(target, 2).invoke(new Result.Failure(failure));
        assertEquals(Collections.singletonList(failure), recorder.calls);
    }

    @Test
    public void kind3_elementTextAndThisCollection() {
        // Kotlin's read-only reversed view is one of its AbstractCollections.
        AbstractCollection<?> collection = (AbstractCollection<?>) CollectionsKt.asReversed(Arrays.asList(1));
        // The collection itself gives the marker text rather than its contents, the element rule
        // of Kotlin's collection toString, which keeps it from recursing into itself; any other
        // element gives its string form.
        assertEquals("(this Collection)", new ScannerActions(collection, 3).invoke(collection));
        assertEquals("7", new ScannerActions(collection, 3).invoke(7));
    }

    @Test
    public void kind4_connectionEventToSinkAsJson() {
        EventChannel.EventSink sink = recorder.of(EventChannel.EventSink.class);
        new ScannerActions(sink, 4).invoke(new ConnectionStatusEvent("Connected", null, null, true));
        // The event's two null fields are left out of the JSON, which holds only message and then
        // connected.
        assertEquals(Collections.singletonList(Arrays.asList("success", "{\"message\":\"Connected\",\"connected\":true}")), recorder.calls);
    }

    @Test
    public void kind5_deviceMatchesTargetAddress() {
        Ref.ObjectRef<String> address = new Ref.ObjectRef<>();
        address.element = "00:11:22:33:44:55";
        BluetoothDevice device = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
        BluetoothDevice other = ShadowBluetoothDevice.newInstance("00:11:22:33:44:66");
        // True only when the device address equals the string in the Ref.
        assertEquals(true, new ScannerActions(address, 5).invoke(device));
        assertEquals(false, new ScannerActions(address, 5).invoke(other));
    }

    @Test
    public void defaultKind_answersResultWithString() {
        MethodChannel.Result result = recorder.of(MethodChannel.Result.class);
        // Kind 9 falls to the default, which sends the argument unchanged to result.success.
        new ScannerActions(result, 9).invoke("token");
        assertEquals(Collections.singletonList(Arrays.asList("success", "token")), recorder.calls);
    }
}
