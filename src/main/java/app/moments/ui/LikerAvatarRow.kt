/*
 * Emits one clickable 28 dp rounded avatar per liked user inside a flow row, so the avatars wrap
 * onto new lines. A user with a null or empty avatar loads errorSurfaceLowest instead. A failed
 * load shows the imageErrorResources drawable.
 */
package app.moments.ui

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.weather.react.data.model.MomentUser

/**
 * The opt-in is needed because FlowRowScope is part of the experimental layout API.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun FlowRowScope.LikerAvatarRow(
    likedUsers: List<MomentUser>,
    imageLoader: Context,
    imageErrorResources: Int,
    errorSurfaceLowest: String,
    onUserClick: (MomentUser) -> Unit
) {
    // Avatars follow the order of likedUsers, and an empty list emits nothing. Each click passes
    // that avatar's own user to onUserClick.
    likedUsers.forEach { user ->
        AsyncImage(
            model = ImageRequest.Builder(imageLoader)
                .data(if (user.avatar.isNullOrEmpty()) errorSurfaceLowest else user.avatar)
                .crossfade(true)
                .error(imageErrorResources)
                .build(),
            contentDescription = "点赞用户",
            modifier = Modifier
                .size(28.dp)
                .clip(RoundedCornerShape(4.dp))
                .clickable { onUserClick(user) },
            contentScale = ContentScale.Crop
        )
    }
}
