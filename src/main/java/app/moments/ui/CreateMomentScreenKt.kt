/*
 * Builds a screen for writing a post with optional images, and publishes that post.
 * CreateMomentScreen keeps the text, the picked image URIs and two busy flags in Compose state. It
 * hands nine picker launchers to the content area and starts publishMoment from the top bar's send
 * action. publishMoment checks the trimmed text against length bounds and uploads any images on
 * the IO dispatcher. It then submits the text and image URLs, and reports progress, errors and
 * success only through the callbacks it receives.
 */
@file:JvmName("CreateMomentScreenKt")

package app.moments.ui

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import app.moment.SocialRequestRunner
import app.region.ThemeColors.backgroundColor
import app.repository.UploadRepository
import com.weather.react.managers.AppConfigManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Composable
fun CreateMomentScreen(
    onNavigateBack: () -> Unit,
    onPublished: () -> Unit
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // remember keeps the same runner and repository across recompositions, so each send reuses
    // them instead of making new ones on every redraw.
    val socialRequestRunner = remember { SocialRequestRunner.getInstance() }
    val uploadRepository = remember { UploadRepository() }

    val appConfigManager = remember { AppConfigManager.holder.getInstance() }
    // collectAsState recomposes the screen when the config flow emits, so the length bounds below
    // follow the latest config; until a config exists it is null.
    val appConfig by appConfigManager.config.collectAsState()

    var inputText by remember { mutableStateOf("") }
    var selectedImages by remember { mutableStateOf(listOf<Uri>()) }
    var isSubmitting by remember { mutableStateOf(false) }
    var isUploading by remember { mutableStateOf(false) }

    // When no config is loaded, the defaults apply: a post may be 1 to 500 characters after
    // trimming.
    val maxContentLength = appConfig?.momentContentMaxLength ?: 500
    val minContentLength = appConfig?.momentContentMinLength ?: 1

    // Held in state but never changed here, so the generic picker below caps the combined
    // selection at 9.
    val maxImages = remember { mutableStateOf(9) }

    // Each of the eight photo pickers has a fixed limit from 2 to 9 items and replaces the whole
    // selection with its result rather than adding to it.
    val onComposeCreateMomentMarker1 = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.PickMultipleVisualMedia(maxItems = 2)
    ) { uris: List<Uri> ->
        selectedImages = uris
    }

    val onComposeCreateMomentMarker2 = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.PickMultipleVisualMedia(maxItems = 3)
    ) { uris: List<Uri> ->
        selectedImages = uris
    }

    val onComposeCreateMomentMarker3 = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.PickMultipleVisualMedia(maxItems = 4)
    ) { uris: List<Uri> ->
        selectedImages = uris
    }

    val onComposeCreateMomentMarker4 = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.PickMultipleVisualMedia(maxItems = 5)
    ) { uris: List<Uri> ->
        selectedImages = uris
    }

    val onComposeCreateMomentMarker5 = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.PickMultipleVisualMedia(maxItems = 6)
    ) { uris: List<Uri> ->
        selectedImages = uris
    }

    val onComposeCreateMomentMarker6 = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.PickMultipleVisualMedia(maxItems = 7)
    ) { uris: List<Uri> ->
        selectedImages = uris
    }

    val onComposeCreateMomentMarker7 = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.PickMultipleVisualMedia(maxItems = 8)
    ) { uris: List<Uri> ->
        selectedImages = uris
    }

    val onComposeCreateMomentMarker8 = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.PickMultipleVisualMedia(maxItems = 9)
    ) { uris: List<Uri> ->
        selectedImages = uris
    }

    // Unlike the photo pickers, this launcher starts whatever intent the caller passes and appends
    // its results to the images already picked.
    val onComposeCreateMomentMarker9 = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            // A multi-select result arrives as clipData; a single pick arrives as the intent's
            // data URI instead.
            val clipData = result.data?.clipData
            val newUris = if (clipData != null) {
                List(clipData.itemCount) { index -> clipData.getItemAt(index).uri }
            } else {
                // listOfNotNull turns a missing URI into an empty list, so an OK result with no
                // data changes nothing.
                listOfNotNull(result.data?.data)
            }
            // Combines old and new images and keeps the first maxImages; for example, 7 existing
            // plus 4 new gives 11, cut to the first 9, so the last two new picks are dropped.
            selectedImages = (selectedImages + newUris).take(maxImages.value)
        }
    }

    Scaffold(
        topBar = {
            MomentTopBar(
                onSend = {
                    scope.launch {
                        // Runs in the composition's scope, so the coroutine is cancelled if the
                        // screen leaves composition. On success the onPublished callback runs,
                        // passed under the name onNavigateBack.
                        publishMoment(
                            context = context,
                            content = inputText,
                            minContentLength = minContentLength,
                            maxContentLength = maxContentLength,
                            selectedImages = selectedImages,
                            uploadRepository = uploadRepository,
                            socialRequestRunner = socialRequestRunner,
                            onIsSubmittingChange = { isSubmitting = it },
                            onIsUploadingChange = { isUploading = it },
                            onNavigateBack = onPublished,
                            onShowError = { message ->
                                Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
                            }
                        )
                    }
                },
                onBack = onNavigateBack,
                canSend = inputText.isNotEmpty() && !isSubmitting && !isUploading
            )
        },
        containerColor = backgroundColor(),
        content = { paddingValues ->
            AddFriendClickAction(
                maxContentLength = maxContentLength,
                inputText = inputText,
                onInputChange = { newText -> inputText = newText },
                onComposeCreateMomentMarker1 = onComposeCreateMomentMarker1,
                onComposeCreateMomentMarker2 = onComposeCreateMomentMarker2,
                onComposeCreateMomentMarker3 = onComposeCreateMomentMarker3,
                onComposeCreateMomentMarker4 = onComposeCreateMomentMarker4,
                onComposeCreateMomentMarker5 = onComposeCreateMomentMarker5,
                onComposeCreateMomentMarker6 = onComposeCreateMomentMarker6,
                onComposeCreateMomentMarker7 = onComposeCreateMomentMarker7,
                onComposeCreateMomentMarker8 = onComposeCreateMomentMarker8,
                onComposeCreateMomentMarker9 = onComposeCreateMomentMarker9,
                context = context,
                selectedImages = selectedImages,
                onSelectedImagesChange = { newImages -> selectedImages = newImages },
                maxImages = maxImages.value,
                paddingValues = paddingValues
            )
        }
    )
}

