package ui.membership

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.weather.react.data.model.AdViewStats
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/** App-wide snackbar queue; a screen shows it through SnackbarHost(hostState). */
object SnackbarManager {
    val hostState = SnackbarHostState()
    private val scope = CoroutineScope(Dispatchers.Main.immediate + SupervisorJob())

    fun show(message: String, duration: SnackbarDuration, usePercentagePosition: Boolean, verticalBiasPercent: Float) {
        scope.launch { hostState.showSnackbar(message, duration = duration) }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AdViewHistoryTopAppBar(onNavigateBack: () -> Unit) {
    TopAppBar(
        title = { Text("观看广告", fontWeight = FontWeight.Bold) },
        navigationIcon = {
            IconButton(onClick = onNavigateBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回") }
        }
    )
}

@Composable
fun AdViewHistoryLoading() {
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
}

/** Totals over all recorded views. */
@Composable
fun StatsSection(stats: AdViewStats) {
    Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Text("累计奖励", style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold)
        Text("累计获得 ${stats.totalRewardMinutes} 分钟会员时长，每日上限 ${stats.dailyLimit} 次", style = MaterialTheme.typography.bodyMedium)
    }
}

@Composable
fun AdViewGuideContent() {
    Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
        Text("规则说明", style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold)
        Text("1. 完整观看广告后获得会员时长奖励", style = MaterialTheme.typography.bodySmall)
        Text("2. 每日观看次数有上限，次日重置", style = MaterialTheme.typography.bodySmall)
        Text("3. 中途关闭广告不发放奖励", style = MaterialTheme.typography.bodySmall)
    }
}

@Composable
fun AdViewHistoryDialog(onDismiss: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onDismiss) { Text("知道了") } },
        title = { Text("观看广告") },
        text = { Text("完整观看广告后获得会员时长奖励") }
    )
}
