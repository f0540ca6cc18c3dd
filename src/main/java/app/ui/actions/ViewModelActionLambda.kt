/*
 * Maps a kind number to one startup or refresh action on an untyped target. The action runs as a
 * suspend block on a CoroutineScope. Kinds 3, 8, 9, 10, 12, 13 and 14 launch their work in the
 * target view model's own scope and return without waiting for it. The other kinds call the target
 * directly in the caller's coroutine. ViewModelLoadLambda is the launched block for kinds 3, 8 and
 * 10, and each of those passes it its own inner kind.
 */
package app.ui.actions

import androidx.compose.ui.focus.FocusRequester
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import ads.NotificationBadge
import app.state.BlockedUsersLoadLambda
import app.state.MembershipPurchasesLoader
import app.state.loadReports
import app.state.OrdersSuspendLambda
import app.tls.NavHostControllerHelper
import com.weather.react.MainActivity
import com.weather.react.services.MembershipService
import com.weather.react.services.PhotoService
import com.weather.react.services.SponsorBrandService
import com.weather.react.ui.friends.FriendListViewModel
import com.weather.react.ui.friends.FriendRequestsViewModel
import com.weather.react.ui.friends.SentFriendRequestsViewModel
import com.weather.react.ui.moments.CommentsViewModel
import com.weather.react.ui.moments.MomentInteractionsViewModel
import com.weather.react.ui.settings.FriendPrivacySettingsViewModel
import com.weather.react.viewmodel.BlockedUsersViewModel
import com.weather.react.viewmodel.DevicesViewModel
import com.weather.react.viewmodel.MembershipPurchasesViewModel
import com.weather.react.viewmodel.MyReportsViewModel
import com.weather.react.viewmodel.NotificationsViewModel
import com.weather.react.viewmodel.OrdersViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.lifecycle.ViewModel
import screens.ScreenLambdaC

/**
 * The target must have the type its kind casts to, or invoke throws ClassCastException; the
 * continuation argument is accepted but never stored.
 */
class ViewModelActionLambda(
    val target: Any,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> (target as PhotoService).fetchPhotos(null, "message", 10, true)

            1 -> (target as FriendListViewModel).loadFriends()

            2 -> (target as FriendRequestsViewModel).loadRequests()

            3 -> {
                val viewModel = target as SentFriendRequestsViewModel
                // Inner kind 3 makes ViewModelLoadLambda call fetchSentRequests.
                viewModel.viewModelScope.launch(block = ViewModelLoadLambda(viewModel, null, 3))
            }

            4 -> {
                val service = target as MembershipService
                service.load()
            }

            5 -> (target as NotificationsViewModel).loadNotifications(resetPage = false)

            6 -> (target as FocusRequester).requestFocus()

            7 -> (target as CommentsViewModel).loadComments()

            8 -> {
                val viewModel = target as MomentInteractionsViewModel
                // launch does not wait for the load, so refresh(false) is called without waiting
                // for the launched page load to finish.
                viewModel.viewModelScope.launch(block = ViewModelLoadLambda(viewModel, null, 7))
                viewModel.refresh(false)
            }

            9 -> {
                val viewModel = target as BlockedUsersViewModel
                viewModel.viewModelScope.launch { BlockedUsersLoadLambda(0, viewModel)() }
            }

            10 -> {
                val viewModel = target as DevicesViewModel
                // ViewModelLoadLambda has no branch for 15, so this reaches its else branch and
                // calls loadDevices.
                viewModel.viewModelScope.launch(block = ViewModelLoadLambda(viewModel, null, 15))
            }

            // Only starts a load when none is already in progress; the flag is raised before the
            // request so a repeat trigger skips, and an old error is cleared.
            11 -> (target as FriendPrivacySettingsViewModel).loadSettings()

            12 -> {
                val viewModel = target as MembershipPurchasesViewModel
                viewModel.viewModelScope.launch { MembershipPurchasesLoader(viewModel, 0).load() }
            }

            13 -> {
                val viewModel = target as MyReportsViewModel
                viewModel.viewModelScope.launch { viewModel.loadReports() }
            }

            14 -> {
                val viewModel = target as OrdersViewModel
                viewModel.viewModelScope.launch { OrdersSuspendLambda(1, viewModel).run() }
            }

            15 -> {
                val activity = target as MainActivity
                // When the user is not logged in, none of the four steps run; when logged in, they
                // run in order: profile, profile photo, app-state log, unread badge.
                if (activity.authViewModel.isLoggedIn.value) {
                    // forceRefresh is true, so the profile is requested with a forced refresh
                    // rather than a plain load.
                    activity.profileViewModel.value.loadProfile(forceRefresh = true)
                    activity.profilePhotoManager.refresh()
                    activity.logAppState("active")
                    NotificationBadge.refreshUnread(NotificationBadge.lock.obtain(activity))
                }
            }

            16 -> (target as SponsorBrandService).loadBrands(true)

            else -> NavHostControllerHelper.handle(target as NavHostController)
        }
    }
}

/**
 * A screen's first load, launched in its view model's scope: kind 3 the sent friend requests, kind 7
 * the moment interactions' current page, any other kind the devices.
 */
class ViewModelLoadLambda(
    private val viewModel: ViewModel,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The else branch handles every kind except 3 and 7, so a view model that is not a
     * DevicesViewModel passed with any other kind throws ClassCastException.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            3 -> (viewModel as SentFriendRequestsViewModel).fetchSentRequests()
            // Builds a ScreenLambdaC with kind 0, the view model and false, and invokes it at once
            // within this coroutine.
            7 -> ScreenLambdaC(0, viewModel as MomentInteractionsViewModel, false)()
            else -> (viewModel as DevicesViewModel).loadDevices()
        }
    }
}
