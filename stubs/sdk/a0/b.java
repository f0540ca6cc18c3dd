// Stand-in for the OPPO/Heytap push SDK's field decryption (decompiled as a0.b), which no registry
// serves: messages reaching this stand-in are not encrypted, so fields pass through as they are.
package a0;

public final class b {
    public static String g(String value) {
        return value;
    }
}
