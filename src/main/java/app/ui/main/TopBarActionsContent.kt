/*
 * Builds the top bar's action row: an optional share button, an optional menu button, a filter
 * toggle, and a layout button whose badge shows how many filters are active. The share button
 * needs the hasShare and isWeChatInstalled flags plus a fresh package-manager lookup to all
 * succeed. The menu, filter and layout buttons only write the MutableState flags passed in. The
 * badge count adds one per active criterion, treating each min/max pair as one and any display
 * mode other than "grid" as one, so it ranges from 0 to 23.
 */
package app.ui.main

import android.content.Context
import android.content.pm.PackageManager
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.IconButton
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.region.ThemeColors
import app.state.NearbyFilters

internal fun TopBarActionsContent(
    hasShare: Boolean,
    isWeChatInstalled: Boolean,
    context: Context,
    shareToWeChat: () -> Unit,
    showMenuButton: State<Boolean>,
    isMenuExpanded: MutableState<Boolean>,
    isFilterExpanded: MutableState<Boolean>,
    filterState: State<NearbyFilters>,
    isLayoutModeExpanded: MutableState<Boolean>,
): @Composable RowScope.() -> Unit = {
// 微信分享按钮 - 整个按钮都可以点击，如果已安装微信
if (hasShare && isWeChatInstalled) {
// The lookup runs on every execution of this lambda. A missing package makes getPackageInfo throw
// NameNotFoundException, which is caught below and turned into false.
val packageManager = context.packageManager
val isWeChatInstalledCheck = try {
packageManager.getPackageInfo("com.tencent.mm", 0)
true
} catch (e: PackageManager.NameNotFoundException) {
false
}
// Example: hasShare and isWeChatInstalled are both true but the lookup fails, so no share button
// is drawn.
if (isWeChatInstalledCheck) {
TextButton(
onClick = {
shareToWeChat()
},
colors = ButtonDefaults.textButtonColors(
contentColor = ThemeColors.accent
),
content = BlockedUsersSource.weChatButtonContent
)
}
}
// ✅ 菜单按钮（按条件显示）
if (showMenuButton.value) {
    // Tapping only sets the flag to true; closing the menu is left to other code that writes
    // isMenuExpanded.
    IconButton(
        onClick = { isMenuExpanded.value = true },
        content = BlockedUsersSource.menuIconContent
    )
}

// ✅ 筛选选项按钮（弹出筛选面板）
IconButton(
    onClick = { 
        val showFilter = isFilterExpanded.value
        isFilterExpanded.value = !showFilter
    },
    content = BlockedUsersSource.filterIconContent
)

// Get current filter count for badge
val currentFilter = filterState.value
var filterCount = 0
if (currentFilter.isFavoriteOnly) filterCount++
if (currentFilter.isOnlineOnly) filterCount++
if (currentFilter.avatarContainsFaceOnly) filterCount++
if (currentFilter.avatarContainsBodyOnly) filterCount++
if (currentFilter.avatarSelfDeclaredOnly) filterCount++
if (currentFilter.hasPhotos) filterCount++
if (currentFilter.showNewFaces) filterCount++
if (currentFilter.minAge != null || currentFilter.maxAge != null) filterCount++
if (currentFilter.selectedRoles.isNotEmpty()) filterCount++
if (currentFilter.minHeight != null || currentFilter.maxHeight != null) filterCount++
if (currentFilter.minWeight != null || currentFilter.maxWeight != null) filterCount++
if (currentFilter.selectedBodyTypes.isNotEmpty()) filterCount++
if (currentFilter.selectedSports.isNotEmpty()) filterCount++
if (currentFilter.selectedEntertainment.isNotEmpty()) filterCount++
if (currentFilter.selectedMbtiTypes.isNotEmpty()) filterCount++
if (currentFilter.selectedZodiacSigns.isNotEmpty()) filterCount++
if (currentFilter.selectedRelationshipStatuses.isNotEmpty()) filterCount++
if (currentFilter.selectedPurposes.isNotEmpty()) filterCount++
if (currentFilter.selectedOccupation != null) filterCount++
if (currentFilter.selectedEducations.isNotEmpty()) filterCount++
if (currentFilter.maxDistanceKm != null) filterCount++
if (currentFilter.membershipOnly) filterCount++
if (currentFilter.displayMode != "grid") filterCount++

// 显示布局按钮（带Badge）
IconButton(
    onClick = { 
        isLayoutModeExpanded.value = !isLayoutModeExpanded.value
    },
    content = NearbyBadgeContent(filterCount) as @Composable () -> Unit
)
}
