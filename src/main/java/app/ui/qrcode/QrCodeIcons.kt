package app.ui.qrcode

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

// Back-button content of the QR code and QR scanner screens's top bar, drawn inside the IconButton that
// app.moments.ui.MomentLambda builds for it.

private val backIcon: @Composable () -> Unit = { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回") }

object QrCodeIcons { @JvmField val icon = backIcon }

object QrCodeScannerIcons { @JvmField val icon = backIcon }
