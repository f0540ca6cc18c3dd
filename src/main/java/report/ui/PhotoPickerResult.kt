/*
 * Turns a picker or activity result into a list of image URIs and, if the list is not empty,
 * starts uploadImages in the given coroutine scope. The kind field decides how the untyped
 * argument is read. Kinds 0 and 2 expect a ready List<Uri>. Every other kind expects an
 * ActivityResult whose URIs are gathered and capped. Because the class implements (Any?) -> Unit,
 * an instance can be passed straight to anything that takes such a callback.
 */
package report.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope

/**
 * Caps the URIs read from an ActivityResult. For example, five picked images keep only the first
 * three.
 */
private const val MAX_SCREENSHOTS = 3

class PhotoPickerResult(
    val scope: CoroutineScope,
    val selectedUris: SnapshotStateList<Bitmap>,
    val pendingUris: SnapshotStateList<String>,
    val context: Context,
    val state: MutableState<Boolean>,
    val kind: Int
) : (Any?) -> Unit {
    private fun uploadIfNotEmpty(list: List<Uri>, jobKind: Int) {
        // A cancelled or empty selection starts no coroutine, so uploadImages never sees an empty
        // list.
        if (list.isEmpty()) return
        scope.launch { uploadImages(list, selectedUris, pendingUris, context, state, jobKind, 0) { s, v -> s.value = v } }
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> uploadIfNotEmpty(p1 as List<Uri>, 0)
            // Kinds 1 and 3 read the result the same way and differ only in the job kind passed
            // on. Any kind outside 0 to 2 is sent as job kind 3.
            1 -> uploadIfNotEmpty(getUrisFromMultipleSelection((p1 as ActivityResult).resultCode, (p1 as ActivityResult).data, MAX_SCREENSHOTS), 1)
            2 -> uploadIfNotEmpty(p1 as List<Uri>, 2)
            else -> uploadIfNotEmpty(getUrisFromMultipleSelection((p1 as ActivityResult).resultCode, (p1 as ActivityResult).data, MAX_SCREENSHOTS), 3)
        }
    }
}

// Collects the single and clip-data URIs of a successful result, limited to the given count.
private fun getUrisFromMultipleSelection(resultCode: Int, data: Intent?, limit: Int): List<Uri> {
    // A cancelled result yields an empty list, which uploadIfNotEmpty then ignores.
    if (resultCode != Activity.RESULT_OK) return emptyList()
    if (data == null) return emptyList()
    val uris = ArrayList<Uri>()
    val singleUri = data.data
    if (singleUri != null) {
        uris.add(singleUri)
    }
    val clipData = data.clipData
    if (clipData != null) {
        for (i in 0 until clipData.itemCount) {
            val item = clipData.getItemAt(i)
            val uri = item?.uri
            if (uri != null) {
                uris.add(uri)
            }
        }
    }
    // Duplicates are removed before the cap, so a URI found in both data and clip data counts
    // once. For example, [a, a, b, c, d] becomes [a, b, c].
    return uris.distinct().take(limit)
}
