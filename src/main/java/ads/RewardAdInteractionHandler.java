package ads;

import android.os.Bundle;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

/**
 * Clears the manager's rewardAd on close, reward and video error, before each outer callback runs.
 */
public final class RewardAdInteractionHandler implements TTRewardVideoAd.RewardAdInteractionListener {
    public final TTRewardVideoAd ad;
    public final Function0 onShow;
    public final RewardAdManager state;
    public final Function0 onClose;
    public final Function1 onReward;

    public RewardAdInteractionHandler(final TTRewardVideoAd ad, final Function0 onShow, final RewardAdManager state, final Function0 onClose, final Function1 onReward) {
        this.ad = ad;
        this.onShow = onShow;
        this.state = state;
        this.onClose = onClose;
        this.onReward = onReward;
    }

    @Override
    public final void onAdClose() {
        this.state.rewardAd = null;
        this.onClose.invoke();
    }

    @Override
    public final void onAdShow() {
        // onShow runs whether or not mediation info is present.
        MediationBaseManager mManager = this.ad.getMediationManager();
        if (mManager != null) {
            MediationAdEcpmInfo showEcpm = mManager.getShowEcpm();
            if (showEcpm != null) {
                showEcpm.getEcpm();
                showEcpm.getSdkName();
                showEcpm.getSlotId();
            }
        }
        this.onShow.invoke();
    }

    @Override
    public final void onAdVideoBarClick() {}

    @Override
    public final void onRewardArrived(final boolean isRewardValid, final int rewardAmount, final Bundle extraInfo) {
        // Reward details are read only for a valid reward that has extras. onReward still gets the
        // flag either way.
        if (isRewardValid && extraInfo != null) {
            extraInfo.getString("rewardName");
            extraInfo.getInt("rewardAmount");
        }
        this.state.rewardAd = null;
        this.onReward.invoke(isRewardValid);
    }

    /**
     * Verification is ignored. The reward outcome comes only from onRewardArrived and
     * onVideoError.
     */
    @Override
    public final void onRewardVerify(final boolean rewardVerify, final int rewardAmount, final String rewardName, final int errorCode, final String errorMsg) {}

    @Override
    public final void onSkippedVideo() {}

    @Override
    public final void onVideoComplete() {}

    /**
     * A video error counts as a failed reward: the ad is dropped and onReward gets false.
     */
    @Override
    public final void onVideoError() {
        this.state.rewardAd = null;
        this.onReward.invoke(false);
    }
}
