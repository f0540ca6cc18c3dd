/*
 * Runs one of nine suspend bodies behind a single function-object type, so a caller builds it with
 * an integer selector plus up to eight untyped slots and hands it to a coroutine launcher. Each
 * body casts context and the seven ordinal-named slots to whatever it needs, so the meaning of a
 * slot changes with the selector and a wrongly typed argument fails with a cast exception only
 * when the coroutine runs. The bodies call a repository, view model or the shared Retrofit API
 * service, then report back through toasts, Compose state writes or caller-supplied callbacks.
 * Busy flags held in caller state are raised before work and lowered afterwards.
 */
package ui.friends

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.google.gson.Gson
import com.weather.react.data.api.RetrofitClient
import com.weather.react.data.model.AppConfigResponse
import com.weather.react.data.model.CreateMembershipOrderRequest
import com.weather.react.data.model.CreateMembershipOrderResponse
import com.weather.react.data.model.FriendLimitException
import com.weather.react.data.model.InvisibleSettingsResponse
import com.weather.react.data.model.MembershipTier
import com.weather.react.data.model.MomentComment
import com.weather.react.data.model.MomentUser
import com.weather.react.data.model.ReportType
import com.weather.react.data.model.SubmitReportRequest
import com.weather.react.data.model.WeChatPaymentData
import com.weather.react.services.MembershipService
import com.weather.react.services.SponsorBrandService
import com.weather.react.ui.friends.FriendRequestsViewModel
import com.weather.react.ui.moments.MomentsViewModel
import com.weather.react.ui.moments.UserMomentsViewModel
import com.weather.react.viewmodel.UserProfileViewModel
import app.membership.AlipayResultCallback
import ui.membership.PaymentMethod
import app.membership.setPurchasing
import app.membership.toApiTierType
import app.moment.MomentRepository
import app.payment.WeChatPayAction
import app.rewards.RefreshMembershipAction
import user.AppConstants
import app.tasks.AlipayPayAction
import app.core.AlipayHelper
import app.core.ErrorMessageParser
import app.core.PaymentData
import app.core.ToastManager
import java.time.Instant
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Coroutine bodies started from several screens; [actionId] selects the one that runs.
 */
