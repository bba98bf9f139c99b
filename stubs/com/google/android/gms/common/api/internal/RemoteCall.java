// Stand-in for Google Play services' remote call of a client (the real one calls the Play
// services app): kind 8 is the module install request, which this stand-in host answers at
// once with the modules installed.
package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.moduleinstall.ModuleInstallResponse;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class RemoteCall {
    public final Object client;
    public final int kind;
    public final Object request;

    public RemoteCall(Object client, int kind, Object request) {
        this.client = client;
        this.kind = kind;
        this.request = request;
    }

    public final void run(TaskCompletionSource source) {
        source.setResult(new ModuleInstallResponse(0, true));
    }
}
