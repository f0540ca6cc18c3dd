/*
 * Implements a no-argument click callback that runs one of eleven UI actions, chosen by an integer
 * branch. The class has five untyped slots, and each secondary constructor fills them in a
 * different order. Each branch casts the slots back to the types its matching constructor stored,
 * so pairing the wrong constructor with a branch only fails as a ClassCastException when the click
 * fires. Most branches update Compose MutableState values, launch a coroutine block on a given
 * scope or a view model's viewModelScope, or both. A launch returns at once, so any state change
 * written after it applies before the launched work finishes.
 */
package app.ui.actions

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.viewModelScope
import app.core.ToastManager
import app.state.UserProfileUiState
import app.tasks2.ActionSuspendLambda
import com.amap.api.maps.model.LatLng
import com.weather.react.data.model.ConversationItem
import com.weather.react.data.model.Device
import com.weather.react.data.model.Friend
import com.weather.react.ui.friends.FriendListViewModel
import com.weather.react.viewmodel.ConversationsViewModel
import com.weather.react.viewmodel.DevicesViewModel
import com.weather.react.viewmodel.UserProfileViewModel
import ads.ThemeMode
import ads.ThemeStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ui.membership.DataLoader
import ui.userprofile.UserProfileActionCoroutine
import ui.userprofile.setRefreshFlag

