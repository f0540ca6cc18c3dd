/*
 * Provides the invite-code redemption page and a small icon-and-text row used for its notice list.
 * The screen keeps four remembered values: the typed code, whether a request is running, whether
 * the result dialog is open, and the dialog message. Typing normalizes the code, and a full
 * six-character code enables the button. Tapping it launches a coroutine that calls
 * MembershipService.redeemInviteCode, and either outcome opens a dialog whose only button closes
 * it and navigates back.
 */
package ui.membership

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.region.ThemeColors
import com.weather.react.managers.AppConfigManager
import com.weather.react.services.MembershipService
import kotlinx.coroutines.launch

/**
 * 说明项 - 显示单条说明文字
 * 左侧小图标 + 右侧文字
 */
@Composable
fun NoticeItem(
    icon: ImageVector,
    iconTint: Color,
    text: String,
) {
    // This row's own 16.dp padding adds to the 16.dp padding of the Column that holds the notices,
    // so items sit further in than the card padding alone suggests.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // With contentDescription null, accessibility services treat the icon as decorative and
        // read only the text beside it.
        Icon(
            imageVector = icon,
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = iconTint,
        )
        Text(
            text = text,
            style = MaterialTheme.typography.bodyMedium,
            color = MaterialTheme.colorScheme.onSurface,
        )
    }
}

/**
 * 使用邀请码页面
 *
 * - 邀请码输入框：限制6位大写英文字母+数字，不区分大小写
 * - 立即使用按钮：仅在输入6位字符后启用
 *
 * @param onNavigateBack 返回上一页回调
 */
