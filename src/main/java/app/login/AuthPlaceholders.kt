/*
 * Fixed composable content for the login page, held as object properties so each use receives the
 * same lambda instance. DetailContinuation reads the agreement flag and redraws when the flag
 * changes.
 */
package app.login

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.outlined.Circle
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/** Fixed pieces of the login page: field placeholders and the two agreement links. */
object AuthPlaceholders {
    val phonePlaceholder: @Composable () -> Unit = { Text("请输入手机号") }
    val codePlaceholder: @Composable () -> Unit = { Text("请输入验证码") }
    /**
     * Despite its name, this shows the user-agreement title rather than a register label.
     */
    val registerButtonContent: @Composable RowScope.() -> Unit = {
        Text("《用户协议》", style = MaterialTheme.typography.bodyMedium)
    }
    /**
     * Despite its name, this shows the privacy-policy title rather than a login label.
     */
    val loginButtonContent: @Composable RowScope.() -> Unit = {
        Text("《隐私政策》", style = MaterialTheme.typography.bodyMedium)
    }
}

/** The agreement checkbox icon, filled while agreed. */
@Composable
fun DetailContinuation(agreed: MutableState<Boolean>) {
    // Reading agreed.value here subscribes the icon to the flag. A tick redraws it, and unticked
    // shows an outline at 40% alpha.
    Icon(
        imageVector = if (agreed.value) Icons.Filled.CheckCircle else Icons.Outlined.Circle,
        contentDescription = if (agreed.value) "已同意" else "未同意",
        tint = if (agreed.value) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface.copy(alpha = 0.4f)
    )
}
