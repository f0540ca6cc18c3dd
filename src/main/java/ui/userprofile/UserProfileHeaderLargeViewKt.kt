/*
 * Draws a large profile header whose height is five thirds of the screen width. It layers three
 * things: a horizontal pager of the profile's photos, a gradient that fades into the theme
 * background, and a bottom-aligned text block. The text block shows the nickname, membership
 * badge, a tag of age, role, height and weight, and either distance plus online status or
 * last-active time. One pager state drives both the pager and the indicator dots, so the
 * highlighted dot follows the visible page. Photo taps reach onPhotoClick as the page index and
 * that page's URL.
 */
@file:JvmName("UserProfileHeaderLargeViewKt")

package ui.userprofile

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.region.ChatThemeColors
import app.tasks2.ChipSize
import app.tasks2.MembershipBadge
import app.tasks2.Tag
import app.tls.MediaUtils
import androidx.compose.runtime.remember
import app.avatar.AvatarDefaults
import com.weather.react.data.model.Profile
import java.util.Calendar

@Composable
fun UserProfileHeaderLargeView(
    profile: Profile,
    isOwnProfile: Boolean,
    isBlocked: Boolean,
    isFriend: Boolean,
    onAction: (Any?) -> Unit,
    onClick: () -> Unit,
    onPhotoClick: (Int, String) -> Unit,
    onLongClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    val placeholder = AvatarDefaults.placeholderRes()
    // The height scales with the screen width, so a 360dp-wide screen gives a 600dp header; the
    // fade below takes 30% of it.
    val headerHeight = LocalConfiguration.current.screenWidthDp.dp * 5.0f / 3f
    // A null photo list becomes empty, and photos without a URL are dropped, so an index into
    // photoUrls can differ from the same photo's index in profile.photos.
    val photoUrls = profile.photos?.mapNotNull { it.url } ?: emptyList()
    // The page count is read through a lambda, so the pager picks up the current size of
    // photoUrls; with no URLs the pager is never composed.
    val pagerState = rememberPagerState(pageCount = { photoUrls.size })
    Box(
        modifier = modifier.fillMaxWidth().height(headerHeight),
        contentAlignment = Alignment.TopStart
    ) {
        if (photoUrls.isNotEmpty()) {
            HorizontalPager(
                state = pagerState,
                modifier = Modifier.fillMaxSize()
            ) { page ->
                val photoPage = remember(photoUrls, onPhotoClick) {
                    // The callback receives the URL list and a page index and turns them into
                    // onPhotoClick(index, urls[index]). It is remembered against photoUrls and
                    // onPhotoClick, so it is rebuilt only when either changes.
                    HeaderPhotoPage(context, photoUrls, placeholder) { urls, index -> onPhotoClick(index, urls[index]) }
                }
                // Content is called in HeaderPhotoPage's scope with the index of the page being
                // drawn.
                with(photoPage) { Content(page) }
            }
        }
        // Fade the bottom of the photos into the background so the text stays readable
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(headerHeight * 0.3f)
                .align(Alignment.BottomCenter)
                .background(
                    Brush.verticalGradient(
                        listOf(Color.Transparent, ChatThemeColors.backgroundColor())
                    )
                )
        )
        // The bottom padding is 50dp when there is more than one photo, which keeps the text clear
        // of the dots drawn 16dp above the bottom. With zero or one photo it is 20dp.
        Column(
            modifier = Modifier
                .align(Alignment.BottomStart)
                .padding(horizontal = 20.dp)
                .padding(top = 20.dp)
                .padding(bottom = if (photoUrls.size > 1) 50.dp else 20.dp)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A weight with fill = false lets a long name shrink and ellipsize on one line, so
                // the badge after it stays in the row.
                Text(
                    text = profile.nickname ?: "",
                    modifier = Modifier.weight(1.0f, fill = false),
                    color = MaterialTheme.colorScheme.onSurface,
                    fontSize = 24.sp,
                    fontWeight = FontWeight.Bold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                if (profile.isMember) {
                    MembershipBadge()
                }
            }
            // Only non-null values are added, in the order age, role, height, weight. Age is the
            // current calendar year minus the birth year, so a birth year 30 years back gives
            // "30岁". Height and weight are truncated by toInt, so 175.9 shows as "175cm".
            val tags = buildList {
                profile.birthYear?.let { birthYear ->
                    add("${Calendar.getInstance().get(Calendar.YEAR) - birthYear.toInt()}岁")
                }
                profile.role?.let { add(it) }
                profile.height?.let { add("${it.toInt()}cm") }
                profile.weight?.let { add("${it.toInt()}kg") }
            }
            // Values are joined with " / ", for example "30岁 / role / 175cm". When every field is
            // null the tag is not drawn.
            if (tags.isNotEmpty()) {
                Tag(
                    title = tags.joinToString(" / "),
                    selected = false,
                    size = ChipSize.Small,
                    backgroundColor = ChatThemeColors.contentColor().copy(alpha = 0.1f),
                    textColor = MaterialTheme.colorScheme.onSurface
                )
            }
            Row(
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Copying the property into a local lets the null check smart-cast it for the Text
                // below.
                val distanceText = profile.distanceText
                if (distanceText != null) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text(
                            text = distanceText,
                            color = MaterialTheme.colorScheme.onSurface,
                            fontSize = 12.sp
                        )
                    }
                }
                // An online profile gets a green dot and the "在线" label. Otherwise the last-active
                // time is shown as relative text, and nothing appears here when lastActiveAt is
                // null.
                if (profile.isOnline) {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(4.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Box(
                            modifier = Modifier
                                .size(8.dp)
                                .background(Color(0xFF4CAF50), CircleShape)
                        )
                        Text(
                            text = "在线",
                            color = MaterialTheme.colorScheme.onSurface,
                            fontSize = 12.sp
                        )
                    }
                } else {
                    profile.lastActiveAt?.let { lastActiveAt ->
                        Text(
                            text = MediaUtils.formatRelativeTime(lastActiveAt),
                            color = MaterialTheme.colorScheme.onSurface,
                            fontSize = 12.sp
                        )
                    }
                }
            }
        }
        // Page indicator dots, at most 10
        if (photoUrls.size > 1) {
            Row(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(bottom = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(6.dp)
            ) {
                // At most 10 dots are drawn. With 15 photos, pages 10 through 14 match no index,
                // so no dot is highlighted on those pages.
                for (index in 0 until photoUrls.size.coerceAtMost(10)) {
                    // The current page's dot uses alpha 0.5 against 0.2 for the rest, and it
                    // updates as pagerState.currentPage changes.
                    val dotColor = if (pagerState.currentPage == index) {
                        ChatThemeColors.contentColor().copy(alpha = 0.5f)
                    } else {
                        ChatThemeColors.contentColor().copy(alpha = 0.2f)
                    }
                    Box(
                        modifier = Modifier
                            .size(8.dp)
                            .background(dotColor, CircleShape)
                    )
                }
            }
        }
    }
}
