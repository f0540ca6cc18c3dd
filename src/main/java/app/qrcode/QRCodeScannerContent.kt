/*
 * Draws a full-screen QR scanning screen whose content depends on camera permission. Without
 * permission, it shows a centred prompt and a button that hands the permission launcher to a
 * request action. With permission, it shows a camera preview with a framing overlay on top, and
 * scan results go through a remembered callback. That callback is built from the two lambdas and
 * the shared scannedValue and dialogVisible states, so the screen itself keeps no state beyond
 * what the caller passes in.
 */
package app.qrcode

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import app.ui.main.PermissionRequestAction

/**
 * The MutableState parameters are held by reference, so a value the caller writes to them is the
 * same value read or passed on here.
 */
class QRCodeScannerContent(
    private val onCancel: () -> Unit,
    private val onScanResult: (String) -> Unit,
    private val hasCameraPermission: MutableState<Boolean>,
    private val permissionLauncher: ManagedActivityResultLauncher<String, Boolean>,
    private val scannedValue: MutableState<String?>,
    private val dialogVisible: MutableState<Boolean>,
) {

    /**
     * As an operator, invoke lets an instance be called like a composable function, for example
     * content(padding), with the padding applied to the outer Box.
     */
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        val cameraContent = @Composable {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(32.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    text = "需要相机权限",
                    style = MaterialTheme.typography.titleLarge,
                    color = Color.White,
                )
                Spacer(modifier = Modifier.height(16.dp))
                Text(
                    text = "请在设置中允许访问相机",
                    style = MaterialTheme.typography.bodyMedium,
                    color = Color.White.copy(alpha = 0.8f),
                )
                Spacer(modifier = Modifier.height(32.dp))
                // Keyed on the launcher, so the action is built once per launcher instead of on
                // every recomposition; a different launcher gets a new action.
                val permissionAction = remember(permissionLauncher) { PermissionRequestAction(permissionLauncher, 1) }
                Button(
                    onClick = { permissionAction.invoke() },
                    content = DialogComposables.permissionButtonContent,
                )
            }
        }
        // Holds no scan logic; it only draws over whatever sits beneath it in the enclosing Box.
        val cameraOverlay = @Composable {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center,
            ) {
                Column(
                    verticalArrangement = Arrangement.spacedBy(32.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // This empty 250dp square with a white rounded border is the aiming frame and
                    // takes no input.
                    Box(
                        modifier = Modifier
                            .size(250.dp)
                            .border(3.dp, Color.White, RoundedCornerShape(20.dp)),
                    )
                    // The translucent black backing keeps the white hint readable over a bright
                    // camera image.
                    Text(
                        text = "将二维码放入框内",
                        modifier = Modifier
                            .background(
                                color = Color.Black.copy(alpha = 0.6f),
                                shape = RoundedCornerShape(10.dp),
                            )
                            .padding(horizontal = 24.dp, vertical = 12.dp),
                        style = MaterialTheme.typography.bodyLarge,
                        color = Color.White,
                    )
                }
            }
        }
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues),
            contentAlignment = Alignment.TopStart,
        ) {
            // Reading .value during composition subscribes this Box, so when the state becomes
            // true the prompt is replaced by the preview without any other call.
            if (!hasCameraPermission.value) {
                cameraContent()
            } else {
                // Only the two lambdas are keys. scannedValue and dialogVisible are fixed for this
                // instance, so they never require a rebuild.
                val onCodeScanned = remember(onCancel, onScanResult) {
                    QrScanResultCallback(onCancel, onScanResult, scannedValue, dialogVisible, 1)
                }
                CameraPreview(onScanResult = onCodeScanned)
                // Called after CameraPreview because Box stacks children in call order, which puts
                // the frame and hint above the preview.
                cameraOverlay()
            }
        }
    }
}
