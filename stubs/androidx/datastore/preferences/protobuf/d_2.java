// Stand-in for an R8-outlined string helper under androidx.datastore's package (not served): l
// appends the number to the text.
package androidx.datastore.preferences.protobuf;

public final class d_2 {
    public static String l(int number, String text) {
        return text + number;
    }
}
