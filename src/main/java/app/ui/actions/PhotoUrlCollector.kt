package app.ui.actions

import androidx.compose.runtime.Composable
import com.weather.react.data.model.MessagePhoto

/** Passes the non-null photo URLs and the tapped index on, if there are any URLs. */
class PhotoUrlCollector(
    private val onOpen: (List<String>, Int) -> Unit
) : (List<MessagePhoto>, Int) -> Unit {
    override fun invoke(photos: List<MessagePhoto>, index: Int) {
        val urls = photos.mapNotNull { it.url }
        // With no photos, or none with a URL, onOpen is never called; index is shifted to count
        // only photos with a URL.
        if (urls.isNotEmpty()) {
            onOpen(urls, photos.take(index).count { it.url != null })
        }
    }
}

/** Content slot of BlurredActionIconButton: draws the given content. */
fun blurredActionIconContent(content: @Composable () -> Unit): @Composable () -> Unit = {
    content()
}
