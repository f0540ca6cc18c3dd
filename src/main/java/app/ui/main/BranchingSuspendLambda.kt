/*
 * Runs one of sixteen numbered suspend blocks, chosen by kind, plus a fallback for any other
 * value, each reading its inputs from first and second through unchecked casts. The caller must
 * pair each kind with arguments of the matching types, or invoke throws ClassCastException. Most
 * blocks start loads on services or view models, copy values between Compose state holders, or
 * call callbacks, and then return Unit. Only kind 5, built by the secondary constructor, returns
 * the result of its wrapped block, and it is the only one that uses the scope argument.
 */
package app.ui.main

import ads.AdRepository
import ads.NotificationBadge
import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.viewModelScope
import app.core.PayResult
import app.ui.actions.loadSettings
import app.state.UserUiState
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.isGranted
import com.weather.react.data.model.ConversationItem
import com.weather.react.data.model.Moment
import com.weather.react.data.model.MomentComment
import com.weather.react.services.MembershipService
import com.weather.react.services.PhotoService
import com.weather.react.services.SponsorBrandService
import com.weather.react.ui.onboarding.OnboardingViewModel
import com.weather.react.viewmodel.ChangePhoneViewModel
import com.weather.react.viewmodel.ConversationsViewModel
import com.weather.react.viewmodel.IncognitoVisitSettingsViewModel
import com.weather.react.viewmodel.NotificationsViewModel
import com.weather.react.viewmodel.ProfileViewsViewModel
import com.weather.react.viewmodel.VisitorsViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runInterruptible

