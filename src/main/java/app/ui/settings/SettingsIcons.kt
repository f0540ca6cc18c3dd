package app.ui.settings

import androidx.compose.foundation.layout.Column
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

// Contents of the settings screens' top-bar buttons, drawn inside the IconButton that
// app.moments.ui.MomentLambda builds for each screen's kind (16 to 27).

private val backIcon: @Composable () -> Unit = { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回") }

object AccountDeletionIcons { @JvmField val icon = backIcon }

object BlockedUsersIcons { @JvmField val icon = backIcon }

object ChangePhoneIcons { @JvmField val icon = backIcon }

object DevicesIcons { @JvmField val icon = backIcon }

object InvisibleSettingsIcons { @JvmField val icon = backIcon }

object MembershipPurchasesIcons { @JvmField val icon = backIcon }

object MyReportsIcons { @JvmField val icon = backIcon }

/** The restrictions screen opens as a sheet, so its button closes it. */
object NotificationSettingsIcons {
    @JvmField val icon: @Composable () -> Unit = { Icon(Icons.Filled.Close, contentDescription = "关闭") }
}

object OrdersIcons { @JvmField val icon = backIcon }

object SettingsIcons { @JvmField val icon = backIcon }

object FriendPrivacyIcons {
    @JvmField val icon = backIcon

    /** Title of the friend privacy screen's top bar. */
    @JvmField val title: @Composable () -> Unit = {
        Column {
            Text("好友设置")
            Text("管理好友相关的隐私设置", fontSize = 12.sp, color = MaterialTheme.colorScheme.onSurfaceVariant)
        }
    }
}
