// Stand-in for the OAID SDK's Lenovo id reader (decompiled as app.lenovo.LenovoIdSupplier), which no
// registry serves. Lenovo's id service is not on this device, so it never binds and there is no id.
package app.lenovo;

import android.content.Context;
import app.oaid.OaidReader;

public final class LenovoIdSupplier implements OaidReader {
    public boolean bound;
    public boolean connected;

    @Override
    public String readDeviceId(Context context) {
        return null;
    }
}
