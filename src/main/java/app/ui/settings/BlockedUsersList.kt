/*
 * Builds the blocked-users and devices list rows from one private row layout: an optional round
 * avatar, a title, an optional grey subtitle and a trailing text button. BlockedUsersList puts its
 * rows in a LazyColumn keyed by user id. It draws each row through ListItemContent with kind 0 and
 * sends the tapped user's id to onItemClick. A pagination footer is added only while hasMore is
 * true. BlockedUserItem and deviceItem only map a model onto ListRow's arguments, and
 * EmptyBlockedUsersView is the empty-list placeholder.
 */
package app.ui.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Block
import ui.nearby.EmptyState
import com.weather.react.data.model.BlockedUser
import com.weather.react.data.model.Device

@Composable
fun EmptyBlockedUsersView() = EmptyState("暂无拉黑用户", "被你拉黑的用户会显示在这里", Icons.Outlined.Block)

/** The blocked users, one row each (tapping a row asks to unblock that user), and a load-more footer. */
@Composable
fun BlockedUsersList(
    blockedUsers: List<BlockedUser>,
    hasMore: Boolean,
    isLoadingMore: Boolean,
    onLoadMore: () -> Unit,
    onItemClick: (String) -> Unit,
) {
    // The callback gets the item untyped, so it is cast back to BlockedUser and only the id goes
    // on to onItemClick.
    val rows = ListItemContent(blockedUsers, 0) { user -> onItemClick((user as BlockedUser).id) }
    LazyColumn(modifier = Modifier.fillMaxSize()) {
        // Rows are keyed by user id, so a row keeps its place and state when users above it are
        // removed. Compose rejects two items with the same key, so ids must be unique in the list.
        items(count = blockedUsers.size, key = { blockedUsers[it].id }) { rows.Item(it) }
        // With hasMore false there is no footer at all, even while isLoadingMore is still true.
        if (hasMore) item { PaginationFooter(isLoading = isLoadingMore, onLoadMore = onLoadMore) }
    }
}

@Composable
private fun ListRow(avatar: String?, title: String, subtitle: String?, action: String, onAction: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Only null skips the image and lets the text start at the row padding. BlockedUserItem
        // passes "" for a missing avatar, so a blocked user always gets the 44dp circle.
        if (avatar != null) {
            // Clipping before background makes the surfaceVariant fill circular too; it shows
            // wherever the image has not drawn.
            AsyncImage(
                model = avatar,
                contentDescription = null,
                modifier = Modifier.size(44.dp).clip(CircleShape).background(MaterialTheme.colorScheme.surfaceVariant),
                contentScale = ContentScale.Crop,
            )
        }
        // weight(1f) gives the text all the width left over, which keeps the button at the row's
        // end.
        Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(2.dp)) {
            Text(title, fontWeight = FontWeight.Medium)
            if (subtitle != null) Text(subtitle, color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 12.sp)
        }
        TextButton(onClick = onAction) { Text(action) }
    }
}

/** One blocked user; the button asks to unblock. */
@Composable
fun BlockedUserItem(user: BlockedUser, onClick: () -> Unit) {
    // Example: nickname null gives the title "用户"; blockedAt null gives no subtitle line.
    ListRow(user.avatar ?: "", user.nickname ?: "用户", user.blockedAt?.let { "拉黑于 $it" }, "解除拉黑", onClick)
}

/** One signed-in device; the button removes it. */
@Composable
fun deviceItem(device: Device, onClick: () -> Unit) {
    // A null deviceModel falls back to deviceType.
    val name = device.deviceModel ?: device.deviceType
    // Example: osVersion "14" and appVersion null give "系统 14"; both null give "", which the next
    // line turns into no subtitle.
    val detail = listOfNotNull(device.osVersion?.let { "系统 $it" }, device.appVersion?.let { "版本 $it" }).joinToString(" · ")
    // The active device gets the "（当前设备）" suffix on its title; its row still offers removal.
    ListRow(null, if (device.isActive) "$name（当前设备）" else name, detail.ifEmpty { null }, "移除", onClick)
}
