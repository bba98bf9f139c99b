/*
 * Holds the picker's allowed MIME types and extensions, carried through the codec as a two-element
 * list, MIME types first.
 */
package fileselector;

import java.util.ArrayList;
import java.util.List;

/**
 * The MIME types and file extensions a picker may offer.
 */
public final class FileTypes {
    public List mimeTypes;
    public List extensions;

    public final ArrayList toList() {
        ArrayList values = new ArrayList();
        values.add(this.mimeTypes);
        values.add(this.extensions);
        return values;
    }

    public static FileTypes fromList(ArrayList list) {
        FileTypes types = new FileTypes();
        // fromList must read the positions toList writes: 0 for MIME types, 1 for extensions.
        types.mimeTypes = (List)list.get(0);
        types.extensions = (List)list.get(1);
        return types;
    }
}
