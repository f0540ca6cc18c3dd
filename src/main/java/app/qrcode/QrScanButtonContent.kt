/*
 * Supplies the icon-and-label body for a QR scan button. It is called inside a RowScope, such as a
 * button's content lambda.
 */
package app.qrcode

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.QrCodeScanner
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * 扫描按钮：RowScope 扩展
 */
object QrScanButtonContent {

    @Composable
    fun RowScope.Content() {
        Icon(
            imageVector = Icons.Outlined.QrCodeScanner,
            contentDescription = null,
            modifier = Modifier.size(20.dp)
        )
        // A fixed 8dp gap separates the 20dp icon from the label.
        Spacer(modifier = Modifier.width(8.dp))
        Text(text = "扫描二维码", fontSize = 16.sp)
    }
}
