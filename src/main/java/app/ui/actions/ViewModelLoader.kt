/*
 * Suspend extension functions and helpers either load data into a view model's observable state or
 * forward events through the shared FlowChannels streams. Most loaders follow one shape: set a
 * loading flag and clear the old error, await a Result from a repository or the Retrofit service,
 * then copy the state with the data on success or with the exception message on failure, falling
 * back to a fixed text. Each update copies the current value, so fields not named in the copy
 * carry over from one step to the next. The collector functions suspend until their flow completes
 * or the coroutine is cancelled, so callers must launch them in a scope they can cancel.
 */
package app.ui.actions

import android.util.Log
import androidx.compose.material3.SnackbarHostState
import androidx.navigation.NavHostController
import com.weather.react.MainActivity
import com.weather.react.data.api.RetrofitClient
import com.weather.react.data.model.Device
import com.weather.react.data.model.MarkMomentsAsReadRequest
import com.weather.react.managers.VersionManager
import com.weather.react.services.MembershipService
import com.weather.react.services.SponsorBrandService
import com.weather.react.ui.friends.FriendListViewModel
import com.weather.react.ui.friends.FriendRequestsViewModel
import com.weather.react.ui.friends.SentFriendRequestsViewModel
import com.weather.react.ui.moments.MomentDetailViewModel
import com.weather.react.ui.moments.MomentInteractionsViewModel
import com.weather.react.viewmodel.DevicesViewModel
import com.weather.react.viewmodel.IncognitoVisitSettingsViewModel
import com.weather.react.viewmodel.UserViewModel
import app.ui.main.ChatNavigator
import app.state.ErrorState
import app.state.LoadingState
import app.state.IncognitoSettingsSuccess
import app.repository.ProfileRepository
import app.repository.UserFetcher
import app.moment.MomentRepository
import app.socket.initializeServer
import ads.RewardAdManager
import ads.NotificationBadge
import ads.OpenConversationEvent
import ads.TextEvent
import ads.FlowChannels
import ads.DefaultStore
import ads.PushManager
import ads.SettingsCollector
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

suspend fun emitTextEvent(text: String) {
    FlowChannels.textEventFlow.emit(TextEvent(text))
}

/**
 * Loads one fixed request (arguments 1 and 100) and keeps only the first element of the returned
 * pair as the friend list.
 */
suspend fun FriendListViewModel.loadFriends() {
    _state.value = _state.value.copy(isLoading = true, errorMessage = null)
    val result = repository.getFriends2(1, 100)
    if (result.isSuccess) {
        _state.value = _state.value.copy(
            friends = result.getOrThrow().first,
            isLoading = false
        )
    }
    // onFailure runs only for a failed result, so exactly one of the two updates happens; an
    // exception with a null message yields the fallback text.
    result.onFailure { e ->
        _state.value = _state.value.copy(
            isLoading = false,
            errorMessage = e.message ?: "加载失败"
        )
    }
}

/**
 * Only page 1 is requested, and the second element of the returned pair is discarded.
 */
suspend fun FriendRequestsViewModel.loadRequests() {
    _state.value = _state.value.copy(isLoading = true, errorMessage = null)
    val result = repository.getFriendRequests(1)
    if (result.isSuccess) {
        _state.value = _state.value.copy(
            requests = result.getOrThrow().first,
            isLoading = false
        )
    } else {
        _state.value = _state.value.copy(
            isLoading = false,
            errorMessage = result.exceptionOrNull()?.message ?: "加载失败"
        )
    }
}

suspend fun SentFriendRequestsViewModel.loadSentRequests() {
    _state.value = _state.value.copy(isLoading = true, errorMessage = null)
    // A throw from the repository call itself is caught here, so isLoading is reset even when no
    // Result comes back.
    try {
        val result = repository.getSentFriendRequests(1)
        if (result.isSuccess) {
            _state.value = _state.value.copy(
                requests = result.getOrThrow().first,
                isLoading = false
            )
        } else {
            _state.value = _state.value.copy(
                isLoading = false,
                errorMessage = result.exceptionOrNull()?.message ?: "加载失败"
            )
        }
    } catch (e: Exception) {
        _state.value = _state.value.copy(
            isLoading = false,
            errorMessage = e.message ?: "加载失败"
        )
    }
}

/**
 * While the events flow stays active, collect does not return, so this call occupies its
 * coroutine; each event goes to a ChatNavigator bound to this controller.
 */
suspend fun NavHostController.navigateToChat() {
    FlowChannels.events.collect(ChatNavigator(this))
}

suspend fun MomentDetailViewModel.loadMoment() {
    mutableState.value = mutableState.value.copy(isLoading = true, errorMessage = null)
    val result = MomentRepository.getInstance().fetchMomentDetail(momentId)
    // The early return keeps the failure update below from running after a success.
    if (result.isSuccess) {
        mutableState.value = mutableState.value.copy(moment = result.getOrThrow(), isLoading = false)
        return
    }
    mutableState.value = mutableState.value.copy(
        isLoading = false,
        errorMessage = result.exceptionOrNull()?.message ?: "加载详情失败"
    )
}

suspend fun MomentInteractionsViewModel.refresh() {
    // One page holds both the comments and the likes.
    repository.loadInteractions(page)
}

suspend fun ProfileRepository.fetchProfile() = fetchCurrentProfile()

suspend fun SnackbarHostState.showRemovedSnackbar() {
    showSnackbar("已移出黑名单")
}

