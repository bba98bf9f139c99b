/*
 * Serves several unrelated uses through five loosely typed fields, and each constructor fills them
 * with different objects. Built from an activity, a channel and a delegate, it styles the system
 * bars: applyWindowStyle picks an insets controller by SDK level, applies each set value of the
 * style and keeps it, so reapply can restore the visibility flags and apply it again. Built from
 * an extractor and a pid, d parses one section into per-stream readers and registers them on the
 * extractor. Each method casts the fields to what its own constructor stored, so calling it on an
 * instance built another way throws ClassCastException.
 */
package app.remote;

import D.h;

import F0.J_2;
import F0.q_2;
import F0.z_2;

import F5.e_2;

import G.P_2;
import G.b0_2;
import G.c0_2;
import G.d0_2;
import G.e0_2;

import O.i_2;

import V4.k;

import android.os.Build;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;
import android.view.Window;

import h0.n_2;
import h0.s_2;
import h0.t_2;

import io.flutter.plugin.platform.m_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import l1.A_2;
import l1.D_2;
import l1.E_2;
import l1.F_2;
import l1.G_2;

public final class PsiSectionReader implements A_2 {
    public final Object input;
    public final Object sections;
    public final Object pids;
    public Object state;
    public int flags;

    public PsiSectionReader(z_2 sdkContext, o4.c_2 sdkService, byte[] config, n3.b_2[] networks, int networkConfig) {
        this.input = sdkContext;
        this.sections = sdkService;
        this.pids = config;
        this.state = networks;
        this.flags = networkConfig;
    }

    public PsiSectionReader(String first, String second) {
        this.input = first;
        this.flags = 1;
        this.sections = second;
        this.pids = k.a;
        this.state = com.spotify.protocol.mappers.gson.b_2.a();
    }

    /**
     * input is a bit reader over a 5-byte buffer, the most that d copies in at once; flags holds
     * the pid whose reader d drops from the extractor outside mode 2.
     */
    public PsiSectionReader(D_2 extractor, int pid) {
        this.state = extractor;
        this.input = new J_2( 5, new byte[5]);
        this.sections = new SparseArray<>();
        this.pids = new SparseIntArray();
        this.flags = pid;
    }

    public PsiSectionReader(x5.c_2 activity, r5.a_2 channel, x5.c_2 delegate) {
        m_2 handler = new m_2(this, 1);

        this.input = activity;
        this.sections = channel;
        channel.c = handler;
        this.pids = delegate;
        this.flags = 1280;
    }



    @Override
    public final void a(s_2 mediaItem, q_2 mediaSourceEventListener, F_2 playerId) {}

