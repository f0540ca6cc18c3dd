/*
 * Builds the screen where a user submits a social-media share for membership review, along with
 * the pieces it is made from: a copyable sample post, review and reward rules, a platform
 * selection tile and a blocked-state panel. SocialShareSubmitScreen owns all form state in
 * remembered MutableState holders. Two launched effects fill in membership status and sample text.
 * From these it derives whether submission is allowed and, if not, a reason message, then hands
 * plain values and change callbacks to SocialShareSubmitContent. Cooldown days come from the
 * AppConfigManager config, falling back to 30 when the config or the value is null.
 */
@file:JvmName("SocialShareSubmitScreenKt")

package ui.membership

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Article
import androidx.compose.material.icons.automirrored.filled.MenuBook
import androidx.compose.material.icons.filled.Block
import androidx.compose.material.icons.filled.Cancel
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Done
import androidx.compose.material.icons.filled.Forum
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.MoreHoriz
import androidx.compose.material.icons.filled.MusicNote
import androidx.compose.material.icons.filled.Public
import androidx.compose.material.icons.filled.QuestionAnswer
import androidx.compose.material.icons.filled.Schedule
import androidx.compose.material.icons.filled.VideoLibrary
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.region.ChatThemeColors
import app.ui.actions.SocialShareDemoLoader
import com.weather.react.data.model.MembershipActivityResponse
import com.weather.react.managers.AppConfigManager
import kotlinx.coroutines.launch

/**
 * Shows a fixed heading with a copy button above a themed card that renders title and body through
 * DemoItemContent. The button only invokes onClick, so what gets copied, and where, is decided
 * entirely by the caller.
 */
@Composable
public fun DemoSection(
    title: String,
    body: String,
    onClick: () -> Unit
) {
    Column(
        modifier = Modifier.padding(horizontal = 20.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // SpaceBetween pushes the heading to the start and the copy button to the end of the
        // full-width row.
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            Text(
                text = "示例分享文案",
                style = MaterialTheme.typography.titleMedium,
                fontWeight = FontWeight.SemiBold
            )
            TextButton(onClick = onClick) {
                Text("复制")
            }
        }
        // The card takes its background from ChatThemeColors.getCardColor, so it follows the same
        // theme as the other cards on this screen.
        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(16.dp),
            colors = CardDefaults.cardColors(containerColor = ChatThemeColors.getCardColor())
        ) {
            DemoItemContent(title = title, body = body)
        }
    }
}

/**
 * Renders three headed sections in order: review standards, reward rules and rejection cases. The
 * config is collected from the AppConfigManager singleton with collectAsState, so this section
 * recomposes whenever the config flow emits a new value. The caller's modifier applies to the
 * outer column only.
 */
