package app.qrcode

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage

/**
 * Scans a picked image with ML Kit and hands the barcodes to QrScanResultCallback (kind 0). An
 * image that can't be read or scanned counts as one with no code.
 */
fun scanImage(
    context: Context,
    onStart: () -> Unit,
    onResult: (String) -> Unit,
    dialogVisible: MutableState<Boolean>,
    scannedText: MutableState<String?>,
    uri: Uri,
) {
    val callback = QrScanResultCallback(onStart, onResult, scannedText, dialogVisible, 0)
    val image = try {
        InputImage.fromFilePath(context, uri)
    } catch (e: Exception) {
        callback(emptyList<Barcode>())
        return
    }
    val scanner = BarcodeScanning.getClient()
    scanner.process(image)
        .addOnSuccessListener { barcodes -> callback(barcodes) }
        .addOnFailureListener { callback(emptyList<Barcode>()) }
        .addOnCompleteListener { scanner.close() }
}
