/*
 * Provides a WeChat sign-in button and a bottom sheet that binds a phone number when the WeChat
 * login asks for one. A click calls loginWithWechat, which starts the SDK request and decides
 * whether the button shows as loading. The outcome comes back later as a value of
 * WxAuthHelper.authStateFlow, which the button collects and handles in a LaunchedEffect. A success
 * code is exchanged through authViewModel.loginWithWeChat; if the response asks for a phone
 * binding, its WechatInfo is kept and WechatBindPhoneSheet is shown, which sends an SMS code and
 * completes the login with wechatBindWhenLogin. After a success, error or BindIdle state is
 * handled, WxAuthHelper.resetState is called so the next outcome arrives as a new value.
 */
package app.auth

import android.app.Activity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.region.ChatThemeColors
import app.core.AuthError
import app.core.AuthSuccess
import app.core.BindIdle
import app.core.ToastManager
import app.core.WxAuthHelper
import app.login.CountryCodeSelector
import com.weather.react.R
import com.weather.react.data.model.WechatInfo
import com.weather.react.viewmodel.AuthViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 微信登录按钮
 */
@Composable
fun WechatSignInButton(
    enabled: Boolean,
    onNeedAgreeTerms: (() -> Unit) -> Unit,
    authViewModel: AuthViewModel = viewModel()
) {
    // Used for every toast here and passed to loginWithWechat, which only proceeds when this
    // context is an Activity.
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Drives both the button's enabled flag (enabled = !isLoading) and the spinner/label swap; it
    // is cleared only by the auth states handled in the effect below.
    var isLoading by remember { mutableStateOf(false) }

    // 绑定手机号弹窗的状态控制
    var showBindPhoneSheet by remember { mutableStateOf(false) }
    // 存储微信用户信息（sex/city/headimgurl等），绑定手机号时需要
    var wechatInfo by remember { mutableStateOf<WechatInfo?>(null) }

    // collectAsState turns the helper's flow into Compose state, so each new value recomposes and
    // relaunches the LaunchedEffect keyed on it.
    val wxAuthState by WxAuthHelper.authStateFlow.collectAsState()

    // 监听微信授权结果
    LaunchedEffect(wxAuthState) {
        when (wxAuthState) {
            is AuthSuccess -> {
                isLoading = false
                // wxAuthState is a delegated property, which Kotlin does not smart-cast, so the
                // branch casts explicitly to read the code (same at the AuthError message).
                val code = (wxAuthState as AuthSuccess).code
                // The call returns a Kotlin Result whose success value carries needBindPhone and
                // wechatInfo; those two fields decide which branch runs below.
                val result = authViewModel.loginWithWeChat(code)
                // A signed-in result needs nothing here: the login page navigates on SuccessResult.
                // 登录失败时检查是否需要绑定手机号
                val isNeedBind = result.getOrNull()?.needBindPhone ?: false
                // A failed Result gives getOrNull() == null, so isNeedBind is false and the
                // failure branch shows the error; a success with needBindPhone false takes neither
                // branch and shows nothing here.
                if (isNeedBind) {
                    // 需要绑定手机号，显示绑定弹窗
                    wechatInfo = result.getOrNull()?.wechatInfo
                    // The sheet is composed only when wechatInfo is also non-null, so a success
                    // value with needBindPhone set but no wechatInfo sets this flag without
                    // showing anything.
                    showBindPhoneSheet = true
                } else if (result.isFailure) {
                    // The server's message is shown as is.
                    ToastManager.showError(context, result.exceptionOrNull()?.message ?: "微信登录失败")
                }
                // Clearing the flow after handling means a later success of the same kind is a
                // fresh value that relaunches this effect instead of being ignored as unchanged.
                WxAuthHelper.resetState()
            }
            is AuthError -> {
                // An SDK-side error stops the spinner and shows the helper's own message, then
                // clears the state the same way as a success.
                isLoading = false
                ToastManager.showError(
                    context,
                    (wxAuthState as AuthError).message
                )
                WxAuthHelper.resetState()
            }
            // On cancel, the loading state is reset and no message is shown. The state is cleared so
            // that a second cancel is seen again.
            BindIdle -> {
                isLoading = false
                WxAuthHelper.resetState()
            }
            else -> {}
        }
    }

    // 按钮 UI
    Button(
        onClick = {
            if (!enabled) {
                // With terms not yet agreed, the login is wrapped in a lambda handed to
                // onNeedAgreeTerms; it runs, and isLoading changes, only if the caller later
                // invokes that lambda.
                onNeedAgreeTerms {
                    isLoading = loginWithWechat(context)
                }
            } else {
                // isLoading takes loginWithWechat's return value; false (no Activity, or WeChat
                // not reported as installed) keeps the button enabled so it can be pressed again.
                isLoading = loginWithWechat(context)
            }
        },
        modifier = Modifier
            .fillMaxWidth()
            .height(48.dp)
            .border(
                width = 1.dp,
                color = MaterialTheme.colorScheme.outline.copy(alpha = 0.3f),
                shape = RoundedCornerShape(12.dp)
            ),
        colors = ButtonDefaults.buttonColors(
            containerColor = Color.White,
            contentColor = Color.Black
        ),
        shape = RoundedCornerShape(12.dp),
        enabled = !isLoading
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center
        ) {
            // While loading, the green spinner replaces the icon and the label below switches to
            // the logging-in string.
            if (isLoading) {
                CircularProgressIndicator(
                    modifier = Modifier.size(20.dp),
                    color = Color(0xFF07C160),
                    strokeWidth = 2.dp
                )
            } else {
                // 微信官方四色图标
                Image(
                    painter = painterResource(id = R.drawable.ic_wechat),
                    contentDescription = null,
                    modifier = Modifier
                        .size(22.dp)
                        .offset(y = 2.dp)  // 微调上下位置
                )
            }
            Spacer(modifier = Modifier.size(8.dp))
            Text(
                text = if (isLoading)
                    stringResource(id = R.string.wechat_logging)
                else
                    stringResource(id = R.string.wechat_sign_in),
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium
            )
        }
    }

    // 绑定手机号弹窗（当微信登录提示未绑定手机号时显示）
    if (showBindPhoneSheet && wechatInfo != null) {
        // The !! relies on the wechatInfo != null check in the enclosing condition; onDismiss
        // clears both values so the sheet leaves composition together with its data.
        WechatBindPhoneSheet(
            wechatInfo = wechatInfo!!,
            onDismiss = {
                showBindPhoneSheet = false
                wechatInfo = null
            },
            authViewModel = authViewModel
        )
    }
}