@Composable
public fun NoticeSection(modifier: Modifier) {
    val configManager = AppConfigManager.getInstance()
    val config by configManager.config.collectAsState()
    // When the config has not loaded yet, or the value is null, the cooldown falls back to 30. For
    // example, a null config gives "30天", while a config with 14 gives "14天".
    val cooldownDays = config?.socialShareCooldownDays ?: 30
    val rewardDays = config?.socialShareRewardDays
    
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = "审核标准",
            style = MaterialTheme.typography.titleMedium,
            fontWeight = FontWeight.Bold
        )
        Card(
            shape = RoundedCornerShape(16.dp),
            colors = CardDefaults.cardColors(containerColor = ChatThemeColors.getCardColor())
        ) {
            Column {
                NoticeItem(
                    icon = Icons.Default.CheckCircle,
                    iconTint = Color(0xFF4CAF50),
                    text = "内容需真实原创，不得抄袭或搬运他人内容"
                )
                // Dividers sit only between items, never after the last one, so a card with four
                // NoticeItems has three dividers.
                HorizontalDivider(
                    color = MaterialTheme.colorScheme.outline,
                    thickness = 0.5.dp
                )
                NoticeItem(
                    icon = Icons.Default.VideoLibrary,
                    iconTint = Color(0xFF2196F3),
                    text = "必须是视频作品，不接受纯文字、纯图片"
                )
                HorizontalDivider(
                    color = MaterialTheme.colorScheme.outline,
                    thickness = 0.5.dp
                )
                NoticeItem(
                    icon = Icons.Default.Home,
                    iconTint = Color(0xFF4CAF50),
                    text = "内容需与***相关，与***无关内容不予通过"
                )
                HorizontalDivider(
                    color = MaterialTheme.colorScheme.outline,
                    thickness = 0.5.dp
                )
                NoticeItem(
                    icon = Icons.Default.Public,
                    iconTint = Color(0xFF9C27B0),
                    text = "推荐内容力求真实可信，对用户有帮助"
                )
            }
        }
        
        Text(
            text = "奖励规则",
            style = MaterialTheme.typography.titleMedium,
            fontWeight = FontWeight.Bold
        )
        Card(
            shape = RoundedCornerShape(16.dp),
            colors = CardDefaults.cardColors(containerColor = ChatThemeColors.getCardColor())
        ) {
            Column {
                // Each NoticeItem gets its own icon and tint, so the status meaning (green done,
                // red cancel, orange schedule) is carried by color as well as by text.
                NoticeItem(
                    icon = Icons.Default.Done,
                    iconTint = Color(0xFF4CAF50),
                    text = "审核通过后奖励30天会员时长"
                )
                HorizontalDivider(
                    color = MaterialTheme.colorScheme.outline,
                    thickness = 0.5.dp
                )
                NoticeItem(
                    icon = Icons.Default.Cancel,
                    iconTint = Color(0xFFF44336),
                    text = "审核不通过无法获得会员时长"
                )
                HorizontalDivider(
                    color = MaterialTheme.colorScheme.outline,
                    thickness = 0.5.dp
                )
                // This is the only rule text built from config, and it uses the same cooldownDays
                // fallback as the reason message in SocialShareSubmitScreen.
                NoticeItem(
                    icon = Icons.Default.Schedule,
                    iconTint = Color(0xFFFF9800),
                    text = "同一个账号， ${cooldownDays}天内只能获得一次奖励"
                )
                HorizontalDivider(
                    color = MaterialTheme.colorScheme.outline,
                    thickness = 0.5.dp
                )
                NoticeItem(
                    icon = Icons.Default.Info,
                    iconTint = Color(0xFF2196F3),
                    text = "审核时间为1-3个工作日"
                )
            }
        }
        
        Text(
            text = "审核拒绝的情况",
            style = MaterialTheme.typography.titleMedium,
            fontWeight = FontWeight.Bold
        )
        Card(
            shape = RoundedCornerShape(16.dp),
            colors = CardDefaults.cardColors(containerColor = ChatThemeColors.getCardColor())
        ) {
            // Unlike the other two cards, this one builds its rows by hand inside a padded column.
            // That lets each rejection case show a heading line followed by a smaller, dimmer
            // explanation line.
            Column(modifier = Modifier.padding(16.dp)) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        imageVector = Icons.Default.Close,
                        contentDescription = null,
                        modifier = Modifier.size(20.dp),
                        tint = Color(0xFFF44336)
                    )
                    Spacer(Modifier.width(8.dp))
                    Text(
                        text = "内容与***无关",
                        color = MaterialTheme.colorScheme.onSurface,
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
                // The start padding of 28dp is the 20dp icon plus the 8dp spacer, so the
                // explanation lines up under the heading text instead of under the icon.
                Text(
                    modifier = Modifier.padding(start = 28.dp, bottom = 16.dp),
                    text = "非***相关内容，无法通过审核",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall
                )
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Icon(
                        imageVector = Icons.Default.Close,
                        contentDescription = null,
                        modifier = Modifier.size(20.dp),
                        tint = Color(0xFFF44336)
                    )
                    Spacer(Modifier.width(8.dp))
                    Text(
                        text = "内容虚假或低质量",
                        color = MaterialTheme.colorScheme.onSurface,
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
                // The last explanation has no bottom padding because the card's own 16dp padding
                // closes the column.
                Text(
                    modifier = Modifier.padding(start = 28.dp),
                    text = "内容不真实、信息有误或质量较差",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall
                )
            }
        }
    }
}

/**
 * Draws an 80dp-wide clickable tile with the platform's icon in a rounded box and its name below.
 * The selected flag drives every visual difference: when selected, the box uses the platform color
 * at 20% alpha, the icon uses the full platform color and the label is bold. When unselected,
 * surfaceVariant and onSurfaceVariant are used with normal weight.
 */
