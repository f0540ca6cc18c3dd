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
import com.weather.react.data.model.MembershipStatusResponse
import com.weather.react.managers.AppConfigManager
import com.weather.react.services.MembershipService

/**
 * 已完成任务行。
 */
@Composable
fun CompletedTaskRow(label: String, description: String, buttonText: String, buttonColor: Color) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(10.dp),
        colors = CardDefaults.cardColors(
            containerColor = ThemeColors.cardBackground()
        )
    ) { CompletedTaskRow(baseColor = buttonColor, label = label, description = description, statusText = buttonText) }
}

/** 会员活动页面：顶部栏与内容区，首次组合时启动会员信息加载。 */
@Composable
fun MembershipActivityScreen(
    onNavigateBack: () -> Unit,
    onTopBarAction: () -> Unit,
    onGiftClick: () -> Unit,
    onPurchaseClick: () -> Unit,
    onCardDetailClick: () -> Unit,
    onUpgradeClick: () -> Unit,
    onRefreshMembership: () -> Unit,
    onNewUserBenefitsClick: () -> Unit
) {
    // Tied to this screen; coroutines launched through it by the loader or content are cancelled
    // when the screen leaves composition.
    val coroutineScope = rememberCoroutineScope()
    val context = LocalContext.current
    val membershipService = MembershipService.load()
    val configManager = AppConfigManager.getInstance()

    // Collecting here recomposes the screen whenever the service state or config changes; the
    // State objects are passed down unread.
    val membershipState = membershipService.stateView.collectAsState()
    val configState = configManager.config.collectAsState()

    // 状态管理
    val isLoading = remember { mutableStateOf(false) }
    // Starts true, so the content sees the error flag set until the loader changes it.
    val hasError = remember { mutableStateOf(true) }
    // Null until a status has been loaded.
    val membershipStatus = remember { mutableStateOf<MembershipStatusResponse?>(null) }
    // Null means no message to show.
    val errorMsg = remember { mutableStateOf<String?>(null) }

    // 首次组合时启动会员信息加载
    LaunchedEffect(Unit) {
        RefreshMembershipAction(membershipService, isLoading, membershipStatus, errorMsg, hasError, null)(coroutineScope)
    }

    // The same State holders the loader writes are passed into the content, which reads them.
    Scaffold(
        topBar = {
            MembershipTopBar(
                onBackClick = onNavigateBack,
                onMoreClick = onTopBarAction
            )
        },
        content = {
            MembershipActivityContent(
                hasError = hasError,
                errorMsg = errorMsg,
                coroutineScope = coroutineScope,
                membershipService = membershipService,
                isLoading = isLoading,
                membershipStatus = membershipStatus,
                onRefreshMembership = onRefreshMembership,
                onCardDetailClick = onCardDetailClick,
                membershipState = membershipState,
                configState = configState,
                context = context,
                onNewUserBenefitsClick = onNewUserBenefitsClick,
                onGiftClick = onGiftClick,
                onPurchaseClick = onPurchaseClick
            )
        }
    )
}

/**
 * Member info card; a null status is passed through to the content unchanged.
 */
@Composable
fun MembershipInfoCard(
    membershipStatus: MembershipStatusResponse?,
    onCardClick: () -> Unit,
    modifier: Modifier
) {
    // The caller's modifier comes first, so its own settings apply before full width is added.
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

    Card(
        modifier = cardModifier,
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(
            containerColor = ThemeColors.cardBackground()
        )
    ) {
        // onClick is also handed to the content, so the card and its content share one handler.
        RewardCard(
            badge = imageUrlPlaceholder,
            label = icon,
            title = title,
            description = subtitle,
            onButtonClick = onClick
        )
    }
}
