// Stand-in for Google Play services' module install client (R8 name; needs the Play services
// app): j is its API.
package x2;

import android.content.Context;

import com.spotify.protocol.mappers.gson.a_2;

public final class e_2 extends q2.f_2 {
    public static final a_2 j = new a_2("ModuleInstall.API", 0, null);

    public e_2(Context context, a_2 api, q2.a_2 options, q2.e_2 settings) {
        super(context);
    }
}