@Composable
public fun PlatformButton(
    platform: Platform,
    selected: Boolean,
    onClick: () -> Unit
) {
    // The clickable modifier is on the whole column, so tapping either the icon or the label
    // triggers onClick.
    Column(
        modifier = Modifier
            .width(80.dp)
            .clickable(onClick = onClick),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Box(
            modifier = Modifier
                .size(56.dp)
                .background(
                    if (selected) platform.color.copy(alpha = 0.2f)
                    else MaterialTheme.colorScheme.surfaceVariant,
                    RoundedCornerShape(16.dp)
                ),
            contentAlignment = Alignment.Center
        ) {
            Icon(
                imageVector = platform.icon,
                contentDescription = null,
                modifier = Modifier.size(28.dp),
                tint = if (selected) platform.color else MaterialTheme.colorScheme.onSurfaceVariant
            )
        }
        Text(
            text = platform.name,
            color = if (selected) MaterialTheme.colorScheme.onSurface else MaterialTheme.colorScheme.onSurfaceVariant,
            fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal,
            style = MaterialTheme.typography.bodySmall,
            textAlign = TextAlign.Center
        )
    }
}

@Composable
public fun SocialShareSubmitScreen(
    onNavigateBack: () -> Unit,
    onNavigateToHistory: () -> Unit
) {
    // The scope is tied to this composition, so a submit coroutine launched from it is cancelled
    // if the screen leaves composition.
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    val clipboardManager = LocalClipboardManager.current
    val configManager = AppConfigManager.getInstance()
    val config by configManager.config.collectAsState()
    
    // The selection is stored as a platform key string, not a Platform object. The default key has
    // to match one of the keys in the platforms list for a tile to start out selected.
    val selectedPlatform = remember { mutableStateOf("xiaohongshu") }
    val shareTitle = remember { mutableStateOf("") }
    val shareBody = remember { mutableStateOf("") }
    val isSubmitting = remember { mutableStateOf(false) }
    // The sample title and body start with built-in text and are nullable. A null value reaches
    // SocialShareSubmitContent as an empty string.
    val demoTitle = remember { mutableStateOf<String?>("🌈 认识附近的人，新选择？") }
    val demoBody = remember { mutableStateOf<String?>("最近在用一个叫 Dokki 的 App，\n可以认识附近的新朋友，\n感觉比较真实，聊天挺轻松的，用起来还挺有意思。\n\n推荐给想认识新朋友的人～\n\n#Dokki #认识新朋友 #社交App") }
    val demoLoading = remember { mutableStateOf(false) }
    
    val membershipState = remember { mutableStateOf<MembershipActivityResponse?>(null) }
    // This is read on every recomposition, so every value derived below sees the latest loaded
    // status.
    val membershipStatus = membershipState.value
    val isMembershipLoading = remember { mutableStateOf(false) }
    
    // LaunchedEffect keyed on Unit runs once when the screen enters composition, not again on
    // recomposition. It passes the loading flag and the result holder to loadMembershipData.
    LaunchedEffect(Unit) {
        loadMembershipData(isMembershipLoading, membershipState, 0)
    }
    
    // While the status is null, whether still loading or never loaded, submitting counts as
    // allowed. Only an explicit canSubmit of false from the server response blocks the form.
    val canSubmit = membershipStatus?.rewards?.socialShare?.canSubmit ?: true
    // This is recomputed only when membershipStatus changes, and it yields an empty string
    // whenever submission is allowed. Pending reviews are checked before the last submit date. For
    // example, canSubmit false with pendingCount 2 gives the pending message even if
    // lastSubmitDate is also set. If neither condition holds, a generic message is used.
    val submitDisabledReason = remember(membershipStatus) {
        val socialShare = membershipStatus?.rewards?.socialShare
        if (socialShare != null && !socialShare.canSubmit) {
            when {
                socialShare.pendingCount > 0 -> "您有${socialShare.pendingCount}条分享正在审核中，请等待审核完成后再提交新的分享"
                socialShare.lastSubmitDate != null -> {
                    val cooldownDays = config?.socialShareCooldownDays ?: 30
                    "您需要等待${cooldownDays}天后才能再次提交社交分享"
                }
                else -> "暂时无法提交社交分享"
            }
        } else ""
    }
    
    // Each entry pairs a key string and a display label with an icon and a color. The key "other"
    // covers platforms not listed.
    val platforms = listOf(
        Platform("xiaohongshu", "小红书", Icons.AutoMirrored.Filled.MenuBook, Color(0xFFFF2442)),
        Platform("douyin", "抖音", Icons.Default.MusicNote, Color.Black),
        Platform("weibo", "微博", Icons.Default.Forum, Color(0xFFFF9800)),
        Platform("zhihu", "知乎", Icons.Default.QuestionAnswer, Color(0xFF0084FF)),
        Platform("wechat", "微信公众号", Icons.AutoMirrored.Filled.Article, Color(0xFF07C160)),
        Platform("bilibili", "B站", Icons.Default.VideoLibrary, Color(0xFFFF6699)),
        Platform("other", "其他", Icons.Default.MoreHoriz, Color.Gray)
    )

    // The title is optional, but the body must be non-empty. For example, body "a" with
    // isSubmitting false and no status loaded yet gives an enabled button. Any submit in flight,
    // or a blocked status, disables it.
    val isSubmitEnabled = shareBody.value.isNotEmpty() && !isSubmitting.value && canSubmit
    val scrollState = rememberScrollState()

    // Loads the sample share text once when the screen is first shown
    LaunchedEffect(Unit) {
        // The loader receives the loading flag and the two text holders, so results appear in the
        // sample section through ordinary state reads.
        SocialShareDemoLoader(demoLoading, demoTitle, demoBody)
    }
    
    // The top bar wires back navigation and the history screen. The page background comes from
    // ChatThemeColors.getPageColor, which contrasts with the card color used inside.
    Scaffold(
        topBar = {
            SocialShareSubmitTopAppBar(
                onBackClick = onNavigateBack,
                onHistoryClick = onNavigateToHistory
            )
        },
        containerColor = ChatThemeColors.getPageColor()
    ) { paddingValues ->
        val rewardDays = config?.socialShareRewardDays
        // The same 30-day fallback is used here as in the reason message and in NoticeSection, so
        // all three show the same number for the same config.
        val cooldownDays = config?.socialShareCooldownDays ?: 30
        // Content gets plain values plus setter lambdas, so every form state holder stays owned by
        // this function. Both canSubmit and canSubmitCheck are passed: the first reflects only the
        // server status, while the second also requires a body and no submit in flight.
        SocialShareSubmitContent(
            paddingValues = paddingValues,
            canSubmit = canSubmit,
            submitDisabledReason = submitDisabledReason,
            onNavigateToHistory = onNavigateToHistory,
            scrollState = scrollState,
            platforms = platforms,
            selectedPlatform = selectedPlatform.value,
            onPlatformSelect = { selectedPlatform.value = it },
            shareTitle = shareTitle.value,
            onTitleChange = { shareTitle.value = it },
            shareBody = shareBody.value,
            onBodyChange = { shareBody.value = it },
            isSubmitting = isSubmitting.value,
            onSubmitClick = {
                scope.launch {
                    // SaveSettingsAction gets the SOCIAL_SHARE tab, the context, the back callback
                    // and the MutableState holders themselves rather than their current values.
                    // The last three arguments are null.
                    SaveSettingsAction(UserSettingsTab.SOCIAL_SHARE, context, onNavigateBack, isSubmitting, selectedPlatform,
                        shareTitle, shareBody, null, null, null)
                }
            },
            canSubmitCheck = isSubmitEnabled,
            rewardDays = rewardDays,
            cooldownDays = cooldownDays,
            demoTitle = demoTitle.value ?: "",
            demoBody = demoBody.value ?: "",
            clipboardManager = clipboardManager,
            context = context
        )
    }
}

