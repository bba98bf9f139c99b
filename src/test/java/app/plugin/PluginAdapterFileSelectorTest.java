/*
 * Drives PluginAdapter's file picker role under Robolectric, sending a Pigeon openFile message and
 * serving the chosen document from a test content provider. The first test checks that the picker
 * intent is started, that no reply is sent before the activity result arrives, and that the reply
 * then carries the copied file's details. The other tests cover the error reply when no activity
 * is bound, and readFileInfo's answer when the size is missing or the name holds path steps.
 */
package app.plugin;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.*;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import fileselector.*;
import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngineConnectionRegistry.FlutterEngineActivityPluginBinding;
import io.flutter.embedding.engine.dart.DartMessenger;
import io.flutter.plugin.common.BasicMessageChannel;

import java.io.ByteArrayInputStream;
import java.util.*;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class PluginAdapterFileSelectorTest {
    /** The document the picker chooses: its name, size and type. */
    public static class Documents extends ContentProvider {
        /**
         * These are static so that a test can change the row the provider answers between queries;
         * setUp restores them before each test.
         */
        static String name;
        static Long size;

        public boolean onCreate() { return true; }
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The single row gives the display name and size that the adapter reads for the chosen
            // file.
            MatrixCursor cursor = new MatrixCursor(new String[] {"_display_name", "_size"});
            cursor.addRow(new Object[] {name, size});
            return cursor;
        }
        public String getType(Uri uri) { return "text/plain"; }
        public Uri insert(Uri uri, ContentValues values) { return null; }
        public int delete(Uri uri, String selection, String[] args) { return 0; }
        public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /**
     * Its authority is documents, the one Documents is registered under in setUp, so queries on
     * this URI reach that provider.
     */
    private static final Uri DOCUMENT = Uri.parse("content://documents/1");
    /**
     * Collects each reply that the channel's caller receives, so a test can check both whether an
     * answer arrived and what it was.
     */
    private final List<Object> answers = new ArrayList<>();

    @Before
    public void setUp() {
        Documents.name = "a.txt";
        Documents.size = 3L;
        // Reset here because readFileInfoNullWithoutSizeOrCopyErrorWithoutPath changes both
        // fields, and static values would otherwise carry over into the next test.
        Robolectric.setupContentProvider(Documents.class, "documents");
        // Opening the document gives the three bytes abc, which the reply's bytes must match; the
        // size 3 comes from the provider's row.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStreamSupplier(DOCUMENT, () -> new ByteArrayInputStream("abc".getBytes()));
    }

    private void openFile(PluginAdapter adapter) {
        DartMessenger messenger = new DartMessenger();
        // Registers the adapter as the handler of the file selector channel, and the message is
        // then sent on messenger.dart so that it reaches that handler.
        PluginAdapter.registerFilePickerChannel(messenger, adapter);
        FileTypes types = new FileTypes();
        types.mimeTypes = Collections.singletonList("text/plain");
        types.extensions = Collections.singletonList("txt");
        // The first argument is left null and the second carries the accepted MIME types and
        // extensions; the reply is added to answers.
        new BasicMessageChannel<>(messenger.dart, "dev.flutter.pigeon.file_selector_android.FileSelectorApi.openFile", FileSelectorCodec.INSTANCE)
                .send(new ArrayList<>(Arrays.asList(null, types)), answers::add);
    }

    @Test
    public void openFileAnswersTheChosenFile() {
        FlutterActivity activity = Robolectric.buildActivity(FlutterActivity.class).setup().get();
        FlutterEngineActivityPluginBinding binding = new FlutterEngineActivityPluginBinding(activity);
        openFile(new PluginAdapter(binding, 0));
        // The picker is started for a result, and its request code is used below to route that
        // result back through the binding.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("text/plain " + Intent.ACTION_OPEN_DOCUMENT, started.intent.getType() + " " + started.intent.getAction());
        // The reply must wait for the activity result.
        assertTrue(answers.isEmpty());
        binding.onActivityResult(started.requestCode, Activity.RESULT_OK, new Intent().setData(DOCUMENT));
        // The reply is a list that wraps the FileResponse.
        FileResponse file = (FileResponse) ((List) answers.get(0)).get(0);
        // The copy keeps the provider's display name, so its path ends with a.txt.
        assertTrue(file.path.endsWith("/a.txt"));
        assertEquals("text/plain a.txt 3 abc null", file.mimeType + " " + file.name + " " + file.size + " " + new String(file.bytes) + " " + file.error);
        // The result listener removes itself from the binding once it has answered.
        assertTrue(binding.onActivityResultListeners.isEmpty());
    }

    @Test
    public void openFileWithoutActivityAnswersAnError() {
        openFile(new PluginAdapter(null, 0));
        // With no activity bound, the reply is an error list holding the exception, its class name
        // and null details.
        assertEquals("[[java.lang.Exception: No activity is available., Exception, null]]", answers.toString());
    }

    @Test
    public void readFileInfoNullWithoutSizeOrCopyErrorWithoutPath() {
        PluginAdapter adapter = new PluginAdapter(new FlutterEngineActivityPluginBinding(Robolectric.buildActivity(Activity.class).get()), 0);
        // Without a size, readFileInfo answers null.
        Documents.size = null;
        assertNull(adapter.readFileInfo(DOCUMENT));
        Documents.size = 3L;
        // A name with a parent step makes the copy throw IllegalArgumentException, which comes
        // back as a response whose path is FILE_SELECTOR_EXCEPTION and whose error code names the
        // exception.
        Documents.name = "../a.txt";
        FileResponse file = adapter.readFileInfo(DOCUMENT);
        assertEquals("FILE_SELECTOR_EXCEPTION ILLEGAL_ARGUMENT_EXCEPTION", file.path + " " + file.error.code);
        // A name with a subfolder gives null rather than an error response.
        Documents.name = "folder/a.txt";
        assertNull(adapter.readFileInfo(DOCUMENT));
    }
}