@Composable
fun UseInviteCodeScreen(onNavigateBack: () -> Unit) {
    // The scope lives as long as this composition rather than a single recomposition, which lets
    // the click handler start the suspend call.
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    val service = MembershipService.getInstance()

    // Always holds the normalized form produced by onValueChange, never raw input.
    var code by remember { mutableStateOf("") }
    // Drives both the disabled button state and the spinner; it is set to true on tap and back to
    // false once the service call returns.
    var isApplying by remember { mutableStateOf(false) }
    var showResultDialog by remember { mutableStateOf(false) }
    // Holds whichever text the dialog shows: the success message from the service or the failure
    // message.
    var resultMessage by remember { mutableStateOf("") }

    // The button needs exactly six characters and no request in flight, so repeated taps during a
    // request cannot start a second redemption.
    val isCodeFilled = code.length == 6 && !isApplying

    // Scaffold's inner padding is applied before the extra 8.dp and 10.dp insets, so the content
    // clears the top bar and then gets its own margin.
    Scaffold(
        topBar = {
            MembershipTopBar(onBackClick = onNavigateBack, title = "使用邀请码")
        },
        containerColor = ThemeColors.pageBg,
    ) { padding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .padding(horizontal = 8.dp, vertical = 10.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            // 填写邀请码卡片
            GlassCard {
                Column(
                    modifier = Modifier.padding(20.dp),
                    verticalArrangement = Arrangement.spacedBy(20.dp),
                ) {
                    // 标题：填写邀请码
                    Text(
                        text = "填写邀请码",
                        style = MaterialTheme.typography.titleMedium,
                        color = MaterialTheme.colorScheme.primary,
                    )

                    // 邀请码输入框 + 按钮区，按钮在输入框下方并填满宽度
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        verticalArrangement = Arrangement.spacedBy(8.dp),
                    ) {
                        // Every edit is rewritten here: keep characters whose uppercase form lies
                        // in A to Z, plus digits, then uppercase the result and cut it to six.
                        // Pasting ab-12c3d gives AB12C3D after filtering and AB12C3 after take(6).
                        // isDigit also admits digits from other scripts, and these pass through
                        // unchanged.
                        OutlinedTextField(
                            value = code,
                            onValueChange = { input ->
                                code =
                                    input
                                        .filter { char ->
                                            (char.uppercaseChar() in 'A'..'Z') || char.isDigit()
                                        }.uppercase()
                                        .take(6)
                            },
                            placeholder = {
                                Text(
                                    text = "输入6位邀请码",
                                    color = MaterialTheme.colorScheme.outline,
                                    textAlign = TextAlign.Center,
                                    style = MaterialTheme.typography.bodyMedium,
                                )
                            },
                            modifier = Modifier.fillMaxWidth(),
                            textStyle =
                                MaterialTheme.typography.bodyMedium.copy(
                                    textAlign = TextAlign.Center,
                                ),
                            shape = RoundedCornerShape(ThemeColors.cornerRadius),
                            colors =
                                OutlinedTextFieldDefaults.colors(
                                    focusedContainerColor = ThemeColors.glassBg,
                                    unfocusedContainerColor = ThemeColors.glassBg,
                                    disabledContainerColor = Color.Transparent,
                                    focusedBorderColor = Color.Transparent,
                                    unfocusedBorderColor = Color.Transparent,
                                ),
                            singleLine = true,
                        )

                        // 立即使用按钮（仅在输入6位后启用）
                        GlassButton(
                            modifier = Modifier.fillMaxWidth(),
                            enabled = isCodeFilled,
                            contentPadding = PaddingValues(horizontal = 24.dp, vertical = 14.dp),
                            onClick = {
                                isApplying = true
                                scope.launch {
                                    // The code sent is the field value at the moment this
                                    // coroutine runs; leaving the screen cancels the coroutine
                                    // along with the composition's scope.
                                    val result =
                                        service.redeemInviteCode(
                                            code = code.trim().uppercase(),
                                            // The server knows the user from the session token.
                                            userUID = null,
                                        )

                                    // Resetting this before the result is handled stops the
                                    // spinner and re-enables the button whatever the outcome, even
                                    // though the dialog then covers the screen.
                                    isApplying = false

                                    // Exactly one of onSuccess or onFailure runs, and both end by
                                    // opening the same dialog.
                                    result
                                        .onSuccess { msg ->
                                            resultMessage = msg
                                            showResultDialog = true
                                        }.onFailure { error ->
                                            resultMessage = error.message ?: "应用邀请码失败"
                                            // A failure whose exception has no message shows the
                                            // fixed fallback text set just above.
                                            showResultDialog = true
                                        }
                                }
                            },
                        ) {
                            // Same spinner-plus-label pattern as RedeemButtonContent, but driven
                            // by the local isApplying flag; here the label text stays the same
                            // while busy.
                            if (isApplying) {
                                CircularProgressIndicator(
                                    modifier = Modifier.size(20.dp),
                                    strokeWidth = 2.dp,
                                    color = MaterialTheme.colorScheme.onPrimary,
                                )
                                Spacer(modifier = Modifier.width(8.dp))
                            }
                            Text(
                                text = "立即使用",
                                fontWeight = FontWeight.SemiBold,
                            )
                        }
                    }
                }
            }

            // 说明文字
            GlassCard {
                // The three notices are static text and do not depend on any screen state.
                Column(modifier = Modifier.padding(16.dp)) {
                    NoticeItem(
                        icon = Icons.Default.Info,
                        iconTint = MaterialTheme.colorScheme.primary,
                        text = "邀请码限多次使用，自己对新商品挂过单后即失效",
                    )
                    NoticeItem(
                        icon = Icons.Default.Info,
                        iconTint = MaterialTheme.colorScheme.primary,
                        text = "邀请人和被邀人都可获得永久折扣和任务配额(一级+9 二级+1)",
                    )
                    NoticeItem(
                        icon = Icons.Default.Info,
                        iconTint = MaterialTheme.colorScheme.primary,
                        text = "其他详细规则和常见问题等见网页端教程",
                    )
                }
            }
        }
    }

    // 结果对话框（成功/失败）
    if (showResultDialog) {
        // onDismissRequest does nothing, so back presses and outside taps leave the dialog open.
        // Confirming is the only way out, and it always leaves the screen, after success and
        // failure alike.
        AlertDialog(
            onDismissRequest = {},
            confirmButton = {
                TextButton(onClick = {
                    showResultDialog = false
                    onNavigateBack()
                }) {
                    Text("确认")
                }
            },
            title = { Text("提示") },
            text = { Text(resultMessage) },
        )
    }
}
