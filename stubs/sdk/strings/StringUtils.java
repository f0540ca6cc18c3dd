// Stand-in for the Alipay UTDID SDK's string helper (decompiled as strings.StringUtils).
package strings;

public final class StringUtils {
    public static boolean isEmpty(String s) {
        return s == null || s.length() <= 0;
    }
}
