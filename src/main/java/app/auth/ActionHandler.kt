/*
 * Maps an integer action code to one user-facing side effect, so a caller can pass an
 * ActionHandler wherever a no-argument Function0<Unit> callback is expected. Each branch either
 * starts a login request through WxAuthHelper, opens a page through WebPageLauncher or
 * WebViewActivity, fires a view or settings intent, shows a toast, or finishes the hosting
 * Activity. The code is fixed at construction, so an instance repeats the same action on every
 * call.
 */
package app.auth

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.core.net.toUri
import app.core.ToastManager
import app.core.WxAuthHelper
import app.membership.WebPageLauncher
import com.weather.react.ui.webview.WebViewActivity

class ActionHandler(
    val context: Context,
    val action: Int
) : Function0<Unit> {
    override fun invoke() {
        when (action) {
            0 -> {
                // 检查微信是否安装
                if (WxAuthHelper.api?.isWXAppInstalled != true) {
                    // Also reached when api is null, because a null compared with != true still
                    // passes; returning here means no auth request is built.
                    ToastManager.showError(context, "未安装微信应用")
                    return
                }
                
                // Appending the current epoch milliseconds makes each tap's state string distinct,
                // e.g. wechat_login_123456.
                val state = "wechat_login_${System.currentTimeMillis()}"
                val success = WxAuthHelper.sendAuthRequest(state)
                
                // Only the hand-off result is known here; success just logs, and failure shows an
                // error toast.
                if (success) {
                    println("🟢 发起微信登录请求")
                } else {
                    ToastManager.showError(context, "微信登录失败")
                }
            }
            1 -> {
                WebPageLauncher.openWebPage(context, "https://app.example/docs/safety_tips?from=app", "安全提示")
            }
            2 -> {
                // Any failure to open the link is caught and only printed, so the user sees
                // nothing happen.
                try {
                    val intent = Intent(Intent.ACTION_VIEW, "https://work.weixin.qq.com/kfid/KF_ID_PLACEHOLDER".toUri())
                    // NEW_TASK lets startActivity work from a non-Activity context such as the
                    // application context.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            3 -> {
                // 打开应用设置页面
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                // The package URI points the settings screen at this app's own details page.
                intent.data = Uri.fromParts("package", context.packageName, null)
                context.startActivity(intent)
            }
            4 -> {
                ToastManager.showSuccess(context, "广告开始播放")
            }
            5 -> {
                WebPageLauncher.openWebPage(context, "https://app.example/docs/agreement_vip?from=app", "会员服务协议")
            }
            6 -> {
                WebPageLauncher.openWebPage(context, "https://app.example/docs/agreement_vip?from=app", "会员服务协议")
            }
            7 -> {
                // 打开应用设置页面
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                intent.data = Uri.fromParts("package", context.packageName, null)
                context.startActivity(intent)
            }
            8 -> {
                var uri = "https://work.weixin.qq.com/kfid/KF_ID_PLACEHOLDER"
                // 未安装微信时改用应用商店链接
                try {
                    // getPackageInfo is called only for its exception: a found package keeps the
                    // first link, and a missing one switches uri to the store page.
                    context.packageManager.getPackageInfo("com.tencent.mm", 0)
                } catch (e: PackageManager.NameNotFoundException) {
                    uri = "https://play.google.com/store/apps/details?id=com.weather.react"
                }
                try {
                    val intent = Intent(Intent.ACTION_VIEW, uri.toUri())
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            9 -> {
                // 打开应用设置页面
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                intent.data = Uri.fromParts("package", context.packageName, null)
                context.startActivity(intent)
            }
            10 -> {
                // Both values are lowercased to match the lowercase lists; a device qualifies if
                // either matches, e.g. a redmi brand counts even when its manufacturer is not
                // listed.
                val manufacturer = Build.MANUFACTURER.lowercase()
                val brand = Build.BRAND.lowercase()
                val vendors = listOf("xiaomi", "oppo", "vivo", "huawei", "honor")
                val brands = listOf("xiaomi", "redmi", "oppo", "vivo", "huawei", "honor")
                val isTarget = vendors.contains(manufacturer) || brands.contains(brand)
                if (isTarget) {
                    // If no installed app handles the market scheme, ActivityNotFoundException
                    // sends the user to the website instead.
                    val marketUri = "market://details?id=com.weather.react"
                    val intent = Intent(Intent.ACTION_VIEW, marketUri.toUri())
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    try {
                        context.startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        val webUri = "https://app.example"
                        val webIntent = Intent(Intent.ACTION_VIEW, webUri.toUri())
                        webIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        context.startActivity(webIntent)
                    }
                } else {
                    // Devices outside both lists go straight to the website.
                    val webUri = "https://app.example"
                    val webIntent = Intent(Intent.ACTION_VIEW, webUri.toUri())
                    webIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(webIntent)
                }
            }
            // The as? cast yields null for any non-Activity context, so nothing is finished then.
            11 -> {
                (context as? Activity)?.finish()
            }
            12 -> {
                // Branches 12 and 13 start WebViewActivity directly, passing the page as url and
                // title extras.
                val intent = Intent(context, WebViewActivity::class.java)
                intent.putExtra("url", "https://app.example/docs/agreement_private?from=app")
                intent.putExtra("title", "隐私政策")
                context.startActivity(intent)
            }
            13 -> {
                val intent = Intent(context, WebViewActivity::class.java)
                intent.putExtra("url", "https://app.example/docs/agreement_user?from=app")
                intent.putExtra("title", "用户协议")
                context.startActivity(intent)
            }
            14 -> {
                WebPageLauncher.openWebPage(context, "https://app.example/docs/agreement_user", "用户服务协议")
            }

            else -> {
                // Covers every code outside 0 to 14, including negative ones.
                WebPageLauncher.openWebPage(context, "https://app.example/docs/agreement_private", "隐私政策")
            }
        }
    }
}
