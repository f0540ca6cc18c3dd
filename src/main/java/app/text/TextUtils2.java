/*
 * String helpers: a base-31 hash and a check for null or empty text.
 */
package app.text;

import java.util.regex.Pattern;

public abstract class TextUtils2 {
    public static final int ZERO = 0;
    static {
        Pattern compile = Pattern.compile("([\t\r\n])+");
    }

    // Polynomial hash over the characters, base 31
    public static int hash(String data) {
        int hash = ZERO;
        // An empty string returns 0, and null throws NullPointerException here. For example, "ab"
        // gives 97 × 31 + 98 = 3105. Long inputs wrap around the int range.
        if (data.length() > hash) {
            char[] chars = data.toCharArray();
            int length = chars.length;
            for (int index = hash; index < length; index++) {
                char character = chars[index];
                hash =  ((hash * 31) + character);
            }
        }
        return hash;
    }

    public static boolean isEmpty(String data) {
        // True for null or for a string of length zero.
        return data == null || data.length() <= ZERO;
    }

}
