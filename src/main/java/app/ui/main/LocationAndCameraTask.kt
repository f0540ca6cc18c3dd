/*
 * Runnable that casts five untyped arguments according to kind and either ends a location request
 * or starts barcode scanning. For kinds 0 and 1 it detaches the listener and, if the shared
 * location holder is still empty, asks the view model on the coroutine scope to handle the missing
 * fix. Any other kind waits on a camera provider future, binds preview and analysis use cases to
 * the lifecycle owner, and passes the first decoded barcode string to the callback.
 */
package app.ui.main

import android.location.LocationListener
import android.location.LocationManager
import androidx.annotation.OptIn
import androidx.camera.core.CameraSelector
import androidx.camera.core.ExperimentalGetImage
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.lifecycle.LifecycleOwner
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.common.InputImage
import com.weather.react.viewmodel.NearbyViewModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.concurrent.ExecutorService
import java.util.concurrent.Future

/**
 * Kinds 0 and 1 stop location updates and fall back when no location arrived;
 * any other kind binds the back camera with a barcode analyzer.
 */
class LocationAndCameraTask(
    val source: Any,
    val listenerOrOwner: Any,
    val locationOrView: Any,
    val scopeOrExecutor: Any,
    val modelOrCallback: Any,
    val kind: Int,
) : Runnable {
    @OptIn(ExperimentalGetImage::class)
    override fun run() {
        // Each branch casts its arguments without checks, so a mismatch with kind throws
        // ClassCastException; kinds 0 and 1 differ only in the listener type they expect.
        when (kind) {
            0 -> {
                val manager = source as LocationManager
                val listener = listenerOrOwner as LocationListener
                val locationRef = locationOrView as Ref.ObjectRef<*>
                val scope = scopeOrExecutor as CoroutineScope
                val model = modelOrCallback as NearbyViewModel
                manager.removeUpdates(listener)
                // LocationResultListener.onLocationChanged fills such a holder, so null here means
                // no fix arrived before this ran.
                if (locationRef.element == null) {
                    scope.launch { model.onLocationUnavailable() }
                }
            }
            1 -> {
                val manager = source as LocationManager
                val listener = listenerOrOwner as LocationResultListener
                val locationRef = locationOrView as Ref.ObjectRef<*>
                val scope = scopeOrExecutor as CoroutineScope
                val model = modelOrCallback as NearbyViewModel
                manager.removeUpdates(listener)
                if (locationRef.element == null) {
                    scope.launch { model.onLocationUnavailable() }
                }
            }
            else -> {
                val future = source as Future<*>
                val owner = listenerOrOwner as LifecycleOwner
                val previewView = locationOrView as PreviewView
                val executor = scopeOrExecutor as ExecutorService
                @Suppress("UNCHECKED_CAST")
                val onResult = modelOrCallback as (String) -> Unit
                // get() blocks the calling thread until the future completes and rethrows any
                // failure it holds.
                val provider = future.get() as ProcessCameraProvider
                val preview = Preview.Builder().build()
                preview.setSurfaceProvider(previewView.surfaceProvider)
                val scanner = BarcodeScanning.getClient()
                // KEEP_ONLY_LATEST drops frames that arrive while the analyzer is still busy.
                val analysis = ImageAnalysis.Builder()
                    .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                    .build()
                analysis.setAnalyzer(executor) { imageProxy ->
                    val mediaImage = imageProxy.image
                    // The proxy must be closed even without an image, or no further frames are
                    // delivered.
                    if (mediaImage == null) {
                        imageProxy.close()
                    } else {
                        val image = InputImage.fromMediaImage(mediaImage, imageProxy.imageInfo.rotationDegrees)
                        scanner.process(image)
                            .addOnSuccessListener { barcodes -> barcodes.firstOrNull()?.rawValue?.let(onResult) }
                            .addOnCompleteListener { imageProxy.close() }
                    }
                }
                val selector = CameraSelector.DEFAULT_BACK_CAMERA
                try {
                    // Use cases bound earlier are released first; a bind failure, such as a
                    // missing back camera, is only printed.
                    provider.unbindAll()
                    provider.bindToLifecycle(owner, selector, preview, analysis)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