class AsyncActionLambda(
    val actionId: Int,
    public val context: Any? = null,
    public val primary: Any? = null,
    public val secondary: Any? = null,
    public val tertiary: Any? = null,
    public val quaternary: Any? = null,
    public val quinary: Any? = null,
    public val senary: Any? = null,
    public val septenary: Any? = null
) : suspend (CoroutineScope) -> Unit {

    /**
     * The scope parameter is ignored; every body gets its inputs from the constructor slots
     * instead. Which slot holds what depends entirely on the branch chosen here.
     */
    override suspend fun invoke(p1: CoroutineScope) {
        when (actionId) {
            0 -> acceptFriendRequest()
            1 -> claimNewUserReward()
            2 -> purchaseMembership()
            3 -> addMomentComment()
            4 -> addUserMomentComment()
            5 -> submitReport()
            6 -> loadInvisibleSettings()
            // Any selector outside 0 to 7, for example 8 or -1, falls through to the
            // friend-request body rather than failing.
            7 -> submitAltaTro()
            else -> sendFriendRequest()
        }
    }

    /**
     * Accepts a request through the view model's repository, then branches three ways on the
     * failure in the returned Result: success, a friend-limit error, or any other error.
     */
    private suspend fun acceptFriendRequest() {
        val model = primary as FriendRequestsViewModel
        val result = model.repository.acceptFriendRequest(
            secondary as String,
            tertiary as String,
            quaternary as String,
            quinary as String
        )
        val c = context as Context
        val onSelfLimit = senary as () -> Unit
        val onTargetLimit = septenary as (String, String) -> Unit
        // A null exception means the Result succeeded, so the success toast and a reload of the
        // request list run only then.
        val error = result.exceptionOrNull()
        if (error == null) {
            ToastManager.showSuccess(c, "已接受朋友申请")
            model.loadRequests()
        } else if (error is FriendLimitException) {
            val errorCode = error.errorCode
            // The self-limit code runs the no-argument callback. The target-limit code needs both
            // the target id and nickname, and if either is missing nothing is shown. Other limit
            // codes are also silent.
            if (errorCode == "FRIEND_LIMIT_SELF") {
                onSelfLimit()
            } else if (errorCode == "FRIEND_LIMIT_TARGET"
                && error.targetUserId != null && error.targetNickname != null
            ) {
                onTargetLimit(error.targetUserId!!, error.targetNickname!!)
            }
        } else {
            // When the exception has no message, a fixed fallback string is shown instead.
            ToastManager.showError(c, error.message ?: "接受失败")
        }
    }

    /**
     * Claims the new-user reward. On success it congratulates the user and launches a membership
     * refresh in a separate, caller-supplied scope, so this body does not wait for the refresh to
     * finish.
     */
    private suspend fun claimNewUserReward() {
        val c = context as Context
        try {
            val response = RetrofitClient.apiService.claimNewUserReward()
            if (response.success) {
                // The day count comes from the app-config state; if the state is still null or
                // lacks the field, 30 is used, so the toast reads with 30 days.
                val days = (primary as State<AppConfigResponse?>).value?.newUserRewardDays ?: 30
                ToastManager.showSuccess(c, "恭喜您获得" + days + "天会员")
                (secondary as CoroutineScope).launch(block =
                    RefreshMembershipAction(
                        tertiary as MembershipService,
                        quaternary as MutableState<*>,
                        quinary as MutableState<*>,
                        senary as MutableState<*>,
                        septenary as MutableState<*>,
                        null
                    ))
            } else {
                // A failed response and a thrown exception each produce an error toast, with
                // different fallback texts when no message is present.
                ToastManager.showError(c, response.message ?: "领取失败")
            }
        } catch (e: Exception) {
            ToastManager.showError(c, e.message ?: "网络错误")
        }
    }

    /**
     * Creates a membership order for the chosen tier and payment method, then hands the returned
     * payment data to the matching payment flow. The purchasing flag is raised first and lowered
     * on every exit path.
     */
    private suspend fun purchaseMembership() {
        val service = senary as MembershipService
        val c = context as Context
        val tier = primary as MembershipTier
        val paymentMethod = quaternary as State<PaymentMethod>
        val purchasing = tertiary as MutableState<Boolean>
        setPurchasing(purchasing, true)
        try {
            // ordinal 0 pays with Alipay, ordinal 1 with WeChat
            val response = when (paymentMethod.value.ordinal) {
                0 -> RetrofitClient.apiService.createMembershipOrder(
                    CreateMembershipOrderRequest(toApiTierType(tier.type), "alipay", null)
                )
                1 -> RetrofitClient.apiService.createWeChatMembershipOrder(
                    CreateMembershipOrderRequest(toApiTierType(tier.type), "wechat", null)
                )
                else -> throw NoWhenBranchMatchedException()
            }
            // An unsuccessful response stops here with a toast. A successful one must also carry
            // payment data, or the order is treated as failed.
            if (!response.success) {
                ToastManager.showError(c, response.message ?: "创建订单失败")
            } else {
                val data = response.data as CreateMembershipOrderResponse?
                if (data == null || data.paymentData == null) {
                    ToastManager.showError(c, "创建订单失败：缺少支付参数")
                } else {
                    val orderId = data.orderId
                    println("📦 订单创建成功: orderId=" + orderId)
                    when (paymentMethod.value.ordinal) {
                        0 -> {
                            // The payment SDK needs an Activity, so the Context is unwrapped
                            // first. If no Activity is found, the flag is lowered and an error is
                            // shown instead.
                            val activity = findActivity(c)
                            if (activity != null) {
                                println("✅ Activity获取成功，准备调起支付宝")
                                // For this channel the payment data is cast straight to a String
                                // order string. This throws if the server sends another shape, and
                                // the outer catch turns that into a purchase-failed toast.
                                val orderString = data.paymentData as String
                                val callback = AlipayResultCallback(
                                    c,
                                    secondary as CoroutineScope,
                                    quinary as () -> Unit,
                                    purchasing,
                                    orderId,
                                    service,
                                    septenary as Function4<*, *, *, *, *>,
                                    tier
                                )
                                // The Alipay call runs on the IO dispatcher with a result callback
                                // that carries the scope, flag, order id, service and tier, so
                                // completion handling happens in that callback.
                                withContext(Dispatchers.IO, AlipayPayAction(activity, orderString, callback, null, 22))
                            } else {
                                setPurchasing(purchasing, false)
                                println("❌ 无法获取Activity上下文")
                                ToastManager.showError(c, "无法获取Activity上下文")
                            }
                        }
                        1 -> {
                            val activity = findActivity(c)
                            if (activity != null) {
                                println("✅ Activity获取成功，准备调起微信支付")
                                try {
                                    // The WeChat payload arrives as an untyped object, so it is
                                    // serialized back to JSON and parsed into the typed class
                                    // before its fields are copied into PaymentData.
                                    val gson = Gson()
                                    val payData = gson.fromJson(
                                        gson.toJson(data.paymentData),
                                        WeChatPaymentData::class.java
                                    )
                                    val payment = PaymentData(
                                        payData.appId,
                                        payData.partnerId,
                                        payData.prepayId,
                                        payData.packageValue,
                                        payData.nonceStr,
                                        payData.timestamp,
                                        payData.sign
                                    )
                                    val scope = secondary as CoroutineScope
                                    // The WeChat flow is launched as a new coroutine in the
                                    // caller's scope rather than awaited here.
                                    scope.launch(block =
                                        WeChatPayAction(
                                            activity,
                                            payment,
                                            c,
                                            scope,
                                            purchasing,
                                            orderId,
                                            service,
                                            septenary as Function4<*, *, *, *, *>,
                                            tier,
                                            quinary as () -> Unit,
                                            null,
                                            3
                                        ))
                                } catch (e: Exception) {
                                    // A parse failure lowers the flag itself and shows a specific
                                    // message, so it never reaches the outer generic
                                    // purchase-failure catch.
                                    setPurchasing(purchasing, false)
                                    println("❌ 解析微信支付数据失败: " + e.message)
                                    e.printStackTrace()
                                    ToastManager.showError(c, "支付参数解析失败")
                                }
                            } else {
                                setPurchasing(purchasing, false)
                                println("❌ 无法获取Activity上下文")
                                ToastManager.showError(c, "无法获取Activity上下文")
                            }
                        }
                        else -> throw NoWhenBranchMatchedException()
                    }
                }
            }
        } catch (e: Exception) {
            ToastManager.showError(c, "购买失败: " + e.message)
        } finally {
            // This finally runs after either payment flow has only been started, including when
            // the WeChat coroutine was just launched.
            setPurchasing(purchasing, false)
        }
    }

    // Walks the ContextWrapper chain up to the hosting Activity
    private fun findActivity(start: Context): Activity? {
        // An Activity is itself a ContextWrapper, so it is checked inside the loop. The loop ends
        // with null once the chain reaches a context that is not a wrapper, such as a null base
        // context.
        var current: Context? = start
        while (current is ContextWrapper) {
            if (current is Activity) {
                return current
            }
            current = current.baseContext
        }
        return null
    }

    /**
     * Posts a comment on a moment, optionally as a reply to the comment held in the reply state.
     * On success it inserts a local copy into the moments list so the screen updates without a
     * reload.
     */
    private suspend fun addMomentComment() {
        val d = primary as MutableState<MomentComment?>
        // When no reply target is set, both parent id and parent user id are passed as null.
        val result = if (d.value != null) {
            MomentRepository.getInstance().addComment(
                secondary as String,
                tertiary as String,
                d.value?.id,
                d.value?.userId
            )
        } else {
            MomentRepository.getInstance().addComment(
                secondary as String,
                tertiary as String,
                null,
                null
            )
        }

        val g = quaternary as MomentsViewModel
        val c = context as Context
        val h = quinary as MutableState<String>
        val i = senary as MutableState<MomentComment?>
        val j = septenary as MutableState<Boolean>
        val error = result.exceptionOrNull()
        if (error == null) {
            // 更新本地动态的评论列表
            val user = MomentUser(
                AppConstants.userId ?: "",
                AppConstants.nickname ?: "我",
                AppConstants.avatar
            )
            // The new comment's id is the Result's value, or an empty string if that is null. The
            // reply-to user is read from the reply state here, before that state is cleared below,
            // so the order matters.
            val newComment = MomentComment(
                result.getOrThrow() ?: "",
                tertiary as String,
                AppConstants.userId ?: "",
                user,
                d.value?.user,
                Instant.now().toString()
            )
            fun updateMomentList() {
                val momentsState = g.mutableState
                // The list is copied and replaced with a new state value rather than changed in
                // place, so Compose sees a new object and recomposes.
                val currentList = ArrayList(momentsState.value.moments)
                // The moment is matched by the id passed in the secondary slot. For moments [A, B]
                // with B's id, the index is 1, and B's comments [c1] become [new, c1], with the
                // newest placed first.
                val index = currentList.indexOfFirst { moment -> moment.id == secondary }

                // If the moment is no longer in the list, nothing is updated, but the input is
                // still cleared and the success toast still shows.
                if (index != -1) {
                    val oldMoment = currentList[index]
                    val updatedList = ArrayList(oldMoment.comments ?: emptyList())
                    updatedList.add(0, newComment)

                    currentList[index] = oldMoment.copy(comments = updatedList)
                    momentsState.value = momentsState.value.copy(moments = currentList)
                }
            }
            updateMomentList()

            // UI 收尾逻辑
            h.value = ""
            // Clearing the text, reply target, secondary reply state and visibility flag resets
            // the comment input after a successful post. On failure they are kept so the user can
            // retry.
            d.value = null
            i.value = null
            j.value = false
            ToastManager.showSuccess(c, "评论成功")
        } else {
            ToastManager.showError(c, error.message ?: "评论失败")
        }
    }

    /**
     * Works the same way as the moments-feed comment body but against the per-user moments view
     * model's state. It passes the reply target's ids directly, which are null when no reply is
     * set.
     */
    private suspend fun addUserMomentComment() {
        val d = primary as MutableState<MomentComment?>
        val momentRepo = MomentRepository.getInstance()

        val result = momentRepo.addComment(
            secondary as String,
            tertiary as String,
            d.value?.id,
            d.value?.userId
        )

        val g = quaternary as UserMomentsViewModel
        val c = context as Context
        val h = quinary as MutableState<String>
        val i = senary as MutableState<MomentComment?>
        val j = septenary as MutableState<Boolean>
        val error = result.exceptionOrNull()
        if (error == null) {
            // 更新本地动态的评论列表
            val user = MomentUser(
                AppConstants.userId ?: "",
                AppConstants.nickname ?: "我",
                AppConstants.avatar
            )
            val newComment = MomentComment(
                result.getOrThrow() ?: "",
                tertiary as String,
                AppConstants.userId ?: "",
                user,
                d.value?.user,
                Instant.now().toString()
            )
            fun updateMomentList() {
                val momentsState = g.mutableState
                val currentList = ArrayList(momentsState.value.moments)
                // The comment is prepended to the matched moment, and a new list and state copy
                // are assigned so the change is observed.
                val index = currentList.indexOfFirst { moment -> moment.id == secondary }

                if (index != -1) {
                    val oldMoment = currentList[index]
                    val updatedList = ArrayList(oldMoment.comments ?: emptyList())
                    updatedList.add(0, newComment)

                    currentList[index] = oldMoment.copy(comments = updatedList)
                    momentsState.value = momentsState.value.copy(moments = currentList)
                }
            }
            updateMomentList()

            // UI 收尾逻辑
            h.value = ""
            i.value = null
            d.value = null
            j.value = false
            ToastManager.showSuccess(c, "评论成功")
        } else {
            ToastManager.showError(c, error.message ?: "评论失败")
        }
    }

    /**
     * Builds and submits a report while a busy flag is held true. The flag is cleared in finally
     * whether the call succeeds, fails or throws.
     */
    private suspend fun submitReport() {
        val c = context as Context;
        val g = quaternary as MutableState<Boolean>;
        g.value = true;
        try {
            // The reason key comes from the selected report type, which must already be chosen.
            // The description is trimmed, while the extra text is trimmed and becomes null when
            // blank, so "  " is sent as null.
            val request = SubmitReportRequest(
                secondary as String,
                (quinary as MutableState<ReportType?>).value!!.key,
                (senary as MutableState<String>).value.trim(),
                (septenary as MutableState<String>)
                    .value.trim().ifEmpty {
                        null
                    },
                (primary as SnapshotStateList<String>).ifEmpty { null },
                null,
                null
            );

            // An empty image list is sent as null rather than as an empty array.
            val response = RetrofitClient.apiService.submitReport(request);

            // Only a successful response runs the completion callback. A failed one just shows the
            // server message.
            if (response.success) {
                Toast.makeText(c, "举报提交成功，我们会尽快处理", Toast.LENGTH_SHORT).show();
                (tertiary as () -> Unit).invoke()
            } else {
                Toast.makeText(c, response.message, Toast.LENGTH_SHORT).show();
            }
        } catch (e: Exception) {
            // Exceptions are turned into user text by the parser, with the given fallback.
            val errorMessage = ErrorMessageParser.getErrorMessage("提交失败，请稍后重试", e);
            Toast.makeText(c, errorMessage, Toast.LENGTH_SHORT).show();
        } finally {
            g.value = false;
        }
    }

    /**
     * Loads the invisibility settings with a loading flag set. Each of the three server booleans
     * is written into two separate states, so both groups start equal.
     */
    private suspend fun loadInvisibleSettings() {
        (primary as MutableState<Boolean>).value = true
        try {
            val response = RetrofitClient.apiService.getInvisibleSettings()
            // A response that is unsuccessful or carries no data changes no state and shows no
            // message. Only thrown exceptions produce a toast.
            if (response.success && response.data != null) {
                val settings = response.data as InvisibleSettingsResponse
                (secondary as MutableState<Boolean>).value = settings.enableInvisible
                (tertiary as MutableState<Boolean>).value = settings.enableInvisibleToNearby
                (quaternary as MutableState<Boolean>).value = settings.enableInvisibleToSpecific
                (quinary as MutableState<Boolean>).value = settings.enableInvisible
                (senary as MutableState<Boolean>).value = settings.enableInvisibleToNearby
                (septenary as MutableState<Boolean>).value = settings.enableInvisibleToSpecific
            }
        } catch (e: Exception) {
            ToastManager.showError(context as Context, e.message ?: "加载失败")
        } finally {
            (primary as MutableState<Boolean>).value = false
        }
    }

    /**
     * Submits the form through the sponsor service. Here the context slot holds a state of string,
     * not an Android Context, and the quaternary field must be non-null.
     */
    private suspend fun submitAltaTro() {
        try {
            val result = (primary as SponsorBrandService).submitAltaTro(
                (quaternary as MutableState<String?>).value!!,
                (quinary as MutableState<String?>).value,
                (context as MutableState<String?>).value,
                (senary as MutableState<String?>).value
            );

            // Both outcomes report through the message callback. Only success also runs the
            // completion callback.
            if (result.isSuccess) {
                (secondary as (String) -> Unit)("提交成功，请等待审核");
                (tertiary as () -> Unit).invoke();
            } else {
                (secondary as (String) -> Unit)(
                    result.exceptionOrNull()?.message ?: "提交失败"
                );
            }

        } catch (e: Throwable) {
            (septenary as MutableState<Boolean>).value = false;
            // The in-progress flag is cleared before rethrowing, so failures and cancellation
            // still propagate to the caller. The line after the try clears it on normal
            // completion.
            throw e;
        }
        (septenary as MutableState<Boolean>).value = false;
    }

    /**
     * Sends a friend request through the profile view model. The sending flag in the quinary slot
     * is lowered as soon as the call returns, before the result is inspected.
     */
    private suspend fun sendFriendRequest() {
        val c = context as Context
        val model = primary as UserProfileViewModel
        val result = model.sendFriendRequest(
            secondary as String,
            tertiary as String,
            quaternary as String
        )
        (quinary as MutableState<Boolean>).value = false
        // On success the profile state is reloaded so the relationship status on screen reflects
        // the pending request.
        if (result.isSuccess) {
            ToastManager.showSuccess(c, "申请发送成功\n成为朋友后，可以查看对方的近况")
            model.loadInitialState()
        } else {
            val error = result.exceptionOrNull()
            if (error is FriendLimitException) {
                val errorCode = error.errorCode
                // Limit errors only raise one of two state flags and show no toast. Unlike the
                // accept flow, the target-limit case does not require target details, and other
                // limit codes do nothing.
                if (errorCode == "FRIEND_LIMIT_SELF") {
                    (senary as MutableState<Boolean>).value = true
                } else if (errorCode == "FRIEND_LIMIT_TARGET") {
                    (septenary as MutableState<Boolean>).value = true
                }
            } else {
                // Any other failure shows its message, or a fixed fallback when the exception or
                // its message is null.
                ToastManager.showError(c, error?.message ?: "发送申请失败")
            }
        }
    }
}
