package app.qrcode

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** Button labels of the scanner screen's permission prompt and result dialog. */
object DialogComposables {
    @JvmField val permissionButtonContent: @Composable RowScope.() -> Unit = { Text("授予相机权限") }
    @JvmField val scannerDialogButton: @Composable RowScope.() -> Unit = { Text("确定") }
}
