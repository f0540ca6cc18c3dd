// Stand-in for the Alipay security SDK's preference cipher (decompiled as app.membership.BarcodeScanning),
// which no registry serves: AES over a key derived from a fixed secret, Base64 text without line breaks.
package app.membership;

import android.util.Base64;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class BarcodeScanning {
    public static String secretKey() {
        return "vkeyid_settings";
    }

    public static String encrypt(String secret, String value) throws Exception {
        return Base64.encodeToString(cipher(Cipher.ENCRYPT_MODE, secret).doFinal(value.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }

    public static String decrypt(String secret, String value) throws Exception {
        return new String(cipher(Cipher.DECRYPT_MODE, secret).doFinal(Base64.decode(value, Base64.NO_WRAP)), StandardCharsets.UTF_8);
    }

    private static Cipher cipher(int mode, String secret) throws Exception {
        byte[] key = MessageDigest.getInstance("SHA-256").digest(secret.getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key, 0, 16, "AES"));
        return cipher;
    }
}
