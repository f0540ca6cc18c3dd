/*
 * Draws the filter strip as one row: six pill chips in a fixed order (favourite, face, role,
 * sports, entertainment, new faces), then a trailing text button whose inner content is
 * FilterBarMoreButtonContent. Every chip repeats the same 28dp height, CircleShape, colour set and
 * null border, so a style change has to be made in all six places. Values come in from the caller
 * and every tap leaves as a callback; the only state created here is the scroll position. The text
 * button takes the same accent colour that selected chips use for their container.
 */
package ui.nearby

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.region.ChatThemeColors

/**
 * Stateless bar that holds no filter state of its own. Each toggle chip sends the negation of its
 * current flag, so a chip only changes once the caller passes the new value back in. The role,
 * sports and entertainment chips hand the click to the caller. They show as selected while their set is
 * non-empty, and their label adds the count, e.g. two sports picked gives "运动(2)". The favourite
 * chip has an empty label and shows only the star icon, tinted primary while selected.
 */
@Composable
fun FilterBar(
    isFavorite: Boolean,
    onFavoriteChange: (Boolean) -> Unit,
    isOnline: Boolean,
    onOnlineChange: (Boolean) -> Unit,
    isAvatarContainsFace: Boolean,
    onAvatarContainsFaceChange: (Boolean) -> Unit,
    isAvatarContainsBody: Boolean,
    onAvatarContainsBodyChange: (Boolean) -> Unit,
    ageRange: String,
    onAgeClick: () -> Unit,
    selectedRoles: Set<String>,
    onRoleClick: () -> Unit,
    selectedSports: Set<String>,
    onSportsClick: () -> Unit,
    selectedEntertainment: Set<String>,
    onEntertainmentClick: () -> Unit,
    isNewFaces: Boolean,
    onNewFacesChange: (Boolean) -> Unit,
    onMoreFiltersClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Holds the strip's horizontal offset. Because it is remembered, the offset survives the
    // recomposition that follows each toggle, when the caller passes the new flag back in. A tap
    // on a chip far to the right therefore does not jump the strip back to its start. It is
    // created here and not taken as a parameter, so a caller can neither read nor set the
    // position.
    val scrollState = rememberScrollState()

    // The caller's modifier comes first, so any size limits it sets bound the visible viewport.
    // horizontalScroll is applied before padding, so the 12dp side padding sits inside the
    // scrolled content and moves with the chips instead of staying as a fixed margin. spacedBy
    // puts 6dp only between children, never before the first or after the last: six chips plus the
    // button give six gaps, 36dp in all. CenterVertically lines up the 28dp chips with the text
    // button, whose height comes from its own defaults.
    Row(
        modifier = modifier
            .horizontalScroll(scrollState)
            .padding(horizontal = 12.dp, vertical = 6.dp),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // 收藏
        FilterChip(
            selected = isFavorite,
            onClick = { onFavoriteChange(!isFavorite) },
            label = {},
            modifier = Modifier.height(28.dp),
            leadingIcon = {
                Icon(
                    Icons.Default.Star,
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    tint = if (isFavorite) MaterialTheme.colorScheme.primary else LocalContentColor.current
                )
            },
            shape = CircleShape,
            colors = FilterChipDefaults.filterChipColors(
                containerColor = ChatThemeColors.chipBackground(),
                selectedContainerColor = ChatThemeColors.accent,
                selectedLabelColor = Color.White
            ),
            border = null
        )
        // 脸
        FilterChip(
            selected = isAvatarContainsFace,
            onClick = { onAvatarContainsFaceChange(!isAvatarContainsFace) },
            label = { Text("脸", fontSize = 14.sp) },
            modifier = Modifier.height(28.dp),
            shape = CircleShape,
            colors = FilterChipDefaults.filterChipColors(
                containerColor = ChatThemeColors.chipBackground(),
                selectedContainerColor = ChatThemeColors.accent,
                selectedLabelColor = Color.White
            ),
            border = null
        )
        // 角色
        FilterChip(
            selected = selectedRoles.isNotEmpty(),
            onClick = onRoleClick,
            label = {
                Text(
                    if (selectedRoles.isEmpty()) "角色" else "角色(${selectedRoles.size})",
                    fontSize = 14.sp
                )
            },
            modifier = Modifier.height(28.dp),
            shape = CircleShape,
            colors = FilterChipDefaults.filterChipColors(
                containerColor = ChatThemeColors.chipBackground(),
                selectedContainerColor = ChatThemeColors.accent,
                selectedLabelColor = Color.White
            ),
            border = null
        )
        // 运动
        FilterChip(
            selected = selectedSports.isNotEmpty(),
            onClick = onSportsClick,
            label = {
                Text(
                    if (selectedSports.isEmpty()) "运动" else "运动(${selectedSports.size})",
                    fontSize = 14.sp
                )
            },
            modifier = Modifier.height(28.dp),
            shape = CircleShape,
            colors = FilterChipDefaults.filterChipColors(
                containerColor = ChatThemeColors.chipBackground(),
                selectedContainerColor = ChatThemeColors.accent,
                selectedLabelColor = Color.White
            ),
            border = null
        )
        // 娱乐
        FilterChip(
            selected = selectedEntertainment.isNotEmpty(),
            onClick = onEntertainmentClick,
            label = {
                Text(
                    if (selectedEntertainment.isEmpty()) "娱乐" else "娱乐(${selectedEntertainment.size})",
                    fontSize = 14.sp
                )
            },
            modifier = Modifier.height(28.dp),
            shape = CircleShape,
            colors = FilterChipDefaults.filterChipColors(
                containerColor = ChatThemeColors.chipBackground(),
                selectedContainerColor = ChatThemeColors.accent,
                selectedLabelColor = Color.White
            ),
            border = null
        )
        // 新人
        FilterChip(
            selected = isNewFaces,
            onClick = { onNewFacesChange(!isNewFaces) },
            label = { Text("新人", fontSize = 14.sp) },
            modifier = Modifier.height(28.dp),
            shape = CircleShape,
            colors = FilterChipDefaults.filterChipColors(
                containerColor = ChatThemeColors.chipBackground(),
                selectedContainerColor = ChatThemeColors.accent,
                selectedLabelColor = Color.White
            ),
            border = null
        )

        // 更多筛选按钮
        TextButton(
            onClick = onMoreFiltersClick,
            shape = RoundedCornerShape(16.dp),
            colors = ButtonDefaults.textButtonColors(
                contentColor = ChatThemeColors.accent
            ),
            content = FilterBarMoreButtonContent
        )
    }
}