// Suspend blocks of several screens; kind selects which one runs.
class BranchingSuspendLambda(
    private val first: Any?,
    private val second: Any?,
    private val kind: Int
) : suspend (CoroutineScope) -> Any? {

    /**
     * Wraps a plain blocking function as kind 5, with first left null, so it can be run and
     * awaited from a coroutine.
     */
    constructor(block: () -> Any?) : this(null, block, 5)

    @OptIn(ExperimentalPermissionsApi::class)
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope): Any? {
        // Kinds 0 to 15 pick a branch. Any other value falls to the last branch, which reads
        // second as an Exception and passes the callback a PayResult with code "-1" and the
        // exception message after a fixed prefix; a null message is appended as the text null.
        when (kind) {
            0 -> {
                (first as MembershipService).load()
                val viewModel = second as IncognitoVisitSettingsViewModel
                // The settings load is launched in the view model's own scope, so it is not
                // awaited here and outlives this invocation.
                viewModel.viewModelScope.launch { viewModel.loadSettings() }
            }
            1 -> {
                // Sums unread counts over the current conversation list, e.g. items with 2 and 3
                // give 5; an empty list gives 0, which still resets the message count.
                var unread = 0
                for (item in (second as State<List<ConversationItem>>).value) {
                    unread += item.unreadCount
                }
                val repository = first as AdRepository
                repository.messageUnreadCount.value = unread
                val notificationUnread = repository.notificationUnreadCount.value
                // The total is recomputed from the new message count plus the current notification
                // count, e.g. 5 + 2 = 7, and that total is then pushed to the launcher badge.
                repository.totalUnreadCount.value = repository.messageUnreadCount.value + notificationUnread
                NotificationBadge.getInstance(repository.context).setBadgeCount(repository.totalUnreadCount.value)
            }
            2 -> {
                val notificationsViewModel = first as NotificationsViewModel
                // Notifications load in the view model's scope without being awaited, while
                // conversations reload with true.
                notificationsViewModel.viewModelScope.launch { notificationsViewModel.loadNotifications() }
                (second as ConversationsViewModel).loadConversations(true)
            }
            3 -> {
                // Brands load only when the observed list is empty, so a rerun with data present
                // does nothing.
                if ((second as State<List<*>>).value.isEmpty()) {
                    (first as SponsorBrandService).loadBrands(true)
                }
            }
            4 -> {
                val visitorsViewModel = first as VisitorsViewModel
                visitorsViewModel.loadVisitors()
                (second as ProfileViewsViewModel).loadProfileViews()
                // refreshCount runs after both loads have been called.
                visitorsViewModel.refreshCount()
            }
            5 -> {
                // Runs the blocking block so that cancelling the scope interrupts its thread.
                return runInterruptible(scope.coroutineContext) { (second as () -> Any?).invoke() }
            }
            6 -> {
                val comments = second as SnapshotStateList<MomentComment>
                val freshComments = (first as Moment).comments ?: emptyList()
                // If the list holds duplicate ids, existing keeps the last comment for each one.
                val existing = comments.associateBy { it.id }
                // Fresh comments first, then the known ones the moment did not return.
                val merged = LinkedHashMap<Any?, MomentComment>()
                // A fresh comment replaces a known one with the same id and takes its fresh
                // position, e.g. known [a, b] and fresh [b', c] give [b', c, a].
                for (comment in freshComments) {
                    merged[comment.id] = comment
                }
                for (comment in existing.values) {
                    if (!merged.containsKey(comment.id)) {
                        merged[comment.id] = comment
                    }
                }
                // The list is cleared and refilled in place, so observers of this
                // SnapshotStateList see the merged order.
                comments.clear()
                comments.addAll(merged.values)
            }
            // A null hasMoreComments counts as false.
            7 -> {
                (second as MutableState<Boolean>).value = (first as Moment).hasMoreComments == true
            }
            8 -> {
                // The callback runs only while the observed flag is true.
                if ((second as State<Boolean>).value) {
                    (first as () -> Unit).invoke()
                }
            }
            9 -> {
                val viewModel = first as OnboardingViewModel
                viewModel.markLocationAvailable((second as PermissionState).status.isGranted)
            }
            10 -> {
                // The camera permission is requested only while the flag is false.
                if (!(second as MutableState<Boolean>).value) {
                    (first as ManagedActivityResultLauncher<String, Boolean>).launch("android.permission.CAMERA")
                }
            }
            // Wraps the given intent in a system chooser and starts it from the given context.
            11 -> {
                (first as Context).startActivity(Intent.createChooser(second as Intent, "\u5206\u4eab\u4e8c\u7ef4\u7801"))
            }
            12 -> {
                val user = (first as State<UserUiState>).value.user
                // The phone reaches the view model only when both the user and the phone are
                // non-null; otherwise nothing changes.
                if (user != null) {
                    val phone = user.phone
                    if (phone != null) {
                        (second as ChangePhoneViewModel).setCurrentPhone(phone)
                    }
                }
            }
            13 -> {
                val altaTroService = first as SponsorBrandService
                // syncBrands is launched without being awaited, and the photo load then starts
                // with the "approved" filter and the service's own page size.
                altaTroService.viewModelScope.launch { altaTroService.syncBrands() }
                val photoService = second as PhotoService
                photoService.loadPhotos("approved", null, photoService.pageSize, true)
            }
            // Copies the pager's current page into the int state.
            14 -> {
                (second as MutableIntState).intValue = (first as PagerState).currentPage
            }
            15 -> {
                // The second log line prints only if the callback returns without throwing.
                println("\ud83d\udd35 \u51c6\u5907\u8c03\u7528\u56de\u8c03\u51fd\u6570")
                (first as (PayResult) -> Unit).invoke(second as PayResult)
                println("\ud83d\udd35 \u56de\u8c03\u51fd\u6570\u5df2\u8c03\u7528")
            }
            else -> {
                (first as (PayResult) -> Unit).invoke(
                    PayResult("-1", "", "\u652f\u4ed8\u5f02\u5e38: " + (second as Exception).message, false)
                )
            }
        }
        // Every branch except kind 5 ends here and returns Unit.
        return Unit
    }
}
