/*
 * Draws one tappable profile card for a two-column nearby grid, with all state coming from the
 * passed Profile and the isBlurred flag. The card stacks three layers in one Box: a blurred,
 * cropped copy of the avatar filling the card, a mostly opaque tint over it, and a padded content
 * layer on top. The content layer puts the last-active time in the top-right corner and a
 * vertically centred column of avatar, nickname with distance tag, and age/height/weight line. The
 * whole card forwards taps to onClick, and isBlurred only adds blur to the avatar, nickname and
 * info line.
 */
package ui.nearby

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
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
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.weather.react.data.model.Profile
import app.region.ThemeColors
import app.avatar.AvatarDefaults
import app.tls.MediaUtils.formatRelativeTime

/**
 * 附近双列卡片：
 *   - 头像虚化填充整张卡片 + 半透明遮罩
 *   - 右上角显示最后活跃时间
 *   - 头像（含在线标记）、昵称 + 距离、基本信息（年龄/身高/体重）纵向居中排列，间隔 8dp
 *   - isBlurred=true 时：头像、昵称和基本信息均叠加模糊
 */
@Composable
fun NearbyDoubleColumnCard(profile: Profile, isBlurred: Boolean, onClick: () -> Unit) {
    // Both the fallback and the error drawable are passed to the background image and to the round
    // avatar, so the two layers stay consistent.
    val avatarFallback = AvatarDefaults.fallbackAvatar()
    val avatarError    = AvatarDefaults.errorDrawable()
    // A null or blank timestamp becomes an empty string here, and the corner label below is only
    // shown when this is not blank.
    val lastActive = profile.lastActiveAt
        ?.takeIf { it.isNotBlank() }
        ?.let { formatRelativeTime(it) }
        .orEmpty()

    val colorScheme = MaterialTheme.colorScheme
    val textSecond  = colorScheme.onSurfaceVariant
    // The same 12dp value is used as the card's corner radius and as the padding of the content
    // layer.
    val cardPadding = 12.dp

    val ctx = LocalContext.current
    // A null or empty avatar URL switches to the fallback, so both image requests below always get
    // a model.
    val avatarModel = if (!profile.avatar.isNullOrEmpty()) profile.avatar!! else avatarFallback

    // The 3:4 ratio makes height follow the column width; for example, a 150dp-wide cell gives a
    // card about 200dp tall.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(3f / 4f)
            .clickable(onClick = onClick)
            .clip(RoundedCornerShape(cardPadding))
            .border(
                width = 0.5.dp,
                color = colorScheme.outlineVariant.copy(alpha = 0.3f),
                shape = RoundedCornerShape(cardPadding),
            ),
        contentAlignment = Alignment.TopStart,
    ) {
        // The background copy is blurred by 24dp whether or not isBlurred is set, and it has no
        // content description because the round avatar below carries one.
        AsyncImage(
            model       = ImageRequest.Builder(ctx).data(avatarModel).crossfade(true).error(avatarError).build(),
            contentDescription = null,
            modifier            = Modifier.fillMaxSize().blur(24.dp),
            contentScale        = ContentScale.Crop,
        )

        // At 0.85 alpha the tint lets only a faint wash of the blurred photo through, which keeps
        // the text on top readable.
        Box(modifier = Modifier.fillMaxSize().background(ThemeColors.card.copy(alpha = 0.85f)))

        Box(modifier = Modifier.fillMaxSize().padding(horizontal = cardPadding, vertical = cardPadding)) {
            // 最后活跃时间（右上角）
            if (lastActive.isNotBlank()) {
                // The label is aligned to TopEnd of the padded box, so it sits 12dp in from the
                // card's top and right edges.
                Text(
                    text     = lastActive,
                    modifier = Modifier.align(Alignment.TopEnd),
                    color    = textSecond,
                    fontSize = 11.sp,
                )
            }

            // spacedBy with CenterVertically keeps 8dp gaps between the three rows and centres the
            // group as a block in the card's height.
            Column(
                modifier            = Modifier.fillMaxSize(),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterVertically),
            ) {
                Box {
                    // With then(), the blur is appended only when isBlurred is true, and the size
                    // and circle clip are kept in both cases.
                    AsyncImage(
                        model = ImageRequest.Builder(ctx).data(avatarModel).crossfade(true).error(avatarError).build(),
                        contentDescription = "头像",
                        modifier = Modifier
                            .size(72.dp)
                            .clip(CircleShape)
                            .then(if (isBlurred) Modifier.blur(10.dp) else Modifier),
                        contentScale = ContentScale.Crop,
                    )

                    // The dot is aligned to the top-right of the 72dp avatar box, and its 1.5dp
                    // surface-coloured ring separates it from the photo.
                    if (profile.isOnline) {
                        Box(
                            modifier = Modifier
                                .align(Alignment.TopEnd)
                                .size(10.dp)
                                .clip(CircleShape)
                                .background(ThemeColors.online)
                                .border(1.5.dp, colorScheme.surface, CircleShape),
                        )
                    }
                }

                // 昵称 + 距离
                Box(
                    modifier            = Modifier.fillMaxWidth(),
                    contentAlignment    = Alignment.Center,
                ) {
                    // The Row wraps its content and the surrounding full-width Box centres it, so
                    // a short nickname and tag still sit in the middle.
                    Row(
                        verticalAlignment              = Alignment.CenterVertically,
                        horizontalArrangement          = Arrangement.spacedBy(4.dp),
                    ) {
                        // Capping the nickname at 88dp on one line with an ellipsis leaves room
                        // for the distance tag beside it.
                        Text(
                            text     = profile.nickname,
                            modifier = Modifier
                                .widthIn(max = 88.dp)
                                .then(if (isBlurred) Modifier.blur(6.dp) else Modifier),
                            fontSize   = 15.sp,
                            fontWeight = FontWeight.Medium,
                            overflow   = TextOverflow.Ellipsis,
                            maxLines   = 1,
                        )

                        // 有距离信息时显示
                        profile.distanceText?.let { dt ->
                            Text(
                                text     = dt,
                                modifier = Modifier
                                    .background(textSecond.copy(alpha = 0.1f), RoundedCornerShape(4.dp))
                                    .padding(horizontal = 4.dp, vertical = 1.dp),
                                color      = textSecond,
                                fontSize   = 10.sp,
                                lineHeight = 12.sp,
                            )
                        }
                    }
                }

                // 基本信息（年龄 / 身高 / 体重）
                val basicInfo = "${profile.getAge()?.let { "${it}岁" } ?: "--"} / " +
                                "${profile.height?.let { "${it}cm" } ?: "--"} / " +
                                "${profile.weight?.let { "${it}kg" } ?: "--"}"

                // Each missing field falls back to "--" independently; for example, age 25, no
                // height and weight 60 give "25岁 / -- / 60kg".
                Text(
                    text  = basicInfo,
                    modifier = if (isBlurred) Modifier.blur(5.dp) else Modifier,
                    color = textSecond,
                    fontSize = 12.sp,
                )
            }
        }
    }
}
