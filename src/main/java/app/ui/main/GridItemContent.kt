/*
 * Draws one lazy-grid cell whose form depends on kind: kind 0 draws a profile card that may be
 * locked by row, and any other kind draws a photo cell. A photo cell either joins a capped
 * multi-selection or offers tap and long-press actions. The untyped constructor values change
 * meaning with kind. For profiles, primary holds the column count, secondary a Context, and
 * tertiary and quaternary the unlock and profile callbacks. For photos, secondary is the selection
 * state, and primary, tertiary and quaternary are photo states. A mismatched value makes the cast
 * throw ClassCastException, and limit counts rows for profiles but photos for selection.
 */
package app.ui.main

import android.content.Context
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import app.moments.ui.MomentsClickAction
import app.photos.PhotoGridItem
import app.photos.PhotoSelectionItem
import app.photos.PhotoSelectionToggle
import app.ui.actions.PhotoSelectionSetter
import com.weather.react.data.model.Profile
import com.weather.react.data.model.ProfilePhoto
import com.weather.react.data.model.UserPhoto
import ui.nearby.NearbyDoubleColumnCard

/**
 * 网格单元内容：kind 为 0 时显示资料卡片，否则显示照片格子
 */
@Suppress("UNCHECKED_CAST")
internal class GridItemContent(
    private val items: List<*>,
    private val enabled: Boolean,
    private val limit: Int,
    private val secondary: Any?,
    private val tertiary: Any?,
    private val quaternary: Any?,
    private val primary: State<*>,
    private val kind: Int,
) {
    @Composable
    operator fun LazyGridItemScope.invoke(index: Int) {
        when (kind) {
            0 -> {
                val profile = items[index] as Profile
                // Integer division gives the grid row, so with 2 columns index 5 is row 2; with
                // enabled false and limit 2 it is locked, while indices 0 to 3 stay open. A column
                // count of 0 throws ArithmeticException.
                val row = index / (primary.value as Number).toInt()
                val isLocked = !enabled && row >= limit
                val context = secondary as Context
                val onUnlockClick = tertiary as () -> Unit
                val onProfileClick = quaternary as (Profile) -> Unit
                // isLocked is a key, so the handler is rebuilt when a card's lock flips, for
                // example when enabled turns true.
                val onClick = remember(isLocked, context, onUnlockClick, onProfileClick, profile) {
                    ProfileClickAction(isLocked, context, onUnlockClick, onProfileClick, profile, 0)
                }
                NearbyDoubleColumnCard(profile, isLocked) { onClick.invoke() }
            }

            else -> {
                val photo = items[index] as UserPhoto
                val selectionState = secondary as MutableState<List<ProfilePhoto>>
                if (enabled) {
                    val isSelected = selectionState.value.any { it.id == photo.id }
                    // The badge number is 1-based, so a photo third in the selection shows 3, and
                    // an unselected photo gets null.
                    val position = selectionState.value.indexOfFirst { it.id == photo.id }
                    val localIndex: Int? = if (position >= 0) position + 1 else null
                    // Once the count reaches limit, only unselected photos are locked, so selected
                    // ones can still be removed; with limit 9 and nine chosen, every other photo
                    // is gated.
                    val isGated = !isSelected && selectionState.value.size >= limit
                    PhotoSelectionItem(
                        photo = photo,
                        isSelected = isSelected,
                        selectionIndex = localIndex,
                        isLocked = isGated,
                        onToggle = remember(isSelected, photo, limit) {
                            // selectionState is not a key, but the toggle is rebuilt whenever this
                            // photo's isSelected changes.
                            PhotoSelectionToggle(isSelected, limit, photo, selectionState)
                        },
                    )
                } else {
                    // Keyed only on photo, the action keeps the tertiary and quaternary states it
                    // first captured for that photo.
                    val onClick = remember(photo) {
                        MomentsClickAction(
                            photo = photo,
                            onPhotoClick = tertiary as MutableState<UserPhoto?>,
                            photoForActions = quaternary as MutableState<UserPhoto?>,
                            rawValue = 3,
                        )
                    }
                    val onLongPress = remember(photo) {
                        // In this branch primary holds the long-pressed photo, not a column count.
                        PhotoSelectionSetter(photo, primary as MutableState<UserPhoto?>, 1)
                    }
                    // The long press picks the photo for the action sheet (delete).
                    PhotoGridItem(photo, onDelete = { onLongPress.invoke() }, onTap = onClick)
                }
            }
        }
    }
}
