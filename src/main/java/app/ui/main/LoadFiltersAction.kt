/*
 * Collects suspend helpers that Compose screens call with their own state holders. initApp runs
 * the startup sequence: SDK and push setup, an optional wait for the notification permission
 * answer, a version report and background refreshes. listOf creates a gift membership order on the
 * backend and sends its payment data to Alipay or, through mult, to WeChat Pay. currentList starts
 * WeChat Pay for a membership purchase. reason loads the option lists for profile filters, and
 * publicLog submits a report. The class holds no state: every method reads and writes only the
 * MutableState objects and callbacks it is given.
 */
package app.ui.main

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.weather.react.DokkiApplication
import com.weather.react.data.api.RetrofitClient
import com.weather.react.data.model.ApiResponse
import com.weather.react.data.model.ConfigOptions
import com.weather.react.data.model.CreateGiftMembershipOrderRequest
import com.weather.react.data.model.CreateMembershipOrderResponse
import com.weather.react.data.model.MembershipTier
import com.weather.react.data.model.ReportType
import com.weather.react.data.model.WeChatPaymentData
import com.weather.react.managers.AppConfigManager
import com.weather.react.services.MembershipService
import com.weather.react.viewmodel.UserViewModel
import com.weather.react.viewmodel.VisitorsViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import membership.GiftPaymentCallback
import ui.membership.PaymentResultHandler2 as MembershipPaymentCallback
import ui.membership.PaymentMethod
import ui.membership.getProductIdForTier as membershipTypeKey
import repository.ReportRepository
import ads.AdRepository as AppSyncManager
import startup.NotificationPermissionRequester
import ads.PushManager as PushRegistrar
import startup.SdkManager
import tracking.StartupTracker
import app.core.AlipayHelper
import app.core.ToastManager as ToastHelper
import app.membership.WeChatPayHelper
import app.core.PaymentData as WeChatPayParams

class LoadFiltersAction {

    /**
     * Runs the startup steps in a fixed order, and each group of steps has its own catch, so a
     * failure in one group does not stop the next. The version report, sync and visitor load are
     * launched in other scopes, so initApp does not wait for them to finish.
     */
    suspend fun initApp(
        context: Context,
        permissionRequester: NotificationPermissionRequester,
        requestPermission: ManagedActivityResultLauncher<String, Boolean>,
        startupTracker: StartupTracker,
        appConfigManager: AppConfigManager,
        membershipService: MembershipService,
        appSyncManager: AppSyncManager,
        visitorsViewModel: VisitorsViewModel,
        userViewModel: UserViewModel
    ) {
        // Exceptions here are swallowed, so a failed SDK init only skips that step.
        try { SdkManager.getInstance().init(context) } catch (e: Exception) { }
        try {
            (context.applicationContext as? DokkiApplication)?.initPushSdks()
        } catch (e: Exception) { }
        // The registrar is prepared before the permission step and registered after it, all inside
        // one try, so any exception in between also skips register().
        try {
            val registrar = PushRegistrar.getInstance(context)
            registrar.prepare()
            // Android 13+ 运行时通知权限请求
            context.let { ctx ->
                val act = ctx as? android.app.Activity
                // When the context is not an Activity, no prompt is shown and the granted flag is
                // left unchanged.
                if (act != null) {
                    // Below Android 13 the notification permission needs no runtime prompt, so the
                    // flag is set to true directly.
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                        val granted = androidx.core.content.ContextCompat.checkSelfPermission(
                            act, android.Manifest.permission.POST_NOTIFICATIONS
                        ) == android.content.pm.PackageManager.PERMISSION_GRANTED
                        if (!granted) {
                            // launch() returns at once, and the receive call then suspends initApp
                            // until permissionRequester.results yields the user's answer.
                            // Registration therefore happens only after the dialog is answered.
                            requestPermission.launch(android.Manifest.permission.POST_NOTIFICATIONS)
                            // 等待用户对权限弹窗的选择
                            permissionRequester.results.receive()
                        } else {
                            permissionRequester.granted.value = true
                        }
                    } else {
                        permissionRequester.granted.value = true
                    }
                }
            }
            registrar.register()
        } catch (e: Exception) { }

