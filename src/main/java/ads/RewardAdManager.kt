package ads

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTRewardVideoAd

/**
 * Reward-video ads through the Pangle SDK: keeps one ad loaded (ensureLoaded) and shows it on
 * request. The reward comes only from the ad's own report (RewardAdInteractionHandler).
 */
class RewardAdManager {
    @JvmField var rewardAd: TTRewardVideoAd? = null
    @JvmField var loading = false
    @JvmField var initialized = false
    @JvmField var lastLoadTime = 0L
    private var host: Context? = null

    fun isAdReady(): Boolean = rewardAd != null

    /** Loads an ad unless one is loaded or loading; onLoaded runs at once when one is ready. */
    fun ensureLoaded(context: Context, onLoaded: () -> Unit, onError: (String) -> Unit) {
        host = context
        if (!initialized) {
            TTAdSdk.init(context.applicationContext, TTAdConfig.Builder().appId(APP_ID).customController(AdPermissionController()).build(), SdkInitCallback(this))
        }
        if (rewardAd != null) {
            onLoaded()
            return
        }
        if (loading) return
        loading = true
        TTAdSdk.getAdManager().createAdNative(context)
            .loadRewardVideoAd(AdSlot.Builder().setCodeId(CODE_ID).build(), RewardVideoLoadListener(this, onError, onLoaded))
    }

    /** Shows the loaded ad; onReward runs only when the ad reports a valid reward. */
    fun requestAd(onReward: () -> Unit, onError: (String) -> Unit) {
        val ad = rewardAd
        val activity = findActivity(host)
        if (ad == null || activity == null) {
            onError("广告未就绪，请稍后重试")
            return
        }
        ad.setRewardAdInteractionListener(
            RewardAdInteractionHandler(ad, {}, this, {}, { valid: Boolean -> if (valid) onReward() else onError("未获得奖励") })
        )
        ad.showRewardVideoAd(activity)
    }

    private fun findActivity(start: Context?): Activity? {
        var current = start
        while (current is ContextWrapper) {
            if (current is Activity) return current
            current = current.baseContext
        }
        return null
    }

    companion object {
        const val APP_ID = "5512345"
        const val CODE_ID = "102345678"

        @JvmStatic
        val instance: RewardAdManager by lazy { RewardAdManager() }
    }
}
