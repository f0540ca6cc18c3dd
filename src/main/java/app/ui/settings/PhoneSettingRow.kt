/*
 * Shows the phone-number setting row and, only when a given package is installed on the device, a
 * divider followed by the account-binding row.
 */
package app.ui.settings

import android.content.Context
import android.content.pm.PackageManager
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.region.ThemeColors
import app.state.UserUiState
import app.tasks2.WechatAccountBinding
import com.weather.react.viewmodel.UserViewModel

@Composable
fun PhoneSettingRow(
    onPhoneClick: () -> Unit,
    context: Context,
    viewModel: UserViewModel,
    userState: State<UserUiState>
) {
    val user = userState.value.user
    // With no user the fallback label is shown; the click handler is passed through unchanged.
    SettingsUi.settingsItem(
        label = "手机号",
        value = user?.maskedPhone ?: "未绑定",
        onClick = onPhoneClick
    )
    // 检测微信是否安装
    val wechatInstalled = try {
        // getPackageInfo throws NameNotFoundException for an absent package, so reaching the next
        // line means it is installed.
        context.packageManager.getPackageInfo("com.tencent.mm", 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
    if (wechatInstalled) {
        HorizontalDivider(modifier = Modifier.padding(start = 16.dp), thickness = 0.5.dp, color = ThemeColors.dividerColor)
        WechatAccountBinding(viewModel = viewModel)
    }
}
