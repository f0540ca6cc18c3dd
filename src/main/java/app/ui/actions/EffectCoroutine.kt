/*
 * Runs one of several UI side effects chosen by an integer case index, so a single class serves
 * many screens. The three untyped slots tertiary, secondary and target are cast to different types
 * in each case, so the caller must pass objects that match the chosen index, or a
 * ClassCastException is thrown. Most cases read Compose state and then either flip a flag, start a
 * coroutine on a view model, activity or given scope, or show an error and clear it. Several cases
 * guard paging so that only one load is in flight at a time. Any index not matched explicitly
 * falls through to the WeChat payment flow, which reports every outcome through a result callback.
 */
package app.ui.actions

import android.Manifest
import android.app.Activity
import android.content.Context
import android.os.Build

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope

import com.weather.react.MainActivity
import com.weather.react.data.model.CurrentProfileResponse
import com.weather.react.data.model.Message
import com.weather.react.services.PhotoService
import com.weather.react.services.SponsorBrandService
import com.weather.react.ui.onboarding.OnboardingViewModel
import com.weather.react.viewmodel.ChangePhoneViewModel
import com.weather.react.viewmodel.ConversationsViewModel
import com.weather.react.viewmodel.NearbyViewModel
import com.weather.react.viewmodel.NotificationsViewModel
import com.weather.react.viewmodel.ProfileViewsViewModel
import com.weather.react.viewmodel.VisitorsViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import app.core.PayResult2
import app.core.PaymentData
import app.core.ToastManager
import app.loader.DataLoader
import app.membership.WeChatPayHelper
import app.payment.sendPayReq
import app.socket.SocketManager
import app.state.ChangePhoneUiState
import app.state.ConversationsLoading
import app.state.ConversationsUiState
import app.state.DevicesUiState
import app.state.NearbyProfilesLoader
import app.state.NotificationsUiState.Loading as NotificationsLoading
import app.state.NotificationsUiState
import app.state.LoadingResult.Loading as VisitorsLoading
import app.state.LoadingResult as VisitorsUiState
import app.state.VisitorsCoroutine
import app.tasks2.MessageToastConfig
import app.unread.UnreadCountViewModel

/**
 * The meaning of tertiary, secondary and target depends entirely on caseIndex. For example, in
 * case 0 they are a permission launcher and two boolean states, and in the payment branch they are
 * an Activity, PaymentData and a result callback.
 */
