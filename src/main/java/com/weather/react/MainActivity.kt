package com.weather.react

import android.os.Bundle
import android.util.Log
import androidx.activity.ComponentActivity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import ads.AdRepository
import ads.NotificationBadge
import ads.PushManager
import app.launch.ActivityAction
import app.launch.DefaultFactoryProvider
import app.launch.ViewModelProvider2
import app.repository.SystemConfigRepository
import app.socket.SocketManager
import app.unread.UnreadCountViewModel
import app.ui.actions.EffectCoroutine
import app.ui.actions.dispatchOpenConversation
import app.ui.actions.onResumeSync
import app.ui.main.LoadFiltersAction
import com.weather.react.managers.AppConfigManager
import com.weather.react.services.MembershipService
import com.weather.react.viewmodel.UserViewModel
import com.weather.react.viewmodel.VisitorsViewModel
import startup.NotificationPermissionRequester
import tracking.StartupTracker
import com.weather.react.data.api.RetrofitClient
import com.weather.react.data.model.PresenceUpdateRequest
import com.weather.react.data.model.SystemStatus
import com.weather.react.services.PhotoService
import com.weather.react.viewmodel.AuthViewModel
import com.weather.react.viewmodel.ProfileViewModel
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import ui.friends.ComposeLambda

/** The app's start: hosts the Compose UI (ComposeLambda type 4) and the managers the screens share. */
class MainActivity : ComponentActivity() {
    @Suppress("UNCHECKED_CAST")
    val authViewModel: AuthViewModel by ViewModelLazy(
        AuthViewModel::class,
        ViewModelProvider2(this, 0) as () -> ViewModelStore,
        DefaultFactoryProvider(this),
        ViewModelProvider2(this, 1) as () -> CreationExtras
    )

    val lazyHelper: Lazy<ProfileViewModel> = lazy { ProfileViewModel.getInstance() }
    val profileViewModel: Lazy<ProfileViewModel> get() = lazyHelper

    val manager: SocketManager by lazy { ActivityAction(this, 0).invoke() as SocketManager }
    val socketManager: SocketManager get() = manager
    fun socketManager(): SocketManager = manager

    val pushManager: PushManager by lazy { ActivityAction(this, 1).invoke() as PushManager }
    val profilePhotoManager: PhotoService get() = PhotoService.getInstance()

    val unreadCountViewModel: UnreadCountViewModel by lazy { ViewModelProvider(this)[UnreadCountViewModel::class.java] }

    /** True between onStart and onStop; each change runs EffectCoroutine case 15 (socket, presence, unread refresh). */
    val isForeground = mutableStateOf(false)

    /** How long onResume waits before it starts the socket. */
    val socketDelayMillis = 1000L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            InitAppOnceSignedIn()
            ComposeLambda(this, 4).invoke()
        }
        // A push payload that names a conversation goes on to the navigation as an OpenConversationEvent.
        lifecycleScope.launch {
            pushManager.dataState.filterNotNull().collect { data -> dispatchOpenConversation(data.mapValues { it.value.toString() }) }
        }
    }

    /** Once signed in, runs the app's start-up (LoadFiltersAction.initApp): SDKs, push and device registration, the notification permission. */
    @Composable
    private fun InitAppOnceSignedIn() {
        val requester = remember { NotificationPermissionRequester() }
        val launcher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            requester.granted.value = granted
            requester.results.trySend(granted)
        }
        val signedIn by authViewModel.isLoggedIn.collectAsState()
        LaunchedEffect(signedIn) {
            if (signedIn) LoadFiltersAction().initApp(this@MainActivity, requester, launcher, StartupTracker(this@MainActivity),
                AppConfigManager.getInstance(), MembershipService.getInstance(), AdRepository.getInstance(this@MainActivity),
                VisitorsViewModel.getInstance(this@MainActivity), UserViewModel.getInstance())
        }
    }

    override fun onStart() {
        super.onStart()
        setForeground(true)
    }

    override fun onStop() {
        setForeground(false)
        super.onStop()
    }

    private fun setForeground(foreground: Boolean) {
        isForeground.value = foreground
        EffectCoroutine(15, this, unreadCountViewModel, isForeground).invokeSuspend()
    }

    override fun onResume() {
        super.onResume()
        lifecycleScope.launch { onResumeSync() }
    }

    /** Loads the server's status once at start (maintenance shows its screen), then lifts the loading gate. */
    suspend fun loadSystemStatus(systemStatus: MutableState<SystemStatus?>, loading: MutableState<Boolean>) {
        SystemConfigRepository().fetchSystemStatus().onSuccess { systemStatus.value = it as SystemStatus }
        loading.value = false
    }

    /** Logs the lifecycle state the activity is in now. */
    fun syncLifecycleState() {
        logAppState(lifecycle.currentState.name)
    }

    /** Tells the server whether the app is in use ("active") or left ("terminated"). */
    fun reportAppState(state: String) {
        lifecycleScope.launch {
            try {
                RetrofitClient.apiService.reportPresence(PresenceUpdateRequest(state))
            } catch (e: Exception) {
                Log.w(TAG, "presence report failed", e)
            }
        }
    }

    fun logAppState(state: String) {
        Log.d(TAG, "app state: $state")
    }

    /** Keeps [unreadCount] and its badge text [unreadPrefix] ("99+" past 99) at the server's unread total. */
    suspend fun observeUnreadCount(unreadCount: MutableState<Int>, unreadPrefix: MutableState<String>) {
        NotificationBadge.getInstance(this).unreadCount.collect { total ->
            unreadCount.value = total
            unreadPrefix.value = if (total > 99) "99+" else total.toString()
        }
    }

    private companion object {
        const val TAG = "MainActivity"
    }
}
