package com.weather.react.ui.webview

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.internal.StabilityInferred
import app.membership.WebViewScreen

@StabilityInferred(parameters = 1)
class WebViewActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing url extra becomes an empty string, so the page never gets null.
        val url = intent.getStringExtra("url").orEmpty()
        // With no title extra, the fixed default title is shown.
        val title = intent.getStringExtra("title") ?: "浏览器"

        setContent {
            WebViewScreen(url = url, title = title, onBack = { finish() })
        }
    }
}
