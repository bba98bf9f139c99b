// Stand-in for Google Play services' GoogleApi (the real one calls the Play services app):
// runCall(method, call) runs the call against this stand-in and answers its task.
package com.google.android.gms.common.api;

import android.content.Context;

import com.google.android.gms.common.api.internal.TaskApiCallBuilder;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public class GoogleApi {
    public final Context context;

    public GoogleApi(Context context) {
        this.context = context;
    }

    public final Task runCall(int method, TaskApiCallBuilder call) {
        TaskCompletionSource source = new TaskCompletionSource();
        call.run.run(source);
        return source.getTask();
    }
}
