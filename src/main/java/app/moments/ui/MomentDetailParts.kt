/*
 * Builds the pieces of the moment detail page from a Moment and the detail view model's state.
 * MomentPhotoCard lays out the text and a three-column photo grid and reports taps by flat index.
 * MomentMetaSection shows the author, post time, place and a day or night icon. CommentSection
 * reads its comments from the view model's uiState rather than from a parameter, and keeps them
 * only for the moment whose id it was given. formatLikeCount formats with the root locale so the
 * decimal point is a dot: 12345 becomes 1.2345 and prints as "1.2万", while 9999 stays "9999".
 */
package app.moments.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DarkMode
import androidx.compose.material.icons.filled.LightMode
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.weather.react.data.model.Moment
import com.weather.react.data.model.MomentUser
import com.weather.react.ui.moments.MomentDetailViewModel

/** "1.2万" from ten thousand up, else the number itself. */
fun formatLikeCount(count: Int): String =
    if (count >= 10000) String.format(java.util.Locale.ROOT, "%.1f万", count / 10000f) else count.toString()

/** The moment's text and its photos, three to a row; a photo tap passes its index. */
@Composable
fun MomentPhotoCard(
    moment: Moment,
    onImageClick: (Int) -> Unit,
    showLocalRefreshButton: Boolean,
    showImageCreditOverlay: Boolean,
    refreshCount: Int,
    onRefreshIncrement: () -> Unit
) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(20.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface)
    ) {
        Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            // Blank text is dropped entirely, so a photo-only moment starts straight with its grid
            // inside the 12dp-spaced column.
            if (moment.content.isNotBlank()) Text(moment.content, fontSize = 15.sp, color = MaterialTheme.colorScheme.onSurface)
            // chunked(3) splits the URLs into rows of at most three, so seven photos give rows of
            // 3, 3 and 1; row times three plus column recovers the flat index, for example row 2,
            // column 0 is photo 6.
            moment.imageUrls.chunked(3).forEachIndexed { row, urls ->
                Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                    // With refreshCount 2, "a.jpg" becomes "a.jpg?r=2" and "a.jpg?w=1" becomes
                    // "a.jpg?w=1&r=2"; at 0 the URL is left as is, so the first load uses the
                    // plain URL.
                    urls.forEachIndexed { col, url ->
                        Box(modifier = Modifier.weight(1f).aspectRatio(1f)) {
                            // refreshCount is part of the model so a local refresh loads the photo again.
                            AsyncImage(
                                model = if (refreshCount > 0) "$url${if ('?' in url) "&" else "?"}r=$refreshCount" else url,
                                contentDescription = "图片",
                                contentScale = ContentScale.Crop,
                                modifier = Modifier.matchParentSize().clip(RoundedCornerShape(8.dp)).clickable { onImageClick(row * 3 + col) }
                            )
                            // The overlay puts the moment author's name at the bottom-left of
                            // every photo; it is the same text on each photo.
                            if (showImageCreditOverlay) {
                                Text(moment.authorUsername, fontSize = 10.sp, color = Color.White, modifier = Modifier.align(Alignment.BottomStart).padding(4.dp))
                            }
                        }
                    }
                    // A short last row is padded with weighted spacers so its photos keep a third
                    // of the width instead of stretching; the lone seventh photo gets two spacers.
                    repeat(3 - urls.size) { Spacer(modifier = Modifier.weight(1f)) }
                }
            }
            // The link appears only when enabled and there are photos; it only calls
            // onRefreshIncrement, so the caller must raise refreshCount for the images to reload.
            if (showLocalRefreshButton && moment.imageUrls.isNotEmpty()) {
                Text("刷新图片", color = MaterialTheme.colorScheme.primary, fontSize = 13.sp, modifier = Modifier.clickable(onClick = onRefreshIncrement))
            }
        }
    }
}

