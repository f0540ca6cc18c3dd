// Stand-in for the Alipay SDK's IV helper (decompiled as v0.b): the IV text's bytes fitted to the
// cipher's block size (cut, or padded with zeros).
package v0;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import javax.crypto.Cipher;

public final class b {
    public static byte[] d(Cipher cipher, String iv) {
        return Arrays.copyOf(iv.getBytes(StandardCharsets.UTF_8), cipher.getBlockSize());
    }
}
