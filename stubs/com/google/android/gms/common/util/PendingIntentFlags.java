// Stand-in for Google Play services' PendingIntent helper (not served): EMPTY_CLIP_DATA
// holds the blank clip data, isSet(flags, flag) tells whether flags hold that flag.
package com.google.android.gms.common.util;

import android.content.ClipData;

public final class PendingIntentFlags {
    public static final ClipData EMPTY_CLIP_DATA = new ClipData("", new String[0], new ClipData.Item(""));

    public static boolean isSet(int flags, int flag) {
        return (flags & flag) == flag;
    }
}
