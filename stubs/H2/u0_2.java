// Stand-in for Google Play services' PendingIntent helper (R8 name; not served): a holds the blank
// clip data, a(flags, flag) tells whether flags hold that flag.
package H2;

import android.content.ClipData;

public final class u0_2 {
    public static final ClipData a = new ClipData("", new String[0], new ClipData.Item(""));

    public static boolean a(int flags, int flag) {
        return (flags & flag) == flag;
    }
}
