/*
 * Turns a QR scan outcome into either a profile code or a dialog. Input is a barcode list when
 * kind is 0 and plain text otherwise. Both paths store the raw value in scannedValue, which
 * doubles as a guard, so only the first result is handled until that state is cleared. A known
 * profile prefix with a non-empty remainder calls onStart and then onCodeScanned, and anything
 * else opens the dialog.
 */
package app.qrcode

import com.google.mlkit.vision.barcode.common.Barcode

class QrScanResultCallback(
    private val onStart: () -> Unit,
    private val onCodeScanned: (String) -> Unit,
    private val scannedValue: androidx.compose.runtime.MutableState<String?>,
    private val dialogVisible: androidx.compose.runtime.MutableState<Boolean>,
    private val kind: Int
) : (Any?) -> Unit {
    // kind 为 0 时处理识别结果列表，否则处理扫描到的文本
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> (p1 as List<Barcode>).let { results ->
                if (results.isNotEmpty()) {
                    // If the first barcode has no rawValue, nothing is stored and no dialog opens.
                    results.firstOrNull()?.let { it.rawValue }?.also { value ->
                        if (scannedValue.value != null) return
                        scannedValue.value = value
                        when {
                            // For example, a link ending in profile/abc123 yields abc123. A bare
                            // prefix leaves an empty string, which takeIf sends to the dialog.
                            value.startsWith("https://app.example/profile/") -> value.removePrefix("https://app.example/profile/")
                            value.startsWith("exampleapp://profile/") -> value.removePrefix("exampleapp://profile/")
                            else -> null
                        }?.takeIf(String::isNotEmpty)?.let { code ->
                            onStart()
                            onCodeScanned(code)
                        } ?: run { dialogVisible.value = true }
                    }
                } else {
                    // An empty list stores this message and opens the dialog without checking the
                    // guard first.
                    scannedValue.value = "未识别到二维码"
                    dialogVisible.value = true
                }
            }
            else -> (p1 as String).also { value ->
                if (scannedValue.value != null) return
                scannedValue.value = value
                when {
                    value.startsWith("https://app.example/profile/") -> value.removePrefix("https://app.example/profile/")
                    value.startsWith("exampleapp://profile/") -> value.removePrefix("exampleapp://profile/")
                    else -> null
                }?.takeIf(String::isNotEmpty)?.let { code ->
                    onStart()
                    onCodeScanned(code)
                } ?: run { dialogVisible.value = true }
            }
        }
    }
}
