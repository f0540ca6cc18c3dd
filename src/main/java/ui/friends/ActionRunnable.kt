/*
 * Runs one of nineteen numbered actions, or a fallback, chosen by caseIndex, and casts target to
 * the type that case expects, so a caller pairs an object with the index of the action to take on
 * it. Most cases ask a view model to load or refresh. Cases 12 to 15 fetch a next page only when a
 * pagination guard passes. Case 4 rebuilds the socket connection, and case 16 returns a lazily
 * built device-id singleton. Case 18 finishes an activity, and every other index clears a
 * saved-state flag.
 */
package ui.friends

import androidx.lifecycle.viewModelScope
import com.weather.react.ui.friends.FriendListViewModel
import com.weather.react.ui.friends.FriendRequestsViewModel
import com.weather.react.ui.friends.SentFriendRequestsViewModel
import com.weather.react.ui.moments.CommentsViewModel
import com.weather.react.ui.moments.MomentInteractionsViewModel
import com.weather.react.ui.webview.WebViewActivity
import com.weather.react.viewmodel.BlockedUsersViewModel
import com.weather.react.viewmodel.ConversationsViewModel
import com.weather.react.viewmodel.MembershipPurchasesViewModel
import com.weather.react.viewmodel.MyReportsViewModel
import com.weather.react.viewmodel.NearbyViewModel
import com.weather.react.viewmodel.OrdersViewModel
import com.weather.react.viewmodel.ProfileViewModel
import com.weather.react.viewmodel.ProfileViewsViewModel
import com.weather.react.viewmodel.UserProfileViewModel
import com.weather.react.viewmodel.UserViewModel
import com.weather.react.viewmodel.VisitorsViewModel
import androidx.navigation.NavBackStackEntry
import app.repository.ConfigRepository
import ads.DeviceIdProvider
import kotlinx.coroutines.launch
import app.socket.SocketManager

/**
 * target and caseIndex must match: a target of the wrong type makes the cast in its case throw
 * ClassCastException when invoke runs. Any index outside 0 to 18, negatives included, takes the
 * else branch and needs a NavBackStackEntry.
 */
