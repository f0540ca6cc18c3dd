/*
 * Holds two small function objects: one tests whether a MomentUser has a given id, the other
 * builds a WebView that loads a given URL with JavaScript, DOM storage and zoom enabled.
 */
package app.moments.ui

import android.content.Context
import android.webkit.WebView
import android.webkit.WebViewClient
import com.weather.react.data.model.MomentUser

class MomentUserMatcher(private val userId: String) : (MomentUser) -> Boolean {
    override fun invoke(user: MomentUser): Boolean = user.id == userId
}

class UrlWebViewFactory(private val url: String) : (Context) -> WebView {
    override fun invoke(context: Context): WebView {
        val view = WebView(context)
        // A plain WebViewClient keeps link navigation inside this view instead of opening an
        // external browser.
        view.webViewClient = WebViewClient()
        val settings = view.settings
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        settings.setSupportZoom(true)
        settings.builtInZoomControls = true
        // Zoom stays available by gesture while the on-screen zoom buttons are hidden.
        settings.displayZoomControls = false
        view.loadUrl(url)
        return view
    }
}
