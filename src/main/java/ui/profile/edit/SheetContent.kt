/*
 * Hosts the photo picker in selection mode inside a height-capped box, converting the wall's items
 * to picker photos on the way in and picked photos back to wall items on the way out, with at most
 * 20 selectable.
 */
package ui.profile.edit

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import app.photos.MyPhotosScreen
import com.weather.react.data.model.ProfilePhoto
import com.weather.react.data.model.UserPhoto

@Composable
fun ColumnScope.SheetContent(
    itemsState: MutableState<List<Any>>,
    visibleState: MutableState<Boolean>
) {
    // Caps the box at 83% of the screen height in dp, e.g. an 800dp screen gives 664dp.
    val maxHeight = LocalConfiguration.current.screenHeightDp * 0.83f
    Box(modifier = Modifier.fillMaxWidth().heightIn(max = maxHeight.dp), contentAlignment = Alignment.TopStart) {
        // A confirmed selection replaces the whole list and closes the sheet. Going back leaves
        // the list unchanged. The wall's photos start out selected.
        MyPhotosScreen(
            selectionMode = true,
            currentSelection = itemsState.value.map {
                // Every item must be a ProfilePhoto; any other element throws during composition.
                val p = it as ProfilePhoto
                // A null sortOrder becomes 0, and a null type, status or uploadedAt becomes empty
                // text.
                UserPhoto(p.id, "", p.url, p.thumbnailUrl, p.sortOrder ?: 0, p.type.orEmpty(), p.status.orEmpty(), p.rejectReason, p.uploadedAt.orEmpty(), null)
            },
            maxSelection = 20,
            onSelectionChanged = { picked ->
                itemsState.value = picked.map { ProfilePhoto(it.id, it.url, it.thumbnailUrl, it.type, it.sortOrder, it.status, it.rejectReason, it.uploadedAt) }
                visibleState.value = false
            }
        ) { visibleState.value = false }
    }
}
