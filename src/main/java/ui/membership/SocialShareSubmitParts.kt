package ui.membership

import android.content.Context
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.core.ToastManager

/** The submit screen's history action ("提交历史"). */
@Composable
fun SocialShareSubmitActionLabel() {
    Text("提交历史")
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SocialShareSubmitTopAppBar(onBackClick: () -> Unit, onHistoryClick: () -> Unit) {
    TopAppBar(
        title = { Text("分享得会员", fontWeight = FontWeight.Bold) },
        navigationIcon = { IconButton(onClick = onBackClick) { Icon(Icons.AutoMirrored.Filled.ArrowBack, "返回") } },
        actions = { TextButton(onClick = onHistoryClick) { SocialShareSubmitActionLabel() } }
    )
}

/**
 * The form: platform, the work's link, the shared text, a sample text to copy, the submit button
 * and the rules. When the server says no new share may be submitted, only the reason is shown.
 */
@Composable
fun SocialShareSubmitContent(
    paddingValues: PaddingValues,
    canSubmit: Boolean,
    submitDisabledReason: String,
    onNavigateToHistory: () -> Unit,
    scrollState: ScrollState,
    platforms: List<Platform>,
    selectedPlatform: String,
    onPlatformSelect: (String) -> Unit,
    shareTitle: String,
    onTitleChange: (String) -> Unit,
    shareBody: String,
    onBodyChange: (String) -> Unit,
    isSubmitting: Boolean,
    onSubmitClick: () -> Unit,
    canSubmitCheck: Boolean,
    rewardDays: Int?,
    cooldownDays: Int,
    demoTitle: String,
    demoBody: String,
    clipboardManager: ClipboardManager,
    context: Context,
) {
    if (!canSubmit) {
        UnavailableSection(Modifier.padding(paddingValues), submitDisabledReason, onNavigateToHistory)
        return
    }
    Column(
        Modifier.fillMaxSize().padding(paddingValues).verticalScroll(scrollState).padding(vertical = 16.dp),
        verticalArrangement = Arrangement.spacedBy(20.dp)
    ) {
        Text(
            "在社交平台分享 Dokki，审核通过可获得${rewardDays ?: 30}天会员（${cooldownDays}天内限一次）",
            Modifier.padding(horizontal = 20.dp),
            style = MaterialTheme.typography.bodyMedium
        )
        Text("选择平台", Modifier.padding(horizontal = 20.dp), style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.SemiBold)
        Row(Modifier.horizontalScroll(rememberScrollState()).padding(horizontal = 12.dp)) {
            platforms.forEach { platform ->
                PlatformButton(platform, platform.id == selectedPlatform) { onPlatformSelect(platform.id) }
            }
        }
        Column(Modifier.padding(horizontal = 20.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            OutlinedTextField(
                value = shareTitle,
                onValueChange = onTitleChange,
                modifier = Modifier.fillMaxWidth(),
                label = { Text("作品链接") },
                placeholder = { Text("https://") },
                singleLine = true,
                shape = RoundedCornerShape(12.dp)
            )
            OutlinedTextField(
                value = shareBody,
                onValueChange = onBodyChange,
                modifier = Modifier.fillMaxWidth(),
                label = { Text("分享内容") },
                placeholder = { Text("粘贴你发布的文案") },
                minLines = 4,
                shape = RoundedCornerShape(12.dp)
            )
        }
        DemoSection(demoTitle, demoBody) {
            clipboardManager.setText(AnnotatedString(demoTitle + "\n" + demoBody))
            ToastManager.showSuccess(context, "已复制")
        }
        Button(
            onClick = onSubmitClick,
            enabled = canSubmitCheck,
            modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp).height(52.dp),
            shape = RoundedCornerShape(16.dp)
        ) {
            if (isSubmitting) {
                CircularProgressIndicator(Modifier.size(18.dp), color = Color.White, strokeWidth = 2.dp)
                Spacer(Modifier.width(8.dp))
            }
            Text(if (isSubmitting) "提交中..." else "提交审核")
        }
        NoticeSection(Modifier.padding(horizontal = 20.dp))
    }
}
