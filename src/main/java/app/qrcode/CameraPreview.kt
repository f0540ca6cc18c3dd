package app.qrcode

import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.lifecycle.compose.LocalLifecycleOwner
import app.ui.main.LocationAndCameraTask
import java.util.concurrent.Executors

/** The back camera's preview; each QR code its analyzer reads goes to onScanResult. */
@Composable
fun CameraPreview(onScanResult: (String) -> Unit) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val providerFuture = remember(context) { ProcessCameraProvider.getInstance(context) }
    AndroidView(
        factory = { ctx ->
            val view = PreviewView(ctx)
            // The camera is bound on the main thread once the provider is ready.
            providerFuture.addListener(
                LocationAndCameraTask(providerFuture, lifecycleOwner, view, Executors.newSingleThreadExecutor(), onScanResult, 2),
                ContextCompat.getMainExecutor(ctx)
            )
            view
        },
        modifier = Modifier.fillMaxSize()
    )
}
