// Stand-in for the OAID (device advertising id) SDK's per-vendor reader interface, which no registry serves.
package app.oaid;

import android.content.Context;

public interface OaidReader {
    String readDeviceId(Context context);
}
