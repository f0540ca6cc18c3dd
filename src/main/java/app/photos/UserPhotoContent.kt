package app.photos

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.weather.react.data.model.UserPhoto

/**
 * Photo display content.
 */
private fun UserPhotoContent(photoState: MutableState<UserPhoto?>): @Composable () -> Unit = {
    AsyncImage(
        model = photoState.value!!.url,
        contentDescription = null,
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(8.dp)),
        contentScale = ContentScale.Fit
    )
}
