package report.ui

import android.net.Uri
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
import ui.membership.ConfigLoader

// ─── 举报用户页面 ────────────────────────────────────────────────────────────

@Composable
fun ReportUserScreen(
    userId: String,
    nickname: String,
    onNavigateBack: () -> Unit
) {
    val context = LocalContext.current
    // Result handlers and the submit bar share this scope, so coroutines they launch are cancelled
    // when the screen leaves composition.
    val scope = rememberCoroutineScope()

    // Config
    val violationTypes = remember { mutableStateOf<List<ViolationType>>(emptyList()) }
    // Starts true, so the first composition treats the config as still loading. The LaunchedEffect
    // keyed on Unit runs the loader once when the screen enters composition, not on each
    // recomposition.
    val configLoading = remember { mutableStateOf(true) }

    // Form
    val selectedTypeId = remember { mutableStateOf<String?>(null) }
    // Plain remember keeps form input across recompositions but loses it on configuration change
    // or process death.
    val reason = remember { mutableStateOf("") }
    val description = remember { mutableStateOf("") }
    val submitting = remember { mutableStateOf(false) }
    // The gallery picker lets the user select at most 3 images per launch.
    val evidenceUris = remember { mutableStateListOf<Uri>() }
    val evidenceUrls = remember { mutableStateListOf<String>() }
    val evidenceLoading = remember { mutableStateOf(false) }

    // Image picker (multiple)
    val imagePickerLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.PickMultipleVisualMedia(3),
        remember(scope, context) { EvidenceResultHandler(scope, evidenceUris, evidenceUrls, context, evidenceLoading, 2) }
    )

    // Result of a started activity
    val cameraLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        remember(scope, context) { EvidenceResultHandler(scope, evidenceUris, evidenceUrls, context, evidenceLoading, 3) }
    )

    // Load violation types
    LaunchedEffect(Unit, remember(context) { ConfigLoader(context, violationTypes, selectedTypeId, configLoading, null, 3) })

    // Both slots get the same state holders, so the top bar reads the values edited in the
    // content.
    Scaffold(
        topBar = ReportUserScaffold(context, submitting, selectedTypeId, reason, description, evidenceUrls, scope, userId, onNavigateBack),
        containerColor = ThemeColors.surface,
        content = ReportUserScreenContent(context, imagePickerLauncher, cameraLauncher, configLoading, violationTypes, selectedTypeId, reason, description, evidenceLoading, evidenceUris, evidenceUrls, nickname)
    )
}
