/*
 * Builds a click handler that removes a photo from the shared selection by id or appends a
 * ProfilePhoto copy of it, but adds nothing once maxCount photos are already selected.
 */
package app.photos

import androidx.compose.runtime.MutableState
import com.weather.react.data.model.ProfilePhoto
import com.weather.react.data.model.UserPhoto

/**
 * Toggles a photo in the selection; adding stops once maxCount photos are selected.
 */
internal fun PhotoSelectionToggle(
    selected: Boolean,
    maxCount: Int,
    photo: UserPhoto,
    selectedPhotos: MutableState<List<ProfilePhoto>>
): () -> Unit = {
    if (selected) {
        selectedPhotos.value = selectedPhotos.value.filter { it.id != photo.id }
    } else if (selectedPhotos.value.size < maxCount) {
        // A new list is assigned, so the state holder sees the change. With maxCount 3 and three
        // photos selected, the click does nothing.
        selectedPhotos.value = selectedPhotos.value + ProfilePhoto(
            id = photo.id,
            url = photo.url,
            thumbnailUrl = photo.thumbnailUrl,
            type = photo.type,
            sortOrder = photo.sortOrder,
            status = photo.status,
            rejectReason = photo.rejectReason,
            uploadedAt = photo.uploadedAt
        )
    }
}
