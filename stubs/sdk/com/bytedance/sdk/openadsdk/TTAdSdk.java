// Stand-in for the Pangle/CSJ ads SDK (com.bytedance.sdk.openadsdk.TTAdSdk). No ad network is
// reached: a load fills only when a test has called fill(rewardValid) first; otherwise it fails
// with "no ad". A filled ad, shown, reports the reward the test set, valid or not.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdSdk {
    public interface Callback {
        void success();

        void fail(int code, String message);
    }

    static Boolean nextFill;

    /** A test's call: the next load fills with an ad whose reward is (in)valid. */
    public static void fill(boolean rewardValid) {
        nextFill = rewardValid;
    }

    public static void init(Context context, TTAdConfig config, Callback callback) {
        callback.success();
    }

    public static TTAdManager getAdManager() {
        return context -> (slot, listener) -> {
            Boolean fill = nextFill;
            nextFill = null;
            if (fill == null) {
                listener.onError(20001, "no ad");
                return;
            }
            TTRewardVideoAd ad = new RewardVideoAd(fill);
            listener.onRewardVideoAdLoad(ad);
            listener.onRewardVideoCached(ad);
        };
    }
}
