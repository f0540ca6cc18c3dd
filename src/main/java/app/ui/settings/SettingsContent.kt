package app.ui.settings

import android.content.Context
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.main.ScreenContentLambda
import app.moments.ui.MomentLambda
import com.weather.react.viewmodel.UserViewModel

/**
 * 设置页面主内容。
 */
internal class SettingsContent(
    private val context: Context,
    private val onPrivacyClick: () -> Unit,
    private val onPrivacyDetailClick: () -> Unit,
    private val onPurchaseHistoryClick: () -> Unit,
    private val onPurchaseDetailClick: () -> Unit,
    private val onAccountBindClick: () -> Unit,
    private val userViewModel: UserViewModel,
    private val accountState: State<AccountState>,
    private val onDeviceManageClick: () -> Unit,
    private val themeState: State<ThemeState>,
    private val themeMode: MutableState<Int>,
    private val appVersion: String,
    private val onAboutContent: Function2<Composer?, Int, Unit>,
    private val onTeenProtectionClick: () -> Unit,
    private val onAccountClick: () -> Unit,
    private val accountDialogState: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        // Scrolling sits between the two paddings. The outer padding keeps the caller's insets
        // outside the scroll area, and the 16dp inner padding scrolls with the content.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
                .verticalScroll(rememberScrollState())
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // Sections render top to bottom in call order and are spaced 16dp apart. These two
            // entries differ only in their integer argument.
            settingsSection("帮助", ContextEntryContent(context, 0))
            settingsSection("偏好设置", ContextEntryContent(context, 1))
            settingsSection("隐私设置", PrivacySectionContent(onPrivacyClick, onPrivacyDetailClick))
            settingsSection("购买记录", PurchaseSectionContent(onPurchaseHistoryClick, onPurchaseDetailClick))
            settingsSection("账户绑定", AccountBindSectionContent(onAccountBindClick, context, userViewModel, accountState))
            settingsSection(
                "设备管理",
                MomentLambda(onDeviceManageClick, 28)
            )
            settingsSection("主题设置", ThemeSectionContent(themeMode, themeState))
            settingsSection("关于", AboutSectionContent(appVersion, onAboutContent))
            settingsSection("青少年保护", ScreenContentLambda(3, onTeenProtectionClick, context))
            // The dialog flag is passed as MutableState, so this entry writes the same state the
            // caller reads.
            settingsSection("账户", AccountEntryContent(showDialog = accountDialogState, onAccountClick = onAccountClick))
        }
    }
}
