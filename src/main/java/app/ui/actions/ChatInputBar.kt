/*
 * Renders a chat composer row: an add button that opens a bottom sheet of attachment actions, and
 * a single-line text field that sends through the keyboard's Send action. Images chosen from the
 * multi-picker, a picker intent or the camera go through handleSelectedImages. That function
 * decodes each image off the main thread, uploads it and passes the collected photo ids to
 * onSendImages. The two flash launchers each upload one image and hand its id to onSendFlashImage.
 * isUploading is set before each upload coroutine and cleared in its finally block, and while it
 * or sending is true the add button and flash toggle are disabled.
 */
package app.ui.actions

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.core.ToastManager
import app.region.ThemeColors
import app.repository.UploadRepository
import app.storage.TokenStore
import com.weather.react.data.model.ChatPhotoUploadResponse
import java.io.IOException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ChatInputBar(
    messageText: String,
    onMessageTextChange: (String) -> Unit,
    sending: Boolean,
    onSendText: (String, Boolean) -> Unit,
    onSendImages: (List<String>) -> Unit,
    onSendFlashImage: (String) -> Unit,
    onSelectLocation: () -> Unit,
    maxLength: Int = 500,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    // remember keeps the instances returned here for as long as the bar stays composed, so
    // recomposition reuses the same store and repository.
    val tokenStore = remember { TokenStore.getInstance(context) }
    val focusManager = LocalFocusManager.current
    val coroutineScope = rememberCoroutineScope()
    val uploadRepository = remember { UploadRepository.getInstance() }

    var isUploading by remember { mutableStateOf(false) }
    // Sheet visibility and flash mode keep their MutableState holders as separate vals because the
    // holders themselves are passed to ChatSheetContent; the delegated vars read and write that
    // same state.
    val sheetVisibleState = remember { mutableStateOf(false) }
    var sheetVisible by sheetVisibleState
    val flashEnabledState = remember { mutableStateOf(false) }
    var flashEnabled by flashEnabledState
    // rememberSaveable keeps the pending camera Uri across activity recreation, which can happen
    // while the camera app is in front; otherwise the TakePicture result could arrive with no Uri
    // to load.
    val cameraImageUriState = rememberSaveable { mutableStateOf<Uri?>(null) }
    var cameraImageUri by cameraImageUriState

    // 在 IO 线程中从 Uri 读取图片
    suspend fun loadBitmap(uri: Uri): Bitmap = withContext(Dispatchers.IO) {
        // use closes the stream even if decoding throws; an image that cannot be decoded gives
        // null and becomes an IOException, so callers see either a Bitmap or an exception.
        context.contentResolver.openInputStream(uri).use { BitmapFactory.decodeStream(it) }
            ?: throw IOException("无法解码图片")
    }

    // 上传图片，失败时提示并返回 null
    suspend fun uploadBitmap(fileName: String, bitmap: Bitmap): String? {
        // The upload runs on Dispatchers.IO and yields a Result; any error is shown as a toast
        // here, so callers only check the returned id for null.
        val result = withContext(Dispatchers.IO) {
            uploadRepository.uploadMessagePhoto(bitmap)
        }
        val error = result.exceptionOrNull()
        if (error != null) {
            ToastManager.showError(context, error.message ?: "图片上传失败")
        }
        val response: ChatPhotoUploadResponse? = result.getOrNull()
        // Null when the upload failed.
        return response?.photoId
    }

    // Uploads the images one by one in list order, and a failure on one image only skips that
    // image. Example: with three Uris where the second cannot be decoded, one toast appears and
    // onSendImages gets the ids of the first and third, in that order. If every image fails,
    // nothing is sent.
    fun handleSelectedImages(uris: List<Uri>) {
        if (uris.isEmpty()) {
            ToastManager.showInfo(context, "未选择图片")
            return
        }

        // Set on the main thread before launching, so the add button shows a spinner and is
        // disabled at once.
        isUploading = true

        coroutineScope.launch {
            try {
                val photoIds = mutableListOf<String>()
                for (uri in uris) {
                    val bitmap = try {
                        loadBitmap(uri)
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        ToastManager.showError(context, e.message ?: "图片读取失败")
                        continue
                    }
                    val photoId = uploadBitmap("image.jpg", bitmap)
                    if (photoId != null) {
                        photoIds.add(photoId)
                    }
                }
                if (photoIds.isNotEmpty()) {
                    onSendImages(photoIds)
                }
            } finally {
                // Runs on success, failure and cancellation alike, so the add button is enabled
                // again once the coroutine ends.
                isUploading = false
            }
        }
    }

    // The camera writes into the Uri stored before launch; the callback reads it back from state
    // and clears it whatever the outcome, so a cancelled shot leaves no stale Uri behind.
    val cameraLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.TakePicture()
    ) { success ->
        val uri = cameraImageUri
        if (success && uri != null) {
            handleSelectedImages(listOf(uri))
        }
        cameraImageUri = null
    }

    val cameraPermissionLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestPermission()
    ) { granted ->
        if (granted) {
            // A target Uri is created and stored only after permission is granted, and then the
            // camera starts with it; if creation returns null or permission is denied, nothing
            // happens and no message is shown.
            val uri = createCameraImageUri(context)
            if (uri != null) {
                cameraImageUri = uri
                cameraLauncher.launch(uri)
            }
        }
    }

    // Flash images are single picks; unlike handleSelectedImages, a read failure lands in the same
    // catch as the upload call and ends with one toast.
    val flashGalleryLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.PickVisualMedia()
    ) { uri ->
        if (uri == null) return@rememberLauncherForActivityResult
        isUploading = true
        coroutineScope.launch {
            try {
                val photoId = uploadBitmap("flash.jpg", loadBitmap(uri))
                if (photoId != null) {
                    onSendFlashImage(photoId)
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                ToastManager.showError(context, e.message ?: "图片读取失败")
            } finally {
                isUploading = false
            }
        }
    }

    // Same flow as the flash photo picker, for a result returned by a started activity; a missing
    // result Intent or data Uri returns early before isUploading is set.
    val flashPickerLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult()
    ) { result ->
        val uri = result.data?.data ?: return@rememberLauncherForActivityResult
        isUploading = true
        coroutineScope.launch {
            try {
                val photoId = uploadBitmap("flash.jpg", loadBitmap(uri))
                if (photoId != null) {
                    onSendFlashImage(photoId)
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                ToastManager.showError(context, e.message ?: "图片读取失败")
            } finally {
                isUploading = false
            }
        }
    }

    // The system picker caps the selection at 6 images.
    val multiImageLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.PickMultipleVisualMedia(maxItems = 6)
    ) { uris ->
        handleSelectedImages(uris)
    }

    // Results carrying several items put them in clipData, while a single pick arrives in data. If
    // neither is present, the empty list reaches handleSelectedImages, which shows an info toast
    // and uploads nothing.
    val imageLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult()
    ) { result ->
        val data = result.data
        val uris = mutableListOf<Uri>()
        val clipData = data?.clipData
        if (clipData != null) {
            for (index in 0 until clipData.itemCount) {
                uris.add(clipData.getItemAt(index).uri)
            }
        } else {
            data?.data?.let { uris.add(it) }
        }
        handleSelectedImages(uris)
    }

    // 主容器
    Row(
        modifier = modifier
            .background(ThemeColors.surfaceColor())
            .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // 选择图片按钮
        Box(
            modifier = Modifier.size(44.dp)
                .clip(CircleShape)
                .background(ThemeColors.containerColor(), CircleShape)
                .clickable(
                    enabled = !sending && !isUploading,
                    onClick = { sheetVisible = true }
                ),
            contentAlignment = Alignment.Center
        ) {
            // The add button doubles as the upload indicator.
            if (isUploading) {
                CircularProgressIndicator(
                    modifier = Modifier.size(18.dp),
                    strokeWidth = 2.dp
                )
            } else {
                Icon(
                    Icons.Default.Add,
                    contentDescription = "选择图片",
                    modifier = Modifier.size(18.dp),
                    tint = MaterialTheme.colorScheme.onSurface
                )
            }
        }

        // 输入框容器
        val composerHeight = 44.dp
        Box(
            modifier = Modifier
                .weight(1f)
                .height(composerHeight)
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(composerHeight)
                    .clip(RoundedCornerShape(30.dp))
                    .background(ThemeColors.containerColor())
                    .padding(horizontal = 16.dp, vertical = 0.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The placeholder Text is drawn beneath the text field in the same Box, and only
                // while the text is empty; decorationBox draws just the inner field, so this Box
                // supplies the hint. The hint text changes with flash mode.
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxHeight(),
                    contentAlignment = Alignment.CenterStart
                ) {
                    if (messageText.isEmpty()) {
                        Text(
                            text = if (flashEnabled) "输入闪文..." else "输入消息...",
                            fontSize = 16.sp,
                            color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.6f)
                        )
                    }
                    // Edits longer than maxLength are dropped whole, not truncated: with the
                    // default 500, a paste that would make 501 characters leaves the text
                    // unchanged. The Send action is ignored while sending or when the text is
                    // blank, and otherwise passes the current flash mode with the text.
                    BasicTextField(
                        value = messageText,
                        onValueChange = {
                            if (it.length <= maxLength) {
                                onMessageTextChange(it)
                            }
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .fillMaxHeight()
                            .padding(end = if (flashEnabled) 24.dp else 0.dp)
                            .padding(start = 0.dp),
                        enabled = true,
                        textStyle = TextStyle(
                            fontSize = 16.sp,
                            color = MaterialTheme.colorScheme.onSurface,
                            textAlign = TextAlign.Start,
                            lineHeight = 20.sp
                        ),
                        keyboardOptions = KeyboardOptions(
                            imeAction = ImeAction.Send
                        ),
                        singleLine = true,
                        maxLines = 1,
                        keyboardActions = KeyboardActions(
                            onSend = {
                                if (sending || messageText.isBlank()) return@KeyboardActions
                                onSendText(messageText, flashEnabled)
                            }
                        ),
                        cursorBrush = SolidColor(MaterialTheme.colorScheme.primary),
                        decorationBox = { innerTextField -> innerTextField() }
                    )
                }

            }

            // 闪图开关
            if (flashEnabled) {
                // The badge sits over the bottom-right of the text box, and only while flash mode
                // is on; the field's 24 dp end padding keeps text from running under it. Because
                // it exists only in flash mode, tapping it always turns flash mode off and removes
                // the badge.
                Box(
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .padding(end = 6.dp, bottom = 5.dp)
                        .size(35.dp)
                        .clip(CircleShape)
                        .background(ThemeColors.badgeColor)
                ) {
                    TextButton(
                        onClick = { flashEnabled = !flashEnabled },
                        modifier = Modifier.fillMaxSize(),
                        enabled = !sending && !isUploading,
                        contentPadding = PaddingValues(0.dp)
                    ) {
                        Text(
                            text = "闪",
                            fontSize = 16.sp,
                            color = Color.White
                        )
                    }
                }
            }

        }
    }

    // Composed only while sheetVisible is true, and dismissing sets it back to false. The sheet
    // content receives the same launchers and state holders, so changes it makes to them reach
    // this bar.
    if (sheetVisible) {
        ModalBottomSheet(
            sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
            containerColor = ThemeColors.surfaceColor(),
            onDismissRequest = { sheetVisible = false }
        ) {
            // ChatSheetContent's result is invoked with the sheet's content scope as receiver,
            // passed as this.
            ChatSheetContent(
                tokenStore,
                coroutineScope,
                multiImageLauncher,
                imageLauncher,
                context,
                cameraLauncher,
                cameraPermissionLauncher,
                onSelectLocation,
                flashGalleryLauncher,
                flashPickerLauncher,
                onSendImages,
                onSendFlashImage,
                flashEnabledState,
                sheetVisibleState,
                cameraImageUriState,
            )(this)
        }
    }
}

// Setters and getters of the bar's `by remember` flags, for callbacks outside this file.
fun isFlashEnabled(state: MutableState<Boolean>): Boolean = state.value

/**
 * Writing the holder directly recomposes the bar with the new visibility, just as setting the
 * delegated var does.
 */
fun setSheetVisible(state: MutableState<Boolean>, visible: Boolean) {
    state.value = visible
}
