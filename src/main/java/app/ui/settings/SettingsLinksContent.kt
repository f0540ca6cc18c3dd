/*
 * Emits a flat run of settings rows: a version info row, then four agreement links. Each link gets
 * an action built from the same onItemClick and its own index, 0 to 3 in display order. An inset
 * divider of 0.5dp separates each pair of neighboring rows.
 */
package app.ui.settings

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.region.ThemeColors

// Version row followed by the agreement links, separated by inset dividers.
class SettingsLinksContent(val version: String, val onItemClick: (Any?, Any?) -> Unit) {

    @Composable
    operator fun invoke() {
        SettingsUi.settingsInfoItem(title = "版本信息", value = version)
        HorizontalDivider(
            modifier = Modifier.padding(start = 16.dp),
            thickness = 0.5.dp,
            color = ThemeColors.dividerColor()
        )
        // remember keyed on onItemClick keeps the same action object across recompositions. A new
        // action is built only when the caller passes a different callback.
        SettingsUi.settingsItem(
            "用户协议",
            "",
            onClick = remember(onItemClick) { AgreementLinkAction(onItemClick, 0) }
        )
        HorizontalDivider(
            modifier = Modifier.padding(start = 16.dp),
            thickness = 0.5.dp,
            color = ThemeColors.dividerColor()
        )
        SettingsUi.settingsItem(
            "隐私政策",
            "",
            onClick = remember(onItemClick) { AgreementLinkAction(onItemClick, 1) }
        )
        HorizontalDivider(
            modifier = Modifier.padding(start = 16.dp),
            thickness = 0.5.dp,
            color = ThemeColors.dividerColor()
        )
        SettingsUi.settingsItem(
            "个人信息收集清单",
            "",
            onClick = remember(onItemClick) { AgreementLinkAction(onItemClick, 2) }
        )
        HorizontalDivider(
            modifier = Modifier.padding(start = 16.dp),
            thickness = 0.5.dp,
            color = ThemeColors.dividerColor()
        )
        // This is the last row, so no divider follows it. It also passes showArrow = false, unlike
        // the three links above it.
        SettingsUi.settingsItem(
            "第三方信息共享清单",
            "",
            onClick = remember(onItemClick) { AgreementLinkAction(onItemClick, 3) },
            showArrow = false
        )
    }
}
