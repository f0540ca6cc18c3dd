package com.weather.react.ui.webview

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
class WebViewActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing url extra becomes an empty string, so WebContent.Url never gets null.
        val url = intent.getStringExtra("url").orEmpty()
        // With no title extra, the fixed default title is shown.
        val title = intent.getStringExtra("title") ?: "浏览器"

        setContent {
            WebViewScreen(
                pageState = PageState(
                    title = title,
                    content = WebContent.Url(url),
                ),
                onBack = { finish() },
            )
        }
    }
}
