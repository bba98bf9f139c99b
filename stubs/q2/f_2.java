// Stand-in for Google Play services' GoogleApi (R8 name; the real one calls the Play services
// app): b(method, call) runs the call against this stand-in and answers its task.
package q2;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public class f_2 {
    public final Context a;

    public f_2(Context context) {
        this.a = context;
    }

    public final Task b(int method, D4.d_2 call) {
        TaskCompletionSource source = new TaskCompletionSource();
        call.c.a(source);
        return source.getTask();
    }
}
