/*
 * Shows a settings row that tells whether the current user has a WeChat account linked, and lets
 * them unbind it after a confirmation dialog or bind one through a bottom sheet. The row reads the
 * user from UserViewModel and treats the account as bound when the user has a non-empty
 * wechatOpenId. To unbind, the row calls AuthRepository.unbindWechat in a coroutine and reloads
 * the user when it succeeds. To bind, the sheet sends an auth request through WxAuthHelper, then
 * watches WxAuthHelper.authStateFlow and hands each new state to WechatBindContinuation. The row
 * and the sheet share the isBinding flag through callbacks, and each builds its own
 * AuthRepository.
 */
package app.tasks2

import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.core.WxAuthHelper
import app.region.ThemeColors
import app.repository.AuthRepository
import com.weather.react.viewmodel.UserViewModel
import kotlinx.coroutines.launch

/**
 * All the flags here are local remembered state, so they reset to false whenever this row leaves
 * the composition.
 */
@Composable
fun WechatAccountBinding(viewModel: UserViewModel) {
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    // This recomposes whenever the view model emits, for example after loadUser runs when an
    // unbind succeeds.
    val userState by viewModel.userState.collectAsState()
    // The remember has no keys, so there is one repository per composition of this row; the sheet
    // builds a separate instance of its own.
    val authRepository = remember { AuthRepository(context) }

    // isBinding is written only by the sheet through its callbacks, while isUnbinding covers the
    // unbind coroutine started from the dialog.
    var isBinding by remember { mutableStateOf(false) }
    var isUnbinding by remember { mutableStateOf(false) }
    var showUnbindDialog by remember { mutableStateOf(false) }
    var showLoginSheet by remember { mutableStateOf(false) }

    // Check binding status
    val isBound = remember(userState.user) {
        // A null user, a null openId or an empty string all count as unbound. Because the remember
        // is keyed on userState.user, this is recomputed only when the user object changes by
        // equality.
        !userState.user?.wechatOpenId.isNullOrEmpty()
    }

    // The info column takes weight 1f, which pushes the action button to the end of the row.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // 信息区域
        Column(
            modifier = Modifier.weight(1f),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top
        ) {
            Text(
                text = "微信账号",
                style = MaterialTheme.typography.bodyLarge
            )
            Spacer(modifier = Modifier.width(4.dp))

            Text(
                text = if (isBound) "已绑定" else "未绑定",
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant
            )
        }

        // 根据绑定状态显示不同按钮
        if (isBound) {
            // Clicking only opens the confirmation dialog. The button is disabled while an unbind
            // is in flight, so a second unbind cannot start before the first finishes.
            Button(
                onClick = { showUnbindDialog = true },
                enabled = !isUnbinding,
                colors = ButtonDefaults.buttonColors(containerColor = Color.Transparent,
                    contentColor = Color.Red),
                contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp)
            ) {
                // The 16dp spinner takes the place of the label while the request runs, so the
                // button keeps roughly its size.
                when{
                    isUnbinding -> {
                        CircularProgressIndicator(
                            modifier = Modifier.size(16.dp),
                        )
                    }

                    else -> {
                        Text(
                            text = "解绑",
                            fontWeight = FontWeight.SemiBold,)
                    }
                }}
        } else {
            // 未绑定：显示绑定按钮
            Button(
                onClick = { showLoginSheet = true },
                enabled = !isBinding,
                colors = ButtonDefaults.buttonColors(containerColor = Color.Transparent,
                    contentColor = ThemeColors.danger),
                contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp)
            ) {
                // This spinner follows the sheet's reports, so it keeps spinning until the sheet
                // sends false or is closed.
                when{
                    isBinding -> {
                        CircularProgressIndicator(
                            modifier = Modifier.size(16.dp),
                        )
                    }

                    else -> {
                        Text(
                            text = "去绑定",
                            fontWeight = FontWeight.SemiBold,)
                    }
                }}
        }
    }

    // 微信解绑确认对话框
    if (showUnbindDialog) {
        AlertDialog(
            onDismissRequest = { showUnbindDialog = false },
            title = { Text("确认解绑") },
            text = { Text("确定要解绑微信账号吗？解绑后将无法使用微信登录。") },
            confirmButton = {
                Button (
                    onClick = {
                        showUnbindDialog = false
                        isUnbinding = true

                        coroutineScope.launch {
                            // unbindWechat returns a Result. On success, loadUser refreshes
                            // userState, isBound recomputes, and the row switches to the bind
                            // button. On failure, a toast shows the exception message, or a fixed
                            // fallback text if the message is null.
                            authRepository.unbindWechat()
                                .onSuccess { viewModel.loadUser() }
                                .onFailure { Toast.makeText(context, it.message ?: "解绑失败", Toast.LENGTH_SHORT).show() }
                            // This runs after either branch. The dialog was already hidden and
                            // isUnbinding set to true before launch, so the row button stays
                            // disabled for the whole request.
                            isUnbinding = false
                        }
                    },
                    colors = ButtonDefaults.buttonColors(containerColor = Color.Transparent,
                    contentColor = ThemeColors.danger),
                    contentPadding = PaddingValues(horizontal = 6.dp, vertical = 0.dp)
                ) {
                    Text("确定")
                }
            },
            dismissButton = {
                Button(
                    onClick = { showUnbindDialog = false },
                    colors = ButtonDefaults.buttonColors(containerColor = Color.Transparent,
                        contentColor = Color.Gray),
                    contentPadding = PaddingValues(horizontal = 6.dp, vertical = 0.dp)
                ) {
                    // Cancel only hides the dialog and starts no request.
                    Text("取消", color = Color.Gray)
                }
            }
        )
    }

    if (showLoginSheet) {
        // isBinding is lifted here so the row's bind button is disabled and shows a spinner while
        // the sheet waits for WeChat. onSuccess and onDismiss both hide the sheet and clear the flag.
        WechatAccountBindSheet(
            onSuccess = {
                showLoginSheet = false
                isBinding = false
            },
            onDismiss = {
                showLoginSheet = false
                isBinding = false
            },
            onBindingStateChange = { isBinding = it },
            viewModel = viewModel
        )
    }
}

