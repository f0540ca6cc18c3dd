/*
 * Provides PBKDF2 password-based key derivation and a SHA-256 digest of text, which is passed to
 * WebPageLauncher.encodeBytes for its string form. pbkdf2 returns an empty array when derivation
 * fails. The digest path passes an empty byte array to the encoder when SHA-256 is unavailable.
 */
package crypto;

import android.text.TextUtils;

import app.membership.WebPageLauncher;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

public abstract class HashUtils {
    /**
     * sha256Hex proceeds only while "SHA-256" is in this list; it is found at index 0 on the first
     * pass.
     */
    public static final String[] ALGORITHMS = {"SHA-256", "SHA-384", "SHA-512"};

    public static byte[] pbkdf2(char[] password, byte[] salt, int keyLength, boolean useSha256) {
        try {
            // Iterations are fixed at 10000 and keyLength is in bits, so 256 yields a 32-byte key;
            // changing either value changes every derived key.
            PBEKeySpec spec = new PBEKeySpec(password, salt, 10000, keyLength);
            SecretKeyFactory skf = SecretKeyFactory.getInstance(useSha256 ? "PBKDF2WithHmacSHA256" : "PBKDF2WithHmacSHA1");
            SecretKey key = skf.generateSecret(spec);
            return key.getEncoded();
        } catch (NoSuchAlgorithmException | InvalidKeySpecException e) {
            e.getMessage();
            // Any derivation failure yields a zero-length array, so callers must check the length
            // rather than catch an exception.
            return new byte[0];
        }
    }

    /** SHA-256 digest of the UTF-8 bytes of the input, encoded as a string; empty for empty input. */
    public static String sha256Hex(String input) {
        // TextUtils.isEmpty is true for null as well as for "", so null input also returns an
        // empty string.
        if (TextUtils.isEmpty(input) || TextUtils.isEmpty("SHA-256")) {
            return "";
        }
        int i = 0;
        while (true) {
            if (i >= 3) {
                break;
            }
            String[] strArr = ALGORITHMS;
            if (!strArr[i].equals("SHA-256")) {
                i++;
            } else {
                byte[] data;
                try {
                    data = input.getBytes("UTF-8");
                } catch (UnsupportedEncodingException e) {
                    // If UTF-8 were unavailable, the digest would be taken over zero bytes rather
                    // than failing.
                    data = new byte[0];
                }
                byte[] digestBytes = new byte[0];
                if (data != null && !TextUtils.isEmpty("SHA-256")) {
                    for (int j = 0; j < 3; j++) {
                        if (strArr[j].equals("SHA-256")) {
                            try {
                                MessageDigest digest = MessageDigest.getInstance("SHA-256");
                                digest.update(data);
                                digestBytes = digest.digest();
                            } catch (NoSuchAlgorithmException e) {
                                digestBytes = new byte[0];
                            }
                            break;
                        }
                    }
                }
                return WebPageLauncher.encodeBytes(digestBytes);
            }
        }
        return "";
    }
}
