/*
 * Turns picker results into a launched PhotoImportTask, and typed text into a submit call. The
 * uri-list callback passes 0 as the last task argument and the activity-result callback passes 1.
 * Both launch nothing when no uri arrived, and a result that is not RESULT_OK is ignored.
 */
package app.photos

import android.app.Activity
import android.content.ClipData
import android.content.Context
import android.net.Uri
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.MutableState
import com.weather.react.services.PhotoService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Helper functions (outside composition).
 */
private fun PhotoPickerCallback(scope: CoroutineScope, context: Context, service: PhotoService, uploading: Boolean) = {
            uris: List<Uri> ->
        if (uris.isNotEmpty()) {
            scope.launch { PhotoImportTask(uris, context, service, uploading, 0).run() }
        }
    }

/**
 * Collects the picked uris from an activity result; at most six photos are taken from one pick.
 */
private fun PhotoResultCallback(
    scope: CoroutineScope,
    context: Context,
    service: PhotoService,
    uploading: Boolean
): (ActivityResult) -> Unit = { result ->
    if (result.resultCode == Activity.RESULT_OK) {
        val data = result.data
        // A result with no intent yields an empty list, which the check below turns into no
        // launch.
        val uris: List<Uri> = if (data == null) {
            emptyList()
        } else {
            val collected = ArrayList<Uri>()
            // A single pick arrives in data.data and a multiple pick in clipData, so both are
            // gathered.
            val single = data.data
            if (single != null) {
                collected.add(single)
            }
            val clipData: ClipData? = data.clipData
            if (clipData != null) {
                for (i in 0 until clipData.itemCount) {
                    val uri = clipData.getItemAt(i)?.uri
                    if (uri != null) {
                        collected.add(uri)
                    }
                }
            }
            // distinct drops a uri found in both places. For example, data.data u1 plus clip items
            // u1 to u9 gives ten entries, nine unique, and u1 to u6 are kept.
            collected.distinct().take(6)
        }
        if (uris.isNotEmpty()) {
            scope.launch { PhotoImportTask(uris, context, service, uploading, 1).run() }
        }
    }
}

/**
 * Submits the trimmed text when it is non-empty, at most 500 characters and nothing is in progress.
 */
private fun TextSubmitAction(
    text: String,
    busy: Boolean,
    onSubmit: (String, Boolean) -> Unit,
    optionState: MutableState<Boolean>
): KeyboardActionScope.() -> Unit = {
    val trimmed = text.trim()
    if (trimmed.isNotEmpty() && !busy && trimmed.length <= 500) {
        // The option flag is read at submit time, so its latest value is sent.
        onSubmit(trimmed, optionState.value)
    }
}
