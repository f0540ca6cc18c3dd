/*
 * Builds the moment-report form and feeds it. loadReportConfig fills reportTypes, which
 * ReportMomentContent turns into selectable rows. ImagePickerRow launches the gallery picker or
 * the camera, and the results come back through handlePickedImages and handleCameraResult, which
 * upload the photos. previews and evidence are parallel lists: the code here adds a bitmap and its
 * uploaded id together and removes both by the same index, so entry i of each is the same photo.
 * isUploading hides the add tiles while an upload runs.
 */
package report.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.CameraAlt
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.region.ThemeColors
import com.weather.react.data.api.RetrofitClient
import com.weather.react.data.model.ReportType
import com.weather.react.data.model.ReportTypeConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Caps the number of evidence photos. The camera path checks it against previews.size, and the add
 * tiles disappear once previews reaches it.
 */
private const val MAX_EVIDENCE = 3

/** Loads the report types the server offers; a failure shows as the screen's error. */
suspend fun loadReportConfig(
    context: Context,
    reportTypes: MutableState<List<ReportTypeConfig>?>,
    configError: MutableState<String?>,
    isLoading: MutableState<Boolean>
) {
    // The flag is raised before the request, and the finally block lowers it on success, server
    // failure and exception alike.
    isLoading.value = true
    try {
        val response = RetrofitClient.apiService.getReportConfig()
        // Both the success flag and data are checked, so a success without data is treated as a
        // failure and shows the server message.
        if (response.success && response.data != null) {
            reportTypes.value = response.data.types
            configError.value = null
        } else {
            // An empty server message falls back to the default text, so this branch never sets
            // the error to an empty string.
            configError.value = response.message.ifEmpty { "加载举报类型失败" }
        }
    } catch (e: Exception) {
        // On either failure path, an earlier list in reportTypes is kept and only configError
        // changes.
        configError.value = "加载举报类型失败：${e.message}"
    } finally {
        isLoading.value = false
    }
}

/** Uploads picked photos as evidence (up to three in all); each upload adds a preview and its uploaded id. */
fun handlePickedImages(
    uris: List<Uri>,
    scope: CoroutineScope,
    previews: SnapshotStateList<Bitmap>,
    context: Context,
    isUploading: MutableState<Boolean>,
    evidence: SnapshotStateList<String>
) {
    // The picker returns an empty list when the user backs out, so nothing is launched in that
    // case.
    if (uris.isEmpty()) return
    scope.launch { uploadImages(uris, previews, evidence, context, isUploading, 3, 0) { state, value -> state.value = value } }
}

/** A camera shot comes back as a picture URI or as a thumbnail bitmap; either is uploaded like a picked photo. */
fun handleCameraResult(
    result: ActivityResult,
    scope: CoroutineScope,
    previews: SnapshotStateList<Bitmap>,
    context: Context,
    isUploading: MutableState<Boolean>,
    evidence: SnapshotStateList<String>
) {
    // A cancelled or failed capture leaves the form as it is.
    if (result.resultCode != Activity.RESULT_OK) return
    val uri = result.data?.data
    // A shot saved as a URI goes through the picked-photo path and its upload.
    if (uri != null) return handlePickedImages(listOf(uri), scope, previews, context, isUploading, evidence)
    @Suppress("DEPRECATION")
    val shot = result.data?.extras?.get("data") as? Bitmap ?: return
    // This path skips uploadImages, so the limit is checked here: with three previews already, the
    // shot is ignored.
    if (previews.size >= MAX_EVIDENCE) return
    scope.launch {
        isUploading.value = true
        // Nothing is added unless an id comes back, and the preview and id are added together so
        // the two lists stay aligned. A null id leaves both lists unchanged.
        ReportPhotoUploader(shot).upload()?.let { id ->
            previews.add(shot)
            evidence.add(id)
        }
        isUploading.value = false
    }
}

