/*
 * Builds the settings screen as a scrolling column of titled cards, each made by settingsSection,
 * one per settings area. The class keeps no state of its own. It forwards the click callbacks,
 * context, view model and state holders it was given to the row composables. Most rows just call
 * the callback they receive. The logout row instead sets accountDialogState to true.
 */
package app.ui.settings

import android.content.Context
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import ads.ThemeMode
import app.region.ThemeColors
import app.state.UserUiState
import app.ui.main.ScreenContentLambda
import app.moments.ui.MomentLambda
import com.weather.react.viewmodel.UserViewModel

/**
 * 设置页面主内容。
 */
internal class SettingsContent(
    private val context: Context,
    private val onFriendPrivacyClick: () -> Unit,
    private val onPrivacyClick: () -> Unit,
    private val onPrivacyDetailClick: () -> Unit,
    private val onPurchaseHistoryClick: () -> Unit,
    private val onPurchaseDetailClick: () -> Unit,
    private val onAccountBindClick: () -> Unit,
    private val userViewModel: UserViewModel,
    private val accountState: State<UserUiState>,
    private val onDeviceManageClick: () -> Unit,
    private val themeState: State<ThemeMode>,
    private val themeMode: MutableState<Boolean>,
    private val appVersion: String,
    private val onAboutContent: (Any?, Any?) -> Unit,
    private val onTeenProtectionClick: () -> Unit,
    private val onAccountClick: () -> Unit,
    private val accountDialogState: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        // Modifier order matters here. The scaffold's paddingValues are applied outside the scroll
        // container. The 16dp padding comes after verticalScroll, so it sits inside the scrolled
        // content and scrolls away with it.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
                .verticalScroll(rememberScrollState())
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // SettingsEntryAction is invoked by passing currentComposer and 0 explicitly instead
            // of being called like a normal composable. The help and preference sections differ
            // only in the integer argument given to it.
            settingsSection("帮助") { SettingsEntryAction(context, 0).invoke(currentComposer, 0) }
            settingsSection("偏好设置") { SettingsEntryAction(context, 1).invoke(currentComposer, 0) }
            settingsSection("隐私设置") {
                SettingsUi.SettingsItem("好友设置", "管理好友相关的隐私设置", onFriendPrivacyClick)
                SettingsListContent(onPrivacyClick, onPrivacyDetailClick)
            }
            settingsSection("购买记录") {
                // Both purchase rows pass an empty subtitle.
                SettingsUi.settingsItem("我的订单", "", onClick = onPurchaseHistoryClick)
                // The divider is inset 16dp at the start and drawn 0.5dp thick in the theme
                // divider color; the account section below repeats the same divider.
                HorizontalDivider(modifier = Modifier.padding(start = 16.dp), thickness = 0.5.dp, color = ThemeColors.dividerColor)
                SettingsUi.settingsItem("会员购买记录", "", onClick = onPurchaseDetailClick)
            }
            settingsSection("账户绑定") { PhoneSettingRow(onAccountBindClick, context, userViewModel, accountState) }
            settingsSection("设备管理") { MomentLambda(onDeviceManageClick, 28).invoke(currentComposer, 0) }
            settingsSection("主题设置") { ThemeSettingRow(themeMode, themeState) }
            // A new SettingsLinksContent is built on each recomposition of this section and called
            // at once through its invoke operator.
            settingsSection("关于") { SettingsLinksContent(appVersion, onAboutContent)() }
            settingsSection("青少年保护") { ScreenContentLambda(3, onTeenProtectionClick, context).invoke(currentComposer, 0) }
            // The dialog flag is passed as MutableState, so the logout row writes the same state
            // the caller reads.
            settingsSection("账户") {
                SettingsUi.settingsItem("注销账号", "", onClick = onAccountClick)
                HorizontalDivider(modifier = Modifier.padding(start = 16.dp), thickness = 0.5.dp, color = ThemeColors.dividerColor)
                // Unlike the deactivation row above, this row runs no logout itself; it only
                // raises the dialog flag. It is drawn in red without a trailing arrow.
                SettingsUi.settingsItem("退出登录", "", Color.Red, onClick = { accountDialogState.value = true }, showArrow = false)
            }
        }
    }
}

/** A titled card of settings rows. */
@Composable
internal fun settingsSection(title: String, content: @Composable () -> Unit) {
    // The section title sits 8dp above its card and is indented 4dp, in the labelLarge style with
    // the onSurfaceVariant color.
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(title, modifier = Modifier.padding(start = 4.dp), color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.labelLarge)
        // The card fills the width, has 12dp rounded corners and takes its background from
        // ThemeColors.cardBackground(). Card content lays out in a column, so the rows passed in
        // stack vertically.
        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(12.dp),
            colors = CardDefaults.cardColors(containerColor = ThemeColors.cardBackground()),
        ) { content() }
    }
}
