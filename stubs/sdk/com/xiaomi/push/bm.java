// Stand-in for Xiaomi MiPush's MD5 helper (decompiled as com.xiaomi.push.bm), which no registry serves:
// lower-case hex MD5 of the text, null on failure.
package com.xiaomi.push;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public final class bm {
    public static String a(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