/**
 * Shows a modal sheet that starts WeChat authorization and reports progress upward through
 * onBindingStateChange. The sheet never removes itself, so the caller must stop composing it from
 * onSuccess and onDismiss, as WechatAccountBinding does by clearing showLoginSheet.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun WechatAccountBindSheet(
    onSuccess: () -> Unit,
    onDismiss: () -> Unit,
    onBindingStateChange: (Boolean) -> Unit,
    viewModel: UserViewModel
) {
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    val authRepository = remember { AuthRepository(context) }
    var showError by remember { mutableStateOf(false) }

    // 收集微信授权回调的 authCode
    val wxAuthState = WxAuthHelper.authStateFlow.collectAsState()
    // This is passed as a MutableState holder so WechatBindContinuation can write to it.
    val isLoading = remember { mutableStateOf(false) }

    // 获取屏幕尺寸，用于动态调整卡片大小
    val configuration = LocalConfiguration.current
    // Screen height in dp drives both the height of the content box and the line height of the
    // title.
    val screenHeight = configuration.screenHeightDp.dp

    // 当收到 authCode 时，处理授权回调: a bind code is bound to this account (login results are
    // left to the login flow); errors and a cancel clear the row's binding flag.
    LaunchedEffect(wxAuthState.value) {
        // Keyed on the auth state value, so each new value cancels the previous run and starts a
        // fresh one. It also runs once when the sheet opens, using whatever value the flow holds
        // at that moment.
        WechatBindContinuation(wxAuthState, onBindingStateChange, authRepository, context, isLoading, viewModel, onSuccess)
    }

    // 底部弹窗
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        containerColor = ThemeColors.sheetColor
    ) {
        // Height is the smaller of half the screen and 600dp. For example, an 800dp screen gives
        // 400dp and a 1400dp screen caps at 600dp.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp)
                .defaultMinSize(minHeight = 250.dp)
                .height(minOf(screenHeight * 0.5f, 600.dp)),
            contentAlignment = Alignment.Center
        ) {
            // The prompt and button render only while showError is false; otherwise the box stays
            // empty.
            if (!showError) {
                // 绑定提示和按钮
                Column(
                    modifier = Modifier.fillMaxWidth(),

                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // 提示文字 - 响应式字体大小
                    val fontSize = (screenHeight.value * 0.03f).coerceIn(18f, 24f).sp
                    // fontSize is 3% of screen height clamped to 18–24; a 700dp screen gives 21sp.
                    // It sets only the line height (1.2 times, so 25.2sp), while the glyph size
                    // comes from titleMedium.
                    Text(
                        text = "绑定微信账号，快捷登录",
                        style = MaterialTheme.typography.titleMedium.copy(
                            lineHeight = (fontSize.value * 1.2f).sp
                        ),
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center
                    )

                    Spacer(modifier = Modifier.height(12.dp))

                    // 微信绑定按钮 - 支持多行文本
                    Button(
                        onClick = {
                            onBindingStateChange(true)
                            // 使用 WxAuthHelper 统一跳转; a state not starting "wechat_login_" asks for a bind
                            if (!WxAuthHelper.sendAuthRequest("wechat_bind_${System.currentTimeMillis()}")) {
                                // The flag is raised before the request so the row spinner shows
                                // at once, and it is lowered here when sendAuthRequest returns
                                // false. The millisecond suffix gives each request a distinct
                                // state string.
                                onBindingStateChange(false)
                                Toast.makeText(context, "未安装微信应用", Toast.LENGTH_SHORT).show()
                            }
                        },
                        modifier = Modifier.fillMaxWidth().height(120.dp),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = ThemeColors.wxColor,
                            contentColor = ThemeColors.colorOnWx
                        ),
                        shape = RoundedCornerShape(8.dp)
                    ) {
                        // The column fills the fixed 120dp button so the two label lines sit
                        // centred inside it.
                        Column(
                            modifier = Modifier.fillMaxSize(),
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Text(
                                text = "获取微信头像昵称",
                                style = MaterialTheme.typography.bodyMedium,
                                fontWeight = FontWeight.SemiBold,
                                textAlign = TextAlign.Center
                            )
                            // The secondary line uses the WeChat on-color at half alpha to set it
                            // below the main label.
                            Text(
                                text = "@ 安卓微信客户端",
                                style = MaterialTheme.typography.bodySmall,
                                textAlign = TextAlign.Center,
                                color = ThemeColors.colorOnWx.copy(alpha = 0.5f)
                            )
                        }
                    }
                    Spacer(modifier = Modifier.height(16.dp))
// The divider and the privacy note share the same half-alpha privacy color.
HorizontalDivider(color = ThemeColors.colorPrivacy.copy(alpha = 0.5f),)
                    // 隐私提示 - 响应式
                    Text(
                        text = "登录即代表你已阅读并同意示例应用用户隐私协议",
                        style = MaterialTheme.typography.bodySmall,
                        textAlign = TextAlign.Center,
                        color = ThemeColors.colorPrivacy.copy(alpha = 0.5f),
                        modifier = Modifier.fillMaxWidth()
                    )
                }
            }

        }
    }
}
