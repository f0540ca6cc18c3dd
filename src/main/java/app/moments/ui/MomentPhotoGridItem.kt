/*
 * Draws one square cell of a lazy photo grid with a close button in its top-right corner; clicking
 * the button removes that cell's item from a shared selection list. The variant flag decides how
 * the untyped item list is read: 0 means picked image URIs, and any other value means existing
 * profile photos. The selection state is written only by the close buttons and must hold a List,
 * or the cast on click fails.
 */
package app.moments.ui

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.weather.react.data.model.ProfilePhoto

/**
 * Each element of items must have the type that variant expects (Uri for 0, ProfilePhoto
 * otherwise), because every cell casts its element without checking.
 */
class MomentPhotoGridItem(
    private val items: List<*>,
    private val selection: MutableState<Any?>,
    private val variant: Int,
) : @Composable (LazyGridItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyGridItemScope, id: Int) {
        when (variant) {
            // Picked image URIs with a remove button
            0 -> {
                val uri = items[id] as Uri
                Box(modifier = Modifier.aspectRatio(1f)) {
                    AsyncImage(
                        model = uri,
                        contentDescription = "选中的图片",
                        modifier = Modifier.fillMaxSize().clip(RoundedCornerShape(8.dp)),
                        contentScale = ContentScale.Crop,
                    )
                    // The remove action rebuilds the selection from its current value, so other
                    // writers to the same state are not overwritten. Kotlin's list minus drops
                    // only the first equal element, for example [a, b, a] minus a gives [b, a].
                    Box(
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .padding(4.dp)
                            .size(24.dp)
                            .clip(RoundedCornerShape(12.dp))
                            .background(Color.Black.copy(alpha = 0.6f))
                            .clickable { selection.value = (selection.value as List<*>) - uri },
                        contentAlignment = Alignment.Center,
                    ) {
                        // The icon is 14dp inside a 24dp box with a 12dp corner radius, so the
                        // dark backdrop draws as a full circle.
                        Icon(Icons.Default.Close, "删除", Modifier.size(14.dp), tint = Color.White)
                    }
                }
            }
            // Existing profile photos with a remove button
            else -> {
                val photo = items[id] as ProfilePhoto
                Box(modifier = Modifier.aspectRatio(1f)) {
                    // The thumbnail is loaded when present, and the full image URL is used only
                    // when thumbnailUrl is null.
                    AsyncImage(
                        model = photo.thumbnailUrl ?: photo.url,
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize().clip(RoundedCornerShape(8.dp)),
                        contentScale = ContentScale.Crop,
                    )
                    // This close button is 20dp with a circular shape and 3dp icon padding, a
                    // little smaller than the 24dp button on picked images. Removal matches the
                    // photo by equality, like the URI case.
                    Surface(
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .padding(4.dp)
                            .size(20.dp)
                            .clickable { selection.value = (selection.value as List<*>) - photo },
                        shape = CircleShape,
                        color = Color.Black.copy(alpha = 0.6f),
                    ) {
                        Icon(Icons.Default.Close, "删除", Modifier.padding(3.dp), tint = Color.White)
                    }
                }
            }
        }
    }
}
