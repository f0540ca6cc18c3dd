/*
 * Renders one tappable row of a nearby-people list from a Profile: a round avatar with an optional
 * online dot, then a column holding the nickname, an optional distance chip, a relative
 * last-active time and an age / height / weight line. The blurred flag blurs only the avatar and
 * the nickname, so distance, activity time and body stats stay readable. Taps anywhere on the row
 * go to onClick.
 */
package ui.nearby

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.avatar.AvatarDefaults
import app.region.ChatThemeColors
import app.tls.MediaUtils
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.weather.react.data.model.Profile

@Composable
fun NearbyListRowView(
    profile: Profile,
    blurred: Boolean,
    onClick: () -> Unit
) {
    // The fallback is loaded when the avatar is null or empty, while placeholderRes is shown only
    // if a load fails.
    val avatarFallback = AvatarDefaults.fallbackAvatar()
    val placeholderRes = AvatarDefaults.placeholderRes()

    // Because clickable comes before padding, the tap target includes the padded area.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(vertical = 20.dp, horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        Box {
            // Clip comes before the conditional blur, so the blurred pixels stay inside the
            // circle; when not blurred, the plain Modifier adds nothing.
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(if (profile.avatar.isNullOrEmpty()) avatarFallback else profile.avatar)
                    .crossfade(true)
                    .error(placeholderRes)
                    .build(),
                contentDescription = "头像",
                modifier = Modifier
                    .size(56.dp)
                    .clip(CircleShape)
                    .then(if (blurred) Modifier.blur(12.dp) else Modifier),
                contentScale = ContentScale.Crop
            )
            // Declared after the image in the same Box, the dot draws over the avatar's top-right
            // corner, and its surface-coloured border separates it from the picture.
            if (profile.isOnline) {
                Box(
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .size(10.dp)
                        .clip(CircleShape)
                        .background(ChatThemeColors.onlineIndicator)
                        .border(1.5.dp, MaterialTheme.colorScheme.surface, CircleShape)
                )
            }
        }

        // With weight(1f), the column fills all the width left after the 56dp avatar and the 12dp
        // gap.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(6.dp)
        ) {
            // Null, empty or whitespace-only timestamps become "", which hides the time label
            // below rather than formatting a blank value.
            val activeText = profile.lastActiveAt?.takeIf { it.isNotBlank() }
                ?.let { MediaUtils.formatRelativeTime(it) } ?: ""
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Giving this inner row the weight lets the activity time keep its natural width,
                // so the name side is what shrinks.
                Row(
                    modifier = Modifier.weight(1f),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(6.dp)
                ) {
                    // The name also takes weight and ellipsizes on one line, so the distance chip
                    // keeps its width; its blur is lighter than the avatar's 12dp.
                    Text(
                        text = profile.nickname,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Medium,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                        modifier = Modifier
                            .weight(1f)
                            .then(if (blurred) Modifier.blur(8.dp) else Modifier)
                    )
                    // The chip appears only when distanceText is non-null, and an empty string
                    // still draws the tinted box.
                    profile.distanceText?.let { dist ->
                        Text(
                            text = dist,
                            fontSize = 10.sp,
                            lineHeight = 12.sp,
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            modifier = Modifier
                                .background(
                                    color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.10f),
                                    shape = RoundedCornerShape(4.dp)
                                )
                                .padding(horizontal = 2.dp, vertical = 0.dp)
                        )
                    }
                }
                // The 8dp spacer sits inside this check, so no gap is left when there is no time
                // to show.
                if (activeText.isNotBlank()) {
                    Spacer(modifier = Modifier.width(8.dp))
                    Text(
                        text = activeText,
                        fontSize = 12.sp,
                        color = MaterialTheme.colorScheme.onSurfaceVariant
                    )
                }
            }

            Text(
                text = buildString {
                    // Each stat falls back to "--" on its own, e.g. age 25, no height and weight
                    // 60 give "25岁 / -- / 60kg".
                    append(profile.getAge()?.toString()?.plus("岁") ?: "--")
                    append(" / ")
                    append(profile.height?.toString()?.plus("cm") ?: "--")
                    append(" / ")
                    append(profile.weight?.toString()?.plus("kg") ?: "--")
                },
                fontSize = 12.sp,
                color = MaterialTheme.colorScheme.onSurfaceVariant
            )
        }
    }
}
