/*
 * Shows the invite screen: one coroutine fetches the user's invite code, invited count and first
 * page of invite records into remembered state, and a spinner shows until that finishes. After it
 * finishes, the screen shows the code card, the reward rules and the record list. Reward days come
 * from the shared app config flow, so the rules and the share text follow config changes without a
 * refetch. Copying writes the code to the clipboard, and sharing sends text from
 * buildInviteMessage through the system chooser.
 */
@file:JvmName("InviteManagementScreenKt")

package ui.membership

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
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
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.core.ToastManager
import com.weather.react.data.api.RetrofitClient
import com.weather.react.data.model.AppConfigResponse
import com.weather.react.data.model.InviteRecordItem
import com.weather.react.managers.AppConfigManager
import app.region.ThemeColors.cardBackgroundColor
import app.theme.screenBackgroundColor
import kotlin.coroutines.cancellation.CancellationException

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun InviteManagementScreen(onNavigateBack: () -> Unit) {
    val coroutineScope = rememberCoroutineScope()
    val context = LocalContext.current
    // Collected as state so a later config emission recomposes the rules card and rebuilds the
    // share text; a null config shows zero days.
    val config by AppConfigManager.getInstance().config.collectAsState()
    // Starts true so the spinner shows from the first frame; only the finally block below clears
    // it, whether the fetch succeeded or failed.
    var isLoading by remember { mutableStateOf(true) }
    var inviteCode by remember { mutableStateOf<String?>(null) }
    var inviteCount by remember { mutableStateOf(0) }
    // Null means the records request failed or returned success false; it is shown as an empty
    // list, the same as having no records.
    var records by remember { mutableStateOf<List<InviteRecordItem>?>(null) }

    // Runs once when the screen enters composition: the user's code (made on first visit) and
    // invite count from the activity, then the first page of up to 50 invite records.
    LaunchedEffect(Unit) {
        try {
            val api = RetrofitClient.apiService
            val activity = api.getMembershipActivity()
            if (activity.success && activity.data != null) {
                val invite = activity.data.rewards.invite
                // A missing code on the activity triggers generateInviteCode; if that also yields
                // no code, the code card and both share buttons stay hidden.
                inviteCode = invite.inviteCode ?: api.generateInviteCode().data?.inviteCode
                inviteCount = invite.invitedCount
            }
            // Records are requested even when the activity call was unsuccessful, so the list can
            // still fill without a code.
            val recordsResponse = api.getInviteRecords(1, 50)
            if (recordsResponse.success) records = recordsResponse.data?.items ?: emptyList()
        } catch (e: CancellationException) {
            // Rethrown so that leaving the screen cancels the coroutine quietly instead of showing
            // an error toast.
            throw e
        } catch (e: Exception) {
            // Any other failure, from either request, ends the whole fetch; string concatenation
            // turns a null message into the text null.
            ToastManager.showError(context, "加载失败: " + e.message)
        } finally {
            // Runs after success, failure or cancellation, so the spinner never stays up once the
            // coroutine ends.
            isLoading = false
        }
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = {},
                navigationIcon = {
                    IconButton(onClick = onNavigateBack) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                    }
                },
                actions = {
                    inviteCode?.let { code ->
                        IconButton(onClick = { shareInvite(context, buildInviteMessage(code, config)) }) {
                            Icon(Icons.Filled.Share, contentDescription = null)
                        }
                    }
                }
            )
        },
        containerColor = screenBackgroundColor()
    ) { padding ->
        if (isLoading) {
            Box(
                modifier = Modifier.fillMaxSize().padding(padding),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator()
            }
        } else {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(padding)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(24.dp)
            ) {
                // Without a code, the column starts directly with the rules section.
                inviteCode?.let { code ->
                    InviteCodeCard(
                        inviteCode = code,
                        inviteCount = inviteCount,
                        onCopyClick = { copyToClipboard(context, it) },
                        onShareClick = { shareInvite(context, buildInviteMessage(code, config)) }
                    )
                }
                RulesSection(config)
                InviteRecordsSection(records ?: emptyList())
            }
        }
    }
}

/**
 * Stateless card: it only reports taps, and the caller decides what copying and sharing do.
 */
@Composable
fun InviteCodeCard(
    inviteCode: String,
    inviteCount: Int,
    onCopyClick: (String) -> Unit,
    onShareClick: () -> Unit
) {
    Card(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp),
        shape = RoundedCornerShape(20.dp),
        colors = CardDefaults.cardColors(containerColor = cardBackgroundColor())
    ) {
        Column(
            modifier = Modifier.padding(20.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            Text(
                text = inviteCode,
                modifier = Modifier.clickable { onCopyClick(inviteCode) },
                style = MaterialTheme.typography.headlineMedium,
                fontWeight = FontWeight.Bold
            )
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(text = inviteCount.toString(), style = MaterialTheme.typography.bodyMedium)
                IconButton(onClick = onShareClick) {
                    Icon(Icons.Filled.Share, contentDescription = null)
                }
            }
        }
    }
}

/**
 * Missing config fields fall back to zero days rather than hiding the rules.
 */