suspend fun MainActivity.onResumeSync() {
    // Login is checked only after the delay, so a user who logs out during the wait does not start
    // the socket connection.
    delay(socketDelayMillis)
    if (authViewModel.isLoggedIn.value) {
        val delaySeconds = socketDelayMillis / 1000
        initializeServer(socketManager)
    }
}

/**
 * Creates a new UserFetcher on every call and returns its current-user result.
 */
suspend fun RewardAdManager.loadAd() = UserFetcher().getCurrentUser()

suspend fun VersionManager.collectUpdates() {
    // Each version event is handed to a SettingsCollector built from this manager and the value 1.
    viewModel.versionEvent.collect(SettingsCollector(this, 1))
}

suspend fun DevicesViewModel.loadDevices() {
    devicesState.value = devicesState.value.copy(isLoading = true, error = null)
    val result = deviceRepository.fetchDevices()
    // onSuccess and onFailure are mutually exclusive, so exactly one state update follows the
    // fetch.
    result.onSuccess { list ->
        devicesState.value = devicesState.value.copy(devices = list, isLoading = false)
    }
    result.onFailure { error ->
        devicesState.value = devicesState.value.copy(isLoading = false, error = error.message ?: "加载失败")
    }
}

/** Removes the device from the account (user/devices/delete) and from the list on screen. */
suspend fun DevicesViewModel.deleteDevice(deviceId: String) {
    // The separate isDeleting flag tracks this request and leaves isLoading untouched.
    devicesState.value = devicesState.value.copy(isDeleting = true, error = null)
    try {
        val response = RetrofitClient.apiService.deleteDevice(deviceId)
        // A response with success false becomes an exception, so it takes the same catch path as a
        // network failure, carrying the server message or the fallback text.
        if (!response.success) throw Exception(response.message ?: "删除失败")
        // The local list is filtered only after the server confirms, and every entry with a
        // matching deviceId is dropped.
        devicesState.value = devicesState.value.copy(devices = devicesState.value.devices.filter { (it as Device).deviceId != deviceId }, isDeleting = false)
    } catch (e: Exception) {
        devicesState.value = devicesState.value.copy(isDeleting = false, error = e.message ?: "删除失败")
    }
}

suspend fun IncognitoVisitSettingsViewModel.loadSettings() {
    // settingsState is replaced outright with LoadingState, IncognitoSettingsSuccess or ErrorState
    // rather than copied.
    settingsState.value = LoadingState
    try {
        val response = RetrofitClient.apiService.getIncognitoVisitSettings()
        if (response.success && response.data != null) {
            val data = response.data!!
            hideVisitState.value = data.enableIncognitoVisit
            hideOnlineState.value = data.enableIncognitoVisit
            // A null isMember is stored as false.
            saving.value = data.isMember ?: false
            settingsState.value = IncognitoSettingsSuccess(data)
            return
        }
        settingsState.value = ErrorState(response.message ?: "加载设置失败")
    } catch (e: Exception) {
        // The message includes the exception text, which appears as "null" when the exception has
        // no message.
        settingsState.value = ErrorState("加载设置失败: ${e.message}")
    }
}

suspend fun UserViewModel.loadUser() {
    _userState.value = _userState.value.copy(isLoading = true, error = null)
    println("👤 UserViewModel: 设置 isLoading = true")
    val result = session.getCurrentUser()
    // There is no return after success, but the block below is still skipped because
    // exceptionOrNull is null for a successful result.
    if (result.isSuccess) {
        val data = result.getOrThrow()
        println("👤 UserViewModel: 加载成功 - userId=${data.id}, status=${data.status}")
        _userState.value = _userState.value.copy(user = data, isLoading = false)
        println("👤 UserViewModel: 设置 isLoading = false")
    }
    val error = result.exceptionOrNull()
    if (error != null) {
        println("👤 UserViewModel: 加载失败 - ${error.message}")
        // The raw message, which may be null, is stored as the error; no fallback text is
        // substituted.
        _userState.value = _userState.value.copy(isLoading = false, error = error.message)
    }
}

/**
 * Reads the six vendor push tokens, any of which may be null, and sends them together in one
 * registration call; a failed Result or a thrown exception is logged under the
 * PushNotificationManager tag and not rethrown.
 */
suspend fun PushManager.registerDevice() {
    try {
        val fcm = fcmToken.value
        val hms = hmsToken.value
        val mi = miToken.value
        val oppo = oppoToken.value
        val vivo = vivoToken.value
        val honor = honorToken.value
        fcm?.take(20)
        hms?.take(20)
        mi?.take(20)
        oppo?.take(20)
        vivo?.take(20)
        honor?.take(20)
        val result = pushConfig.registerDevice(fcm, hms, mi, oppo, vivo, honor)
        if (result.isSuccess) {
            val data = result.getOrThrow()
            if (data.isNew == true) {
            }
        } else {
            val error = result.exceptionOrNull()
            Log.e("PushNotificationManager", "❌ 设备注册失败: ${error?.message}", error)
        }
    } catch (e: Exception) {
        Log.e("PushNotificationManager", "❌ 设备注册异常", e)
    }
}

suspend fun dispatchOpenConversation(data: Map<String, String>) {
    // The action is fixed here; the notifications branch is never taken
    val action = "OpenConversation"
    if (action == "OpenConversation") {
        // If the conversationId key is missing, nothing is emitted.
        data["conversationId"]?.let { conversationId ->
            FlowChannels.eventFlow.emit(OpenConversationEvent(conversationId))
        }
    } else if (action == "OpenNotifications") {
        FlowChannels.eventFlow.emit(DefaultStore.INSTANCE)
    }
}
