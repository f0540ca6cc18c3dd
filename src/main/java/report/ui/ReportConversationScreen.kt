/*
 * Composes the screen for reporting a chat user. The form fields, the chosen report type and the
 * upload progress live in remembered Compose state created here and shared by reference. The two
 * result launchers feed images into the preview and id lists, and the top-bar action reads the
 * type, text, ids and upload flag. The content area renders the same holders. Report types are
 * fetched once, when the screen enters composition.
 */
package report.ui

import android.graphics.Bitmap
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
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import com.weather.react.data.model.ReportTypeConfig

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ReportConversationScreen(
    conversationId: String,
    userId: String,
    nickname: String,
    onNavigateBack: () -> Unit
) {
    val context = LocalContext.current
    // This scope is cancelled when the composable leaves composition. It is passed to both image
    // handlers and to the submit action.
    val coroutineScope = rememberCoroutineScope()
    // The types the server offers; null until loaded.
    val reportTypes = remember { mutableStateOf<List<ReportTypeConfig>?>(null) }
    // Starts as true, so the content shows a loading state before loadReportConfig has run.
    val isLoading = remember { mutableStateOf(true) }
    val configError = remember { mutableStateOf<String?>(null) }
    val selectedType = remember { mutableStateOf<ReportType?>(null) }
    val description = remember { mutableStateOf("") }
    val additionalInfo = remember { mutableStateOf("") }
    val isSubmitting = remember { mutableStateOf(false) }
    // Previews of the uploaded evidence photos and their uploaded ids. The top bar receives only the ids.
    val attachments = remember { mutableStateListOf<Bitmap>() }
    val attachmentNames = remember { mutableStateListOf<String>() }
    // Upload-in-progress flag, passed together with the shared lists to both handlers and to the
    // top-bar action.
    val uploading = remember { mutableStateOf(false) }

    // System photo picker limited to three selections. The chosen Uris go to handlePickedImages
    // along with the shared lists.
    val pickMultipleMedia = rememberLauncherForActivityResult(ActivityResultContracts.PickMultipleVisualMedia(maxItems = 3)) { uris ->
        handlePickedImages(uris, coroutineScope, attachments, context, uploading, attachmentNames)
    }
    // The camera; its shot is uploaded like a picked photo.
    val legacyPicker = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        handleCameraResult(result, coroutineScope, attachments, context, uploading, attachmentNames)
    }

    // Keyed on Unit, so the config load runs once per entry into composition and not on each
    // recomposition.
    LaunchedEffect(Unit) {
        loadReportConfig(context, reportTypes, configError, isLoading)
    }

    // The top-bar action and the content receive the same attachmentNames list, so submission uses
    // the ids the content shows. The literal "chat" is the action's last argument.
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("举报聊天") },
                navigationIcon = { IconButton(onClick = onNavigateBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回") } },
                actions = {
                    ReportUserTopBarAction(context, coroutineScope, userId, onNavigateBack, isSubmitting, selectedType, description, additionalInfo, attachmentNames, uploading, "chat")
                }
            )
        },
        containerColor = ThemeColors.backgroundColor(),
        content = { padding ->
            AccountContent(
                padding,
                isLoading,
                nickname,
                reportTypes,
                selectedType,
                description,
                additionalInfo,
                pickMultipleMedia,
                legacyPicker,
                context,
                attachments,
                attachmentNames,
                uploading
            )
        }
    )
}
