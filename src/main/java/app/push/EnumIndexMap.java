/*
 * Builds a lookup table at class load that maps positions 0 to 5 to the values 1 to 6. The array
 * length comes from EnumHelper.values(6), so it must hold at least six slots.
 */
package app.push;

import enums.EnumHelper;

public abstract class EnumIndexMap {
    public static final int[] indexMap = new int[EnumHelper.values(6).length];

    static {
        // An array store cannot raise NoSuchFieldError, so an index past the array's length is not
        // caught here and makes class initialization fail.
        try {
            indexMap[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            indexMap[1] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            indexMap[2] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            indexMap[3] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            indexMap[4] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            indexMap[5] = 6;
        } catch (NoSuchFieldError e) {
        }
    }
}
