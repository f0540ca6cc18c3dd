/*
 * Filters one input according to the mode fixed at construction and hands it to callback only when
 * it passes. The string modes cap the length, and mode 0 also strips newlines. The Uri modes drop
 * null, and the activity-result modes require RESULT_OK and pull a content Uri from the returned
 * Intent. The barcode mode forwards the raw values of two value types. invoke always returns Unit,
 * and an input of the wrong type for the mode throws from the unchecked cast.
 */
package app.ui.actions

import android.app.Activity
import android.net.Uri
import androidx.activity.result.ActivityResult
import com.google.mlkit.vision.barcode.common.Barcode

/**
 * 按 [mode] 过滤输入（文本、Uri、活动结果、条码）后转交给 [callback] 的 Lambda。
 */
class ActivityResultHandler(
    val callback: (Any?) -> Unit,
    val mode: Int,
) : Function1<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        // Any mode outside 0 to 8 falls to the else branch, which applies the same 6-character
        // limit as mode 8.
        when (mode) {
            0 -> {
                // Newlines are removed before the length check, so "ab\ncd" counts as 4 characters
                // and is forwarded as "abcd". Text over 500 characters is dropped silently.
                val text = (p1 as String).replace("\n", "")
                if (text.length <= 500) callback(text)
            }
            // Unlike mode 0, the text keeps its newlines, and they count toward the 140 limit.
            1 -> { if ((p1 as String).length <= 140) callback(p1) }
            2 -> { (p1 as Uri?)?.let { callback(it) } }
            3 -> {
                val result = p1 as ActivityResult
                // A cancelled result, or an Intent without a data Uri, never reaches callback.
                if (result.resultCode == Activity.RESULT_OK) {
                    result.data?.data?.let { callback(it) }
                }
            }
            4 -> { (p1 as Uri?)?.let { callback(it) } }
            5 -> {
                val result = p1 as ActivityResult
                if (result.resultCode == Activity.RESULT_OK) {
                    val data = result.data
                    // 收集 data 与 clipData 中的 Uri，只取第一个
                    val uris = if (data == null) {
                        emptyList<Uri>()
                    } else {
                        val collected = mutableListOf<Uri>()
                        data.data?.let { collected.add(it) }
                        val clipData = data.clipData
                        if (clipData != null) {
                            for (i in 0 until clipData.itemCount) {
                                val item = clipData.getItemAt(i)
                                item?.uri?.let { collected.add(it) }
                            }
                        }
                        // distinct then take(1) forwards a Uri found in both data and clipData
                        // only once. From a multi-item pick only data.data is kept, or the first
                        // clip item when data.data is null.
                        collected.distinct().take(1)
                    }
                    uris.firstOrNull()?.let { callback(it) }
                }
            }
            6 -> {
                for (barcode in p1 as List<Barcode>) {
                    val type = barcode.valueType
                    // Other value types are skipped. Each matching barcode with a non-null
                    // rawValue calls callback separately, so three matches give three calls.
                    if (type != 7 && type != 8) {
                        continue
                    }
                    barcode.rawValue?.let { callback(it) }
                }
            }
            7 -> { if ((p1 as String).length <= 11) callback(p1) }
            8 -> { if ((p1 as String).length <= 6) callback(p1) }
            else -> { if ((p1 as String).length <= 6) callback(p1) }
        }
        return Unit
    }
}
