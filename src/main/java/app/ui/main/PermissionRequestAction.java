/*
 * Starts a runtime permission request through an activity result launcher when invoked. The id
 * picks the request: 0 asks for fine and coarse location together, and any other id asks for the
 * camera.
 */
package app.ui.main;

import androidx.activity.compose.ManagedActivityResultLauncher;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PermissionRequestAction implements Function0 {
    public final int id;
    public final ManagedActivityResultLauncher launcher;

    public PermissionRequestAction(ManagedActivityResultLauncher managedActivityResultLauncher, int i) {
        this.id = i;
        this.launcher = managedActivityResultLauncher;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        ManagedActivityResultLauncher managedActivityResultLauncher = this.launcher;
        // Id 0 passes a String array while every other id passes one String, so the launcher given
        // with id 0 must accept an array and the others a single permission name.
        switch (this.id) {
            case 0:
                managedActivityResultLauncher.launch(new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"});
                return unit;
            default:
                managedActivityResultLauncher.launch("android.permission.CAMERA");
                return unit;
        }
    }
}
