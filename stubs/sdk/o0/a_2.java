// Stand-in for a vendor SDK's Base64 helper (decompiled as o0.a_2), which no registry serves.
package o0;

import android.util.Base64;

public final class a_2 {
    public static byte[] c(String data) {
        return Base64.decode(data, Base64.DEFAULT);
    }
}
