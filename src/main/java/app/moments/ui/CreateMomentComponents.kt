/*
 * Compose-moment screen parts and the upload step after it. MomentTopBar sends or goes back,
 * AddFriendClickAction edits the text and the picked-image list through caller callbacks, and
 * UploadUtils turns the final URIs into uploaded URLs. The body holds no state: text, selection
 * and all nine launchers belong to the caller, which also handles the launcher results. Picking
 * goes through one of eight photo-picker launchers chosen by the image limit, or through a
 * multi-select GET_CONTENT intent when the system picker is unavailable.
 */
package app.moments.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.repository.UploadRepository
import app.ui.actions.BitmapLoader
import coil.compose.AsyncImage

/** 发布朋友圈页顶栏：返回与发布。 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MomentTopBar(onSend: () -> Unit, onBack: () -> Unit, canSend: Boolean) {
    // Send stays disabled while canSend is false. The caller decides when there is something to
    // post.
    TopAppBar(
        title = { Text("发布动态") },
        navigationIcon = { IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回") } },
        actions = { TextButton(onClick = onSend, enabled = canSend) { Text("发布") } }
    )
}

/**
 * 发布朋友圈页正文：输入框（带字数）、已选图片（可移除）与添加按钮。
 * 系统照片选择器可用时用可选 maxImages 张的多选器（结果替换所选），否则用传统多选 Intent（结果追加）。
 */
@Composable
fun AddFriendClickAction(
    maxContentLength: Int,
    inputText: String,
    onInputChange: (String) -> Unit,
    onComposeCreateMomentMarker1: ManagedActivityResultLauncher<PickVisualMediaRequest, List<Uri>>,
    onComposeCreateMomentMarker2: ManagedActivityResultLauncher<PickVisualMediaRequest, List<Uri>>,
    onComposeCreateMomentMarker3: ManagedActivityResultLauncher<PickVisualMediaRequest, List<Uri>>,
    onComposeCreateMomentMarker4: ManagedActivityResultLauncher<PickVisualMediaRequest, List<Uri>>,
    onComposeCreateMomentMarker5: ManagedActivityResultLauncher<PickVisualMediaRequest, List<Uri>>,
    onComposeCreateMomentMarker6: ManagedActivityResultLauncher<PickVisualMediaRequest, List<Uri>>,
    onComposeCreateMomentMarker7: ManagedActivityResultLauncher<PickVisualMediaRequest, List<Uri>>,
    onComposeCreateMomentMarker8: ManagedActivityResultLauncher<PickVisualMediaRequest, List<Uri>>,
    onComposeCreateMomentMarker9: ManagedActivityResultLauncher<Intent, ActivityResult>,
    context: Context,
    selectedImages: List<Uri>,
    onSelectedImagesChange: (List<Uri>) -> Unit,
    maxImages: Int,
    paddingValues: PaddingValues
) {
    // Launcher k takes up to k + 1 photos.
    val pickers = listOf(
        onComposeCreateMomentMarker1, onComposeCreateMomentMarker2, onComposeCreateMomentMarker3, onComposeCreateMomentMarker4,
        onComposeCreateMomentMarker5, onComposeCreateMomentMarker6, onComposeCreateMomentMarker7, onComposeCreateMomentMarker8
    )
    Column(
        modifier = Modifier.fillMaxSize().padding(paddingValues).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // An edit that would exceed maxContentLength is dropped whole, so an overlong paste is
        // ignored rather than cut. The counter reads the length of the current text.
        OutlinedTextField(
            value = inputText,
            onValueChange = { if (it.length <= maxContentLength) onInputChange(it) },
            placeholder = { Text("这一刻的想法...") },
            supportingText = { Text("${inputText.length}/$maxContentLength") },
            modifier = Modifier.fillMaxWidth().heightIn(min = 140.dp)
        )
        LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // Removal filters by position, not by URI, so if the same URI was picked twice only
            // the tapped copy goes.
            itemsIndexed(selectedImages) { index, uri ->
                Box(modifier = Modifier.size(88.dp)) {
                    AsyncImage(model = uri, contentDescription = null, modifier = Modifier.fillMaxSize())
                    IconButton(
                        onClick = { onSelectedImagesChange(selectedImages.filterIndexed { i, _ -> i != index }) },
                        modifier = Modifier.align(Alignment.TopEnd).size(24.dp)
                    ) { Icon(Icons.Filled.Close, contentDescription = "移除") }
                }
            }
            // The add tile appears only while fewer than maxImages are selected. At the limit it
            // is gone, so no picker can open.
            if (selectedImages.size < maxImages) {
                item {
                    Row(
                        modifier = Modifier.size(88.dp).clickable {
                            if (ActivityResultContracts.PickVisualMedia.isPhotoPickerAvailable(context)) {
                                // The index is the limit minus 2, clamped to 0..7. For example,
                                // maxImages 9 uses marker8 and 4 uses marker3, a limit below 2
                                // uses marker1, and one above 9 uses marker8. The cap is the whole
                                // limit, not the slots still free.
                                pickers[maxImages.coerceIn(2, 9) - 2].launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
                            } else {
                                // The fallback document picker allows multiple selection but sets
                                // no count limit.
                                onComposeCreateMomentMarker9.launch(
                                    Intent(Intent.ACTION_GET_CONTENT).setType("image/*").putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
                                )
                            }
                        },
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Center
                    ) { Icon(Icons.Filled.Add, contentDescription = "添加图片") }
                }
            }
        }
    }
}

/**
 * Each image is loaded through BitmapLoader kind 3 and uploaded one after another, so the URLs
 * come back in input order. A null bitmap or a failed upload throws and abandons the rest, while
 * earlier uploads stay done.
 */
object UploadUtils {
    /** Loads and uploads each picked image in order; gives the uploaded URLs, or throws on the first failure. */
    suspend fun uploadImages(context: Context, uris: List<Uri>, uploadRepository: UploadRepository): List<String> =
        uris.map { uri ->
            val bitmap = BitmapLoader(3, context, uri).load() ?: throw Exception("图片加载失败")
            // getOrThrow rethrows the repository's failure and ends the map. An empty URI list
            // returns an empty list without any upload.
            uploadRepository.uploadMomentPhoto(bitmap).getOrThrow()
        }
}
