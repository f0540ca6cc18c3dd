/*
 * Handles an image-picker result and passes at most one image Uri to scanImage, along with the
 * callbacks and Compose state it was built with. The kind value, fixed at construction, decides
 * whether the argument is read as a nullable Uri or as an ActivityResult.
 */
package app.qrcode

import android.app.Activity
import android.content.Context
import android.net.Uri
import androidx.activity.result.ActivityResult

class QrPickerCallback(
    private val context: Context,
    private val onStart: () -> Unit,
    private val onResult: (String) -> Unit,
    private val dialogVisible: androidx.compose.runtime.MutableState<Boolean>,
    private val scannedText: androidx.compose.runtime.MutableState<String?>,
    private val kind: Int
) : (Any?) -> Unit {
    // kind 为 0 时处理选中的单个 Uri，否则处理 ActivityResult 中的第一张图片
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> (p1 as Uri?)?.let { uri -> scanImage(context, onStart, onResult, dialogVisible, scannedText, uri) }
            else -> (p1 as ActivityResult).takeIf { it.resultCode == Activity.RESULT_OK }?.data?.let { data ->
                buildList<Uri> {
                    data.data?.let(::add)
                    // A single pick fills data and a multiple pick fills clipData, and clip items
                    // without a Uri are skipped. distinct and take(1) keep only the first unique
                    // Uri, and a cancelled result scans nothing.
                    data.clipData?.let { clip -> for (index in 0 until clip.itemCount) add(clip.getItemAt(index)?.uri ?: continue) }
                }.distinct().take(1)
            }?.firstOrNull()?.let { uri -> scanImage(context, onStart, onResult, dialogVisible, scannedText, uri) }
        }
    }
}
