package app.ui.main

import ads.AdRepository
import ads.ConversationEvent
import ads.DidAppearEvent
import ads.DidDisappearEvent
import ads.FlowChannels
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Email
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.adaptive.navigationsuite.NavigationSuiteScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.navigation.NavHostController
import com.weather.react.data.api.RetrofitClient
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch

// The four main tabs, in bar order; MainTab keeps the selected one as its ordinal.
enum class LabelItem(val label: String, val icon: ImageVector, val description: String) {
    NEARBY("附近", Icons.Filled.LocationOn, "附近的人"),
    MESSAGES("消息", Icons.Filled.Email, "消息"),
    VISITORS("访客", Icons.Filled.Visibility, "谁看过我"),
    PROFILE("我的", Icons.Filled.Person, "我的"),
}

// Tab items with unread badges: messages, visitors, and notifications on the profile tab.
fun NavigationSuiteScope.mainTabItems(
    selectedTab: MutableState<Int>,
    adState: Int,
    visitorsCount: Int,
    notificationCount: Int,
) {
    LabelItem.entries.forEach { item ->
        val count = when (item) {
            LabelItem.MESSAGES -> adState
            LabelItem.VISITORS -> visitorsCount
            LabelItem.PROFILE -> notificationCount
            else -> 0
        }
        item(
            selected = selectedTab.value == item.ordinal,
            onClick = { selectedTab.value = item.ordinal },
            icon = {
                if (count > 0) {
                    BadgedBox(badge = { Badge { Text(if (count > 99) "99+" else count.toString()) } }) {
                        Icon(item.icon, item.description)
                    }
                } else {
                    Icon(item.icon, item.description)
                }
            },
            label = { Text(item.label) },
        )
    }
}

// Route of a link that opened the app before sign-in; MainTab opens it once.
var pendingDeepLink: String? = null

fun handlePendingDeepLink(navController: NavHostController) {
    val route = pendingDeepLink ?: return
    pendingDeepLink = null
    navController.navigate(route)
}

// Reloads the unread notification count, then the unread total and launcher badge.
suspend fun AdRepository.load() {
    val response = runCatching { RetrofitClient.apiService.getUnreadCount() }.getOrNull()
    if (response != null && response.success && response.data != null) {
        notificationUnreadCount.value = response.data.count
    }
    publishTotal()
}

suspend fun AdRepository.loadUnreadSummary() = load()

// The unread counts are what LoadFiltersAction.initApp syncs at start.
suspend fun AdRepository.sync() = load()

// Follows the chat screen's appear/disappear events (as ViewModelFlowCollector kind 0); leaving a
// conversation reloads the summary.
suspend fun AdRepository.observeUnread(hasStarted: MutableState<Boolean>) {
    hasStarted.value = true
    var shownConversation: String? = null
    FlowChannels.events.filterIsInstance<ConversationEvent>().collect { event ->
        when (event) {
            is DidAppearEvent -> shownConversation = event.conversationId
            is DidDisappearEvent -> {
                if (shownConversation == event.conversationId) shownConversation = null
                scope.launch { loadUnreadSummary() }
            }
            else -> {}
        }
    }
}
