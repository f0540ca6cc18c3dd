package app.membership

import android.app.Activity
import android.content.Context
import android.content.Intent

/** Opens in-app web pages (agreements, tips) and hex-encodes digests. */
object WebPageLauncher {
    @JvmStatic
    fun openWebPage(context: Context, url: String, title: String) {
        val intent = Intent().setClassName(context, "com.weather.react.ui.webview.WebViewActivity")
            .putExtra("url", url)
            .putExtra("title", title)
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /** Lower-case hex, two digits a byte; empty for no bytes. */
    @JvmStatic
    fun encodeBytes(bytes: ByteArray): String = bytes.joinToString("") { "%02x".format(it) }
}
