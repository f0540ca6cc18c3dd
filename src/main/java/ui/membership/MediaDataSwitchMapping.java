/*
 * Builds once, at class initialisation, an int table sized to MediaData's constant count, with
 * slots 0, 1 and 2 set to 1, 2 and 3 and any further slots left 0.
 */
package ui.membership;

/** Ordinal-to-branch table used by switches over {@link MediaData}. */
public abstract class MediaDataSwitchMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[MediaData.values().length];
        // Each write sits in its own try, so a NoSuchFieldError from reading
        // MediaData.GIFT_MEMBERSHIP leaves only that slot at 0.
        try {
            MediaData entry = MediaData.GIFT_MEMBERSHIP;
            mapping[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            MediaData entry = MediaData.GIFT_MEMBERSHIP;
            mapping[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            MediaData entry = MediaData.GIFT_MEMBERSHIP;
            mapping[2] = 3;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