/** 举报动态表单：举报对象、类型（来自服务端）、原因、最多 3 张证据照片。 */
@Composable
fun ReportMomentContent(
    paddingValues: PaddingValues,
    context: Context,
    picker: ManagedActivityResultLauncher<PickVisualMediaRequest, List<@JvmSuppressWildcards Uri>>,
    camera: ManagedActivityResultLauncher<Intent, ActivityResult>,
    reportTypes: MutableState<List<ReportTypeConfig>?>,
    selectedType: MutableState<ReportType?>,
    remark: MutableState<String>,
    isUploading: MutableState<Boolean>,
    previews: SnapshotStateList<Bitmap>,
    evidence: SnapshotStateList<String>,
    nickname: String
) {
    // The whole form scrolls vertically, so the evidence row stays reachable when the remark field
    // grows to six lines.
    Column(
        modifier = Modifier.fillMaxSize().padding(paddingValues).verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        Text("举报 $nickname 的动态", fontSize = 14.sp, color = MaterialTheme.colorScheme.onSurfaceVariant)
        Column(modifier = Modifier.fillMaxWidth().background(ThemeColors.cardBackground, RoundedCornerShape(12.dp)).padding(16.dp)) {
            Text("举报类型", fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
            // Types the app does not know are left out.
            reportTypes.value.orEmpty().forEach { cfg ->
                val type = ReportType.entries.firstOrNull { it.key == cfg.key } ?: return@forEach
                // The row shows the server's config entry, but the selection state holds the
                // matching ReportType, whose key is what ReportMomentSubmitTask sends.
                ReportTypeItem(type = cfg, selected = selectedType.value == type, onClick = { selectedType.value = type })
            }
        }
        OutlinedTextField(
            value = remark.value,
            onValueChange = { remark.value = it },
            modifier = Modifier.fillMaxWidth(),
            placeholder = { Text("请简要描述举报原因") },
            minLines = 3,
            maxLines = 6
        )
        Column {
            Text("举报证据（可选，最多${MAX_EVIDENCE}张）", fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
            Spacer(Modifier.height(8.dp))
            ImagePickerRow(previews, evidence, picker, camera, isUploading)
        }
    }
}

/** The evidence photos picked so far (each removable) and, below the limit, gallery and camera tiles. */
@Composable
fun ImagePickerRow(
    previews: SnapshotStateList<Bitmap>,
    evidence: SnapshotStateList<String>,
    picker: ManagedActivityResultLauncher<PickVisualMediaRequest, List<@JvmSuppressWildcards Uri>>,
    camera: ManagedActivityResultLauncher<Intent, ActivityResult>,
    isUploading: MutableState<Boolean>
) {
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
        previews.forEachIndexed { index, bitmap ->
            Box(modifier = Modifier.size(80.dp)) {
                Image(bitmap.asImageBitmap(), contentDescription = "证据图片", modifier = Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
                // Removes the same index from both lists, which is correct only while previews and
                // evidence stay aligned.
                IconButton(
                    onClick = { previews.removeAt(index); evidence.removeAt(index) },
                    modifier = Modifier.align(Alignment.TopEnd).size(24.dp)
                ) { Icon(Icons.Filled.Close, contentDescription = "移除") }
            }
        }
        // While an upload runs, the spinner replaces both tiles, so a second pick cannot start
        // until the upload ends.
        if (isUploading.value) {
            CircularProgressIndicator(modifier = Modifier.size(32.dp))
        } else if (previews.size < MAX_EVIDENCE) {
            // Opens the system photo picker, restricted to images.
            Box(
                modifier = Modifier.size(80.dp).background(MaterialTheme.colorScheme.surfaceVariant, RoundedCornerShape(8.dp))
                    .clickable { picker.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)) },
                contentAlignment = Alignment.Center
            ) { Icon(Icons.Filled.Add, contentDescription = "添加图片") }
            // The capture intent carries no output URI, so the camera may return only a thumbnail,
            // which handleCameraResult reads from the data extra.
            Box(
                modifier = Modifier.size(80.dp).background(MaterialTheme.colorScheme.surfaceVariant, RoundedCornerShape(8.dp))
                    .clickable { camera.launch(Intent(MediaStore.ACTION_IMAGE_CAPTURE)) },
                contentAlignment = Alignment.Center
            ) { Icon(Icons.Filled.CameraAlt, contentDescription = "拍照") }
        }
    }
}
