/*
 * Draws one cell of the nearby grid as a clickable square. The avatar fills the cell, and a dark
 * gradient strip along the bottom edge carries the nickname and distance lines. A profile with no
 * avatar URL shows the fallback avatar, and a URL that fails to load shows the placeholder
 * resource. Locking a profile only adds the blur: the click still reaches onClick either way.
 */
package ui.nearby

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.avatar.AvatarDefaults
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.weather.react.data.model.Profile

// Square cell of the 3-column nearby grid: the avatar with nickname and distance over it; a locked
// profile is blurred.
@Composable
fun NearbyPersonCard(profile: Profile, isLocked: Boolean, onClick: () -> Unit) {
    // aspectRatio(1f) makes the height follow the width the grid column gives, so each cell stays
    // square at any screen width.
    Box(Modifier.fillMaxWidth().aspectRatio(1f).clickable(onClick = onClick)) {
        // A null or empty avatar never reaches the loader, because it is swapped for the fallback
        // first. error() only covers a URL that fails. Crop fills the square without bars, and the
        // 16 dp blur is chained on only for locked profiles.
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(if (profile.avatar.isNullOrEmpty()) AvatarDefaults.fallbackAvatar() else profile.avatar)
                .error(AvatarDefaults.placeholderRes())
                .build(),
            contentDescription = profile.nickname,
            contentScale = ContentScale.Crop,
            modifier = Modifier.fillMaxSize().then(if (isLocked) Modifier.blur(16.dp) else Modifier),
        )
        // The strip fades from transparent to 0x99-alpha black (about 60%) so white text stays
        // readable over light photos.
        Column(
            Modifier.align(Alignment.BottomStart).fillMaxWidth()
                .background(Brush.verticalGradient(listOf(Color.Transparent, Color(0x99000000))))
                .padding(6.dp),
        ) {
            Text(profile.nickname, color = Color.White, fontSize = 12.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
            // Prefers formattedDistance, then distanceText. With neither, it shows an empty line
            // rather than dropping it, so the strip keeps the same height.
            Text(profile.formattedDistance ?: profile.distanceText ?: "", color = Color.White, fontSize = 10.sp, maxLines = 1)
        }
    }
}