/**
 * Fills the space given by the caller's modifier and centers a panel with a blocking icon, a fixed
 * headline, the supplied reason text and a button leading to the submission history.
 */
@Composable
public fun UnavailableSection(
    modifier: Modifier,
    submitDisabledReason: String,
    onNavigateToHistory: () -> Unit
) {
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier.padding(40.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(20.dp)
        ) {
            // A 100dp circle in errorContainer holds a 50dp Block icon tinted with the error
            // color, which marks the panel as a blocked state.
            Box(
                modifier = Modifier
                    .size(100.dp)
                    .background(MaterialTheme.colorScheme.errorContainer, shape = CircleShape),
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    imageVector = Icons.Default.Block,
                    contentDescription = null,
                    modifier = Modifier.size(50.dp),
                    tint = MaterialTheme.colorScheme.error
                )
            }

            Text(
                text = "暂时无法提交",
                style = MaterialTheme.typography.headlineSmall,
                fontWeight = FontWeight.Bold
            )

            // The reason is shown exactly as passed in. When it is empty, as submitDisabledReason
            // is while submitting is allowed, this line renders blank.
            Text(
                text = submitDisabledReason,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyMedium
            )

            // Apart from back navigation in the top bar, this button is the way out of the blocked
            // state. It only calls onNavigateToHistory.
            Button(
                onClick = {
                    onNavigateToHistory()
                },
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(16.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = MaterialTheme.colorScheme.primary
                )
            ) {
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.Article,
                    contentDescription = null,
                    modifier = Modifier.size(18.dp)
                )
                Spacer(Modifier.width(8.dp))
                Text("查看提交历史")
            }
        }
    }
}
