/*
 * Acts as one click callback for many screens. Each instance holds three untyped values and a kind
 * number, and invoke casts those values to the types that kind expects before acting on them. The
 * secondary constructors only reorder their arguments into primary, extra and secondary, so the
 * caller's order must match the chosen kind or a cast throws ClassCastException. Many kinds just
 * update Compose state or call a passed-in callback. A few launch coroutines in a view model or in
 * a given scope and return without waiting for them.
 */
package app.ui.actions

import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import com.weather.react.data.model.AppConfigResponse
import com.weather.react.data.model.ConversationItem
import com.weather.react.data.model.FriendRequest
import com.weather.react.data.model.Message
import com.weather.react.data.model.UserPhoto
import com.weather.react.services.MembershipService
import com.weather.react.services.PhotoService
import com.weather.react.services.SponsorBrandService
import com.weather.react.ui.friends.FriendRequestsViewModel
import com.weather.react.viewmodel.AuthViewModel
import com.weather.react.viewmodel.ChatDetailViewModel
import com.weather.react.viewmodel.ProfileViewModel
import app.core.ToastManager
import app.core.WxAuthHelper
import app.events.DeleteTarget
import ui.membership.buildInviteMessage
import app.tasks2.MessageToastConfig
import app.tasks2.ActionSuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

