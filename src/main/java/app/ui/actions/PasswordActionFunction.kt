/*
 * Runs one of three click actions, chosen by the secondary constructor that built the object:
 * opening or handling a chat photo, starting a password save coroutine, or checking a
 * teenager-mode password and switching that mode on or off. Each constructor stores its arguments
 * in the same nine untyped fields, in its own order, and invoke casts them back according to kind.
 * A field name such as password or loading therefore only describes its content for some kinds.
 * The call always returns Unit.
 */
package app.ui.actions

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import ads.TeenagerMode
import app.core.ToastManager
import app.tasks.ViewModelSuspendLambda
import app.tasks2.ActionSuspendLambda
import com.weather.react.data.model.Message
import com.weather.react.data.model.MessagePhoto
import com.weather.react.viewmodel.ChatDetailViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Private, so kind and field layout can only come from the three constructors below; a mismatched
 * layout would surface as a ClassCastException in invoke.
 */
internal class PasswordActionFunction private constructor(
    private val kind: Int,
    private val flag: Boolean,
    private val subject: Any?,
    private val helper: Any?,
    private val onDone: Any?,
    private val password: Any?,
    private val confirm: Any?,
    private val loading: Any?,
    private val viewModel: Any?
) : () -> Any? {

    constructor(
        doubleSided: Boolean,
        msg: Message,
        callBy: (List<MessagePhoto>, Int) -> Unit,
        photo: MessagePhoto,
        viewModel: ChatDetailViewModel?,
        password: MutableState<*>,
        confirm: MutableState<*>,
        loading: MutableState<*>
    ) : this(0, doubleSided, msg, callBy, photo, password, confirm, loading, viewModel)

    /**
     * Here busy is stored in the password field, password in confirm, confirm in loading and
     * focusPwd in viewModel, and kind 1 in invoke reads them back in that layout.
     */
    constructor(
        enabled: Boolean,
        scope: CoroutineScope,
        busy: MutableState<Boolean>,
        context: Context,
        onDismiss: () -> Unit,
        password: MutableState<*>,
        confirm: MutableState<*>,
        focusPwd: MutableState<*>
    ) : this(1, enabled, scope, context, onDismiss, busy, password, confirm, focusPwd)

    constructor(
        context: Context,
        isSetup: Boolean,
        teenagerMode: TeenagerMode,
        onDismiss: () -> Unit,
        password: MutableState<String>,
        confirm: MutableState<String>,
        loading: MutableState<Boolean>,
        isCurrentlyEnabled: State<Boolean>
    ) : this(2, isSetup, context, teenagerMode, onDismiss, password, confirm, loading, isCurrentlyEnabled)

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val msg = subject as Message
                val photo = onDone as MessagePhoto
                val isDoubleSided = helper as (List<MessagePhoto>, Int) -> Unit
                val viewModel = this.viewModel as ChatDetailViewModel?
                if (flag) {
                    val photoList = msg.photos ?: emptyList()
                    if (photoList.isNotEmpty()) {
                        isDoubleSided(photoList, 0)
                    }
                } else if (msg.isFlashRead != true && photo.url.isNotBlank()) {
                    if (viewModel != null) {
                        val messageId = msg.id
                        // On success, the state given as the password constructor argument is set
                        // to false.
                        val onSuccess: () -> Unit = {
                            setAutoScroll(password as MutableState<Boolean>, false)
                        }
                        // Launched in viewModelScope, so the work is tied to that ViewModel's
                        // scope.
                        viewModel.viewModelScope.launch(
                            block = ViewModelSuspendLambda(viewModel, messageId, onSuccess, null, 23)
                        )
                    }
                }
            }

            1 -> {
                val scope = subject as CoroutineScope
                val context = helper as Context
                val onDismiss = onDone as () -> Unit
                val focusPwd = viewModel as MutableState<*>
                // Nothing runs unless flag is true.
                if (flag) {
                    val busy = password as MutableState<Boolean>
                    // Only start when no save is already running
                    if (!busy.value) {
                        // The field named confirm carries the password state and loading carries
                        // the confirm state, matching the second constructor's layout.
                        scope.launch(
                            block = ActionSuspendLambda(context, onDismiss, busy, confirm, loading, focusPwd, null, 0)
                        )
                    }
                }
            }

            else -> {
                // Verifies or sets the teenager-mode password, then toggles the mode
                val context = subject as Context; val teenagerMode = helper as TeenagerMode
                val enabledFlow = teenagerMode.teenagerModeEnabledFlow; val prefs = teenagerMode.prefs
                val onDismiss = onDone as () -> Unit; val isCurrentlyEnabled = viewModel as State<Boolean>
                val passwordState = password as MutableState<String>
                val confirmState = confirm as MutableState<String>
                val loadingState = loading as MutableState<Boolean>
                // Checks stop at the first failure, and the confirm, match and length checks apply
                // only when flag marks setup. For example, 12 with confirm 13 reports the mismatch
                // rather than the short length, while 123 with 123 fails the length check.
                if (passwordState.value.isEmpty()) {
                    ToastManager.showWarningDefault(context, "请输入密码")
                } else if (flag && confirmState.value.isEmpty()) {
                    ToastManager.showWarningDefault(context, "请确认密码")
                } else if (flag && passwordState.value != confirmState.value) {
                    ToastManager.showError(context, "两次输入的密码不一致")
                } else if (flag && passwordState.value.length < 4) {
                    ToastManager.showWarningDefault(context, "密码长度至少为4位")
                } else {
                    loadingState.value = true; var ok = false
                    // Turning the mode off needs the input's hash to equal the stored hash.
                    if (isCurrentlyEnabled.value) {
                        if (prefs.getString("teenager_mode_password_hash", null) == passwordState.value.let { TeenagerMode.sha256(it) }) {
                            prefs.edit().putBoolean("teenager_mode_enabled", false).apply(); enabledFlow.value = false; ok = true
                        }
                    } else {
                        val input = passwordState.value
                        var matches = true
                        // When enabling with no hash stored yet, the input becomes the password
                        // and the mode switches on at once; otherwise the input must match the
                        // stored hash.
                        if (!prefs.contains("teenager_mode_password_hash")) {
                            prefs.edit().putString("teenager_mode_password_hash", input.let { TeenagerMode.sha256(it) }).apply()
                        } else if (prefs.getString("teenager_mode_password_hash", null) != TeenagerMode.sha256(input)) {
                            matches = false
                        }
                        if (matches) {
                            prefs.edit().putBoolean("teenager_mode_enabled", true).apply(); enabledFlow.value = true; ok = true
                        }
                    }
                    loadingState.value = false
                    // Success clears both fields and closes the dialog, while failure leaves the
                    // fields as typed.
                    if (ok) {
                        ToastManager.showSuccess(context, if (isCurrentlyEnabled.value) "青少年模式已关闭" else "青少年模式已开启")
                        passwordState.value = ""; confirmState.value = ""; onDismiss()
                    } else ToastManager.showError(context, "密码错误")
                }
            }
        }
        return Unit
    }
}