class EffectCoroutine(
    val caseIndex: Int,
    val tertiary: Any?,
    val secondary: Any?,
    val target: Any?
) {

    /**
     * Nothing here suspends or is awaited. Asynchronous work is only launched on scopes owned by
     * the objects passed in, so this returns as soon as the chosen branch has set state or started
     * a job.
     */
    fun invokeSuspend() {
        when (caseIndex) {
            0 -> {
                val permissionLauncher = tertiary as ManagedActivityResultLauncher<String, *>
                val hasPermission = secondary as MutableState<Boolean>
                val permissionRequested = target as MutableState<Boolean>
                // The permissionRequested flag makes the request happen at most once. Once it is
                // true, later invocations return even if the permission was denied.
                if (hasPermission.value || permissionRequested.value) return
                permissionRequested.value = true

                // On API 33 (TIRAMISU) and above, image access uses READ_MEDIA_IMAGES. Older
                // releases fall back to READ_EXTERNAL_STORAGE.
                val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    Manifest.permission.READ_MEDIA_IMAGES
                } else {
                    Manifest.permission.READ_EXTERNAL_STORAGE
                }
                permissionLauncher.launch(permission)
            }
            1 -> {
                val login = tertiary as (Any?, Any?) -> Any?
                val shouldLogin = secondary as MutableState<Boolean>
                val loginCredentials = target as MutableState<Pair<Any?, Any?>?>
                // Login fires only when the flag is set and credentials exist. Resetting the flag
                // afterwards stops a repeat invocation from logging in again with the same pair.
                if (shouldLogin.value && loginCredentials.value != null) {
                    login(loginCredentials.value!!.first, loginCredentials.value!!.second)
                    shouldLogin.value = false
                }
            }
            2 -> {
                val isAuthenticated = tertiary as State<Boolean>
                val loadMyInfoSucceeded = target as State<Boolean>
                val favoritesRequested = secondary as MutableState<Boolean>
                // The request flag is only ever set to true here and never cleared, so resetting
                // it is up to other code.
                if (isAuthenticated.value && loadMyInfoSucceeded.value) {
                    favoritesRequested.value = true
                }
            }
            3 -> {
                val showToast = tertiary as (MessageToastConfig) -> Unit
                val message = secondary as Message
                val currentUserInfo = target as CurrentProfileResponse
                // 显示Toast提示
                showToast(
                    MessageToastConfig(
                        message.conversationId,
                        message.senderId,
                        currentUserInfo.nickname,
                        currentUserInfo.avatar,
                        message.content
                    )
                )
            }
            4 -> {
                val shouldLoadMore = secondary as State<Boolean>
                val listState = target as State<ConversationsUiState>
                // Loading is checked twice: once on the list state handed in by the UI and once on
                // the view model's own uiState. A load is started only if neither is loading and
                // hasMore is true.
                if (shouldLoadMore.value && listState.value !is ConversationsLoading) {
                    val viewModel = tertiary as ConversationsViewModel
                    if (viewModel.hasMore.value && viewModel.uiState.value !is ConversationsLoading) {
                        viewModel.viewModelScope.launch {
                            viewModel.loadMoreConversations()
                        }
                    }
                }
            }
            5 -> {
                // The flag copy is conditional, but the nearby loader below is launched on every
                // invocation of this case, whatever the flag holds.
                if ((secondary as MutableState<Boolean>).value) {
                    (target as MutableState<Boolean>).value = true
                }
                val viewModel = tertiary as NearbyViewModel
                viewModel.viewModelScope.launch(block = NearbyProfilesLoader(viewModel, 2))
            }
            6 -> {
                val shouldLoadMore = secondary as State<Boolean>
                val listState = target as State<NotificationsUiState>
                if (shouldLoadMore.value && listState.value !is NotificationsLoading) {
                    val viewModel = tertiary as NotificationsViewModel
                    // This follows the same double guard as the conversations case, here against
                    // the notifications state and hasMore.
                    if (viewModel.hasMore.value && viewModel.notifications.value !is NotificationsLoading) {
                        viewModel.viewModelScope.launch {
                            viewModel.loadMoreNotifications()
                        }
                    }
                }
            }
            7 -> {
                val shouldLoadMore = secondary as State<Boolean>
                val state = target as State<VisitorsUiState>
                if (shouldLoadMore.value && state.value !is VisitorsLoading) {
                    val viewModel = tertiary as ProfileViewsViewModel
                    val uiState = viewModel.mutableState
                    // Setting the state to Loading and bumping page happen synchronously, before
                    // the launch. A second invocation in the same frame therefore sees Loading and
                    // skips, so a page is not requested twice. For example, page 1 becomes 2
                    // before loadProfileViews runs.
                    if (viewModel.hasMore.value && uiState.value !is VisitorsLoading) {
                        uiState.value = VisitorsLoading
                        viewModel.page++
                        viewModel.viewModelScope.launch {
                            viewModel.loadProfileViews()
                        }
                    }
                }
            }
            8 -> {
                val shouldLoadMore = secondary as State<Boolean>
                val state = target as State<VisitorsUiState>
                if (shouldLoadMore.value && state.value !is VisitorsLoading) {
                    val viewModel = tertiary as VisitorsViewModel
                    val uiState = viewModel._loadState
                    // This mirrors case 7 for VisitorsViewModel: it marks _loadState as Loading
                    // and advances page before launching the loader coroutine.
                    if (viewModel.hasMore.value && uiState.value !is VisitorsLoading) {
                        uiState.value = VisitorsLoading
                        viewModel.page++
                        viewModel.viewModelScope.launch {
                            VisitorsCoroutine(0, viewModel).run()
                        }
                    }
                }
            }
            9 -> {
                val error = (tertiary as State<String?>).value
                // The error is cleared after it is shown, so a null error on the next invocation
                // does nothing and the same message is not toasted twice.
                if (error != null) {
                    val context = secondary as Context
                    val viewModel = target as OnboardingViewModel
                    ToastManager.showError(context, error)
                    viewModel.clearError()
                }
            }
            10 -> {
                val shouldLoadMore = secondary as State<Boolean>
                val isLoading = target as State<Boolean>
                if (shouldLoadMore.value && !isLoading.value) {
                    val photoService = tertiary as PhotoService
                    // The service's own isLoading and hasMore are checked in addition to the UI's
                    // isLoading. The page is incremented before fetchPhotos, which reuses the last
                    // user id, tag and page size.
                    if (!photoService.isLoading.value && photoService.hasMore.value) {
                        photoService.page++
                        photoService.fetchPhotos(
                            photoService.lastUserId,
                            photoService.lastTag,
                            photoService.lastPageSize,
                            false
                        )
                    }
                }
            }
            11 -> {
                val scope = tertiary as CoroutineScope
                val dataLoader = target as DataLoader
                val resultState = secondary as MutableState<*>
                // The result state is filled by the loader inside the caller's scope, so
                // cancelling that scope cancels the load.
                scope.launch {
                    dataLoader.load(resultState)
                }
            }
            12 -> {
                val error = (tertiary as State<ChangePhoneUiState>).value.error
                if (error != null) {
                    val context = secondary as Context
                    val viewModel = target as ChangePhoneViewModel
                    ToastManager.showError(context, error)
                    // 清除错误
                    viewModel.changePhoneState.value = viewModel.changePhoneState.value.copy(error = null)
                }
            }
            13 -> {
                val error = (tertiary as State<DevicesUiState>).value.error
                if (error != null) {
                    val scope = secondary as CoroutineScope
                    val snackbarHostState = target as SnackbarHostState
                    // showSnackbar suspends until the snackbar is dismissed, so it runs in the
                    // given scope rather than blocking here. The error is not cleared in this
                    // case.
                    scope.launch {
                        snackbarHostState.showSnackbar(error)
                    }
                }
            }
            14 -> {
                val activity = tertiary as MainActivity
                val unreadCount = secondary as MutableState<Int>
                val unreadPrefix = target as MutableState<String>
                // The observer runs on the activity's lifecycleScope and ends when that scope is
                // cancelled.
                activity.lifecycleScope.launch {
                    activity.observeUnreadCount(unreadCount, unreadPrefix)
                }
            }
            15 -> {
                val viewModel = secondary as UnreadCountViewModel
                val activity = tertiary as MainActivity
                val isForeground = target as State<Boolean>
                // syncLifecycleState runs first in both branches. In the foreground the socket is
                // started, the app reports "active" and the background job is cancelled. In the
                // background it reports "terminated", disconnects the socket and stops refresh.
                if (isForeground.value) {
                    activity.syncLifecycleState()
                    // 应用回到前台时启动Socket管理器
                    activity.socketManager().start()
                    activity.reportAppState("active") // 应用处于前台
                    UnreadCountViewModel.cancelBackgroundJob(viewModel)
                } else {
                    activity.syncLifecycleState()
                    activity.reportAppState("terminated")
                    // 应用进入后台时停止Socket管理器
                    SocketManager.disconnect(activity.socketManager())
                    viewModel.stopRefresh()
                }
            }
            16 -> {
                val shouldLoadMore = secondary as State<Boolean>
                val isLoading = target as State<Boolean>
                if (shouldLoadMore.value && !isLoading.value) {
                    val altaTroService = tertiary as SponsorBrandService
                    // Brands load only while enabledState is true and no submit is in progress.
                    // step is advanced before loadBrands(false) is called.
                    if (altaTroService.enabledState.value && !altaTroService.submittingState.value) {
                        altaTroService.step++
                        altaTroService.loadBrands(false)
                    }
                }
            }
            else -> {
            // This branch runs for every caseIndex without its own case. Each failure path calls
            // onResult once with a negative errCode from -1 to -5, then stops.
            val paymentData = secondary as PaymentData
            val activity = tertiary as Activity
            val onResult = target as (PayResult2) -> Unit
            
            try {
                println("🔵 WeChatPayHelper.pay() 开始")
                println("🔵 Activity: ${activity.javaClass.simpleName}")
                println("🔵 PaymentData: $paymentData")
                println("🔵 微信是否安装: ${WeChatPayHelper.isWeChatInstalled(activity)}")
                // The elvis operator binds tighter than >=, so this tests (wxAppSupportAPI or 0
                // when api is null) >= 0, combined with the install check.
                println("🔵 微信是否支持支付: ${WeChatPayHelper.isWeChatInstalled(activity) && WeChatPayHelper.api?.wxAppSupportAPI ?: 0 >= 0}")
                
                // 检查微信是否安装
                if (!WeChatPayHelper.isWeChatInstalled(activity)) {
                    onResult(PayResult2(
                        errCode = -1,
                        errMessage = "未安装微信",
                        isSuccess = false
                    ))
                    // Returning right after the callback ensures onResult is called once for this
                    // failure and nothing further runs.
                    return
                }
                
                // 检查微信版本（是否支持支付）
                val isSupportPay = WeChatPayHelper.isWeChatInstalled(activity) && 
                                  WeChatPayHelper.api?.wxAppSupportAPI ?: 0 >= 0
                // The install check already passed, so this fails only when api exists and
                // wxAppSupportAPI is negative. A null api yields 0 >= 0, which is true, so a null
                // api falls through to the next check.
                if (!isSupportPay) {
                    onResult(PayResult2(
                        errCode = -2,
                        errMessage = "微信版本过低，不支持支付",
                        isSuccess = false
                    ))
                    return
                }
                
                // 检查api是否已初始化
                if (WeChatPayHelper.api == null) {
                    onResult(PayResult2(
                        errCode = -3,
                        errMessage = "微信API未初始化，请先调用init()方法",
                        isSuccess = false
                    ))
                    return
                }
                
                // 保存支付结果回调
                WeChatPayHelper.payCallback = onResult
                
                println("🔵 准备调起微信支付")
                println("🔵 AppID: ${paymentData.appId}")
                println("🔵 PartnerId: ${paymentData.partnerId}")
                println("🔵 PrepayId: ${paymentData.prepayId}")
                
                // 调起微信支付
                val result = WeChatPayHelper.api?.sendPayReq(paymentData) ?: false
                if (!result) {
                    println("❌ 调起微信支付失败")
                    // 清除回调
                    WeChatPayHelper.payCallback = null
                    onResult(PayResult2(
                        errCode = -4,
                        errMessage = "调起微信支付失败",
                        isSuccess = false
                    ))
                } else {
                    // On success onResult is not called here. The outcome arrives only through the
                    // stored payCallback.
                    println("🔵 微信支付已调起，等待用户操作")
                }
                
            } catch (e: Exception) {
                println("❌ WeChatPayHelper.pay()异常: ${e.message}")
                e.printStackTrace()
                // 清除回调
                WeChatPayHelper.payCallback = null
                onResult(PayResult2(
                    errCode = -5,
                    errMessage = "支付异常: ${e.message}",
                    isSuccess = false
                ))
            }
        }
        }
    }
}
