// Stand-in for the OAID SDK's Samsung id reader (decompiled as app.shared.SharedState), which no registry serves.
// The vendor's id service is not on this device, so there is no id.
package app.shared;

import android.content.Context;
import app.oaid.OaidReader;

public final class SharedState implements OaidReader {
    @Override
    public String readDeviceId(Context context) {
        return null;
    }
}