/** The author (tap for the profile), the time of day the moment was posted and its place when known. */
@Composable
fun MomentMetaSection(
    location: String?,
    isDaytime: Boolean,
    initialWeatherLoadAnimationDone: Boolean,
    onWeatherAnimationComplete: () -> Unit,
    onNavigateToUserProfile: (String) -> Unit,
    enableGeocode: Boolean,
    user: MomentUser? = null,
    createdAt: String? = null
) {
    // There is no animation to play here: the flag is set once so the caller's state stays consistent.
    LaunchedEffect(initialWeatherLoadAnimationDone) {
        // The effect restarts whenever the flag changes, and the callback runs only while the flag
        // is false; once the caller stores true, the rerun does nothing.
        if (!initialWeatherLoadAnimationDone) onWeatherAnimationComplete()
    }
    Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.fillMaxWidth()) {
        // Without a user, the author block becomes a weighted spacer that pushes the place and the
        // day or night icon to the right edge.
        if (user != null) {
            // The avatar tap and the nickname tap both open the profile, and only when the user
            // has an id; a null id makes both taps do nothing.
            AsyncImage(
                model = user.avatar,
                contentDescription = "用户头像",
                contentScale = ContentScale.Crop,
                modifier = Modifier.size(40.dp).clip(CircleShape).clickable { user.id?.let(onNavigateToUserProfile) }
            )
            Spacer(modifier = Modifier.width(10.dp))
            Column(modifier = Modifier.weight(1f)) {
                Text(user.nickname ?: "未知用户", fontSize = 15.sp, color = MaterialTheme.colorScheme.onSurface,
                    modifier = Modifier.clickable { user.id?.let(onNavigateToUserProfile) })
                // The time line is shown only when createdAt is given; formatTime turns the ISO
                // string into a relative label.
                if (createdAt != null) Text(formatTime(createdAt), fontSize = 12.sp, color = MaterialTheme.colorScheme.onSurfaceVariant)
            }
        } else {
            Spacer(modifier = Modifier.weight(1f))
        }
        // A null or empty location hides the pin, the text and the trailing 8dp gap together.
        if (!location.isNullOrEmpty()) {
            Icon(Icons.Filled.LocationOn, contentDescription = null, modifier = Modifier.size(16.dp), tint = MaterialTheme.colorScheme.onSurfaceVariant)
            Text(location, fontSize = 12.sp, color = MaterialTheme.colorScheme.onSurfaceVariant)
            Spacer(modifier = Modifier.width(8.dp))
        }
        // The icon, its description and its tint all switch on isDaytime; the description uses the
        // same day or night words as the moment's colour tone.
        Icon(
            if (isDaytime) Icons.Filled.LightMode else Icons.Filled.DarkMode,
            contentDescription = if (isDaytime) "白天" else "夜晚",
            modifier = Modifier.size(18.dp),
            tint = if (isDaytime) Color(0xFFFFB300) else Color(0xFF5C6BC0)
        )
    }
}

/** A small rounded tile: an icon and one line of text. */
@Composable
fun AtmosphereCompactCard(icon: ImageVector, iconTint: Color, text: String, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier.clip(RoundedCornerShape(12.dp)).padding(10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(icon, contentDescription = null, tint = iconTint, modifier = Modifier.size(18.dp))
        Spacer(modifier = Modifier.width(6.dp))
        // Text is limited to one line, so the tile never grows taller than a single line of text.
        Text(text, fontSize = 13.sp, maxLines = 1, color = MaterialTheme.colorScheme.onSurface)
    }
}

/** The moment's comments as loaded with it; a name tap opens the profile, a long press picks it for a reply. */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun CommentSection(
    momentId: String,
    commentCount: Int?,
    commentsEnabled: Boolean,
    viewModel: MomentDetailViewModel,
    onUserClick: (String) -> Unit,
    onUserLongClick: (String, String) -> Unit
) {
    // collectAsState recomposes this section each time uiState emits, so changes to the state's
    // moment show here.
    val state by viewModel.uiState.collectAsState()
    // Comments are taken only when the state's moment id equals momentId; a state holding another
    // moment, or none, gives an empty list.
    val comments = state.moment?.takeIf { it.id == momentId }?.comments.orEmpty()
    Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // The header prefers the given count. With commentCount null and three loaded comments it
        // reads "评论 3"; with commentCount 10 it reads "评论 10" even if fewer are loaded.
        Text("评论 ${commentCount ?: comments.size}", fontSize = 14.sp, color = MaterialTheme.colorScheme.onSurface)
        when {
            // The closed check comes first, so when commentsEnabled is false only the closed
            // notice shows, even if comments exist.
            !commentsEnabled -> Text("评论已关闭", fontSize = 13.sp, color = MaterialTheme.colorScheme.onSurfaceVariant)
            comments.isEmpty() -> Text("还没有评论", fontSize = 13.sp, color = MaterialTheme.colorScheme.onSurfaceVariant)
            else -> comments.forEach { comment ->
                Column(modifier = Modifier.fillMaxWidth().combinedClickable(
                    onClick = { onUserClick(comment.userId) },
                    onLongClick = { onUserLongClick(comment.userId, comment.user?.nickname.orEmpty()) }
                )) {
                    // Each row is a combined-clickable column. A tap passes the commenter's
                    // userId. A long press passes the userId and the nickname, or an empty string
                    // when the user is missing. Names are bolded by commentSegments, and the text
                    // uses body-medium recoloured to onSurface.
                    RichText(
                        commentSegments(comment),
                        MaterialTheme.typography.bodyMedium.copy(color = MaterialTheme.colorScheme.onSurface)
                    )
                    Text(formatTime(comment.createdAt), fontSize = 11.sp, color = MaterialTheme.colorScheme.onSurfaceVariant)
                }
            }
        }
    }
}