/**
 * 微信登录逻辑：直接调用微信SDK
 */
private fun loginWithWechat(context: android.content.Context): Boolean {
    // Any non-Activity context ends here with a toast and false, so no SDK request is made and the
    // button does not enter the loading state.
    val activity = context as? Activity
    if (activity == null) {
        ToastManager.showError(context, "请在 Activity 上下文中调用")
        return false
    }
    // The outcome arrives later through WxAuthHelper.authStateFlow and is handled by the effect in
    // WechatSignInButton. The result tells whether a request could go out, so that the button waits.
    ActionHandler(activity, 0)()
    // The request is fired before this check, so the result reflects only whether the api reports
    // WeChat installed; a null api yields false.
    return WxAuthHelper.api?.isWXAppInstalled == true
}

/**
 * 绑定手机号弹窗组件
 * 当微信登录需要绑定手机号时使用
 * 使用 ViewModel 下的 wechatBindWhenLogin 完成绑定并登录
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun WechatBindPhoneSheet(
    wechatInfo: WechatInfo,
    onDismiss: () -> Unit,
    authViewModel: AuthViewModel
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // skipPartiallyExpanded = false lets the sheet rest half-expanded as well as fully expanded.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = false)

    // These remembered values live only while the sheet is composed; after a dismiss and reopen,
    // phone, code and countdown start empty again.
    var phone by remember { mutableStateOf("") }
    var smsCode by remember { mutableStateOf("") }
    var isCounting by remember { mutableStateOf(false) }
    // countdown drives the "seconds left" label, while isCounting gates the send button; the
    // effect below keeps the two in step.
    var countdown by remember { mutableIntStateOf(0) }
    var isBinding by remember { mutableStateOf(false) }
    // Passed as a MutableState so CountryCodeSelector can write the chosen code; sendSms reads
    // .value at click time, so it uses the latest selection.
    val selectedCode = remember { mutableStateOf(app.region.Regions.DEFAULT_COUNTRY) }

    // 倒计时
    LaunchedEffect(countdown) {
        // Keyed on countdown, so every decrement changes the key and relaunches the effect: 60 →
        // wait 1 s → 59 → … → 0, about 60 s in all, then the else branch runs.
        if (countdown > 0) {
            delay(1000)
            countdown--
        } else {
            // Also runs on first composition with countdown 0, which leaves isCounting false and
            // the send button available.
            isCounting = false
        }
    }

    val screenHeight = LocalConfiguration.current.screenHeightDp.dp

    // Swiping the sheet away or tapping outside calls the same onDismiss as the Cancel button,
    // which clears the parent's showBindPhoneSheet and wechatInfo.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White)
        ) {
            // Logo Area
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 24.dp, bottom = 8.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Box(
                    modifier = Modifier
                        .size(48.dp)
                        .clip(androidx.compose.foundation.shape.RoundedCornerShape(12.dp))
                        .background(MaterialTheme.colorScheme.primary),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = "🌤",
                        fontSize = 24.sp
                    )
                }
                Spacer(modifier = Modifier.size(8.dp))
                Text(
                    text = stringResource(id = R.string.wechat_bind_phone_feature),
                    fontSize = 14.sp,
                    color = ChatThemeColors.textSecondary
                )
            }

            // Content
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp)
            ) {
                // 说明
                Text(
                    text = stringResource(id = R.string.wechat_bind_phone_tip),
                    fontSize = 13.sp,
                    color = ChatThemeColors.textSecondary,
                    modifier = Modifier.padding(bottom = 16.dp)
                )

                // 手机号输入
                Text(
                    text = stringResource(id = R.string.phone_number_label),
                    fontSize = 13.sp,
                    fontWeight = FontWeight.SemiBold,
                    color = ChatThemeColors.textPrimary,
                    modifier = Modifier.padding(bottom = 6.dp)
                )

                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    CountryCodeSelector(selectedCode)
                    OutlinedTextField(
                        value = phone,
                        onValueChange = { phone = it },
                        modifier = Modifier
                            .weight(1f)
                            .height(48.dp),
                        shape = androidx.compose.foundation.shape.RoundedCornerShape(8.dp),
                        singleLine = true,
                        textStyle = androidx.compose.ui.text.TextStyle(fontSize = 14.sp),
                        colors = OutlinedTextFieldDefaults.colors(
                            cursorColor = ChatThemeColors.textPrimary,
                            focusedBorderColor = ChatThemeColors.border,
                            unfocusedBorderColor = ChatThemeColors.border,
                            focusedContainerColor = Color.Transparent,
                            unfocusedContainerColor = Color.Transparent
                        )
                    )
                }

                Spacer(modifier = Modifier.size(10.dp))

                // 验证码
                Text(
                    text = stringResource(id = R.string.verification_code),
                    fontSize = 13.sp,
                    fontWeight = FontWeight.SemiBold,
                    color = ChatThemeColors.textPrimary,
                    modifier = Modifier.padding(bottom = 6.dp)
                )

                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Any edit that would exceed six characters is dropped entirely, so pasting a
                    // seven-character code leaves the field unchanged rather than truncating it.
                    OutlinedTextField(
                        value = smsCode,
                        onValueChange = { if (it.length <= 6) smsCode = it },
                        modifier = Modifier
                            .weight(1f)
                            .height(48.dp),
                        shape = androidx.compose.foundation.shape.RoundedCornerShape(8.dp),
                        singleLine = true,
                        textStyle = androidx.compose.ui.text.TextStyle(fontSize = 14.sp),
                        colors = OutlinedTextFieldDefaults.colors(
                            cursorColor = ChatThemeColors.textPrimary,
                            focusedBorderColor = ChatThemeColors.border,
                            unfocusedBorderColor = ChatThemeColors.border,
                            focusedContainerColor = Color.Transparent,
                            unfocusedContainerColor = Color.Transparent
                        )
                    )

                    // 发送验证码按钮
                    Button(
                        onClick = {
                            if (phone.isNotEmpty() && !isCounting) {
                                // The countdown starts at click time, before sendSms returns and
                                // regardless of its outcome, so another send is blocked for 60 s
                                // even if this one fails.
                                isCounting = true
                                countdown = 60
                                scope.launch {
                                    // Uses the country code selected at the moment of the click
                                    // together with the phone text as typed; no other check on the
                                    // number is done here.
                                    authViewModel.sendSms(selectedCode.value, phone)
                                }
                            }
                        },
                        modifier = Modifier
                            .width(120.dp)
                            .height(48.dp),
                        enabled = phone.isNotEmpty() && !isCounting,
                        colors = ButtonDefaults.outlinedButtonColors(
                            containerColor = Color.Transparent,
                            contentColor = ChatThemeColors.textPrimary
                        ),
                        shape = androidx.compose.foundation.shape.RoundedCornerShape(8.dp)
                    ) {
                        // countdown is passed as the format argument, so the label updates once
                        // per second as the effect decrements it.
                        Text(
                            text = if (isCounting)
                                stringResource(id = R.string.seconds_left_format, countdown)
                            else
                                stringResource(id = R.string.get_verification_code),
                            fontSize = 12.sp
                        )
                    }
                }

                Spacer(modifier = Modifier.size(24.dp))

                // 底部说明
                Text(
                    text = stringResource(id = R.string.wechat_bind_phone_desc),
                    fontSize = 11.sp,
                    color = ChatThemeColors.textMuted,
                    lineHeight = 16.sp
                )

                Spacer(modifier = Modifier.size(24.dp))
            }

            // Footer
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(ChatThemeColors.bgSecondary)
                    .padding(16.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // 取消按钮
                Button(
                    onClick = onDismiss,
                    modifier = Modifier
                        .weight(1f)
                        .height(40.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = ChatThemeColors.bgInput,
                        contentColor = ChatThemeColors.textPrimary
                    ),
                    shape = androidx.compose.foundation.shape.RoundedCornerShape(8.dp)
                ) {
                    Text(
                        text = stringResource(id = R.string.action_cancel),
                        fontSize = 13.sp
                    )
                }

                // 确认按钮 - 完成绑定并登录
                Button(
                    onClick = {
                        if (isBinding) return@Button
                        if (phone.isNotEmpty() && smsCode.isNotEmpty()) {
                            // isBinding makes repeated taps return early while wechatBindWhenLogin
                            // runs; the button itself stays enabled and shows no progress.
                            isBinding = true
                            scope.launch {
                                // 调用微信绑定登录接口
                                val result = authViewModel.wechatBindWhenLogin(
                                    phone = phone,
                                    verifyCode = smsCode,
                                    wechatInfo = wechatInfo
                                )
                                // Cleared before the result is checked, so both success and
                                // failure allow another attempt with the same or corrected input.
                                isBinding = false
                                // On success the sheet closes through onDismiss; on failure it
                                // stays open with the entered phone and code kept for a retry.
                                if (result.isSuccess) {
                                    ToastManager.showSuccess(context, "登录成功")
                                    // onDismiss clears the parent's sheet state; the login page
                                    // then navigates away on SuccessResult.
                                    onDismiss()
                                } else {
                                    // Shows the server's message when the exception carries one,
                                    // otherwise a generic binding-failed text.
                                    ToastManager.showError(context, result.exceptionOrNull()?.message ?: "绑定失败")
                                }
                            }
                        } else {
                            // An empty phone or code only shows a hint; no request is sent and
                            // isBinding stays false.
                            ToastManager.show(context, "请输入手机号和验证码")
                        }
                    },
                    modifier = Modifier
                        .weight(1f)
                        .height(40.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = ChatThemeColors.primary,
                        contentColor = ChatThemeColors.textLight
                    ),
                    shape = androidx.compose.foundation.shape.RoundedCornerShape(8.dp)
                ) {
                    Text(
                        text = stringResource(id = R.string.wechat_confirm_bind),
                        fontSize = 13.sp,
                        fontWeight = FontWeight.SemiBold
                    )
                }
            }
        }
    }
}
