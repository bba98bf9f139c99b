package fileselector;

import java.util.ArrayList;

/**
 * Why a chosen file has no usable path; sent to Dart with its code's index.
 */
public final class FileSelectorError {
    public FileSelectorErrorCode code;
    public String message;

    public final ArrayList toList() {
        ArrayList values = new ArrayList();
        values.add(this.code.ordinal());
        values.add(this.message);
        return values;
    }

    public static FileSelectorError fromList(ArrayList list) {
        FileSelectorError error = new FileSelectorError();
        error.code = FileSelectorErrorCode.values()[(Integer)list.get(0)];
        error.message = (String)list.get(1);
        return error;
    }
}
