/*
 * Adds one lazy-list item per photo: a 70 dp rounded thumbnail with a selection tint, a check icon
 * and its own dropdown menu. All items share two states, the selectedIds set and the menuPhotoId
 * value. A tap runs the toggle handler built from selectedIds, and a long press runs the handler
 * built from menuPhotoId. The menu's entries come from DropdownMenuContent, which also receives
 * deleteRequest and menuOpen.
 */
package app.ui.actions

import android.content.Context
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Circle
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.Icon
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import app.region.ChatThemeColors
import coil.compose.AsyncImage
import com.weather.react.data.model.UserPhoto

/**
 * combinedClickable needs the ExperimentalFoundationApi opt-in.
 */
@OptIn(ExperimentalFoundationApi::class)
fun LazyListScope.photoPickerItems(
    photos: List<UserPhoto>,
    selectedIds: MutableState<Set<String>>,
    context: Context,
    menuPhotoId: MutableState<String?>,
    canDelete: Boolean,
    onPhotoAction: (UserPhoto) -> Unit,
    deleteRequest: MutableState<UserPhoto?>,
    menuOpen: MutableState<Boolean>
) {
    // No key is passed, so items are identified by their position in the list.
    items(photos) { photo ->
        val isSelected = selectedIds.value.contains(photo.id)
        Box {
            // Keyed on photo, so the long-press handler is rebuilt only when this slot shows a
            // different photo.
            val onLongClick = remember(photo) { PhotoSelectionSetter(photo, menuPhotoId, 0) }
            // isSelected is a key so the toggle handler is rebuilt after each selection change;
            // without it, the handler would keep the selection value it captured earlier.
            val onToggle = remember(isSelected, photo, context) {
                TogglePhotoSelection(isSelected, photo, context, selectedIds)
            }
            AsyncImage(
                model = photo.url,
                contentDescription = "最近发送",
                modifier = Modifier
                    .size(70.dp)
                    .clip(RoundedCornerShape(16.dp))
                    .combinedClickable(onLongClick = onLongClick, onClick = onToggle)
                    .background(ChatThemeColors.thumbnailBackground()),
                contentScale = ContentScale.Crop
            )
            // Tinted overlay marking a selected photo
            Box(
                Modifier
                    .size(70.dp)
                    .clip(RoundedCornerShape(16.dp))
                    .background(if (isSelected) ChatThemeColors.primary.copy(alpha = 0.08f) else Color.Transparent)
            )
            // Drawn last in the Box, so the icon sits in the top-end corner above both the
            // thumbnail and the overlay.
            Icon(
                imageVector = if (isSelected) Icons.Default.CheckCircle else Icons.Default.Circle,
                contentDescription = if (isSelected) "已选中" else "未选中",
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(6.dp)
                    .size(20.dp),
                tint = if (isSelected) ChatThemeColors.primary else Color.White.copy(alpha = 0.95f)
            )
            // Created once per item with no keys; it only holds menuPhotoId, which is the same
            // state for every item.
            val dismissMenu = remember { SimpleAction(menuPhotoId, 0) }
            // Only an item whose id equals the single menuPhotoId value shows its menu, so at most
            // one photo id has a menu open at a time.
            DropdownMenu(
                expanded = menuPhotoId.value == photo.id,
                onDismissRequest = dismissMenu
            ) {
                // Menu entries for this photo
                DropdownMenuContent(canDelete, onPhotoAction, photo, menuPhotoId, selectedIds, deleteRequest, menuOpen)(this)
            }
        }
    }
}
