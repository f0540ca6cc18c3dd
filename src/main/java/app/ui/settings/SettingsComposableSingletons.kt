package app.ui.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

// Stateless bodies of the settings screens' shared composable lambdas. The holder classes
// (ProfileComposables, FlowComposables, AboutComposables, NotificationSettingsComposables...) wrap
// each once; Java reads them as static fields.

private val listTop: @Composable LazyItemScope.() -> Unit = { Spacer(Modifier.height(16.dp)) }
private val listBottom: @Composable LazyItemScope.() -> Unit = { Spacer(Modifier.height(4.dp)) }
private val retryLabel: @Composable RowScope.() -> Unit = { Text("重试") }
private val backIcon get() = SettingsIcons.icon

private fun label(text: String): @Composable RowScope.() -> Unit = { Text(text) }

private fun title(text: String): @Composable () -> Unit = { Text(text, fontWeight = FontWeight.SemiBold) }

object SettingsComposableSingletons {
    /** Top-bar titles. */
    @JvmField val profileLambdaA = title("我的举报")
    @JvmField val membershipPurchasesTitle = title("会员购买记录")
    @JvmField val aboutLambdaA = title("我的订单")
    @JvmField val notificationSettingsTitle = title("私聊与好友申请设置")
    @JvmField val blockedUsersTitle = title("黑名单")
    @JvmField val settingsLambdaA = title("注销账号")
    @JvmField val incognitoLambdaA = title("更换手机号")
    @JvmField val settingsScreenLambda1 = title("设备管理")
    @JvmField val invisibleSettingsLambda1 = title("隐身设置")
    @JvmField val invisibleSettingsTitle = title("设置")

    /** Unblock dialog. */
    @JvmField val blockedUsersLambdaE: @Composable () -> Unit = { Text("确定要解除对该用户的拉黑吗？") }

    /** Account deletion's final dialog. */
    @JvmField val settingsLambdaE: @Composable () -> Unit = { Text("确认注销账号？", fontWeight = FontWeight.Bold) }
    @JvmField val settingsLambdaF: @Composable () -> Unit = { Text("注销后账号数据将被永久删除，且无法恢复") }

    /** Placeholders of the change-phone fields. */
    @JvmField val incognitoLambdaC: @Composable () -> Unit = { Text("请输入6位验证码") }
    @JvmField val incognitoLambdaD: @Composable () -> Unit = { Text("请输入11位手机号") }
    @JvmField val incognitoLambdaE: @Composable () -> Unit = { Text("请输入6位验证码") }

    /** Device removal dialog. */
    @JvmField val settingsScreenLambda5: @Composable () -> Unit = { Text("移除设备") }
    @JvmField val settingsScreenLambda6: @Composable () -> Unit = { Text("移除后，该设备将退出登录并不再收到推送") }
}

object SettingsComposableLambdas {
    /** Labels of the lists' retry buttons. */
    @JvmField val profileLambdaD = retryLabel
    @JvmField val aboutLambdaD = retryLabel
    @JvmField val blockedUsersLambdaD = label("解除")
    @JvmField val blockedUsersLambdaG = label("取消")
    @JvmField val blockedUsersLambdaI = retryLabel
    @JvmField val settingsLambdaD = label("取消")
    @JvmField val settingsLambdaG = label("确定")
}

object SettingsComposableBodies {
    @JvmField val settingsScreenLambda4 = retryLabel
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

class ActionBlock private constructor() { companion object { @JvmField val INSTANCE = backIcon } }

class BannerContent private constructor() { companion object { @JvmField val INSTANCE = backIcon } }

class BatchBlock private constructor() { companion object { @JvmField val INSTANCE = backIcon } }

class SettingsLambdaHolderB private constructor() { companion object { @JvmField val INSTANCE = backIcon } }

class SettingsScreenLambda2 private constructor() { companion object { @JvmField val INSTANCE = backIcon } }

/** Title of the unblock dialog. */
class FriendLimitCallback private constructor() {
    companion object { @JvmField val INSTANCE: @Composable () -> Unit = { Text("解除拉黑", fontWeight = FontWeight.Bold) } }
}

class BlockedUsersSpacerLambda private constructor() { companion object { @JvmField val INSTANCE = listTop } }

/** Confirm label of account deletion's final dialog. */
class ByNameBlock private constructor() {
    companion object { @JvmField val INSTANCE: @Composable RowScope.() -> Unit = { Text("确认注销", color = Color.Red, fontWeight = FontWeight.Bold) } }
}

/** Labels of the device removal dialog. */
class SettingsScreenLambda3 private constructor() { companion object { @JvmField val INSTANCE = label("移除") } }

class SettingsScreenLambda9 private constructor() { companion object { @JvmField val INSTANCE = label("取消") } }

class SettingsScreenLambda10 private constructor() { companion object { @JvmField val INSTANCE = retryLabel } }

class ChangePhoneTitle private constructor() { companion object { @JvmField val INSTANCE = title("更换手机号") } }

class TeenagerModeTitle private constructor() { companion object { @JvmField val INSTANCE = title("青少年模式") } }
