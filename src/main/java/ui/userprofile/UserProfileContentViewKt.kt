/*
 * Renders the profile body as one column: a card with the optional bio and the basic-info section,
 * then the moments section, then an optional photo card, with fixed gaps between them. The
 * caller's modifier applies only to the outer column. Photo clicks are mapped from positions in
 * the shown URL list back to the matching PhotoItem before they reach onPhotoClick.
 */
@file:JvmName("UserProfileContentViewKt")

package ui.userprofile

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.region.ThemeColors

import com.weather.react.data.model.PhotoItem
import com.weather.react.data.model.Profile

@Composable
fun userProfileContentWithMoments(
    profile: Profile,
    momentCount: Int,
    isOwner: Boolean,
    showAll: Boolean,
    onPhotoClick: (PhotoItem) -> Unit,
    onMomentsClick: () -> Unit,
    onMomentsAction: () -> Unit,
    modifier: Modifier
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 0.dp, vertical = 0.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // 简介区域
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    ThemeColors.cardBackground(),
                    shape = RoundedCornerShape(bottomStart = 12.dp, bottomEnd = 12.dp)
                )
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // isNullOrEmpty covers both a null and an empty bio, and the 12dp spacer sits inside
            // this branch, so with no bio the basic-info section starts right at the card's
            // padding.
            if (!profile.bio.isNullOrEmpty()) {
                Text(
                    text = profile.bio,
                    color = MaterialTheme.colorScheme.onSurface,
                    fontSize = 15.sp,
                    lineHeight = 22.sp
                )

                Spacer(modifier = Modifier.height(12.dp))
            }

            // 基本信息组件
            UserProfileBasicInfoSection(
                profile = profile
            )
        }

        Spacer(modifier = Modifier.height(16.dp))

        // Moments 模块
        UserProfileMomentsSection(
            momentCount = momentCount,
            isOwner = isOwner,
            showAll = showAll,
            onMomentsClick = onMomentsClick,
            onMomentsAction = onMomentsAction,
            modifier = Modifier
        )

        // This gap is always added, even when the photo card below is skipped, so the moments
        // section is always followed by at least 16dp plus the trailing 32dp.
        Spacer(modifier = Modifier.height(16.dp))

        // 其他照片
        if (profile.showLargeImageMode != true || profile.photos.isNullOrEmpty()) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(ThemeColors.cardBackground(), RoundedCornerShape(12.dp))
                    .padding(16.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // Items with a null url are dropped, and both lambdas use this same list, so
                // position i in the URLs always matches shown[i]. For [a, b(url null), c] the URLs
                // are [a, c], and a tap on index 1 reports c. The filter is also why url!! cannot
                // throw.
                val shown = profile.photos.orEmpty().filter { it.url != null }
                UserProfilePhotosSection(
                    photos = shown.map { it.url!! },
                    onPhotoClick = { index -> onPhotoClick(shown[index]) }
                )
            }
            Spacer(modifier = Modifier.height(16.dp))
        }


        // With the photo card shown, this adds to the 16dp spacer above for 48dp below the last
        // section.
        Spacer(modifier = Modifier.height(32.dp))
    }
}