@Composable
fun RulesSection(config: AppConfigResponse?) {
    Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Text(
            text = "\u6d3b\u52a8\u89c4\u5219",
            modifier = Modifier.padding(horizontal = 20.dp),
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.titleMedium
        )
        Card(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp),
            shape = RoundedCornerShape(16.dp),
            colors = CardDefaults.cardColors(containerColor = cardBackgroundColor())
        ) {
            val inviterDays = config?.inviteRewardDays ?: 0
            val inviteeDays = config?.inviteeRewardDays ?: 0
            // The first rule shows the invitee's days and the second the inviter's, the same order
            // the share message uses when the two differ.
            RuleItem("\uD83C\uDF81", "\u4f60\u5c06\u83b7\u5f97 $inviteeDays \u5929\u4f1a\u5458")
            RuleItem("\uD83C\uDF89", "\u6211\u83b7\u5f97 $inviterDays \u5929\u4f1a\u5458\u65f6\u957f")
        }
    }
}

@Composable
fun RuleItem(emoji: String, text: String) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.Top
    ) {
        // The fixed 28dp width keeps every rule's text starting at the same x position whatever
        // the emoji's width.
        Text(text = emoji, modifier = Modifier.width(28.dp), fontSize = 20.sp)
        Text(
            text = text,
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyMedium
        )
    }
}

@Composable
fun InviteRecordsSection(records: List<InviteRecordItem>) {
    Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Text(
            text = "\u9080\u8bf7\u8bb0\u5f55",
            modifier = Modifier.padding(horizontal = 20.dp),
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.titleMedium
        )
        // With no records, a blank padded card keeps the section's height instead of leaving only
        // the title.
        if (records.isEmpty()) {
            Card(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp),
                shape = RoundedCornerShape(16.dp),
                colors = CardDefaults.cardColors(containerColor = cardBackgroundColor())
            ) {
                Box(modifier = Modifier.fillMaxWidth().padding(32.dp))
            }
        } else {
            Column(
                modifier = Modifier.padding(horizontal = 20.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                // Every record is composed at once inside the scrolling column; there is no lazy
                // list, which suits the 50-item first page.
                records.forEach { item ->
                    InviteRecordItem(item)
                }
            }
        }
    }
}

@Composable
fun InviteRecordItem(item: InviteRecordItem) {
    Card(
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = cardBackgroundColor())
    ) {
        Row(Modifier.fillMaxWidth().padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            // weight(1f) lets the nickname take the free space and pushes the date text to the
            // right edge.
            Text(text = item.inviteeNickname, modifier = Modifier.weight(1f), style = MaterialTheme.typography.bodyMedium)
            // Keeps the first 10 characters of createdAt: a 20-character timestamp shows its
            // leading 10, and a value shorter than 10 is shown whole.
            Text(text = item.createdAt.take(10), style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
        }
    }
}

// Builds the share text; a single reward line is used when both sides get the same number of days.
fun buildInviteMessage(code: String, config: AppConfigResponse?): String {
    // With null config both values are 0, so the equal-days branch is taken and the message states
    // zero days.
    val inviterDays = config?.inviteRewardDays ?: 0
    val inviteeDays = config?.inviteeRewardDays ?: 0
    // For example, 7 and 7 produce one line with a single figure, while 7 for the inviter and 3
    // for the invitee produce a line listing 3 for the invitee, then 7 for the inviter.
    if (inviterDays == inviteeDays) {
        // trimIndent drops the leading blank line and the trailing whitespace-only line; the inner
        // lines have no common indent, so they are otherwise unchanged.
        return ("\n\uD83C\uDF89 \u9080\u8bf7\u4f60\u52a0\u5165 Dokki\uff01\n\n\u6211\u7684\u9080\u8bf7\u7801\uff1a" +
            code + "\n\n\u6ce8\u518c\u540e\u586b\u5199\u9080\u8bf7\u7801\uff0c\u53cc\u65b9\u5404\u83b7\u5f97 " +
            inviteeDays +
            " \u5929\u4f1a\u5458\u65f6\u957f\uff01\n\n\u7acb\u5373\u4e0b\u8f7d\uff1ahttps://invite.example?invite=" +
            code + "\n        ").trimIndent()
    }
    return ("\n\uD83C\uDF89 \u9080\u8bf7\u4f60\u52a0\u5165 Dokki\uff01\n\n\u6211\u7684\u9080\u8bf7\u7801\uff1a" +
        code + "\n\n\u6ce8\u518c\u540e\u586b\u5199\u9080\u8bf7\u7801\uff0c\u4f60\u5c06\u83b7\u5f97 " + inviteeDays +
        " \u5929\u4f1a\u5458\uff0c\u6211\u83b7\u5f97 " + inviterDays +
        " \u5929\u4f1a\u5458\u65f6\u957f\uff01\n\n\u7acb\u5373\u4e0b\u8f7d\uff1ahttps://invite.example?invite=" +
        code + "\n        ").trimIndent()
}

private fun copyToClipboard(context: Context, text: String) {
    // If the clipboard service is unavailable, the copy is skipped silently without any feedback.
    val clipboard = context.getSystemService(ClipboardManager::class.java) ?: return
    // The clip holds plain text under the label invite_code; this replaces whatever the primary
    // clip held before.
    clipboard.setPrimaryClip(ClipData.newPlainText("invite_code", text))
}

private fun shareInvite(context: Context, message: String) {
    val intent = Intent(Intent.ACTION_SEND)
        .setType("text/plain")
        .putExtra(Intent.EXTRA_TEXT, message)
    // The chooser with a null title makes the system ask for a target app on each share rather
    // than reusing a default.
    context.startActivity(Intent.createChooser(intent, null))
}
