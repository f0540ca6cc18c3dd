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

@Composable
fun WechatAccountBinding(viewModel: UserViewModel) {
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    val userState by viewModel.userStateFlow.collectAsState()
    val authRepository = remember { AuthRepository(context) }

    var isBinding by remember { mutableStateOf(false) }
    var isUnbinding by remember { mutableStateOf(false) }
    var showUnbindDialog by remember { mutableStateOf(false) }
    var showLoginSheet by remember { mutableStateOf(false) }

    // Check binding status
    val isBound = remember(userState.user) {
        // This is recomputed only when userState.user changes. A null user, or a null or empty
        // wechatOpenId, counts as unbound.
        !userState.user?.wechatOpenId.isNullOrEmpty()
    }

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
            Button(
                onClick = { showUnbindDialog = true },
                enabled = !isUnbinding,
                colors = ButtonDefaults.buttonColors(containerColor = Color.Transparent,
                    contentColor = Color.Red),
                contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp)
            ) {
                when{
                    isUnbinding -> {
                        // While unbinding, the spinner replaces the label and the button is
                        // disabled.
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
                when{
                    isBinding -> {
                        // While binding, the spinner replaces the label and the button stays
                        // disabled until the sheet reports false.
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

                        val userId = viewModel.userStateFlow.value.user?.id ?: return@Button

                        coroutineScope.launch {
                            // 安卓微信：通过 WxAuthHelper 发起登录
                            WxAuthHelper.openAuth(context, "wechat_login")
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
                    Text("取消", color = Color.Gray)
                }
            }
        )
    }

    if (showLoginSheet) {
        // isBinding is lifted here so the row's bind button is disabled and shows a spinner while
        // the sheet waits for WeChat. onSuccess and onDismiss both only hide the sheet.
        WechatAccountBindSheet(
            onSuccess = {
                showLoginSheet = false
            },
            onDismiss = { showLoginSheet = false },
            onBindingStateChange = { isBinding = it },
            viewModel = viewModel
        )
    }
}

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
    val wxAuthState by WxAuthHelper.authStateFlow.collectAsState()

    // 获取屏幕尺寸，用于动态调整卡片大小
    val configuration = LocalConfiguration.current
    val screenHeight = configuration.screenHeightDp.dp

    // 当收到 authCode 时，处理授权回调
    LaunchedEffect(wxAuthState) {
        val result = wxAuthState
        // The effect reruns each time WxAuthHelper.authStateFlow emits a new value. Only results
        // tagged "wechat_login" are handled, the same action the bind button passes to openAuth;
        // results with any other action are ignored.
        if (result != null && result.action == "wechat_login") {
            // 检查是否被取消
            if (result.authCode == "cancelled") {
                // The "cancelled" marker in authCode is checked before errorCode, so a cancelled
                // result only shows the cancel toast, whatever error it carries.
                onBindingStateChange(false)
                Toast.makeText(context, "已取消授权", Toast.LENGTH_SHORT).show()
                return@LaunchedEffect
            }

            // 检查是否有错误码
            if (result.errorCode != null) {
                // Each early exit clears the binding flag first, so the row's bind button is
                // enabled again and shows its label instead of the spinner.
                onBindingStateChange(false)
                // errorCode is matched as a literal string. "已绑定" gets the same already-bound
                // message as the login_success branch below.
                when (result.errorCode) {
                    "AUTH_FAILED" -> {
                        Toast.makeText(context, "授权失败，请重试", Toast.LENGTH_LONG).show()
                    }
                    "AUTH_DENIED" -> {
                        Toast.makeText(context, "授权被拒绝", Toast.LENGTH_SHORT).show()
                    }
                    "已绑定" -> {
                        Toast.makeText(context, "该微信已绑定其他账号，请使用其他微信账号", Toast.LENGTH_LONG).show()
                    }
                    else -> {
                        // 显示返回的错误信息
                        val errorMsg = result.errorMessage ?: "绑定失败"
                        Toast.makeText(context, errorMsg, Toast.LENGTH_LONG).show()
                    }
                }
                return@LaunchedEffect
            }

            // 没有 authCode 视为取消
            if (result.authCode == null) {
                // This runs only after the errorCode check, so a result that has an error code but
                // no authCode still shows its error message rather than a cancel.
                onBindingStateChange(false)
                Toast.makeText(context, "授权已取消", Toast.LENGTH_SHORT).show()
                return@LaunchedEffect
            }

            // The flag stays on while the repository call runs and is cleared only by the failure
            // branches.
            onBindingStateChange(true)

            // 使用 AuthRepository 的重试逻辑处理授权
            authRepository.handleWechatAuthWithRetry(
                authCode = result.authCode,
                state = result.state ?: "",
                source = "wechat_callback"
            ) { response ->
                // 处理响应
                if (response.success) {
                    // 根据返回的 action 判断结果
                    when (response.userData?.action) {
                        "register_success" -> {
                            // 新用户，注册成功，保存 uuid
                            response.userData?.uuid?.let { uuid ->
                                launch {
                                    // This runs only when the response carries a uuid. The uuid is
                                    // stored before the data reload and before onSuccess closes
                                    // the sheet.
                                    viewModel.setUuid(uuid)
                                    Toast.makeText(context, "绑定成功", Toast.LENGTH_LONG).show()
                                    viewModel.loadInitialData()
                                    // The binding flag is not cleared on this path. The row
                                    // switches to the unbind button once the reloaded user has a
                                    // non-empty wechatOpenId.
                                    onSuccess()
                                }
                            }
                        }
                        "login_success" -> {
                            // 该微信已绑定其他账号
                            onBindingStateChange(false)
                            // login_success means this WeChat account already has a user, so it
                            // counts as a conflict. Unlike the error paths, the sheet is closed
                            // afterwards.
                            Toast.makeText(context, "该微信已绑定其他账号，请使用其他微信账号", Toast.LENGTH_LONG).show()
                            onSuccess()
                        }
                        else -> {
                            // 其他action
                            onBindingStateChange(false)
                            Toast.makeText(context, "该微信已绑定其他账号，请使用其他微信账号", Toast.LENGTH_LONG).show()
                            onSuccess()

                        }
                    }
                } else {
                    onBindingStateChange(false)
                    // On failure the sheet stays open, so the user can retry from the same button.
                    Toast.makeText(context, "绑定失败: ${response.message}", Toast.LENGTH_LONG).show()
                }
            }
        }
    }

    // 底部弹窗
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        containerColor = ThemeColors.sheetColor
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp)
                .defaultMinSize(minHeight = 250.dp)
                .height(minOf(screenHeight * 0.5f, 600.dp)),
            contentAlignment = Alignment.Center
        ) {
            if (!showError) {
                // 绑定提示和按钮
                Column(
                    modifier = Modifier.fillMaxWidth(),

                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // 提示文字 - 响应式字体大小
                    val fontSize = (screenHeight.value * 0.03f).coerceIn(18f, 24f).sp
                    // fontSize is 3% of the screen height, clamped to 18–24sp. For example, a
                    // 700dp screen gives 21sp, so the line height is 25.2sp. Only lineHeight uses
                    // it; the glyph size still comes from titleMedium.
                    Text(
                        text = "绑定微信账号，快捷登录",
                        style = MaterialTheme.typography.titleMedium.copy(
                            lineHeight = (fontSize.value * 1.2f).sp
                        ),
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center
                    )

                    // The button below sets the binding flag before WeChat opens. The flag is then
                    // cleared by the callback paths above.
                    Spacer(modifier = Modifier.height(12.dp))

                    // 微信绑定按钮 - 支持多行文本
                    Button(
                        onClick = {
                            onBindingStateChange(true)
                            // 使用 WxAuthHelper 统一跳转
                            WxAuthHelper.openAuth(context, "wechat_login")
                        },
                        modifier = Modifier.fillMaxWidth().height(120.dp),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = ThemeColors.wxColor,
                            contentColor = ThemeColors.colorOnWx
                        ),
                        shape = RoundedCornerShape(8.dp)
                    ) {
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
                            Text(
                                text = "@ 安卓微信客户端",
                                style = MaterialTheme.typography.bodySmall,
                                textAlign = TextAlign.Center,
                                color = ThemeColors.colorOnWx.copy(alpha = 0.5f)
                            )
                        }
                    }
                    Spacer(modifier = Modifier.height(16.dp))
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