        startupTracker.onAppStart()
        // Name and code are read separately, and each becomes null on failure; both are still
        // passed to the version report.
        val versionName: String? = try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName
        } catch (e: Exception) { null }
        val versionCode: String? = try {
            context.packageManager.getPackageInfo(context.packageName, 0).longVersionCode.toString()
        } catch (e: Exception) { null }
        // This runs in the config manager's viewModelScope, so it is tied to that view model's
        // lifecycle and does not delay the rest of startup.
        appConfigManager.viewModelScope.launch {
            appConfigManager.reportAppVersion("android", versionName, versionCode)
        }
        // Unlike the launched calls around them, this and refreshUser are called directly from
        // initApp.
        membershipService.refreshAuthApiFromBackend()
        appSyncManager.scope.launch { appSyncManager.sync() }
        visitorsViewModel.viewModelScope.launch { visitorsViewModel.loadVisitors() }
        userViewModel.refreshUser()
    }

    /**
     * Wraps the gift result handling in a GiftPaymentCallback and starts WeChat Pay on the main
     * dispatcher, whatever dispatcher the caller is using.
     */
    suspend fun mult(
        activity: Activity,
        payParams: WeChatPayParams,
        context: Context,
        scope: CoroutineScope,
        onLoading: MutableState<Boolean>,
        orderId: String?,
        onSuccess: () -> Unit,
        showResult: MutableState<Boolean>,
        onPaymentResult: (String, String, String, String) -> Unit,
        recipientName: String
    ) {
        val callback = GiftPaymentCallback(
            context, scope, onLoading, orderId, onSuccess, showResult, onPaymentResult, recipientName
        )
        withContext(Dispatchers.Main) {
            WeChatPayHelper.pay(activity, payParams, callback)
        }
    }

    /**
     * Creates a gift order and starts the matching payment SDK. onLoading is set to true first and
     * reset to false on every failure path here. On the paths that reach a payment call it stays
     * true, and the payment callback receives it.
     */
    suspend fun listOf(
        recipientId: String,
        tier: MembershipTier,
        context: Context,
        scope: CoroutineScope,
        onLoading: MutableState<Boolean>,
        selectedPaymentMethod: MutableState<PaymentMethod>,
        onSuccess: () -> Unit,
        showResult: MutableState<Boolean>,
        onPaymentResult: (String, String, String, String) -> Unit,
        recipientName: String
    ) {
        onLoading.value = true
        try {
            // Both branches send the same request apart from the method string and endpoint;
            // membershipTypeKey turns the tier type into the product key.
            val resp: ApiResponse<CreateMembershipOrderResponse> = when (selectedPaymentMethod.value) {
                PaymentMethod.ALIPAY -> RetrofitClient.apiService.createGiftMembershipOrder(
                    CreateGiftMembershipOrderRequest(recipientId, membershipTypeKey(tier.type), "alipay", null)
                )
                PaymentMethod.WECHAT -> RetrofitClient.apiService.createWeChatGiftMembershipOrder(
                    CreateGiftMembershipOrderRequest(recipientId, membershipTypeKey(tier.type), "wechat", null)
                )
            }
            // Failures are reported at three levels: an unsuccessful response shows the server
            // message or a default text; a successful response without data or paymentData shows a
            // missing-parameters error; any exception shows a purchase-failed message.
            if (resp.success) {
                val payData = resp.data
                if (payData != null && payData.paymentData != null) {
                    val orderId = payData.orderId
                    println("📦 赠送订单创建成功: orderId=$orderId")
                    when (selectedPaymentMethod.value) {
                        PaymentMethod.ALIPAY -> {
                            // 沿 ContextWrapper 链查找所在的 Activity
                            val activity: Activity? = run {
                                var current: Context = context
                                while (current is ContextWrapper) {
                                    if (current is Activity) return@run current
                                    current = current.baseContext
                                }
                                null
                            }
                            if (activity != null) {
                                // For Alipay the payment data must be an order string; any other
                                // type throws here, and the outer catch reports it as a purchase
                                // failure.
                                val orderString = payData.paymentData as String
                                val callback = GiftPaymentCallback(
                                    context, scope, onSuccess, onLoading, orderId, showResult, onPaymentResult, recipientName
                                )
                                // The Alipay call runs on the IO dispatcher, while the WeChat path
                                // switches to Main inside mult.
                                withContext(Dispatchers.IO) {
                                    AlipayHelper.pay(activity, orderString, callback)
                                }
                            } else {
                                onLoading.value = false
                                ToastHelper.showError(context, "无法获取Activity上下文")
                            }
                        }
                        PaymentMethod.WECHAT -> {
                            // Same Activity lookup as the Alipay branch.
                            val activity: Activity? = run {
                                var current: Context = context
                                while (current is ContextWrapper) {
                                    if (current is Activity) return@run current
                                    current = current.baseContext
                                }
                                null
                            }
                            if (activity != null) {
                                println("✅ Activity获取成功，准备调起微信支付")
                                try {
                                    val gson = Gson()
                                    // The untyped payment data is serialized back to JSON and then
                                    // parsed into WeChatPaymentData, so any shape Gson produced
                                    // for it becomes a typed object.
                                    val weChatData = gson.fromJson(
                                        gson.toJson(payData.paymentData), WeChatPaymentData::class.java
                                    )
                                    val payParams = WeChatPayParams(
                                        weChatData.appId, weChatData.partnerId, weChatData.prepayId,
                                        weChatData.packageValue, weChatData.nonceStr, weChatData.timestamp,
                                        weChatData.sign
                                    )
                                    // mult is launched rather than awaited, so listOf returns
                                    // before WeChat Pay starts, and exceptions inside mult are not
                                    // caught by the surrounding try.
                                    scope.launch {
                                        mult(
                                            activity, payParams, context, scope, onLoading, orderId,
                                            onSuccess, showResult, onPaymentResult, recipientName
                                        )
                                    }
                                } catch (e: Exception) {
                                    // This catch covers only parsing and building the parameters.
                                    onLoading.value = false
                                    println("❌ 解析微信支付数据失败: " + e.message)
                                    e.printStackTrace()
                                    ToastHelper.showError(context, "解析支付数据失败: " + e.message)
                                }
                            } else {
                                onLoading.value = false
                                println("❌ 无法获取Activity上下文")
                                ToastHelper.showError(context, "无法获取Activity上下文")
                            }
                        }
                    }
                } else {
                    onLoading.value = false
                    ToastHelper.showError(context, "创建订单失败：缺少支付参数")
                }
            } else {
                onLoading.value = false
                ToastHelper.showError(context, resp.message ?: "创建订单失败")
            }
        } catch (e: Exception) {
            onLoading.value = false
            ToastHelper.showError(context, "购买失败: " + e.message)
        }
    }

    /**
     * Same flow as mult, but for a membership purchase: the MembershipPaymentCallback also
     * receives the membership service and tier so that it can handle the result for that tier.
     */
    suspend fun currentList(
        activity: Activity,
        payParams: WeChatPayParams,
        context: Context,
        scope: CoroutineScope,
        onLoading: MutableState<Boolean>,
        orderId: String?,
        membershipService: MembershipService,
        onPaymentResult: (String, String, String, String) -> Unit,
        tier: MembershipTier,
        onSuccess: () -> Unit
    ) {
        val callback = MembershipPaymentCallback(
            context, scope, onLoading, orderId, membershipService, onPaymentResult, tier, onSuccess
        )
        withContext(Dispatchers.Main) {
            WeChatPayHelper.pay(activity, payParams, callback)
        }
    }

    /**
     * Fetches the config options once and copies each list into its state holder. When the
     * response is unsuccessful or has no data, or when the call throws, every state keeps its
     * previous value.
     */
    suspend fun reason(
        occupations: MutableState<List<String>>,
        educations: MutableState<List<String>>,
        bodyTypes: MutableState<List<String>>,
        sportsTypes: MutableState<List<String>>,
        entertainmentTypes: MutableState<List<String>>,
        mbtiTypes: MutableState<List<String>>,
        zodiacSigns: MutableState<List<String>>,
        roles: MutableState<List<String>>,
        relationshipStatuses: MutableState<List<String>>,
        purposes: MutableState<List<String>>
    ) {
        try {
            val response = RetrofitClient.apiService.getConfigOptions()
            if (response.success && response.data != null) {
                // Every assignment casts data to ConfigOptions. If data is some other type, this
                // first cast throws before any list is assigned.
                occupations.value = (response.data as ConfigOptions).occupations
                educations.value = (response.data as ConfigOptions).educations
                bodyTypes.value = (response.data as ConfigOptions).bodyTypes
                sportsTypes.value = (response.data as ConfigOptions).sportsTypes
                entertainmentTypes.value = (response.data as ConfigOptions).entertainmentTypes
                mbtiTypes.value = (response.data as ConfigOptions).mbtiTypes
                zodiacSigns.value = (response.data as ConfigOptions).zodiacSigns
                roles.value = (response.data as ConfigOptions).roles
                relationshipStatuses.value = (response.data as ConfigOptions).relationshipStatuses
                purposes.value = (response.data as ConfigOptions).purposes
            }
        } catch (e: Exception) { }
    }

    /**
     * Submits a report and clears the submitting flag before showing the outcome. selectedType
     * must already hold a value, because its key is read with a non-null assertion.
     */
    suspend fun publicLog(
        repository: ReportRepository,
        targetId: String,
        targetType: String,
        images: SnapshotStateList<Uri>,
        submitting: MutableState<Boolean>,
        selectedType: MutableState<ReportType?>,
        description: MutableState<String>,
        contact: MutableState<String>,
        context: Context,
        onSubmitted: () -> Unit
    ) {
        submitting.value = true
        val reportKey = selectedType.value!!.key
        // Description and contact are trimmed. A contact made only of spaces, such as "  ",
        // becomes empty and is sent as null, and an empty image list is also sent as null.
        val descriptionText = description.value.trim()
        val contactText = contact.value.trim()
        val result = repository.submitReport(
            targetId,
            targetType,
            reportKey,
            descriptionText,
            if (contactText.isEmpty()) null else contactText,
            if (images.isNotEmpty()) images else null
        )
        submitting.value = false
        // A success shows a confirmation toast and then calls onSubmitted. A failure shows an
        // error toast with the exception message and does not call onSubmitted.
        result.fold(
            onSuccess = {
                ToastHelper.showSuccess(context, "举报提交成功，我们会尽快处理")
                onSubmitted()
            },
            onFailure = { e ->
                ToastHelper.showError(context, "提交失败：" + e.message)
            }
        )
    }
}
