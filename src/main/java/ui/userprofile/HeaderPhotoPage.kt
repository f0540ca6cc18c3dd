/*
 * Draws one page of a photo pager. It loads the photo URL at the page index with Coil, using a
 * crossfade and an error drawable, and crops it to fill the page. A tap passes the whole list and
 * the tapped index to onPhotoClick.
 */
package ui.userprofile

import android.content.Context

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale

import coil.compose.AsyncImage
import coil.request.ImageRequest

class HeaderPhotoPage(
    private val context: Context,
    private val photos: List<String>,
    private val errorResId: Int,
    private val onPhotoClick: (List<String>, Int) -> Unit,
) {
    @Composable
    fun PagerScope.Content(page: Int) {
        val imageModel = ImageRequest.Builder(context)
            .data(photos[page])
            .crossfade(true)
            .error(errorResId)
            .build()
        // Keyed on the list, page and callback, so the click object is rebuilt only when one of
        // them changes, not on every recomposition.
        val clickHandler = remember(photos, page, onPhotoClick) {
            IndexedItemAction(photos, page, onPhotoClick)
        }
        AsyncImage(model = imageModel, contentDescription = null, contentScale = ContentScale.Crop, modifier = Modifier.fillMaxSize().clickable { clickHandler() })
    }
}
