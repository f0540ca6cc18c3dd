// Stand-in for the Pangle/CSJ ads SDK: the ad a test's fill() put up. Shown, it plays through and
// reports the reward as the test set it, then closes; a second show does nothing.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

final class RewardVideoAd implements TTRewardVideoAd {
    private final boolean rewardValid;
    private RewardAdInteractionListener listener;
    private boolean shown;

    RewardVideoAd(boolean rewardValid) {
        this.rewardValid = rewardValid;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        if (shown || listener == null) return;
        shown = true;
        listener.onAdShow();
        listener.onVideoComplete();
        listener.onRewardArrived(rewardValid, 0, null);
        listener.onAdClose();
    }

    public MediationBaseManager getMediationManager() {
        return null;
    }
}
