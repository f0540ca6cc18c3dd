/*
 * Builds the report-user screen. It owns all of the report's state, wires up the gallery and
 * camera result launchers, loads the available report types once, and lays out a scaffold with
 * back and submit controls in the top bar and the form below. Each state holder is created once
 * with remember and passed by reference to both the top-bar action and ReportUserScreenContent, so
 * both read and write the same values. Picked and captured images go through handlePickedImages
 * and handleCameraResult, which receive the preview and URL lists together with the loading flag.
 */
package report.ui

import android.graphics.Bitmap
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import app.region.ThemeColors
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import com.weather.react.data.model.ReportType
import com.weather.react.data.model.ReportTypeConfig

// ─── 举报用户页面 ────────────────────────────────────────────────────────────

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ReportUserScreen(
    userId: String,
    userNickname: String,
    onBackClick: () -> Unit
) {
    val context = LocalContext.current
    // Result handlers and the submit button share this scope, so coroutines they launch are
    // cancelled when the screen leaves composition.
    val scope = rememberCoroutineScope()

    // Config: the report types the server offers
    val violationTypes = remember { mutableStateOf<List<ReportTypeConfig>?>(null) }
    // Starts true, so the first composition treats the config as still loading.
    val configLoading = remember { mutableStateOf(true) }
    // Null means no error is recorded. loadReportConfig receives it together with the type list
    // and the loading flag.
    val configError = remember { mutableStateOf<String?>(null) }

    // Form
    val selectedTypeId = remember { mutableStateOf<ReportType?>(null) }
    // Starts empty, so the submit action has no reason text until the user enters some.
    val reason = remember { mutableStateOf("") }
    val description = remember { mutableStateOf("") }
    val submitting = remember { mutableStateOf(false) }
    // Previews of the uploaded evidence photos (at most 3) and their uploaded ids.
    val evidencePreviews = remember { mutableStateListOf<Bitmap>() }
    val evidenceUrls = remember { mutableStateListOf<String>() }
    // Passed to both result handlers and to the top-bar action, so all three see the same flag.
    val evidenceLoading = remember { mutableStateOf(false) }

    // PickMultipleVisualMedia(3) lets the system picker return at most three items. If the user
    // cancels, an empty list comes back, and it is still forwarded to handlePickedImages.
    val imagePickerLauncher = rememberLauncherForActivityResult(ActivityResultContracts.PickMultipleVisualMedia(3)) { uris ->
        handlePickedImages(uris, scope, evidencePreviews, context, evidenceLoading, evidenceUrls)
    }
    // The camera is started with the generic StartActivityForResult contract, so the raw
    // ActivityResult, including its result code, goes to handleCameraResult.
    val cameraLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        handleCameraResult(result, scope, evidencePreviews, context, evidenceLoading, evidenceUrls)
    }

    // Load violation types
    LaunchedEffect(Unit) { loadReportConfig(context, violationTypes, configError, configLoading) }

    // The top-bar action and the content receive the same holders for the selected type, reason,
    // description and evidence, so both sides always see the same form state.
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("举报用户") },
                navigationIcon = { IconButton(onClick = onBackClick) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回") } },
                actions = {
                    ReportUserTopBarAction(context, scope, userId, onBackClick, submitting, selectedTypeId, reason, description, evidenceUrls, evidenceLoading)
                }
            )
        },
        containerColor = ThemeColors.surface,
        content = { paddingValues ->
            ReportUserScreenContent(paddingValues, context, imagePickerLauncher, cameraLauncher, configLoading, configError, violationTypes, selectedTypeId, reason, description, evidenceLoading, evidencePreviews, evidenceUrls, userNickname)
        }
    )
}