class ActionRunnable(val target: Any, val caseIndex: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        // Every case yields Unit except case 16, which yields the DeviceIdProvider instance. The
        // Any? return type exists for that one case.
        return when (this.caseIndex) {
            0 -> {
                val viewModel = this.target as FriendListViewModel
                viewModel.loadFriends()
                Unit
            }
            1 -> {
                val viewModel = this.target as FriendRequestsViewModel
                viewModel.loadRequests()
                Unit
            }
            2 -> {
                val viewModel = this.target as SentFriendRequestsViewModel
                // The fetch runs in a coroutine on viewModelScope, so invoke returns before it
                // finishes. The job is cancelled if that scope ends first.
                viewModel.viewModelScope.launch { viewModel.fetchSentRequests() }
                Unit
            }
            3 -> {
                val viewModel = this.target as UserViewModel
                viewModel.loadUser()
                Unit
            }
            4 -> {
                val socketManager = this.target as SocketManager
                // Pending heartbeat, reconnect and timeout work is cancelled before the old socket
                // is torn down. retryCount is reset so the new connection's retries start from
                // zero.
                socketManager.cancelHeartbeat()
                socketManager.cancelReconnect()
                socketManager.cancelTimeout()
                socketManager.retryCount = 0
                // connectionId is bumped before the old socket closes, so the closing connection
                // and the one opened by connect() carry different ids.
                socketManager.connectionId++
                val webSocket = socketManager.socket
                if (webSocket != null) {
                    // 1000 is the WebSocket normal-closure status code, sent with a reason text.
                    webSocket.close(1000, "手动重连")
                }
                // The field is cleared before connect(), so connect() does not start with a
                // reference to the closed socket.
                socketManager.socket = null
                socketManager.connect()
                Unit
            }
            5 -> {
                val viewModel = this.target as ConversationsViewModel
                viewModel.loadConversations(true)
                Unit
            }
            6 -> {
                val viewModel = this.target as NearbyViewModel
                viewModel.refresh()
                Unit
            }
            7 -> {
                val viewModel = this.target as ProfileViewModel
                viewModel.loadProfile(false)
                Unit
            }
            8 -> {
                val viewModel = this.target as ProfileViewsViewModel
                viewModel.refresh()
                Unit
            }
            9 -> {
                val viewModel = this.target as VisitorsViewModel
                viewModel.refresh()
                Unit
            }
            10 -> {
                val viewModel = this.target as CommentsViewModel
                viewModel.loadComments()
                Unit
            }
            11 -> {
                val viewModel = this.target as MomentInteractionsViewModel
                viewModel.refresh(true)
                Unit
            }
            12 -> {
                val viewModel = this.target as BlockedUsersViewModel
                val blockedUsersState = viewModel.blockedUsersState
                val pagination = blockedUsersState.value.pagination
                // A next page is requested only when pagination is known, reports more pages, and
                // no page load is already running. For example, hasMore = true with isLoadingMore
                // = true does nothing, which avoids a duplicate request. A null pagination, as
                // before any page has arrived, also does nothing.
                if (pagination != null && pagination.hasMore && !blockedUsersState.value.isLoadingMore) {
                    viewModel.viewModelScope.launch { viewModel.fetchNextPage() }
                }
                Unit
            }
            13 -> {
                val viewModel = this.target as MembershipPurchasesViewModel
                val membershipState = viewModel.membershipState
                val pagination = membershipState.value.pagination
                // Same guard as case 12, applied to membershipState.
                if (pagination != null && pagination.hasMore && !membershipState.value.isLoadingMore) {
                    viewModel.viewModelScope.launch { viewModel.fetchNextPage() }
                }
                Unit
            }
            14 -> {
                val viewModel = this.target as MyReportsViewModel
                val reportsState = viewModel.uiStateFlow
                val pagination = reportsState.value.pagination
                // Same guard as case 12, read from uiStateFlow.
                if (pagination != null && pagination.hasMore && !reportsState.value.isLoadingMore) {
                    viewModel.viewModelScope.launch { viewModel.fetchNextPage() }
                }
                Unit
            }
            15 -> {
                val viewModel = this.target as OrdersViewModel
                val state = viewModel.mutableState
                val pagination = state.value.pagination
                // Same guard as case 12, read from mutableState.
                if (pagination != null && pagination.hasMore && !state.value.isLoadingMore) {
                    viewModel.viewModelScope.launch { viewModel.fetchNextPage() }
                }
                Unit
            }
            16 -> {
                val repository = this.target as ConfigRepository
                val context = repository.context
                // 双重检查锁定获取单例
                var instance = DeviceIdProvider.INSTANCE
                // The first read skips the lock on the common path. The second read inside the
                // lock makes sure that only the first thread to get there constructs the provider.
                if (instance == null) {
                    synchronized(DeviceIdProvider.lock) {
                        instance = DeviceIdProvider.INSTANCE
                        if (instance == null) {
                            // The provider is built from the application context, not the
                            // repository's own context object.
                            instance = DeviceIdProvider(context.applicationContext)
                            DeviceIdProvider.INSTANCE = instance
                        }
                    }
                }
                // The singleton, new or existing, is the value of invoke for this case.
                instance
            }
            17 -> {
                val viewModel = this.target as UserProfileViewModel
                viewModel.loadInitialState()
                Unit
            }
            18 -> {
                val activity = this.target as WebViewActivity
                activity.finish()
                Unit
            }
            else -> {
                val navBackStackEntry = this.target as NavBackStackEntry
                // Removing the key means later readers of this entry no longer see the refresh
                // request. If the key is absent, remove changes nothing.
                navBackStackEntry.savedStateHandle.remove<Any?>("shouldRefresh")
                Unit
            }
        }
    }
}