/**
 * 发布朋友圈的核心逻辑
 */
suspend fun publishMoment(
    context: Context,
    content: String,
    minContentLength: Int,
    maxContentLength: Int,
    selectedImages: List<Uri>,
    uploadRepository: UploadRepository,
    socialRequestRunner: SocialRequestRunner,
    onIsSubmittingChange: (Boolean) -> Unit,
    onIsUploadingChange: (Boolean) -> Unit,
    onNavigateBack: () -> Unit,
    onShowError: (String) -> Unit
) {
    // Every check and the submitted text use the trimmed string. canSend only checks the raw text,
    // so input made only of spaces enables send but is rejected here with an error message.
    val trimmedContent = content.trim()
    if (trimmedContent.isEmpty()) {
        onShowError("请输入内容")
        return
    }

    // This bound is checked after the empty check, so with the default minimum of 1 it never
    // triggers; a larger configured minimum, such as 5, rejects "hi".
    if (trimmedContent.length < minContentLength) {
        onShowError("内容至少${minContentLength}字")
        return
    }
    // The length is counted in UTF-16 chars, so characters outside the basic plane count as two.
    if (trimmedContent.length > maxContentLength) {
        onShowError("内容不能超过${maxContentLength}字")
        return
    }

    try {
        // Stays null when no images are chosen, so the submit call receives null rather than an
        // empty list.
        var imageUrls: List<String>? = null

        if (selectedImages.isNotEmpty()) {
            // Setting the flag disables the send button while the upload runs.
            onIsUploadingChange(true)
            // The upload runs on the IO dispatcher and suspends until it finishes; then execution
            // returns to the caller's context for the state updates.
            imageUrls = withContext(Dispatchers.IO) {
                UploadUtils.uploadImages(context, selectedImages, uploadRepository)
            }
            onIsUploadingChange(false)
        }

        // Submitting starts only after the upload has returned, so the submit call gets the final
        // URLs.
        onIsSubmittingChange(true)
        val result = socialRequestRunner.submitWithList(trimmedContent, imageUrls)

        // A failure returned in the result is shown as an error message and keeps the user on the
        // screen; only success calls the navigation callback.
        result.fold(
            onSuccess = {
                onIsSubmittingChange(false)
                onNavigateBack()
            },
            onFailure = { error ->
                onIsSubmittingChange(false)
                onShowError(error.message ?: "发布失败")
            }
        )
    } catch (e: Exception) {
        // Any exception thrown by the upload or the submit call clears both busy flags, so send is
        // enabled again. Its message, or a default text, is shown to the user.
        onIsSubmittingChange(false)
        onIsUploadingChange(false)
        onShowError(e.message ?: "发布失败")
    }
}
