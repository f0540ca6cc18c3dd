package ads;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * 广告加载监听
 */
public final class RewardVideoLoadListener implements TTAdNative.RewardVideoAdListener {
    public final RewardAdManager state;
    public final Function1 onError;
    public final Function0 onLoaded;

    public RewardVideoLoadListener(final RewardAdManager state, final Function1 onError, final Function0 onLoaded) {
        this.state = state;
        this.onError = onError;
        this.onLoaded = onLoaded;
    }

    @Override
    public final void onError(final int code, final String message) {
        // loading is cleared before the callback runs, so the callback already sees the load as
        // finished.
        this.state.loading = false;
        String reason = message;
        // A null message falls back to the fixed failure text, so onError never receives null.
        if (message == null) reason = "广告加载失败";
        onError.invoke(reason);
    }

    @Override
    public final void onRewardVideoAdLoad(final TTRewardVideoAd ad) {
        state.loading = false;
        // A null ad is reported as an error and leaves the stored rewardAd untouched.
        if (ad == null) {
            this.onError.invoke("广告加载失败");
            return;
        }
        this.state.rewardAd = ad;
        this.onLoaded.invoke();
    }

    /**
     * Cache notifications change no state.
     */
    @Override
    public final void onRewardVideoCached() {}

    @Override
    public final void onRewardVideoCached(final TTRewardVideoAd ad) {}
}
