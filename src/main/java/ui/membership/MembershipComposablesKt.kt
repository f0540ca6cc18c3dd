/*
 * Supplies the membership activity screen and three card wrappers. Each wrapper sets up a themed
 * Card and passes its arguments, often under new names, to an inner composable: a same-named
 * overload or MembershipInfoCardContent. The screen collects the membership service and app config
 * flows and keeps its own loading, error, status and activity state. It starts a status refresh
 * once, reloads the activity each time the status value changes, and hands everything, with the
 * navigation callbacks, to MembershipActivityContent inside a Scaffold.
 */
@file:JvmName("MembershipComposablesKt")

package ui.membership

import app.rewards.RefreshMembershipAction
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.region.ThemeColors
import com.weather.react.data.model.MembershipActivityResponse
import com.weather.react.data.model.MembershipStatusResponse
import com.weather.react.managers.AppConfigManager
import com.weather.react.services.MembershipService

/**
 * 已完成任务行。
 */
@Composable
@JvmName("CompletedTaskRow")
fun CompletedTaskRow(label: String, description: String, buttonText: String, buttonColor: Color) {
    // buttonText reaches the inner overload as statusText, and buttonColor as baseColor.
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(10.dp),
        colors = CardDefaults.cardColors(
            containerColor = ThemeColors.cardBackground()
        )
    ) { CompletedTaskRow(baseColor = buttonColor, label = label, description = description, statusText = buttonText) }
}

/**
 * 会员活动页面：顶部栏与内容区，首次组合时启动会员信息加载。The eight callbacks are the route's
 * NavActions 6..13 in that order: back, redeem_gift_card, invite_management, use_invite_code,
 * rewards_history, social_share_submit, membership, ad_view_history.
 */
@Composable
fun MembershipActivityScreen(
    onNavigateBack: () -> Unit,
    onRedeemGiftCard: () -> Unit,
    onInviteFriends: () -> Unit,
    onUseInviteCode: () -> Unit,
    onRewardsHistory: () -> Unit,
    onSocialShare: () -> Unit,
    onPurchaseMembership: () -> Unit,
    onAdViewHistory: () -> Unit
) {
    // Tied to this composition; it is handed both to the refresh action and, as viewModel, to the
    // content.
    val coroutineScope = rememberCoroutineScope()
    val context = LocalContext.current
    // Both lookups run on every recomposition, since neither is wrapped in remember.
    val membershipService = MembershipService.load()
    val configManager = AppConfigManager.getInstance()

    // Collecting these flows makes the content recompose whenever membership state or app config
    // emits a new value.
    val membershipState = membershipService.stateView.collectAsState()
    val configState = configManager.config.collectAsState()

    // 状态管理
    val isLoading = remember { mutableStateOf(true) }
    val hasError = remember { mutableStateOf(true) }
    // Filled by the refresh action; it is also the key of the activity reload effect below.
    val membershipStatus = remember { mutableStateOf<MembershipStatusResponse?>(null) }
    val errorMsg = remember { mutableStateOf<String?>(null) }
    // activityLoading and activity are the state holders given to loadMembershipData.
    val activityLoading = remember { mutableStateOf(false) }
    val activity = remember { mutableStateOf<MembershipActivityResponse?>(null) }

    // 首次组合时启动会员信息加载
    LaunchedEffect(Unit) {
        // The action is built with the state holders it fills and is then invoked with
        // coroutineScope rather than the effect's own scope; the trailing null is passed through
        // as is.
        RefreshMembershipAction(membershipService, isLoading, membershipStatus, errorMsg, hasError, null)(coroutineScope)
    }
    // Each new status (the first load, a retry, a claimed reward) reloads the reward activity.
    LaunchedEffect(membershipStatus.value) {
        // The null check stops the initial null, and any later reset to null, from triggering a
        // load.
        if (membershipStatus.value != null) loadMembershipData(activityLoading, activity, 0)
    }

    // The top bar's back button calls onNavigateBack and its 兑换码 action calls onRedeemGiftCard.
    // The content object is built from all the state and callbacks, then invoked with the
    // Scaffold's padding so it is laid out clear of the top bar.
    Scaffold(
        topBar = {
            MembershipTopBar(
                onBackClick = onNavigateBack,
                onMoreClick = onRedeemGiftCard,
                title = "会员活动",
                actionText = "兑换码"
            )
        }
    ) { padding ->
        MembershipActivityContent(
            isLoading = isLoading,
            errorMessage = errorMsg,
            viewModel = coroutineScope,
            membershipService = membershipService,
            hasError = hasError,
            loadedStatus = membershipStatus,
            activityResponse = activity,
            onPurchaseClick = onPurchaseMembership,
            onRewardsHistoryClick = onRewardsHistory,
            membershipStatus = membershipState,
            appConfig = configState,
            context = context,
            onAdClick = onAdViewHistory,
            onInviteFriendsClick = onInviteFriends,
            onUseInviteCodeClick = onUseInviteCode,
            onSocialShareClick = onSocialShare
        )(padding)
    }
}

/**
 * Unlike RewardCard, this card keeps the caller's modifier and widens it to full width; the
 * status, which may be null, and the click handler go to MembershipInfoCardContent, whose
 * Content() renders inside the 20 dp rounded card.
 */
@Composable
fun MembershipInfoCard(
    membershipStatus: MembershipStatusResponse?,
    onCardClick: () -> Unit,
    modifier: Modifier
) {
    val cardModifier = modifier.fillMaxWidth()
    
    Card(
        modifier = cardModifier,
        shape = RoundedCornerShape(20.dp),
        colors = CardDefaults.cardColors(
            containerColor = ThemeColors.cardBackground()
        )
    ) { with(MembershipInfoCardContent(membershipStatus, onCardClick)) { Content() } }
}

/**
 * 奖励卡片，整卡可点击。
 */
@Composable
fun RewardCard(
    icon: String,
    title: String,
    subtitle: String,
    imageUrlPlaceholder: String?,
    onClick: () -> Unit,
    modifier: Modifier
) {
    // 卡片修饰符基于 Modifier 构建，不使用传入的 modifier
    val cardModifier = Modifier
        .fillMaxWidth()
        .height(180.dp)
        .clickable(onClick = onClick)

    // The card is a fixed 180 dp tall and clickable as a whole; the same onClick is also passed to
    // the inner button.
    Card(
        modifier = cardModifier,
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(
            containerColor = ThemeColors.cardBackground()
        )
    ) {
        // Arguments are remapped for the inner overload: imageUrlPlaceholder becomes badge, icon
        // becomes label, and subtitle becomes description.
        RewardCard(
            badge = imageUrlPlaceholder,
            label = icon,
            title = title,
            description = subtitle,
            onButtonClick = onClick
        )
    }
}
