/*
 * Draws a moment's like icon: a filled heart when isLiked is true, and an outlined heart when it
 * is false or null.
 */
package app.moments.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.outlined.FavoriteBorder
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import com.weather.react.data.model.Moment

@Composable
private fun MomentLikeIcon(moment: Moment) {
    Icon(
        if (moment.isLiked == true) Icons.Filled.Favorite else Icons.Outlined.FavoriteBorder,
        contentDescription = "点赞"
    )
}
