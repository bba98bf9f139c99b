package fileselector;

import java.util.ArrayList;

/**
 * A chosen file as sent to Dart: its local path, MIME type, name, size and bytes, and the error
 * when the path could not be made.
 */
public final class FileResponse {
    public String path;
    public String mimeType;
    public String name;
    public Long size;
    public byte[] bytes;
    public FileSelectorError error;

    public final ArrayList toList() {
        ArrayList values = new ArrayList();
        values.add(this.path);
        values.add(this.mimeType);
        values.add(this.name);
        values.add(this.size);
        values.add(this.bytes);
        values.add(this.error);
        return values;
    }

    public static FileResponse fromList(ArrayList list) {
        FileResponse response = new FileResponse();
        response.path = (String)list.get(0);
        response.mimeType = (String)list.get(1);
        response.name = (String)list.get(2);
        response.size = (Long)list.get(3);
        response.bytes = (byte[])list.get(4);
        response.error = (FileSelectorError)list.get(5);
        return response;
    }
}
