/*
 * Builds the lookup table once, during class initialisation, sized to the number of MediaData
 * constants; slots 0, 1 and 2 get branch numbers 1, 2 and 3, and every other slot stays 0.
 */
package ui.membership;

// Maps enum ordinals to the branch indices of a when-expression.
public abstract class GiftMembershipSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[MediaData.values().length];
        // Each assignment has its own try, so a NoSuchFieldError skips only that slot, which then
        // keeps 0.
        try {
            MediaData type = MediaData.GIFT_MEMBERSHIP;
            mapping[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            MediaData type = MediaData.GIFT_MEMBERSHIP;
            mapping[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            MediaData type = MediaData.GIFT_MEMBERSHIP;
            mapping[2] = 3;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
