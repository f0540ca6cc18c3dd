/*
 * Shows a fixed environment info row, a divider, and a theme row whose value tracks themeState, so
 * a theme change recomposes it.
 */
package app.ui.settings

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ads.ThemeMode
import app.photos.FlagToggle
import app.region.ThemeColors

@Composable
fun ThemeSettingRow(
    showThemeDialog: MutableState<Boolean>,
    themeState: State<ThemeMode>
) {
    SettingsUi.settingsInfoItem(
        title = "当前环境",
        value = "生产环境"
    )
    HorizontalDivider(modifier = Modifier.padding(start = 16.dp), thickness = 0.5.dp, color = ThemeColors.dividerColor)
    // remember has no key, so the FlagToggle built on first composition stays as the handler even
    // if another showThemeDialog is passed later.
    SettingsUi.settingsItem(
        label = "主题切换",
        value = themeState.value.label,
        onClick = remember { FlagToggle(25, showThemeDialog) },
        showArrow = false
    )
}
