/*
 * Shows a membership screen that lists rewarded-ad views. A view model supplies state (a loading
 * flag, stats, records and a watch-disabled flag), which the screen collects as Compose state and
 * answers with events. On first composition the screen asks for data and preloads an ad. The watch
 * button sends WatchAd, then plays an ad if one is ready or shows a snackbar if not. A granted
 * reward shows a snackbar and sends MarkRewardGranted, and after two seconds the screen reloads
 * its data and preloads the next ad. AdViewHistoryRow draws each record as a card with a status
 * mark, the reward, a timestamp and a status label.
 */
@file:JvmName("AdViewHistoryScreenKt")

package ui.membership

import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.Text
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
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.region.ThemeColors
import ads.RewardAdManager
import com.weather.react.R
import com.weather.react.data.model.AdViewHistoryItem
import com.weather.react.data.model.AdViewStats
import com.weather.react.ui.membership.AdViewHistoryViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 广告记录行
 */
@Composable
fun AdViewHistoryRow(
    item: AdViewHistoryItem,
    modifier: Modifier
) {
    // The status string picks a colour, a mark and a label together, so the mark and the label
    // always share one colour. "completed" gives green ✓ 已完成 and "failed" gives red ✗ 失败. Any
    // other value, including an unknown or empty one, falls to orange ⏱ 处理中.
    val (dotColor, dotText, statusText) = when (item.status) {
        "completed" -> Triple(Color(0xFF4CAF50), "✓", "已完成")
        "failed" -> Triple(Color(0xFFF44336), "✗", "失败")
        else -> Triple(Color(0xFFFF9800), "⏱", "处理中")
    }

    Card(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = ThemeColors.cardColor())
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // 状态指示点
            Text(
                text = dotText,
                color = dotColor,
                style = MaterialTheme.typography.labelMedium,
                fontWeight = FontWeight.SemiBold
            )

            Spacer(modifier = Modifier.width(12.dp))

            // A weight of 1 gives this column all the width left over after the mark and the
            // status label, which pushes the label against the right edge.
            Column(modifier = Modifier.weight(1f)) {
                // rewardAmount is inserted unchanged, so a reward of 30 reads +30分钟会员.
                Text(
                    text = "+${item.rewardAmount}分钟会员",
                    style = MaterialTheme.typography.bodyMedium,
                    fontWeight = FontWeight.Medium,
                    color = MaterialTheme.colorScheme.onSurface
                )

                // createdAt is split at the first "T": the date part with its dashes changed to
                // slashes, then the time part's first five characters (hours and minutes).
                val parts = item.createdAt.split("T")
                // A value shaped YYYY-MM-DDThh:mm:ss becomes YYYY/MM/DD hh:mm. With no T, split
                // returns one element and the raw string is shown unchanged. Split cuts at every
                // T, so parts[1] is only the text between the first and second T.
                val formattedTime = if (parts.size >= 2) "${parts[0].replace("-", "/")} ${parts[1].take(5)}" else item.createdAt

                Text(
                    text = formattedTime,
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f)
                )
            }

            // The label reuses dotColor, so it always matches the mark on the left.
            Text(
                text = statusText,
                color = dotColor,
                style = MaterialTheme.typography.labelSmall,
                fontWeight = FontWeight.SemiBold,
                modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp)
            )
        }
    }
}

/**
 * 观看广告记录页面
 */
