/*
 * Turns a media-picker result into a background photo upload. One class serves two result shapes,
 * chosen by variant: 0 expects a list of Uris, and any other value expects an ActivityResult.
 * Either way, a non-empty Uri list is handed to a PhotoUploadTask launched in the given scope. The
 * task also receives the bitmap list, the string list and the busy flag that it shares with the
 * caller.
 */
package report.ui

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.repository.UploadRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// ── 图片选择回调 ───────────────────────────────────────────────────
class MediaPickCallback(
    private val scope: CoroutineScope,
    private val selectedUris: SnapshotStateList<Bitmap>,
    private val helper: UploadRepository,
    private val context: Context,
    private val busyState: MutableState<Boolean>,
    private val attachments: SnapshotStateList<String>,
    private val variant: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (variant) {
            0 -> {
                val uris = value as List<Uri>
                if (uris.isNotEmpty()) scope.launch { PhotoUploadTask(uris, selectedUris, helper, context, busyState, attachments, 1).run() }
            }
            else -> {
                // The cast throws ClassCastException if this variant is given anything other than
                // an ActivityResult.
                val result = value as ActivityResult
                // Cancelled results, meaning any code other than RESULT_OK, start no upload.
                if (result.resultCode == android.app.Activity.RESULT_OK) {
                    val data = result.data
                    val uris = if (data == null) emptyList<Uri>() else {
                        val list = ArrayList<Uri>()
                        data.data?.let { list.add(it) }
                        data.clipData?.let { clip ->
                            (0 until clip.itemCount).forEach { i -> clip.getItemAt(i)?.uri?.let { list.add(it) } }
                        }
                        // An intent can carry the same Uri in both data and clipData, so
                        // duplicates are dropped before the list is capped at three. For example,
                        // data=A with clip=[A,B,C,D] gives [A,B,C].
                        list.distinct().take(3)
                    }
                    if (uris.isNotEmpty()) scope.launch { PhotoUploadTask(uris, selectedUris, helper, context, busyState, attachments, 0).run() }
                }
            }
        }
    }
}
