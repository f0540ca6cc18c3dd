// Stand-in for the Alipay UTDID SDK's string check (decompiled as checks.StringChecks).
package checks;

public final class StringChecks {
    public static boolean isEmpty(String s) {
        return s == null || s.length() <= 0;
    }
}
