/*
 * Shows a profile's basic details as a vertical list of labeled rows, one row for each field that
 * has something to show. UserProfileBasicInfoSection checks each Profile field in a fixed order,
 * skips the absent ones, and passes a label, a value string and an icon to InfoRow. InfoRow draws
 * an optional icon, a fixed-width label and the value on one line. No state is kept between
 * recompositions, so which rows appear depends only on the profile passed in.
 */
package ui.userprofile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Favorite
import androidx.compose.material.icons.outlined.FitnessCenter
import androidx.compose.material.icons.outlined.Flag
import androidx.compose.material.icons.outlined.Psychology
import androidx.compose.material.icons.outlined.School
import androidx.compose.material.icons.outlined.SportsEsports
import androidx.compose.material.icons.outlined.ThumbUp
import androidx.compose.material.icons.outlined.VerifiedUser
import androidx.compose.material.icons.outlined.WbSunny
import androidx.compose.material.icons.outlined.Work
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.weather.react.data.model.Profile

/**
 * 资料页基础信息区块
 */

/**
 * 基础信息展示区域
 */
@Composable
fun UserProfileBasicInfoSection(
    profile: Profile,
    modifier: Modifier = Modifier
) {
    // The caller's modifier is applied first, then fillMaxWidth and a zero padding, so the padding
    // adds no inset.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(0.dp)
    ) {
        // spacedBy puts 12 dp only between rows that are actually emitted, so skipped fields leave
        // no gap; if every field is absent the column is empty.
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // 头像本人状态
            if (profile.isAvatarSelfDeclared) {
                // Shown only when the flag is true, and the value is fixed text rather than
                // profile data.
                InfoRow(
                    label = "头像本人",
                    value = "已声明",
                    icon = Icons.Outlined.VerifiedUser
                )
            }

            // 情感状态
            profile.relationshipStatus?.let {
                // These four single-value fields are checked only for null, so an empty string
                // still produces a row with a blank value, unlike MBTI and zodiac below.
                InfoRow(
                    label = "感情状态",
                    value = it,
                    icon = Icons.Outlined.Favorite
                )
            }

            // 体型
            profile.bodyType?.let {
                InfoRow(
                    label = "体型",
                    value = it,
                    icon = Icons.Outlined.FitnessCenter
                )
            }

            // 职业
            profile.occupation?.let {
                InfoRow(
                    label = "职业",
                    value = it,
                    icon = Icons.Outlined.Work
                )
            }

            // 学历
            profile.education?.let {
                InfoRow(
                    label = "学历",
                    value = it,
                    icon = Icons.Outlined.School
                )
            }

            // MBTI
            profile.mbti?.let {
                // An empty string is treated like null here, so no row appears.
                if (it.isNotEmpty()) {
                    InfoRow(
                        label = "MBTI",
                        value = it,
                        icon = Icons.Outlined.Psychology
                    )
                }
            }

            // 星座
            profile.zodiacSign?.let {
                if (it.isNotEmpty()) {
                    InfoRow(
                        label = "星座",
                        value = it,
                        icon = Icons.Outlined.WbSunny
                    )
                }
            }

            // 喜欢体型
            profile.preferredBodyTypes?.let {
                if (it.isNotEmpty()) {
                    // List values are joined with a comma and a space, for example ["A", "B"]
                    // becomes "A, B"; an empty list emits no row.
                    InfoRow(
                        label = "喜欢体型",
                        value = it.joinToString(", "),
                        icon = Icons.Outlined.ThumbUp
                    )
                }
            }

            // 交友目的
            profile.purposes?.let {
                if (it.isNotEmpty()) {
                    InfoRow(
                        label = "交友目的",
                        value = it.joinToString(", "),
                        icon = Icons.Outlined.Flag
                    )
                }
            }

            // 喜欢运动
            profile.favoriteSports?.let {
                if (it.isNotEmpty()) {
                    // Uses the same icon as the body type row above.
                    InfoRow(
                        label = "喜欢运动",
                        value = it.joinToString(", "),
                        icon = Icons.Outlined.FitnessCenter
                    )
                }
            }

            // 休闲娱乐
            profile.favoriteEntertainment?.let {
                if (it.isNotEmpty()) {
                    InfoRow(
                        label = "休闲娱乐",
                        value = it.joinToString(", "),
                        icon = Icons.Outlined.SportsEsports
                    )
                }
            }
        }
    }
}

/**
 * 单个信息行
 */
@Composable
fun InfoRow(
    label: String,
    value: String,
    icon: ImageVector?
) {
    // Children start at the left edge and are centered vertically, so the 16 dp icon lines up with
    // the 12 sp text.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // When icon is null, both the icon and its 8 dp spacer are omitted, so the label starts at
        // the row's edge; every call in this section passes an icon.
        if (icon != null) {
            // contentDescription is null because the label text beside it already names the row.
            Icon(
                imageVector = icon,
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                tint = MaterialTheme.colorScheme.onSurfaceVariant
            )
            Spacer(modifier = Modifier.width(8.dp))
        }

        // The fixed 80 dp label width keeps the value column aligned across rows whatever the
        // label length.
        Text(
            text = label,
            modifier = Modifier.width(80.dp),
            fontSize = 12.sp,
            color = MaterialTheme.colorScheme.onSurfaceVariant
        )

        // The value has no width or weight, so it is measured in the width left after the icon,
        // spacer and label.
        Text(
            text = value,
            fontSize = 12.sp,
            color = MaterialTheme.colorScheme.onSurface,
            fontWeight = FontWeight.Medium
        )
    }
}
