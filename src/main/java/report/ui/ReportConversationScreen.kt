package report.ui

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import app.region.ThemeColors
import com.weather.react.data.model.ReportType
import ui.membership.ConfigLoader

@Composable
fun ReportConversationScreen(
    conversationId: String,
    userId: String,
    nickname: String,
    onNavigateBack: () -> Unit
) {
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    // Both stay null until a type is loaded or chosen.
    val reportType = remember { mutableStateOf<ReportType?>(null) }
    // Starts true, so the content opens in its loading state before the config arrives.
    val isLoading = remember { mutableStateOf(true) }
    val selectedType = remember { mutableStateOf<ReportType?>(null) }
    val description = remember { mutableStateOf("") }
    val additionalInfo = remember { mutableStateOf("") }
    val isSubmitting = remember { mutableStateOf(false) }
    // Uris and their names are kept as two separate lists. The top bar receives only the names.
    val attachments = remember { mutableStateListOf<Uri>() }
    val attachmentNames = remember { mutableStateListOf<String>() }
    // Both pickers share this flag with the content, so either picker's uploads show the same busy
    // state.
    val uploading = remember { mutableStateOf(false) }

    // The system picker itself caps the selection at three items.
    val pickMultipleMedia = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.PickMultipleVisualMedia(maxItems = 3),
        onResult = remember(coroutineScope, context) {
            PhotoPickerResult(coroutineScope, attachments, attachmentNames, context, uploading, 0)
        }
    )
    // Uses the same lists and flag as the modern picker. Only the final argument differs.
    val legacyPicker = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult(),
        onResult = remember(coroutineScope, context) {
            PhotoPickerResult(coroutineScope, attachments, attachmentNames, context, uploading, 1)
        }
    )

    // A Unit key runs this once on entering composition. Recomposition does not reload the config.
    LaunchedEffect(Unit) {
        ConfigLoader(context, reportType, selectedType, isLoading)
    }

    Scaffold(
        topBar = {
            ReportConversationScaffold(
                context,
                description,
                isSubmitting,
                selectedType,
                additionalInfo,
                attachmentNames,
                coroutineScope,
                userId,
                conversationId,
                onNavigateBack
            )
        },
        containerColor = ThemeColors.backgroundColor(),
        content = { padding ->
            ReportConversationContent(
                context = context,
                pickMultipleMedia = pickMultipleMedia,
                legacyPicker = legacyPicker,
                isLoading = isLoading,
                reportType = reportType,
                selectedType = selectedType,
                description = description,
                additionalInfo = additionalInfo,
                uploading = uploading,
                attachments = attachments,
                attachmentNames = attachmentNames,
                fullNickname = nickname,
                padding = padding
            )
        }
    )
}
