/*
 * Exercises one PluginAdapter role per test, each chosen by what its constructor receives:
 * connectivity checks, purchase callbacks, product lists, billing results, fragment results,
 * pending work and sign-out, media metadata, audio attributes, the event database helper,
 * cascading menu hover, and text input. Robolectric supplies the Android framework.
 * CountingInputMethodManager replaces the input method manager only in the text input test, so
 * that input restarts can be counted. Most tests read the adapter's payload field to see what a
 * role has built.
 */
package app.plugin;

import static android.support.v4.media.MediaMetadataCompat.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.*;
import android.graphics.*;
import android.media.AudioAttributes;
import android.net.*;
import android.os.*;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.MediaMetadataCompat.Builder;
import android.view.*;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import audio.AudioSettings;
import billing.*;
import com.android.billingclient.api.ProxyBillingActivityV2;
import com.android.internal.view.menu.MenuBuilder;
import com.android.internal.view.menu.MenuPresenter;
import connectivity.ConnectivityChecker;
import fragment.*;
import holder.Container;
import inject.InstanceFactory;
import io.flutter.embedding.engine.dart.DartMessenger;
import io.flutter.embedding.engine.systemchannels.TextInputChannel.*;
import io.flutter.plugin.common.*;
import io.flutter.plugin.editing.*;
import menu.*;
import purchases.*;
import results.ActivityOutcome;
import storage.EventDatabaseHelper;
import tasks.*;
import text.EditTextController;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class PluginAdapterRolesTest {
    /**
     * Installed only through the text input test's Config; it counts restartInput calls in a
     * static field, which that test resets before it counts.
     */
    @Implements(InputMethodManager.class)
    public static class CountingInputMethodManager extends ShadowInputMethodManager {
        static int restarts;
        @Implementation
        protected void restartInput(View view) {
            restarts++;
        }
    }

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void checkAnswersTheNetworksConnectionTypes() {
        ConnectivityManager manager = context.getSystemService(ConnectivityManager.class);
        // Only a VPN transport is set on the active network's capabilities, so check should answer
        // a list holding vpn alone.
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_VPN);
        shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), capabilities);
        List<Object> answers = new ArrayList<>();
        // Records each success and marks notImplemented with none, so the answers list shows both
        // calls in order; errors are dropped.
        MethodChannel.Result result = new MethodChannel.Result() {
            public void success(Object value) { answers.add(value); }
            public void error(String code, String message, Object details) { }
            public void notImplemented() { answers.add("none"); }
        };
        PluginAdapter checker = new PluginAdapter(new ConnectivityChecker(manager), 0);
        checker.onMethodCall(new MethodCall("check", null), result);
        // This role does not handle listen, so it answers notImplemented.
        checker.onMethodCall(new MethodCall("listen", null), result);
        assertEquals("[[vpn], none]", answers.toString());
    }

    @Test
    public void sendPurchasesUpdatedSendsTheResultOnItsChannel() {
        DartMessenger messenger = new DartMessenger();
        List<Object> received = new ArrayList<>();
        // Listens with PurchaseCodec on the purchases-updated channel, so the message decodes into
        // a PurchasesResult.
        new BasicMessageChannel<>(messenger.dart, "dev.flutter.pigeon.in_app_purchase_android.InAppPurchaseCallbackApi.onPurchasesUpdated",
                PurchaseCodec.INSTANCE).setMessageHandler((message, reply) -> received.add(message));
        // The adapter reaches the messenger through the Container; response code 7 and owned must
        // come through unchanged, with the purchase arriving as a map of its JSON and signature.
        new PluginAdapter(null, new Container(messenger)).sendPurchasesUpdated(new BillingOutcome(7, "owned"), Arrays.asList(new Purchase("{}", "sig")));
        PurchasesResult result = (PurchasesResult) ((List) received.get(0)).get(0);
        assertEquals("7 owned [{originalJson={}, signature=sig}]",
                result.billingResult.responseCode + " " + result.billingResult.debugMessage + " " + result.purchases);
    }

    @Test
    public void setProductListTakesOneProductTypeOnly() {
        PluginAdapter params = new PluginAdapter(null, 0);
        // An empty product list is refused.
        assertEquals("Product list cannot be empty.",
                assertThrows(IllegalArgumentException.class, () -> params.setProductList(new ArrayList())).getMessage());
        // subs and play_pass_subs are accepted together and both are kept in payload, while subs
        // mixed with inapp are refused.
        params.setProductList(new ArrayList<>(Arrays.asList(new ProductEntry("subs"), new ProductEntry("play_pass_subs"))));
        assertEquals(2, ((List) params.payload).size());
        assertEquals("All products should be of the same product type.", assertThrows(IllegalArgumentException.class,
                () -> params.setProductList(new ArrayList<>(Arrays.asList(new ProductEntry("subs"), new ProductEntry("inapp"))))).getMessage());
    }

    @Test
    public void billingResultGoesToTheReceiverThenFinishes() {
        ProxyBillingActivityV2 activity = Robolectric.buildActivity(ProxyBillingActivityV2.class).create().get();
        List<Object> received = new ArrayList<>();
        activity.u = new ResultReceiver(null) {
            protected void onReceiveResult(int code, Bundle extras) {
                received.addAll(Arrays.asList(code, extras.getString("DEBUG_MESSAGE")));
            }
        };
        // The intent's RESPONSE_CODE and DEBUG_MESSAGE must reach the receiver set above as code
        // and message, and the activity must be finishing afterwards.
        new PluginAdapter(activity, 9).onActivityResult(new ActivityOutcome(Activity.RESULT_OK,
                new Intent().putExtra("RESPONSE_CODE", 1).putExtra("DEBUG_MESSAGE", "cancelled")));
        assertEquals("[1, cancelled] true", received + " " + activity.isFinishing());
    }

    @Test
    public void activityResultGoesToTheLatestLaunchsFragment() {
        FragmentRegistry registry = new FragmentRegistry();
        List<String> delivered = new ArrayList<>();
        // Only fragment f is active; gone has a launch record but no fragment, so a result routed
        // to it is dropped.
        registry.store.active.put("f", (requestCode, resultCode, data) -> delivered.add(requestCode + "/" + resultCode));
        registry.launchedRecords.add(new LaunchRecord("f", 1));
        registry.launchedRecords.add(new LaunchRecord("gone", 2));
        registry.launchedRecords.add(new LaunchRecord("f", 3));
        PluginAdapter manager = new PluginAdapter(registry, 0);
        // Each result takes the latest remaining record: i=0 goes to f with request code 3, i=1
        // finds gone inactive, i=2 goes to f with request code 1, and i=3 finds no record left,
        // which gives [3/0, 1/2].
        for (int i = 0; i < 4; i++) {
            manager.onActivityResult(new ActivityOutcome(i, null));
        }
        assertEquals("[3/0, 1/2]", delivered.toString());
    }

    @Test
    public void refreshRunsPendingWorkSignOutCompletesTask() {
        FragmentRegistry registry = new FragmentRegistry();
        List<String> ran = new ArrayList<>();
        registry.pendingActions.add(() -> ran.add("a"));
        // refreshPlayer on a FragmentHost runs the registry's pending actions and then empties the
        // list.
        new PluginAdapter(new FragmentHost(registry), 0).refreshPlayer();
        assertEquals("[a] true", ran + " " + registry.pendingActions.isEmpty());
        TaskSource task = new TaskSource();
        // A sign-out result completes the task held by the Container's TaskHolder, even when the
        // result is null.
        new PluginAdapter(null, new Container(new TaskHolder(task))).onSignOutResult(null);
        assertTrue(task.completed);
    }

    @Test
    public void metadataBuilderTakesValuesOfTheKeysType() {
        // The source already holds a title, which the builder copies; it then writes into its own
        // Bundle, so the source never gains the artist.
        MediaMetadataCompat source = new Builder().putString(METADATA_KEY_TITLE, "Song").build();
        PluginAdapter builder = new PluginAdapter(source);
        // putLong2 checks each known key's type: DURATION takes a long and TITLE does not, while
        // the unknown key custom takes a long.
        builder.putLong2(METADATA_KEY_DURATION, 5L);
        builder.putString(METADATA_KEY_ARTIST, "Band");
        // A null bitmap still records the ART key in the bundle.
        builder.putBitmap(METADATA_KEY_ART, null);
        builder.putLong2("custom", 1L);
        Bundle bundle = (Bundle) builder.payload;
        assertEquals("Song 5 Band 1 true false", bundle.getCharSequence(METADATA_KEY_TITLE) + " " + bundle.getLong(METADATA_KEY_DURATION) + " "
                + bundle.getCharSequence(METADATA_KEY_ARTIST) + " " + bundle.getLong("custom") + " " + bundle.containsKey(METADATA_KEY_ART)
                + " " + source.containsKey(METADATA_KEY_ARTIST));
        // The message names the key and the type of value that was refused.
        assertEquals("The android.media.metadata.TITLE key cannot be used to put a long",
                assertThrows(IllegalArgumentException.class, () -> builder.putLong2(METADATA_KEY_TITLE, 1L)).getMessage());
        assertThrows(IllegalArgumentException.class, () -> builder.putString(METADATA_KEY_DURATION, "x"));
        assertThrows(IllegalArgumentException.class, () -> builder.putBitmap(METADATA_KEY_TITLE, null));
    }

    @Test
    public void audioAttributesRoles() {
        // Usage value 16 is set on a PluginAdapter built with 16, and the built attributes read
        // back a usage of 12.
        assertEquals(12, new PluginAdapter(16).setUsageValue(16).getAudioAttributesImpl().getUsage());
        // The list reads back content type, usage, capture policy and spatialization behavior in
        // that order.
        AudioAttributes attributes = (AudioAttributes) new PluginAdapter(new AudioSettings(2, 0, 1)).payload;
        assertEquals("[2, 1, 1, 0]", Arrays.asList(attributes.getContentType(), attributes.getUsage(),
                attributes.getAllowedCapturePolicy(), attributes.getSpatializationBehavior()).toString());
    }

    /**
     * The helper is only built by the InstanceFactory's get, and the database name is checked.
     */
    @Test
    public void getBuildsTheEventDatabaseHelper() {
        // Not opened: Robolectric's native SQLite is not built for Linux on Arm.
        EventDatabaseHelper helper = (EventDatabaseHelper) new PluginAdapter(new InstanceFactory(context), 0).get();
        assertEquals("com.google.android.datatransport.events", helper.getDatabaseName());
    }

    /**
     * A Menu proxy that answers null to every call; it serves as a menu that is not among the
     * popup's shown menus.
     */
    private static Menu menu() {
        return (Menu) Proxy.newProxyInstance(Menu.class.getClassLoader(), new Class<?>[] {Menu.class}, (proxy, method, args) -> null);
    }

    @Test
    public void hoverSchedulesSelectionForShownMenusOnlyThatClosesOnlyTheNextMenu() {
        Handler handler = new Handler(Looper.getMainLooper());
        CascadingPopup popup = new CascadingPopup(handler);
        MenuBuilder first = new MenuBuilder(context), next = new MenuBuilder(context);
        Menu other = menu();
        List<Object> closeAll = new ArrayList<>();
        // Records the second argument of each onCloseMenu call on next, which is the close-all
        // flag passed when next closes.
        MenuPresenter presenter = (MenuPresenter) Proxy.newProxyInstance(MenuPresenter.class.getClassLoader(), new Class<?>[] {MenuPresenter.class},
                (proxy, method, args) -> method.getName().equals("onCloseMenu") && closeAll.add(args[1]) ? null : null);
        next.addMenuPresenter(presenter);
        // first is followed by next in the shown list, so an item hovered in first should close
        // next only.
        popup.shownMenus.addAll(Arrays.asList(new ShownMenu(first), new ShownMenu(next)));
        PluginAdapter listener = new PluginAdapter(popup, 0);
        // A message queued under token other is cleared when hovering first schedules its
        // selection, as the next assertion shows.
        handler.postAtTime(() -> { }, other, SystemClock.uptimeMillis() + 50);
        MenuItem item = first.add("item");
        listener.scheduleDelayedRemoval(first, item);
        assertFalse(handler.hasMessages(0, other));
        assertTrue(handler.hasMessages(0, first));
        // The selection is posted under token first to run 200 ms after the hover.
        assertEquals(SystemClock.uptimeMillis() + 200, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis());
        // Running it closes next once with false, so the other menus stay open; the item has no
        // submenu, so nothing opens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(List.of(false), closeAll);
        listener.scheduleDelayedRemoval(first, item);
        // Cancelling on first drops the selection just scheduled, and hovering other, a menu that
        // is not shown, schedules nothing.
        listener.cancelPendingCallbacks(first, null);
        listener.scheduleDelayedRemoval(other, null);
        assertFalse(handler.hasMessages(0, first) || handler.hasMessages(0, other) || presenter == null);
    }

    @Test
    @Config(shadows = CountingInputMethodManager.class)
    public void textInputRestartsWhenPendingOrComposingChanged() {
        EditText editText = new EditText(context);
        // Built from an EditText alone, the adapter's payload wraps that same EditText in an
        // EditTextController.
        assertSame(editText, ((EditTextController) new PluginAdapter(editText).payload).editText);
        TextInputPlugin plugin = new TextInputPlugin(new View(context));
        ListenableEditingState previous = plugin.editable;
        TextEditState autofilled = new TextEditState("ab", 0, 0, 0, 2);
        PluginAdapter input = new PluginAdapter(plugin, 0);
        // Setting client 4 with an autofill state makes the input target kind 2 with id 4, moves
        // the plugin's listener from the old editable to a new one, and makes the new editable
        // hold that same state.
        input.setTextInputClient(4, new Configuration(new Configuration.Autofill(autofilled)));
        assertEquals("2 4 false true true", plugin.inputTarget.kind + " " + plugin.inputTarget.id + " " + previous.listeners.contains(plugin) + " "
                + plugin.editable.listeners.contains(plugin) + " " + (plugin.editable.state == autofilled));
        // Reset after setup, so only restarts from the three updates below are counted.
        CountingInputMethodManager.restarts = 0;
        // The updates change, in turn, the selection, the text by appending, and the text by
        // replacing a character; together they cause two restarts, and the last text is kept.
        input.updateEditingValue(new TextEditState("ab", 1, 1, 0, 2));
        input.updateEditingValue(new TextEditState("abc", 3, 3, 0, 2));
        input.updateEditingValue(new TextEditState("xbc", 3, 3, 0, 2));
        assertEquals("2 xbc", CountingInputMethodManager.restarts + " " + plugin.editable.state.text);
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void updateEditableMatrixSetsTheCaretRectInPixels() {
        TextInputPlugin plugin = new TextInputPlugin(new View(context));
        // An identity transform with a translation of 10.3 and 5 in elements 12 and 13, so the
        // 39.9 by 15.7 box spans 10.3 to 50.2 across and 5 to 20.7 down.
        double[] matrix = {1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 10.3, 5, 0, 1};
        new PluginAdapter(plugin, 0).updateEditableMatrix(39.9, 15.7, matrix);
        // xhdpi doubles these to 20.6 to 100.4 and 10 to 41.4; the rect takes the floor of left
        // and top and the ceiling of right and bottom, giving 20, 10, 101, 42.
        assertEquals(new Rect(20, 10, 101, 42), plugin.lastClientRect);
    }
}
