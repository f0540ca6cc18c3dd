package app.ui.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

// Stateless bodies of the settings screens' shared composable lambdas. The holder classes
// (ProfileComposables, FlowComposables, AboutComposables, NotificationSettingsComposables...) wrap
// each once; Java reads them as static fields.

private val listTop: @Composable LazyItemScope.() -> Unit = { Spacer(Modifier.height(16.dp)) }
private val listBottom: @Composable LazyItemScope.() -> Unit = { Spacer(Modifier.height(4.dp)) }
private val retryLabel: @Composable RowScope.() -> Unit = { Text("重试") }
private val backIcon get() = SettingsIcons.icon

private fun title(text: String): @Composable () -> Unit = { Text(text, fontWeight = FontWeight.SemiBold) }

object SettingsComposableSingletons {
    /** Top-bar titles. */
    @JvmField val profileLambdaA = title("我的举报")
    @JvmField val membershipPurchasesTitle = title("会员购买记录")
    @JvmField val aboutLambdaA = title("我的订单")
    @JvmField val notificationSettingsTitle = title("私聊与好友申请设置")
}

object SettingsComposableLambdas {
    /** Labels of the lists' retry buttons. */
    @JvmField val profileLambdaD = retryLabel
    @JvmField val aboutLambdaD = retryLabel
}

object SharedSettingsLambdas {
    @JvmField val membershipPurchasesLambda4 = retryLabel
}

// Top-bar back-button contents of the list screens.
class FriendMenuCallback private constructor() { companion object { @JvmField val INSTANCE = backIcon } }

class DismissCallback private constructor() { companion object { @JvmField val INSTANCE = backIcon } }

class SuccessEvent private constructor() { companion object { @JvmField val INSTANCE = backIcon } }

// Leading and trailing items of the paged lists.
class SpacerItem private constructor() { companion object { @JvmField val INSTANCE = listTop } }

class MyReportsSpacerItem private constructor() { companion object { @JvmField val INSTANCE = listBottom } }

class AddFriendClickAction private constructor() { companion object { @JvmField val INSTANCE = listTop } }

class SpacerItemLambda private constructor() { companion object { @JvmField val INSTANCE = listBottom } }

class ActionButton private constructor() { companion object { @JvmField val INSTANCE = listTop } }

/** Label of the restrictions sheet's save button. */
class ConversationItemRow private constructor() {
    companion object { @JvmField val INSTANCE: @Composable RowScope.() -> Unit = { Text("保存") } }
}
