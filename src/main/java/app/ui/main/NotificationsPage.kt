/*
 * Shows the notification list and routes a tap on a notification. NotificationsPage gets a view
 * model, collects its items and loading flag as Compose state, and asks for a load when it first
 * composes. It then shows a spinner, an empty-state text or a lazy list of NotificationCard rows.
 * Each card runs its mark-read callback first and then picks a navigation callback from the
 * notification's type name. The top bar's "全部已读" action runs NotificationsActions against the same
 * view model.
 */
package app.ui.main

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.CardGiftcard
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import app.state.NotificationsActions
import com.weather.react.data.model.NotificationItem
import com.weather.react.viewmodel.NotificationsViewModel
import kotlinx.coroutines.launch

/**
 * Notification list: a tap marks the item read, then opens what it is about (friend requests,
 * membership, brand review, or the user in its data).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun NotificationsPage(
    viewModel: NotificationsViewModel? = null,
    onNavigateBack: () -> Unit,
    onFriendRequestsClick: () -> Unit,
    onMembershipClick: () -> Unit,
    onBrandListClick: () -> Unit,
    onUserClick: (String) -> Unit,
) {
    // With no view model passed in, the page uses the one NotificationsViewModel.getInstance
    // returns, so callers may leave the parameter out.
    val vm = viewModel ?: NotificationsViewModel.getInstance()
    // collectAsState recomposes the page whenever the item list or the loading flag emits a new
    // value.
    val notifications by vm.items.collectAsState()
    val isLoading by vm.isLoading.collectAsState()
    val listState = rememberLazyListState()

    // Keyed on vm, so the load runs once when the page enters composition and runs again only if a
    // different view model is passed in.
    LaunchedEffect(vm) { vm.loadNotifications(true) }

    // The "全部已读" action is launched in the view model's scope rather than a composition scope, so
    // leaving the page does not cancel it.
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("通知") },
                navigationIcon = { IconButton(onClick = onNavigateBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, "返回") } },
                actions = { TextButton(onClick = { vm.viewModelScope.launch { NotificationsActions(vm, 1).execute() } }) { Text("全部已读") } },
            )
        },
    ) { padding ->
        Box(Modifier.fillMaxSize().padding(padding)) {
            // The spinner appears only while the list is empty. A reload over existing items keeps
            // showing the old list, and an empty result after loading shows "暂无通知".
            if (notifications.isEmpty()) {
                Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    if (isLoading) CircularProgressIndicator() else Text("暂无通知", color = MaterialTheme.colorScheme.onSurfaceVariant)
                }
            } else {
                // The items are spaced 8dp apart, and each card adds 16dp of horizontal padding of
                // its own.
                LazyColumn(state = listState, modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    // Keying rows by id keeps each row's position and state across list updates,
                    // so ids must be unique: LazyColumn throws on duplicate keys.
                    items(notifications, key = { it.id }) { item ->
                        NotificationCard(item, ActionCallback(0, item, vm), onFriendRequestsClick, onMembershipClick, onBrandListClick, onUserClick)
                    }
                }
            }
        }
    }
}

/**
 * A card chooses its icon and tint from the type name, and on a tap marks the item read before it
 * navigates.
 */
@Composable
fun NotificationCard(
    item: NotificationItem,
    onMarkRead: () -> Unit,
    onFriendRequestsClick: () -> Unit,
    onMembershipClick: () -> Unit,
    onBrandListClick: () -> Unit,
    onUserClick: (String) -> Unit,
) {
    // The match is on the enum's name string. FRIEND_ACCEPTED gets the blue person icon, and
    // MOMENT_LIKE gets the pink heart. Any other type gets the red warning icon when its category
    // name is WARNING, and the green info icon otherwise.
    val (icon, color) = when (item.type.name) {
        "FRIEND_REQUEST", "FRIEND_ACCEPTED" -> Icons.Filled.Person to Color(0xFF2196F3)
        "MEMBERSHIP_GIFT" -> Icons.Filled.CardGiftcard to Color(0xFFFF9800)
        "MATCH", "MOMENT_LIKE" -> Icons.Filled.Favorite to Color(0xFFE91E63)
        else -> if (item.category.name == "WARNING") Icons.Filled.Warning to Color(0xFFF44336) else Icons.Filled.Info to Color(0xFF4CAF50)
    }
    Card(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp).clickable {
            // The card marks the item read even when no navigation follows.
            onMarkRead()
            // FRIEND_ACCEPTED, MATCH and every unlisted type fall to the last branch. A MATCH
            // whose data holds "userId" → "42" opens user 42. If data is null, has no userId, or
            // has a non-string userId, the tap only marks the item read.
            when (item.type.name) {
                "FRIEND_REQUEST" -> onFriendRequestsClick()
                "MEMBERSHIP_GIFT" -> onMembershipClick()
                "SPONSOR_BRAND_REVIEW" -> onBrandListClick()
                else -> (item.data?.get("userId") as? String)?.let(onUserClick)
            }
        },
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
    ) {
        // NotificationCardContent is built from the tint, the icon and the item, and the value it
        // returns is invoked with the Column's scope as its argument.
        Column { NotificationCardContent(color, icon, color, item)(this) }
    }
}
