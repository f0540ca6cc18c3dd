/*
 * Composable object that fills the padded area with a native view made by UrlWebViewFactory for
 * the given url. It is used by calling the instance like a function with the screen's
 * PaddingValues.
 */
package app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import app.moments.ui.UrlWebViewFactory

class WebViewScreen(private val url: String) {

    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues),
            contentAlignment = Alignment.TopStart
        ) {
            // remember(url) keeps the same factory across recompositions and makes a new one only
            // when url changes; AndroidView calls its factory when it creates the view.
            AndroidView(
                factory = remember(url) { UrlWebViewFactory(url) },
                modifier = Modifier.fillMaxSize()
            )
        }
    }
}