// Click handler shared by several screens; [branch] selects which action runs.
class ClickAction private constructor(
    val branch: Int,
    val stateValue: Any?,
    val flagState: Any?,
    val target: Any?,
    val extra: Any?
) : () -> Unit {

    /**
     * Maps to stateValue=state, flagState, target, extra. Branches 6 and 9 read their slots in
     * this layout.
     */
    constructor(
        state: MutableState<*>,
        target: Any?,
        flagState: MutableState<*>,
        extra: MutableState<*>,
        branch: Int
    ) : this(branch, state, flagState, target, extra)

    /**
     * Fixes branch 0: the location state goes in stateValue, the city text state in flagState, the
     * setter in target and the dismiss callback in extra.
     */
    constructor(
        profileCityState: MutableState<LatLng?>,
        setToCurrent: (Double, Double, String) -> Unit,
        onDismiss: () -> Unit,
        cityDisplayState: MutableState<String>
    ) : this(0, profileCityState, cityDisplayState, setToCurrent, onDismiss)

    /**
     * Fixes branch 2, with the view model in target and the context in extra.
     */
    constructor(
        conversationsViewModel: ConversationsViewModel,
        selectedConversationState: MutableState<ConversationItem?>,
        showDialogState: MutableState<Boolean>,
        context: Context
    ) : this(2, selectedConversationState, showDialogState, conversationsViewModel, context)

    /**
     * Puts the scope in flagState and the state in stateValue. Branch 7 and the else branch expect
     * this layout.
     */
    constructor(
        scope: CoroutineScope,
        target: Any?,
        extra: Any?,
        state: MutableState<*>,
        branch: Int
    ) : this(branch, state, scope, target, extra)

    /**
     * Puts the scope in stateValue and leaves the other slots untyped. Branches 5 and 8 expect
     * this layout, for example a String in flagState.
     */
    constructor(
        scope: CoroutineScope,
        flagState: Any?,
        target: Any?,
        extra: Any?,
        branch: Int
    ) : this(branch, scope, flagState, target, extra)

    /**
     * Puts the context (or another object) in extra and target in target. Branches 1, 3 and 4 use
     * this layout; branch 4 passes a ClipboardManager as target.
     */
    constructor(
        target: Any?,
        context: Context,
        state: MutableState<*>,
        flagState: MutableState<*>,
        branch: Int
    ) : this(branch, state, flagState, target, context)

    override fun invoke() {
        when (branch) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val state = stateValue as MutableState<LatLng?>
                @Suppress("UNCHECKED_CAST")
                val setToCurrent = target as (Double, Double, String) -> Unit
                @Suppress("UNCHECKED_CAST")
                val onDismiss = extra as () -> Unit
                val cityDisplayState = flagState as MutableState<String>

                // With no location chosen, the click does nothing, including not dismissing. With
                // one, it passes latitude, longitude and the current city text, then dismisses.
                state.value?.let { latLng ->
                    setToCurrent(latLng.latitude, latLng.longitude, cityDisplayState.value)
                    onDismiss()
                }
            }
            1 -> {
                val state = stateValue as MutableState<Friend?>
                val flag = flagState as MutableState<Boolean>
                val viewModel = target as FriendListViewModel
                val context = extra as Context
                // Requires a selected friend; a null value throws here before anything is launched
                // or the flag is cleared.
                val friend = state.value!!
                viewModel.viewModelScope.launch(
                    block = ActionSuspendLambda(viewModel, friend.id, context, null, 1) as suspend CoroutineScope.() -> Unit
                )
                // The flag is cleared right after launch returns, not when the launched block
                // ends.
                flag.value = false
            }
            2 -> {
                val state = stateValue as MutableState<ConversationItem?>
                val flag = flagState as MutableState<Boolean>
                val viewModel = target as ConversationsViewModel
                val context = extra as Context
                // The item is captured before the selection is cleared, so the launch below still
                // has the conversation id after the state is set to null.
                val item = state.value
                flag.value = false
                state.value = null
                // With no item selected, only the dialog and selection are cleared.
                item?.let { conversation ->
                    viewModel.viewModelScope.launch(
                        block = ActionSuspendLambda(viewModel, conversation.id, ResultCallback(context, 1), null, 25) as suspend CoroutineScope.() -> Unit
                    )
                }
            }
            3 -> {
                val showLoading = stateValue as MutableState<*>
                val updatePlanResult = flagState as MutableState<*>
                val scope = target as CoroutineScope
                val context = extra as Context
                scope.launch(
                    block = DataLoader(context, showLoading, updatePlanResult, null, 0) as suspend CoroutineScope.() -> Unit
                )
            }
            4 -> {
                val generatedCopy = stateValue as MutableState<String>
                val hashTags = flagState as MutableState<String>
                val clipboardManager = target as ClipboardManager
                val context = extra as Context
                // The copied text is the generated copy, a blank line, then the hashtags, for
                // example "Hello" and "#a" give "Hello\n\n#a".
                val copyText = buildString {
                    append(generatedCopy.value)
                    append("\n\n")
                    append(hashTags.value)
                }
                clipboardManager.setText(AnnotatedString(copyText))
                ToastManager.showSuccess(context, "文案已复制到剪贴板")
            }
            5 -> {
                val scope = stateValue as CoroutineScope
                val text = flagState as String
                val context = target as Context
                val onDone = extra as () -> Unit
                scope.launch(
                    block = ActionSuspendLambda(text, context, onDone, null, 6, false) as suspend CoroutineScope.() -> Unit
                )
            }
            6 -> {
                val deviceToDelete = stateValue as MutableState<Device?>
                val showAlterDialogState = flagState as MutableState<Boolean>
                val viewModel = target as DevicesViewModel
                val selectedDeviceState = extra as MutableState<Boolean>
                // The launch happens only for a non-null device, but the dialog, selection and
                // pending-device states reset either way.
                deviceToDelete.value?.let { device ->
                    viewModel.viewModelScope.launch(
                        block = ActionTask(viewModel, device.deviceId, null, 16) as suspend CoroutineScope.() -> Unit
                    )
                }
                showAlterDialogState.value = false
                selectedDeviceState.value = false
                deviceToDelete.value = null
            }
            7 -> {
                val showThemePrompt = stateValue as MutableState<Boolean>
                val scope = flagState as CoroutineScope
                val viewModel = target as ThemeStore
                val themeMode = extra as ThemeMode
                scope.launch(
                    block = ActionTask(viewModel, themeMode, null, 11) as suspend CoroutineScope.() -> Unit
                )
                // The prompt hides immediately, while the launched theme task may still be
                // running.
                showThemePrompt.value = false
            }
            8 -> {
                val scope = stateValue as CoroutineScope
                val userProfileViewModel = flagState as UserProfileViewModel
                val userId = target as String
                val context = extra as Context
                scope.launch(
                    block = UserProfileActionCoroutine(userProfileViewModel, userId, context, null, 2) as suspend CoroutineScope.() -> Unit
                )
            }
            9 -> {
                val pendingRefresh = stateValue as MutableState<Boolean>
                val userProfileUiState = target as State<UserProfileUiState>
                val showSuccess = flagState as MutableState<Boolean>
                val showError = extra as MutableState<Boolean>
                pendingRefresh.setRefreshFlag(false)
                // Exactly one of the two result flags is raised, depending on the current success
                // value of the profile UI state.
                if (userProfileUiState.value.success) {
                    showSuccess.value = true
                } else {
                    showError.value = true
                }
            }
            else -> {
                val state = stateValue as MutableState<*>
                val scope = flagState as CoroutineScope
                val context = target as Context
                val onDone = extra as () -> Unit
                scope.launch(
                    block = ActionSuspendLambda(context, onDone, state, null, 26) as suspend CoroutineScope.() -> Unit
                )
            }
        }
    }
}