    public final void applyWindowStyle(e_2 style) {
        x5.c_2 activity = (x5.c_2) this.input;
        Window window = activity.getWindow();
        window.getDecorView();
        H2.D_2 windowInsetsControllerCompat;
        // Picks one of four controller types by SDK level: 35 and up, 30 to 34, 26 to 29, or below
        // 26.
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= 35) {
            windowInsetsControllerCompat = new e0_2(window);
        } else if (sdkInt >= 30) {
            windowInsetsControllerCompat = new d0_2(window);
        } else if (sdkInt >= 26) {
            windowInsetsControllerCompat = new c0_2(window);
        } else {
            windowInsetsControllerCompat = new b0_2(window);
        }
        int sdkVersion = Build.VERSION.SDK_INT;
        if (sdkVersion < 30) {
            window.addFlags(Integer.MIN_VALUE);
            window.clearFlags(67108864 | 134217728);
        }
        int statusStyle = style.a;
        // A style of 0 leaves the bar untouched; otherwise ordinal 0 calls b(false), ordinal 1
        // calls b(true), and any other ordinal does nothing.
        if (statusStyle != 0) {
            int statusOrdinal = i_2.b(statusStyle);
            if (statusOrdinal != 0) {
                if (statusOrdinal == 1) {
                    windowInsetsControllerCompat.b(true);
                }
            } else {
                windowInsetsControllerCompat.b(false);
            }
        }
        // The status bar colour is set at any SDK level, while the navigation style and colour
        // apply only from 26, the extra colour from 28 and the two Boolean settings from 29.
        Integer statusBarColor = (Integer) style.c;
        if (statusBarColor != null) {
            window.setStatusBarColor(statusBarColor);
        }
        Boolean statusBarSetting = (Boolean) style.f;
        if (statusBarSetting != null && sdkVersion >= 29) {
            P_2.s(window,statusBarSetting);
        }
        if (sdkVersion >= 26) {
            int navigationStyle = style.b;
            if (navigationStyle != 0) {
                int navigationOrdinal = i_2.b(navigationStyle);
                if (navigationOrdinal != 0) {
                    if (navigationOrdinal == 1) {
                        windowInsetsControllerCompat.a(true);
                    }
                } else {
                    windowInsetsControllerCompat.a(false);
                }
            }
            Integer navigationBarColor = (Integer) style.d;
            if (navigationBarColor != null) {
                window.setNavigationBarColor(navigationBarColor.intValue());
            }
        }
        Integer navigationExtraColor = (Integer) style.e;
        if (navigationExtraColor != null && sdkVersion >= 28) {
            M4.b_2.q(window, navigationExtraColor);
        }
        Boolean navigationBarSetting = (Boolean) style.g;
        if (navigationBarSetting != null && sdkVersion >= 29) {
            P_2.y(window, navigationBarSetting);
        }
        this.state = style;
    }

    public final void reapply() {
        ((x5.c_2) this.input).getWindow().getDecorView().setSystemUiVisibility(this.flags);
        e_2 style = (e_2) this.state;
        if (style != null) {
            applyWindowStyle(style);
        }
    }




    @Override
    public final void d(n_2 data) {
        int entryLength;
        // Only sections with table id 2 are handled.
        if (data.t() != 2) {
            return;
        }
        D_2 extractor =((D_2) this.state);
        int mode = extractor.a;
        List<s_2> adjusters = extractor.c;
        s_2 adjuster;
        // Modes 1 and 2, or an n of 1, reuse the first adjuster; otherwise a new one built from
        // the first one's d() is appended, so for example mode 0 with n at 3 grows the list by one
        // per section.
        if (mode == 1 || mode == 2 || extractor.n == 1) {
            adjuster = (s_2) adjusters.get(0);
        } else {
            adjuster = new s_2(((s_2) adjusters.get(0)).d());
            adjusters.add(adjuster);
        }
        // The next byte must have its 128 bit set; otherwise nothing past the adjuster step
        // happens.
        if ((data.t() & 128) != 0) {
            data.G(1);
            int programNumber = data.z();
            data.G(3);
            J_2 bits = (J_2) this.input;
            // Copies two bytes, skips the top 3 bits and keeps the low 13; bytes 0xE1 0x00 give
            // 0x0100, so extractor.t becomes 256.
            data.e(bits.d, 0, 2);
            bits.q(0);
            bits.t(3);
            extractor.t = bits.i(13);
            data.e(bits.d, 0, 2);
            bits.q(0);
            bits.t(4);
            // The same two-byte pattern with 4 skipped bits gives a 12-bit length, and that many
            // bytes are skipped.
            int programInfoLength = bits.i(12);
            data.G(programInfoLength);
            h readerFactory = extractor.f;
            int currentMode = extractor.a;
            // In mode 2 the type-21 reader is made once and kept in extractor.r; later type-21
            // entries reuse it, and the registration loop does not set it up again.
            if (currentMode == 2 && extractor.r == null) {
                h0.m_2 info = new h0.m_2(21, null, 0, null, t_2.f);
                G_2 reader = readerFactory.a(21, info);
                extractor.r = reader;
                if (reader != null) {
                    reader.a(adjuster, extractor.m, new F_2(programNumber, 21, 8192));
                }
            }
            SparseArray readersByKey = (SparseArray) this.sections;
            readersByKey.clear();
            SparseIntArray pidsByKey = (SparseIntArray) this.pids;
            pidsByKey.clear();
            SparseBooleanArray usedKeys = extractor.i;
            // Each entry takes its 5-byte header plus esInfoLength descriptor bytes, which is what
            // entryLength subtracts.
            for (int remaining = data.a(); remaining > 0; remaining -= entryLength) {
                // The 40 header bits split into an 8-bit stream type, 3 skipped bits, a 13-bit
                // pid, 4 skipped bits and a 12-bit descriptor length.
                data.e(bits.d, 0, 5);
                bits.q(0);
                int streamType = bits.i(8);
                bits.t(3);
                int elementaryPid = bits.i(13);
                bits.t(4);
                int esInfoLength = bits.i(12);
                int start = data.b;
                int end = start + esInfoLength;
                String language = null;
                ArrayList subtitleInfos = null;
                int descriptorStreamType = -1;
                int languageType = 0;
                // Walk the descriptors; their tags decide the stream type.
                while (data.b < end) {
                    int tag = data.t();
                    // A descriptor whose stated end passes end stops the walk; the jump to end
                    // after the loop still realigns the read position.
                    int descriptorEnd = data.t() + data.b;
                    if (descriptorEnd > end) {
                        break;
                    }
                    if (tag == 5) {
                        long formatId = data.v();
                        if (formatId == 1094921523) {
                            descriptorStreamType = 129;
                        } else if (formatId == 1161904947) {
                            descriptorStreamType = 135;
                        } else if (formatId == 1094921524) {
                            descriptorStreamType = 172;
                        } else if (formatId == 1212503619) {
                            descriptorStreamType = 36;
                        }
                    } else if (tag == 106) {
                        descriptorStreamType = 129;
                    } else if (tag == 122) {
                        descriptorStreamType = 135;
                    } else if (tag == 127) {
                        int extensionTag = data.t();
                        if (extensionTag == 21) {
                            descriptorStreamType = 172;
                        } else if (extensionTag == 14) {
                            descriptorStreamType = 136;
                        } else if (extensionTag == 33) {
                            descriptorStreamType = 139;
                        }
                    } else if (tag == 123) {
                        descriptorStreamType = 138;
                    } else if (tag == 10) {
                        language = data.r(3, T2.e_2.c).trim();
                        languageType = data.t();
                    } else if (tag == 89) {
                        subtitleInfos = new ArrayList();
                        // Each subtitle entry is 8 bytes: 3 for the language, 1 skipped and 4 of
                        // init data, so a 16-byte descriptor yields two entries.
                        while (data.b < descriptorEnd) {
                            String subtitleLanguage = data.r(3, T2.e_2.c).trim();
                            data.t();
                            byte[] initData = new byte[4];
                            data.e(initData, 0, 4);
                            subtitleInfos.add(new E_2(initData, subtitleLanguage));
                        }
                        descriptorStreamType = 89;
                    } else if (tag == 111) {
                        descriptorStreamType = 257;
                    }
                    // Skips whatever the tag handling left unread, so the next tag starts at
                    // descriptorEnd.
                    data.G(descriptorEnd - data.b);
                }
                data.F(end);
                h0.m_2 info = new h0.m_2(descriptorStreamType, language, languageType, subtitleInfos, Arrays.copyOfRange(data.a, start, end));
                // Only types 5 and 6 take the descriptor type, which stays -1 when no tag set it.
                if (streamType == 6 || streamType == 5) {
                    streamType = descriptorStreamType;
                }
                entryLength = esInfoLength + 5;
                // Mode 2 keys by stream type, so there is one reader per type; other modes key by
                // pid.
                int key = currentMode == 2 ? streamType : elementaryPid;
                if (!usedKeys.get(key)) {
                    G_2 trackReader = currentMode == 2 && streamType == 21 ? extractor.r : readerFactory.a(streamType, info);
                    // The default 8192 exceeds any 13-bit pid, so the first entry for a key always
                    // wins; after that mode 2 keeps the lowest pid, so type 27 at pid 300 and then
                    // at 256 ends on 256.
                    if (currentMode != 2 || elementaryPid < pidsByKey.get(key, 8192)) {
                        pidsByKey.put(key, elementaryPid);
                        readersByKey.put(key, trackReader);
                    }
                }
            }
            int size = pidsByKey.size();
            // Every chosen key and pid is marked used even when its reader is null; non-null
            // readers other than the shared type-21 one are set up with programNumber and the key,
            // and each non-null reader is registered by pid.
            for (int index = 0; index < size; index++) {
                int keyAt = pidsByKey.keyAt(index);
                int valueAt = pidsByKey.valueAt(index);
                usedKeys.put(keyAt, true);
                extractor.j.put(valueAt, true);
                G_2 reader = (G_2) readersByKey.valueAt(index);
                if (reader != null) {
                    if (reader != extractor.r) {
                        reader.a(adjuster, extractor.m, new F_2(programNumber, keyAt, 8192));
                    }
                    extractor.h.put(valueAt, reader);
                }
            }
            SparseArray pidReaders = extractor.h;
            // In mode 2 only the first section calls m.j(), resets n and sets o; later sections
            // return here.
            if (currentMode == 2) {
                if (extractor.o) {
                    return;
                }
                extractor.m.j();
                extractor.n = 0;
                extractor.o = true;
                return;
            }
            // Drops the reader registered under this reader's own pid.
            pidReaders.remove( this.flags);
            // Mode 1 finishes at once; other modes count n down, so with n at 2 the first section
            // leaves 1 and the second reaches 0 and calls m.j().
            extractor.n = currentMode == 1 ? 0 : extractor.n - 1;
            if (extractor.n == 0) {
                extractor.m.j();
                extractor.o = true;
            }
        }
    }
}
