/*
 * Renders one row of a lazy list whose element type depends on kind; callers build the object once
 * and call Item per index. Blocked users and devices go to row composables with the item wrapped
 * in ActionCallback, photos to a tappable square image.
 */
package app.ui.settings

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import app.ui.main.ActionCallback
import ui.userprofile.IntArgAction
import coil.compose.AsyncImage
import com.weather.react.data.model.BlockedUser
import com.weather.react.data.model.Device
import com.weather.react.data.model.PhotoItem

// kind selects the list: 0 blocked users, 1 devices, otherwise a photo grid
class ListItemContent(
    private val items: List<Any?>,
    private val kind: Int,
    private val onItemClick: (Any?) -> Unit,
) {
    /**
     * Casts items[index] to the type kind implies; an element of another type throws
     * ClassCastException and an index outside items throws IndexOutOfBoundsException.
     */
    @Composable
    fun Item(index: Int) {
        when (this.kind) {
            0 -> {
                val item = this.items.get(index) as BlockedUser
                BlockedUserItem(item, ActionCallback(6, this.onItemClick, item))
            }

            1 -> {
                val item = this.items.get(index) as Device
                deviceItem(item, ActionCallback(7, this.onItemClick, item))
            }

            else -> {
                val item = this.items.get(index) as PhotoItem
                // Photos pass their index, not the item, to IntArgAction; clip precedes clickable
                // so the press indication stays inside the 8dp rounded corners.
                AsyncImage(
                    model = item.url,
                    contentDescription = null,
                    modifier = Modifier
                        .aspectRatio(1.0f)
                        .clip(RoundedCornerShape(8.dp))
                        .clickable { IntArgAction(this.onItemClick, index).invoke() },
                    contentScale = ContentScale.Crop
                )
            }
        }
    }
}
