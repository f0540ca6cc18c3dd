/*
 * Hosts the moment-report screen. All config and form state lives in remembered Compose state and
 * is handed to helper functions and composables: the config loader, the two image-result handlers,
 * the top-bar action and the form content. The report types are loaded once, on first composition,
 * through LaunchedEffect(Unit). The body shows a spinner while isLoadingConfig is true, then the
 * config error text if one is set, and otherwise the form. Gallery picks are capped at three
 * images per launch. Both the picker and the camera result go through handlers that receive
 * mediaItems, imageUris and isUploading.
 */
@file:JvmName("ReportMomentScreenKt")

package report.ui

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.*
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.moment.SocialRequestRunner
import android.graphics.Bitmap
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.TopAppBar
import com.weather.react.data.model.ReportType
import app.region.ChatThemeColors
import com.weather.react.data.model.ReportTypeConfig

/**
 * 举报朋友圈动态页面
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ReportMomentScreen(
    momentId: String,
    userId: String,
    userNickname: String,
    onBackClick: () -> Unit
) {
    // One Context is read here and shared by the config loader, both image handlers, the top bar
    // and the form content.
    val context = LocalContext.current
    // This scope is tied to the screen's composition, so coroutines launched with it are cancelled
    // when the screen leaves composition.
    val scope = rememberCoroutineScope()
    // Wrapped in remember so getInstance runs once for this composition rather than on every
    // recomposition.
    val socialRepo = remember { SocialRequestRunner.getInstance() }

    // ===== 配置状态 =====
    val reportTypes = remember { mutableStateOf<List<ReportTypeConfig>?>(null) }
    // Starts true so the first frame shows the spinner instead of an empty form before the
    // LaunchedEffect has run.
    val isLoadingConfig = remember { mutableStateOf(true) }
    // A non-null value selects the error branch below, but only once isLoadingConfig is false.
    val configError = remember { mutableStateOf<String?>(null) }

    // ===== 表单状态 =====
    val selectedTypeId = remember { mutableStateOf<ReportType?>(null) }
    val remark = remember { mutableStateOf("") }
    // Passed only to the top-bar action, which owns submission.
    val isSubmitting = remember { mutableStateOf(false) }
    // Passed only to the top bar; the body of this screen never displays it.
    val submitError = remember { mutableStateOf<String?>(null) }

    // 多图片：已上传的预览图，以及对应的上传结果（提交时作为证据）
    val mediaItems = remember { mutableStateListOf<Bitmap>() }
    // The top bar receives only the uploaded ids, while the form content receives both this list
    // and mediaItems.
    val imageUris = remember { mutableStateListOf<String>() }
    // Shared by both image handlers and the form content, but not passed to the top bar.
    val isUploading = remember { mutableStateOf(false) }

    // 加载配置
    LaunchedEffect(Unit) { loadReportConfig(context, reportTypes, configError, isLoadingConfig) }

    // 多选图片 Launcher
    val singleImagePicker = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.PickMultipleVisualMedia(maxItems = 3),
        onResult = { uris ->
            handlePickedImages(uris, scope, mediaItems, context, isUploading, imageUris)
        }
    )

    // 拍照 Launcher
    val takePictureLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult(),
        onResult = { result ->
            handleCameraResult(result, scope, mediaItems, context, isUploading, imageUris)
        }
    )

    // The branches are checked in a fixed order: loading first, then error, then form. An error
    // value is therefore not shown while loading is still true.
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("举报动态") },
                navigationIcon = { IconButton(onClick = onBackClick) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回") } },
                actions = {
                    ReportMomentTopBar(context, scope, socialRepo, isSubmitting, selectedTypeId, remark, momentId, userId, submitError, imageUris, onBackClick)
                }
            )
        },
        containerColor = ChatThemeColors.backgroundColor()
    ) { paddingValues ->
        if (isLoadingConfig.value) {
            // 加载中
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator(color = ChatThemeColors.PrimaryColor)
            }
        } else if (configError.value != null) {
            // 错误状态
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues)
                    .padding(16.dp),
                verticalArrangement = Arrangement.Center
            ) {
                // The !! relies on the non-null check in the enclosing else-if branch.
                Text(
                    text = configError.value!!,
                    color = ChatThemeColors.ErrorRed,
                    fontSize = 14.sp,
                    textAlign = TextAlign.Center
                )
            }
        } else {
            // 表单内容
            ReportMomentContent(
                paddingValues,
                context,
                singleImagePicker,
                takePictureLauncher,
                reportTypes,
                selectedTypeId,
                remark,
                isUploading,
                mediaItems,
                imageUris,
                userNickname
            )
        }
    }
}
