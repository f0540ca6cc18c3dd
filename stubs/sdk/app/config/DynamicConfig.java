// Stand-in for the Alipay SDK's server-pushed config (decompiled as app.config.DynamicConfig), which no
// registry serves. No config ever arrives from Alipay, so the defaults hold.
package app.config;

public final class DynamicConfig {
    private static final DynamicConfig INSTANCE = new DynamicConfig();
    public boolean useAltRequest;

    public static DynamicConfig getInstance() {
        return INSTANCE;
    }
}
