/*
 * Builds a document-picker intent from the Dart arguments, starts it through the adapter with
 * request code 221 plus the handler's index, and turns the picked URIs into FileResponse values. A
 * cancelled picker answers null, a URI whose info cannot be read answers an error, and a failure
 * to start the picker answers the error list.
 */
package fileselector;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import app.plugin.PluginAdapter;

import io.flutter.plugin.common.BasicMessageChannel;

import java.util.ArrayList;

/**
 * Answers one file selector call from Dart: index 0 openFile, 1 openFiles, 2 getDirectoryPath.
 * The arguments are the starting directory and, for the files, the allowed types; the answer is
 * a one-element list, or an error list of three.
 */
public final class FileSelectorHandler implements BasicMessageChannel.MessageHandler {
    private final PluginAdapter adapter;
    private final int index;

    public FileSelectorHandler(PluginAdapter adapter, int index) {
        this.adapter = adapter;
        this.index = index;
    }

    @Override
    public void onMessage(Object message, BasicMessageChannel.Reply reply) {
        final ArrayList args = (ArrayList)message;
        final Intent intent;
        // Directory picking takes no type filter; only the file calls read args.get(1).
        if (this.index == 2) {
            intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
        } else {
            intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            if (this.index == 1) {
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            }
            PluginAdapter.applyMimeFilters(intent, (FileTypes)args.get(1));
        }
        PluginAdapter.applyStartingDirectory(intent, (String)args.get(0));
        try {
            // Request codes 221, 222 and 223 keep the three calls' results apart.
            this.adapter.startActivityForFileResult(intent, 221 + this.index, (resultCode, data) -> {
                // A cancelled picker answers null.
                if (resultCode != Activity.RESULT_OK || data == null) {
                    success(reply, null);
                    return;
                }
                // For a directory the answer is the tree URI as a string, not a FileResponse.
                if (this.index == 2) {
                    success(reply, data.getData().toString());
                    return;
                }
                final ArrayList<Uri> uris = new ArrayList<>();
                final ClipData clipData = data.getClipData();
                // Without ClipData the single URI comes from getData; otherwise the URI of every
                // ClipData item is taken.
                if (clipData == null) {
                    uris.add(data.getData());
                } else {
                    for (int i = 0; i < clipData.getItemCount(); ++i) {
                        uris.add(clipData.getItemAt(i).getUri());
                    }
                }
                final ArrayList files = new ArrayList();
                for (final Uri uri : uris) {
                    final FileResponse file = this.adapter.readFileInfo(uri);
                    // One unreadable file fails the whole call, and the files already read are
                    // dropped.
                    if (file == null) {
                        error(reply, new Exception("Failed to read file: " + uri));
                        return;
                    }
                    files.add(file);
                }
                // openFile answers the first file alone, openFiles the whole list; two picks for
                // openFiles give a list of two FileResponse values.
                success(reply, this.index == 0 ? files.get(0) : files);
            });
        }
        catch (Exception ex) {
            error(reply, ex);
        }
    }

    private static void success(BasicMessageChannel.Reply reply, Object value) {
        final ArrayList wrapped = new ArrayList();
        wrapped.add(value);
        reply.reply(wrapped);
    }

    /**
     * The error list holds the exception's toString, its class's simple name, then null details,
     * for example "IllegalStateException" as the second entry.
     */
    private static void error(BasicMessageChannel.Reply reply, Exception ex) {
        final ArrayList wrapped = new ArrayList();
        wrapped.add(ex.toString());
        wrapped.add(ex.getClass().getSimpleName());
        wrapped.add(null);
        reply.reply(wrapped);
    }
}
