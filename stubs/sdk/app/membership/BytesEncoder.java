// Stand-in for the Alipay UTDID SDK's byte encoder (decompiled as app.membership.BytesEncoder): Base64, no line breaks.
package app.membership;

import android.util.Base64;

public final class BytesEncoder {
    public static String encode(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}
