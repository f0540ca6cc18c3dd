/*
 * Renders the body of a bottom sheet that binds a phone number to a WeChat account in two steps:
 * enter an 11-character phone number, then enter a 6-character SMS code. All input, loading, step
 * and countdown values live in MutableState objects passed in by the caller, so the sheet only
 * reads and writes them and recomposes when they change. The confirm button launches
 * UserActionCoroutine().bindWechat on the caller's scope and hands over every state holder. That
 * call, not this composable, is what can switch codeVisibleState, because this class only reads
 * it.
 */
package app.auth

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.weather.react.data.model.WechatInfo
import com.weather.react.viewmodel.AuthViewModel
import app.region.ThemeColors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Implemented as a composable function value over ColumnScope, so an instance can be passed
 * wherever a sheet content lambda is expected. The constructor captures everything it needs, and
 * each recomposition re-reads the current state values.
 */
class WechatBindPhoneSheetContent(
    private val screenHeight: Float,
    private val wechatInfo: WechatInfo,
    private val navigator: CoroutineScope,
    private val authViewModel: AuthViewModel,
    private val context: Context,
    private val onConfirm: () -> Unit,
    private val phoneState: MutableState<String>,
    private val loadingState: MutableState<Boolean>,
    private val codeVisibleState: MutableState<Boolean>,
    private val codeState: MutableState<String>,
    private val countdownState: MutableIntState,
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(_this: ColumnScope) {
        // Keyed on the current countdown value, so every change to countdownState cancels the
        // running effect and starts a new CountdownCoroutine run over the same state. Setting it
        // to 60 on the resend click is what starts one.
        LaunchedEffect(countdownState.intValue) { CountdownCoroutine(countdownState)() }
        // screenHeight is used directly as a dp count. For example, 800f caps the sheet at 664 dp,
        // and content taller than that is clipped rather than growing the sheet.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(max = (screenHeight * 0.83f).dp)  // 83%屏幕高度
                .padding(horizontal = 24.dp, vertical = 16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // 标题
            Text(
                text = "绑定手机号",
                style = MaterialTheme.typography.headlineSmall.copy(
                    fontWeight = FontWeight.Bold
                )
            )

            // 微信昵称
            wechatInfo.nickname?.let { nickname ->
                Text(
                    text = "微信昵称: $nickname",
                    style = MaterialTheme.typography.bodyMedium,
                    color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f)
                )
            }

            // 手机号输入框
            Column(
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.Start,
                modifier = Modifier.fillMaxWidth()
            ) {
                Text(
                    "手机号",
                    style = MaterialTheme.typography.bodyMedium,
                    color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.8f)
                )
                // Text is stored unfiltered, so the 11-length checks further down count any
                // characters typed, not only digits. The field is locked while a request is in
                // flight.
                OutlinedTextField(
                    value = phoneState.value,
                    onValueChange = {
                        phoneState.value = it
                    },
                    modifier = Modifier.fillMaxWidth(),
                    placeholder = {
                        Text("请输入手机号")
                    },
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Phone
                    ),
                    singleLine = true,
                    shape = RoundedCornerShape(12.dp),
                    enabled = !loadingState.value,
                    colors = TextFieldDefaults.colors(
                        focusedContainerColor = ThemeColors.fieldColor(),
                        unfocusedContainerColor = ThemeColors.fieldColor(),
                        disabledContainerColor = ThemeColors.fieldColor(),
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent,
                        disabledIndicatorColor = Color.Transparent
                    )
                )
            }

            // 验证码输入框
            if (codeVisibleState.value) {
                // This section exists only in the second step. Hiding it does not clear codeState,
                // because that value is held by the caller.
                Column(
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    horizontalAlignment = Alignment.Start,
                    modifier = Modifier.fillMaxWidth()
                ) {
                    Text(
                        "验证码",
                        style = MaterialTheme.typography.bodyMedium,
                        color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.8f)
                    )
                    // The field has no length cap. The confirm button stays disabled unless the
                    // text is exactly 6 characters long.
                    OutlinedTextField(
                        value = codeState.value,
                        onValueChange = {
                            codeState.value = it
                        },
                        modifier = Modifier.fillMaxWidth(),
                        placeholder = {
                            Text("请输入6位验证码")
                        },
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Number
                        ),
                        singleLine = true,
                        shape = RoundedCornerShape(12.dp),
                        enabled = !loadingState.value,
                        colors = TextFieldDefaults.colors(
                            focusedContainerColor = ThemeColors.fieldColor(),
                            unfocusedContainerColor = ThemeColors.fieldColor(),
                            disabledContainerColor = ThemeColors.fieldColor(),
                            focusedIndicatorColor = Color.Transparent,
                            unfocusedIndicatorColor = Color.Transparent,
                            disabledIndicatorColor = Color.Transparent
                        ),
                        trailingIcon = {
                            if (countdownState.value > 0) {
                                // While the countdown is above zero, the resend button is replaced
                                // by the remaining seconds. For example, 45 shows "45s" and cannot
                                // be tapped.
                                Text(
                                    "${countdownState.value}s",
                                    modifier = Modifier.padding(12.dp),
                                    style = MaterialTheme.typography.bodyMedium,
                                    color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.4f)
                                )
                            } else {
                                // The click is ignored while loading, and the button is enabled
                                // only for an 11-character phone number.
                                TextButton(
                                    onClick = {
                                        if (!loadingState.value) {
                                            authViewModel.requestSmsCode(phoneState.value)
                                            // The countdown starts in the same click, right after
                                            // the request call. Changing the value re-keys the
                                            // LaunchedEffect above.
                                            countdownState.intValue = 60
                                        }
                                    },
                                    enabled = phoneState.value.length == 11
                                ) {
                                    Text(
                                        "获取验证码",
                                        style = MaterialTheme.typography.bodyMedium,
                                        color = if (phoneState.value.length == 11) {
                                            // The label colour follows the same 11-character rule
                                            // as the button's enabled flag, so the button looks
                                            // disabled exactly when it is.
                                            MaterialTheme.colorScheme.primary
                                        } else {
                                            MaterialTheme.colorScheme.onSurface.copy(alpha = 0.4f)
                                        }
                                    )
                                }
                            }
                        }
                    )
                }
            }

            // 确认按钮
            Button(
                onClick = {
                    if (!loadingState.value) {
                        // The work runs in the caller's scope rather than the composition's, so it
                        // keeps going across recompositions of this content.
                        navigator.launch {
                            // Every state holder is passed so that the binding flow can update
                            // loading, step, input and countdown values, and the sheet reflects
                            // them on recomposition.
                            UserActionCoroutine().bindWechat(
                                authViewModel, wechatInfo, context, onConfirm, loadingState,
                                codeVisibleState, phoneState, codeState, countdownState
                            )
                        }
                    }
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp),
                enabled = if (codeVisibleState.value) {
                    // In step two, only the code length matters. For example, "12345" (5) keeps
                    // the button disabled and "123456" enables it.
                    codeState.value.length == 6 && !loadingState.value
                } else {
                    // In step one, "1380013800" (10 characters) keeps the button disabled, while
                    // 11 characters enable it.
                    phoneState.value.length == 11 && !loadingState.value
                },
                shape = RoundedCornerShape(12.dp)
            ) {
                // A spinner replaces the label while loading, and the button is disabled in the
                // same state, so repeat taps are also blocked by the enabled flag.
                if (loadingState.value) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(20.dp),
                        strokeWidth = 2.dp,
                        color = MaterialTheme.colorScheme.onPrimary
                    )
                } else {
                    // The label follows the step: it sends the code first and confirms the binding
                    // once the code field is shown.
                    Text(if (codeVisibleState.value) "确认绑定" else "发送验证码")
                }
            }

            // Together with the 16 dp item spacing and the 16 dp vertical padding, this leaves 48
            // dp below the confirm button.
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}
