package ads;

import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * TTSDK 初始化回调
 */
public final class SdkInitCallback implements TTAdSdk.Callback {
    public final RewardAdManager owner;

    public SdkInitCallback(final RewardAdManager owner) {
        this.owner = owner;
    }

    @Override
    public final void fail(final int i, final String str) {}

    /**
     * Failure is ignored, so initialized stays at whatever value it had.
     */
    @Override
    public final void success() {
        // A successful init marks the manager ready and stamps the current time.
        owner.initialized = true;
        owner.lastLoadTime = System.currentTimeMillis();
    }
}