@Composable
fun AdViewHistoryScreen(onNavigateBack: () -> Unit) {
    val context = LocalContext.current
    // viewModel() returns the instance scoped to the nearest ViewModelStoreOwner, so the same view
    // model is kept across recompositions.
    val viewModel: AdViewHistoryViewModel = viewModel()
    // collectAsState recomposes the screen whenever the view model's state flow emits a new value.
    val state by viewModel.state.collectAsState()
    val coroutineScope = rememberCoroutineScope()
    // remember keeps the same RewardAdManager.instance reference across recompositions instead of
    // reading it again each time.
    val rewardAdManager = remember { RewardAdManager.instance }
    // This flag decides whether AdViewHistoryDialog is composed, and the dialog's dismiss callback
    // sets it back to false.
    var showDialog by remember { mutableStateOf(false) }

    // Because the key is Unit, this runs once when the screen enters composition, not on
    // recomposition, and it is cancelled when the screen leaves.
    LaunchedEffect(Unit) {
        viewModel.onEvent(AdViewHistoryEvent.LoadData)
        // Both callbacks are empty, so the outcome of preloading is ignored here. Readiness is
        // checked later through isAdReady when the button is pressed.
        rewardAdManager.ensureLoaded(context, {}, {})
    }

    Scaffold(
        topBar = {
            AdViewHistoryTopAppBar(onNavigateBack = onNavigateBack)
        },
        snackbarHost = { SnackbarHost(SnackbarManager.hostState) },
        containerColor = ThemeColors.backgroundColor()
    ) { padding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .padding(16.dp)
        ) {
            // 加载状态
            if (state.isLoading && state.records.isEmpty()) {
                // The spinner appears only while loading with no records. Once records exist, a
                // reload keeps the old stats and list on screen.
                AdViewHistoryLoading()
            } else {
                // 统计卡片
                state.stats?.let { stats ->
                    Spacer(modifier = Modifier.height(16.dp))

                    // The stats card, the totals and their spacers appear only when stats is
                    // non-null. watchDisabled is passed through to StatsCard for the button.
                    StatsCard(
                        stats = stats,
                        watchDisabled = state.watchDisabled,
                        onWatchClick = {
                            viewModel.onEvent(AdViewHistoryEvent.WatchAd)
                            if (rewardAdManager.isAdReady()) {
                                // WatchAd is sent before readiness is checked, so the view model
                                // sees every press. A failed ad sends CheckWatchDisabled so the
                                // view model can re-evaluate the button.
                                rewardAdManager.requestAd(onReward = {
                                    SnackbarManager.show(
                                        context.getString(R.string.ad_view_reward_granted),
                                        duration = SnackbarDuration.Short,
                                        usePercentagePosition = false,
                                        verticalBiasPercent = 0.5f
                                    )
                                    viewModel.onEvent(AdViewHistoryEvent.MarkRewardGranted)
                                    coroutineScope.launch {
                                        // The reload waits 2000 ms. The coroutine comes from
                                        // rememberCoroutineScope, so leaving the screen during the
                                        // wait cancels both the reload and the preload.
                                        delay(2000)
                                        viewModel.onEvent(AdViewHistoryEvent.LoadData)
                                        // Showing an ad uses it up, so the next one is requested
                                        // here for a later press.
                                        rewardAdManager.ensureLoaded(context, {}, {})
                                    }
                                }, onError = { error ->
                                    Toast.makeText(
                                        context,
                                        context.getString(R.string.ad_view_error, error),
                                        Toast.LENGTH_SHORT
                                    ).show()
                                    viewModel.onEvent(AdViewHistoryEvent.CheckWatchDisabled)
                                })
                            } else {
                                // When no ad is ready, a snackbar is shown and the button is
                                // enabled again.
                                viewModel.onEvent(AdViewHistoryEvent.CheckWatchDisabled)
                                // The Chinese notice is passed as the format argument of
                                // ad_view_error, the same string resource the error toast uses.
                                SnackbarManager.show(
                                    context.getString(R.string.ad_view_error, "广告未就绪，请稍后重试"),
                                    duration = SnackbarDuration.Short,
                                    usePercentagePosition = false,
                                    verticalBiasPercent = 0.5f
                                )
                            }
                        }
                    )

                    Spacer(modifier = Modifier.height(16.dp))

                    // 累计奖励区域
                    StatsSection(stats)

                    Spacer(modifier = Modifier.height(24.dp))
                }

                // 最近记录标题
                if (state.records.isNotEmpty()) {
                    // The heading and the list are drawn only when there are records. With no
                    // records, the stats (if any) and the guide card are all that show.
                    Text(
                        text = "最近记录",
                        style = MaterialTheme.typography.titleMedium,
                        fontWeight = FontWeight.Bold,
                        color = MaterialTheme.colorScheme.onBackground,
                        modifier = Modifier.padding(bottom = 12.dp)
                    )

                    LazyColumn {
                        // No key is given, so rows are identified by their position in
                        // state.records.
                        items(state.records) { item ->
                            AdViewHistoryRow(
                                item = item,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(bottom = 8.dp)
                            )
                        }
                    }
                }

                // 规则说明
                Spacer(modifier = Modifier.height(24.dp))
                // The guide card is shown whenever loading has finished, even when stats is null
                // and there are no records.
                Card(
                    shape = RoundedCornerShape(16.dp),
                    colors = CardDefaults.cardColors(containerColor = ThemeColors.cardColor()),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 2.dp, end = 2.dp),
                    elevation = CardDefaults.cardElevation(defaultElevation = 12.dp)
                ) {
                    AdViewGuideContent()
                }
            }

            if (showDialog) {
                // The dialog sits inside the Scaffold content, after the main branch, so it
                // appears over both the loading and loaded layouts.
                AdViewHistoryDialog(onDismiss = { showDialog = false })
            }
        }
    }
}
