/*
 * One callable that runs whichever screen's click handler its kind selects, casting its five
 * untyped slots to what that kind expects. Kind 1 and the else branch (kind 9 or any unknown kind)
 * update Compose state directly and close their dialogs at once. Kinds 3, 7 and 11 start work on
 * the given coroutine scope or ad manager and report through toasts, snackbars or view-model
 * events. A wrong slot order only surfaces as a ClassCastException when the handler runs.
 */
package app.auth

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.core.ToastManager
import app.state.BlockedUsersLoadLambda
import com.weather.react.data.api.RetrofitClient
import com.weather.react.data.model.InvisibleUser
import com.weather.react.data.model.ToggleInvisibleToUserRequest
import com.weather.react.data.model.UserPhoto
import com.weather.react.services.PhotoService
import com.weather.react.viewmodel.BlockedUsersViewModel
import com.weather.react.viewmodel.IncognitoVisitSettingsViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ads.RewardAdManager
import com.weather.react.ui.membership.AdViewHistoryViewModel
import ui.membership.AdViewHistoryEvent
import screens.ScreenLambdaC
import uistate.IncognitoVisitUiState

/**
 * Click handlers of several screens in one class; [kind] picks the body and says what the five
 * slots hold:
 * 1 flash-photo confirm (PhotoService, dialog flag, photo to send, Context, selected photo ids);
 * 3 incognito-visit save (scope, view model, Context, onBack, the switch's state);
 * 7 removing a user from the invisible list (the user, scope, Context, selected user, the list);
 * 9 unblock confirm (scope, dialog flag, view model, selected user id, snackbar host);
 * 11 watching a reward ad from the ad-view history (Context, scope, watch-disabled flag, ad manager, view model).
 */
@Suppress("UNCHECKED_CAST")
class MultiActionLauncher(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val fifth: Any?,
    private val kind: Int,
) : () -> Unit {

    /**
     * This shortcut fixes kind 7, with the slots in the order that branch reads them.
     */
    constructor(user: InvisibleUser, scope: CoroutineScope, context: Context, selectedUser: MutableState<*>, invisibleUsers: MutableState<*>) :
        this(user, scope, context, selectedUser, invisibleUsers, 7)

    /**
     * This shortcut fixes kind 11. Slots are positional, so the context is first and the view
     * model fifth.
     */
    constructor(context: Context, scope: CoroutineScope, watchDisabled: MutableState<Boolean>, adManager: RewardAdManager, viewModel: AdViewHistoryViewModel) :
        this(context, scope, watchDisabled, adManager, viewModel, 11)

    override fun invoke() {
        when (kind) {
            1 -> {
                // Kind 1 sends only when a photo is pending. In every case the dialog closes and
                // the pending photo is cleared, so confirming with no photo just dismisses.
                val showDialog = second as MutableState<Boolean>
                val photoState = third as MutableState<UserPhoto?>
                val selectedIds = fifth as MutableState<Set<String>>
                photoState.value?.let { photo ->
                    (first as PhotoService).sendFlashPhoto(fourth as Context, photo.id)
                    // The sent photo's id leaves the selection. Subtracting an id that is not
                    // there leaves the set unchanged.
                    selectedIds.value = selectedIds.value - photo.id
                }
                showDialog.value = false
                photoState.value = null
            }
            3 -> {
                val viewModel = second as IncognitoVisitSettingsViewModel
                val context = third as Context
                // The switch's value wins when it is a Boolean. A null or non-Boolean value falls
                // back to the view model's current hide-visit value.
                val enable = (fifth as State<*>).value as? Boolean ?: viewModel.hideVisitState.value
                (first as CoroutineScope).launch {
                    // The save runs inside the coroutine, and settingsState is read right after it
                    // returns. Success toasts and calls onBack, Error toasts its message, and any
                    // other state does nothing.
                    ScreenLambdaC(2, viewModel, enable)()
                    when (val result = viewModel.settingsState.value) {
                        is IncognitoVisitUiState.Success -> {
                            ToastManager.showSuccess(context, "保存成功")
                            (fourth as () -> Unit)()
                        }
                        is IncognitoVisitUiState.Error -> ToastManager.showError(context, result.message)
                        else -> Unit
                    }
                }
            }
            7 -> {
                val user = first as InvisibleUser
                val context = third as Context
                val selected = fourth as MutableState<InvisibleUser?>
                val users = fifth as MutableState<List<InvisibleUser>>
                // The row is marked busy before the request. The line after the try clears it
                // whether the request succeeded, was refused or threw.
                selected.value = user
                (second as CoroutineScope).launch {
                    try {
                        // Asks the server to take this user off the invisible list with the
                        // "remove" action.
                        val response = RetrofitClient.apiService.toggleInvisibleToUser(ToggleInvisibleToUserRequest(user.userId, "remove"))
                        if (response.success) {
                            // Drops every entry with that userId from the local list without
                            // reloading it from the server.
                            users.value = users.value.filter { it.userId != user.userId }
                            ToastManager.showSuccess(context, "已移除")
                        } else {
                            ToastManager.showError(context, response.message ?: "移除失败")
                        }
                    } catch (e: Exception) {
                        ToastManager.showError(context, e.message ?: "移除失败")
                    }
                    selected.value = null
                }
            }
            11 -> {
                // As the ad-view history screen's watch button: a reward marks it granted and the
                // history reloads 2 s later; no ready ad re-checks whether watching is allowed.
                val viewModel = fifth as AdViewHistoryViewModel
                val adManager = fourth as RewardAdManager
                // WatchAd is sent before readiness is checked, so the view model sees every tap.
                viewModel.onEvent(AdViewHistoryEvent.WatchAd)
                if (adManager.isAdReady()) {
                    // On a reward, the grant is marked and the history reloads 2000 ms later on
                    // the given scope. On an error, the message is toasted and the button's state
                    // is rechecked.
                    adManager.requestAd(onReward = {
                        viewModel.onEvent(AdViewHistoryEvent.MarkRewardGranted)
                        (second as CoroutineScope).launch { delay(2000); viewModel.onEvent(AdViewHistoryEvent.LoadData) }
                    }, onError = { ToastManager.showError(first as Context, it); viewModel.onEvent(AdViewHistoryEvent.CheckWatchDisabled) })
                } else {
                    // With no ad ready, nothing is shown. The view model only re-evaluates whether
                    // watching is disabled.
                    viewModel.onEvent(AdViewHistoryEvent.CheckWatchDisabled)
                }
            }
            else -> {
                // Kind 9 and any unrecognized kind land here.
                val showDialog = second as MutableState<Boolean>
                val viewModel = third as BlockedUsersViewModel
                val selectedUserId = fourth as MutableState<String?>
                val snackbar = fifth as SnackbarHostState
                // The id is captured before both states are cleared, so the dialog closes and the
                // selection resets before the request starts.
                val userId = selectedUserId.value
                showDialog.value = false
                selectedUserId.value = null
                // With no selected id, the dialog still closes but no request is made.
                if (userId != null) {
                    (first as CoroutineScope).launch {
                        // unblockUser yields a Result. Success reloads the blocked list through
                        // the loader and then shows the snackbar. Failure shows its message, or a
                        // default text when the message is null.
                        viewModel.blockRepository.unblockUser(userId)
                            .onSuccess {
                                BlockedUsersLoadLambda(0, viewModel)()
                                snackbar.showSnackbar("已解除拉黑")
                            }
                            .onFailure { snackbar.showSnackbar(it.message ?: "取消拉黑失败") }
                    }
                }
            }
        }
    }
}
