package app.core

import android.app.Activity
import android.content.Context
import app.tasks.AlipayPayAction
import kotlinx.coroutines.coroutineScope
import android.content.pm.PackageManager

object AlipayHelper {
    
    /**
     * 支付宝包名
     */
    val ALIPAY_PACKAGES = listOf(
        "com.eg.android.AlipayGphone",
        "com.eg.android.AlipayGphoneRC"
    )

    /**
     * 检查设备上是否安装了支付宝
     * @param context 上下文
     * @return 如果安装了支付宝返回 true，否则返回 false
     */
    fun isAlipayInstalled(context: Context): Boolean {
        // Returns on the first package found, so order only affects which lookup succeeds.
        for (packageName in ALIPAY_PACKAGES) {
            try {
                // Throws NameNotFoundException when the package is absent. On Android 11+ only
                // packages visible to this app can be found.
                context.packageManager.getPackageInfo(packageName, 0)
                return true
            } catch (e: PackageManager.NameNotFoundException) {
                // 该包名的应用未安装，继续检查下一个
                continue
            }
        }
        // Reached only when no listed package is present.
        return false
    }

    /** Pays [orderString] through the Alipay cashier; [callback] gets the result on the main thread. */
    suspend fun pay(activity: Activity, orderString: String, callback: (PayResult) -> Unit) =
        coroutineScope { AlipayPayAction(activity, orderString, callback, null, 0)(this) }
}