class ClickHandler(
    private val primary: Any?,
    private val extra: Any?,
    private val secondary: Any?,
    private val kind: Int
) : Function0<Unit> {

    /**
     * Puts the context in the extra slot and the State in secondary, which is where the kinds that
     * read a Context take it from.
     */
    constructor(context: Context, primary: Any?, state: State<*>, kind: Int) : this(primary, context, state, kind)

    // Always builds the photo action (kind 14).
    constructor(photo: MutableState<*>, photoService: PhotoService, isLoadingPhoto: MutableState<*>) :
        this(photoService, isLoadingPhoto, photo, 14)

    // Takes the second and third values in swapped order.
    constructor(primary: Any?, secondary: Any?, extra: Any?, kind: Int, swapped: Boolean) :
        this(primary, extra, secondary, kind)

    override fun invoke() {
        // Kinds 0 to 15 are matched by number; any other value, including a negative one, falls to
        // the SMS-code branch at the end.
        when (kind) {
            0 -> {
                val photo = primary as UserPhoto
                val context = extra as Context
                val selectedPhotoIds = secondary as MutableState<Set<String>>
                // Removing an id that is not in the set leaves the set unchanged, so a repeated
                // click still shows the toast.
                selectedPhotoIds.value = selectedPhotoIds.value - photo.id
                ToastManager.showSuccess(context, "删除成功")
            }
            1 -> {
                val viewModel = primary as ChatDetailViewModel?
                val message = secondary as Message
                val context = extra as Context
                // With a null view model nothing is launched, but the toast below still shows.
                viewModel?.let {
                    // ChatDetailSendLambda case 1 runs collector action 0 for this message id with
                    // the current token.
                    it.viewModelScope.launch(block = ChatDetailSendLambda(it, message.id, 1))
                }
                // Falls back to the given context when applicationContext is null.
                Toast.makeText(context.applicationContext ?: context, "已通知对方：你已截图该闪照", Toast.LENGTH_SHORT).show()
            }
            2 -> {
                val onReaction = primary as (Message) -> Unit
                val message = extra as Message
                val menuExpandedState = secondary as MutableState<Boolean>
                // The menu is closed before the reaction callback runs, so the callback sees it
                // already collapsed.
                menuExpandedState.value = false
                onReaction(message)
            }
            3 -> {
                val context = extra as Context
                val onLinkWechat = primary as (Boolean) -> Unit
                val isWechatLoading = secondary as MutableState<Boolean>
                val api = WxAuthHelper.api
                // A null api and a missing app both lead to the same error toast, and neither the
                // loading flag nor the callback is touched.
                if (api == null || !api.isWXAppInstalled()) {
                    ToastManager.showError(context, "未安装微信应用")
                } else {
                    isWechatLoading.value = true
                    onLinkWechat(true)
                    // The state string ends in the current time in milliseconds, so each bind
                    // request carries a distinct value.
                    WxAuthHelper.sendAuthRequest("wechat_bind_${System.currentTimeMillis()}")
                }
            }
            4 -> {
                val onConfirm = primary as (String?, String?) -> Unit
                val phoneValue = secondary as MutableState<String>
                val emailValue = extra as MutableState<String>
                // Empty fields are passed as null; for example, phone "" and email "x" call
                // onConfirm(null, "x").
                onConfirm(
                    phoneValue.value.takeIf { it.isNotEmpty() },
                    emailValue.value.takeIf { it.isNotEmpty() }
                )
            }
            5 -> {
                val request = primary as FriendRequest
                val selectedRequest = secondary as MutableState<FriendRequest?>
                val showDialog = extra as MutableState<Boolean>
                // The selection is set before the dialog flag, so the dialog already has its
                // request when it opens.
                selectedRequest.value = request
                showDialog.value = true
            }
            6 -> {
                val viewModel = primary as FriendRequestsViewModel
                val context = extra as Context
                val requestId = (secondary as FriendRequest).id
                // ActionSuspendLambda case 2 runs in the view model's scope, so it can finish
                // after this click has returned.
                viewModel.viewModelScope.launch(block = ActionSuspendLambda(viewModel, requestId, context, 2))
            }
            7 -> {
                val navController = primary as NavHostController
                val config = extra as MessageToastConfig
                val currentToast = secondary as MutableState<MessageToastConfig?>
                // Hides the current toast before moving to the chat_detail route of that
                // conversation.
                currentToast.value = null
                navController.navigate("chat_detail/${config.conversationId}")
            }
            8 -> {
                val conversation = primary as ConversationItem
                val selectedConversation = secondary as MutableState<ConversationItem?>
                val showDialog = extra as MutableState<Boolean>
                selectedConversation.value = conversation
                showDialog.value = true
            }
            9 -> {
                val viewModel = primary as ProfileViewModel
                val membershipService = extra as MembershipService
                val altaTroService = secondary as SponsorBrandService
                viewModel.loadProfile(true)
                membershipService.load()
                altaTroService.loadBrands(true)
            }
            10 -> {
                val scope = primary as CoroutineScope
                val onDismiss = extra as () -> Unit
                val target = secondary as DeleteTarget
                // The delete runs on Dispatchers.IO while onDismiss is called at once, so the
                // dialog closes without waiting for the delete.
                scope.launch(context = Dispatchers.IO, block = DeleteContinuation(target, 5))
                onDismiss()
            }
            11 -> {
                val context = extra as Context
                val code = primary as String
                // A null config is passed on to buildInviteMessage as it is.
                val config = (secondary as State<AppConfigResponse?>).value
                val message = buildInviteMessage(code, config)

                val shareIntent = Intent(Intent.ACTION_SEND).apply {
                    type = "text/plain"
                    putExtra(Intent.EXTRA_TEXT, message)
                }
                // The chooser lets the user pick where the plain-text invite goes.
                context.startActivity(Intent.createChooser(shareIntent, "分享邀请码"))
            }
            12 -> {
                val viewModel = primary as CoroutineScope
                val message = extra as Context
                val isHolding = secondary as MutableState<Boolean>
                // Launches BlockedUserRowContent case 3 in the given scope with the Context and
                // the holding flag.
                viewModel.launch(block = BlockedUserRowContent(message, isHolding, 3))
            }
            13 -> {
                val onAgeRangeChange = primary as (Double, Double, String) -> Unit
                val minAgeState = extra as MutableFloatState
                val maxAgeState = secondary as MutableFloatState
                val minAge = minAgeState.floatValue.toDouble()
                val maxAge = maxAgeState.floatValue.toDouble()
                // Exactly 18 to 80 shows the plain label. Any other range is rounded: for example,
                // 20.4 and 35.6 give "20-36岁". A float such as 18f converts to exactly 18.0, so
                // the equality holds at the slider ends.
                val ageText = if (minAge == 18.0 && maxAge == 80.0) {
                    "年龄"
                } else {
                    "${minAge.roundToInt()}-${maxAge.roundToInt()}岁"
                }
                onAgeRangeChange(minAge, maxAge, ageText)
            }
            14 -> {
                val photo = secondary as MutableState<UserPhoto?>
                val photoService = primary as PhotoService
                val isLoadingPhoto = extra as MutableState<Boolean>
                // The delete runs only when a photo is set. The loading flag and the photo are
                // cleared right away either way.
                photo.value?.let { photoItem ->
                    photoService.deletePhoto(photoItem.id)
                }
                isLoadingPhoto.value = false
                photo.value = null
            }
            15 -> {
                val pagerState = primary as PagerState
                val controlsVisible = secondary as MutableState<Boolean>
                val initialPage = extra as MutableIntState
                // The page is saved only when the controls are about to be shown. For example,
                // hidden controls on page 3 store 3 and then become visible, while hiding them
                // keeps the saved page.
                if (!controlsVisible.value) {
                    initialPage.intValue = pagerState.currentPage
                }
                controlsVisible.value = !controlsVisible.value
            }
            else -> {
                val viewModel = primary as AuthViewModel
                val phoneNumber = secondary as MutableState<String>
                val countdown = extra as MutableIntState
                viewModel.requestSmsCode(phoneNumber.value)
                // The countdown is set to 60 once requestSmsCode returns; the request's result is
                // not checked here.
                countdown.intValue = 60
            }
        }
    }
}
