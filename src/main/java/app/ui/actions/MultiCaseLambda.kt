/*
 * Packs many unrelated UI callbacks into one Function1. kind picks the branch, first and second
 * hold the captured values, and p1 is the single call argument. Each branch casts these three
 * values to the types it expects, so a wrong pairing of kind and captures throws
 * ClassCastException at call time. Any kind without its own branch falls to the profile image
 * branch.
 */
package app.ui.actions

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.ImageDecoder
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import androidx.navigation.a_2
import app.core.ToastManager
import app.state.UserProfileUiState
import app.ui.main.BrandItemContent
import app.ui.main.NullResultLambda
import com.weather.react.data.model.AppConfigResponse
import com.weather.react.data.model.Message
import com.weather.react.data.model.Moment
import com.weather.react.ui.membership.AdViewHistoryViewModel
import com.weather.react.ui.onboarding.OnboardingViewModel
import com.weather.react.ui.settings.FriendPrivacySettingsViewModel
import com.yalantis.ucrop.UCrop
import kotlinx.coroutines.launch
import ui.friends.SentRequestsListContent
import ui.membership.buildInviteMessage

/**
 * 按 kind 分派的多用途 Function1，first / second 为捕获的参数。
 */
class MultiCaseLambda(val kind: Int, val first: Any?, val second: Any?) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            // DisposableEffect：注册生命周期观察者，释放时移除
            val effectScope = p1 as DisposableEffectScope
            val owner = first as LifecycleOwner
            val isLatestVisible = second as MutableState<*>
            // The same observer instance is removed in onDispose, so each effect entry adds
            // exactly one observer and takes it away again.
            val observer = a_2(isLatestVisible, 2)
            owner.lifecycle.addObserver(observer)
            effectScope.onDispose {
                owner.lifecycle.removeObserver(observer)
            }
        }
        1 -> {
            // 点击消息中的图片：onMediaClick(bubble.photos, index)
            @Suppress("UNCHECKED_CAST")
            val onMediaClick = first as Function2<Any?, Any?, Any?>
            val bubble = second as Message
            // p1 is the tapped image's position, and it is forwarded unchanged together with the
            // whole photo list.
            val index = p1 as Int
            onMediaClick(bubble.photos, index)
            Unit
        }
        2 -> {
            // LazyColumn 内容
            val friendRequests = first as State<*>
            val onRequestClick = second as Function1<*, *>
            val receiver = p1 as LazyListScope
            // A single item holds the whole sent-request list rather than one item per request.
            receiver.item(
                content = SentRequestsListContent(friendRequests, onRequestClick)
            )
            Unit
        }
        3 -> {
            // LazyRow 内容
            val tiers = first as List<*>
            val onPay = second as Function0<*>
            val receiver = p1 as LazyListScope
            // There is one item per tier, and key = null lets Compose key items by position, so
            // item state follows the index rather than the tier.
            receiver.items(
                count = tiers.size,
                key = null,
                contentType = CircleBackgroundContent(tiers, 4, NullResultLambda.TWO),
                itemContent = BrandItemContent(onPay, 0, tiers)
            )
            Unit
        }
        4 -> {
            // 奖励发放结果
            val context = first as Context
            val viewModel = second as AdViewHistoryViewModel
            val success = p1 as Boolean
            // On success the history is reloaded after the toast, while a failure shows only an
            // error toast.
            if (success) {
                ToastManager.showSuccess(context, "奖励已发放")
                viewModel.loadHistory()
            } else {
                ToastManager.showError(context, "奖励发放失败")
            }
            Unit
        }
        5 -> {
            // 复制邀请文案到剪贴板
            val context = first as Context
            val appConfigState = second as State<*>
            val code = p1 as String
            // The config may be null and is passed on as nullable to the message builder.
            val message = buildInviteMessage(code, appConfigState.value as AppConfigResponse?)
            // "clipboard" is the value of Context.CLIPBOARD_SERVICE.
            val clipboard = context.getSystemService("clipboard") as ClipboardManager
            clipboard.setPrimaryClip(ClipData.newPlainText("邀请文案", message))
            ToastManager.showSuccess(context, "已复制邀请文案")
            Unit
        }
        6 -> {
            // KeyboardActions：文本非空时发送
            val text = first as String
            val onSend = second as Function0<*>
            // text was captured when this object was built, so the check sees that value, and
            // whitespace-only text such as "  " does not send.
            if (text.trim().isNotEmpty()) {
                onSend()
            }
            Unit
        }
        7 -> {
            // 点击动态中的图片：onMediaClick(moment.photos, index)
            @Suppress("UNCHECKED_CAST")
            val onMediaClick = first as Function2<Any?, Any?, Any?>
            val moment = second as Moment
            val index = p1 as Int
            onMediaClick(moment.photos, index)
            Unit
        }
        8 -> {
            // UCrop 裁剪结果回调
            val context = first as Context
            val viewModel = second as OnboardingViewModel
            val result = p1 as ActivityResult
            // Any result other than RESULT_OK, for example a cancelled crop, is ignored, and an OK
            // result is expected to carry data because data!! throws otherwise.
            if (result.resultCode == Activity.RESULT_OK) {
                val data = result.data!!
                val uri = UCrop.getOutput(data)
                if (uri != null) {
                    val source = ImageDecoder.createSource(context.contentResolver, uri)
                    // The bitmap is decoded on the calling thread, and only handing it to the view
                    // model runs in the view model's scope.
                    val bitmap = ImageDecoder.decodeBitmap(source)
                    viewModel.viewModelScope.launch {
                        viewModel.handleCroppedImage(bitmap)
                    }
                }
            }
            Unit
        }
        9 -> {
            // 好友隐私设置开关
            val viewModel = first as FriendPrivacySettingsViewModel
            val context = second as Context
            val enabled = p1 as Boolean
            // The update runs only while initialized is false, and isLoading is set to true before
            // the coroutine is launched.
            if (!viewModel.initialized) {
                val state = viewModel.settingsState
                state.value = state.value.copy(isLoading = true)
                viewModel.viewModelScope.launch {
                    viewModel.updateFriendPrivacy(enabled, context)
                }
            }
            Unit
        }
        else -> {
            // 点击资料中的图片：onMediaClick(urls, index)
            @Suppress("UNCHECKED_CAST")
            val onMediaClick = first as Function2<Any?, Any?, Any?>
            val profileState = second as State<*>
            val index = p1 as Int
            // profile must be non-null here. Photos without a url are dropped, and a null photo
            // list yields an empty list, so nothing is opened.
            val profile = (profileState.value as UserProfileUiState).profile!!
            val urls = profile.photos?.mapNotNull { it.url } ?: emptyList()
            if (urls.isNotEmpty()) {
                onMediaClick(urls, index)
            }
            Unit
        }
    }
}
