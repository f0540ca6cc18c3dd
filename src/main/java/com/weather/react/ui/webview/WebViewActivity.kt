/*
 * Shows a page named by the starting intent inside a Compose screen with a top bar. onCreate reads
 * the url and title extras, wraps them in a PageState and hands that to WebViewScreen; the
 * screen's back button finishes the activity. WebViewScreen draws the bar and passes the
 * Scaffold's inner padding, together with the URL, to the web view for WebContent.Url content.
 */
package com.weather.react.ui.webview

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.StabilityInferred
import app.ui.ComposeLambdas

@StabilityInferred(parameters = 1)
class WebViewActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing url extra becomes an empty string rather than null, so WebContent.Url always
        // receives a String.
        val url = intent.getStringExtra("url").orEmpty()
        // A missing title falls back to a fixed default text.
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

/** What the web screen shows: its bar title and the page. */
data class PageState(val title: String, val content: WebContent)

/**
 * Sealed, so the when in WebViewScreen stays exhaustive; a new subtype needs its own branch there.
 */
sealed class WebContent {
    data class Url(val url: String) : WebContent()
}

/** A top bar (title, back arrow) on the primary colour over the page in a WebView. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun WebViewScreen(pageState: PageState, onBack: () -> Unit) {
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(pageState.title) },
                navigationIcon = { IconButton(onClick = onBack, content = ComposeLambdas.webViewContent as @Composable () -> Unit) },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = MaterialTheme.colorScheme.primary,
                    navigationIconContentColor = MaterialTheme.colorScheme.onPrimary,
                    titleContentColor = MaterialTheme.colorScheme.onPrimary,
                ),
            )
        }
    ) { padding ->
        when (val content = pageState.content) {
            is WebContent.Url -> app.ui.WebViewScreen(content.url)(padding)
        }
    }
}
