// Stand-in for Google Play services' ModuleInstallResponse (needs the Play services app):
// the session id and whether the modules were already there.
package com.google.android.gms.common.moduleinstall;

public final class ModuleInstallResponse {
    public final int sessionId;
    public final boolean areModulesAlreadyInstalled;

    public ModuleInstallResponse(int sessionId, boolean areModulesAlreadyInstalled) {
        this.sessionId = sessionId;
        this.areModulesAlreadyInstalled = areModulesAlreadyInstalled;
    }
}
