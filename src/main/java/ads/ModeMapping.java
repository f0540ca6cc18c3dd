package ads;

/**
 * Mode 的 when 分支映射
 */
public abstract class ModeMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // Positions 0, 1 and 2 map to branches 1, 2 and 3. Unset slots stay 0.
        int[] mapping = new int[ThemeMode.values().length];
        // Each entry catches NoSuchFieldError on its own, so one failure leaves only that slot at
        // 0.
        try {
            mapping[ThemeMode.SYSTEM.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ThemeMode.LIGHT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ThemeMode.DARK.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
