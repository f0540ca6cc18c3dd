package app.ui.main

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.state.ActionResult
import app.state.SaveStarted

class ConfirmButtonContent(val state: State<*>) {
    @Composable
    operator fun RowScope.invoke() {
        val actionState = state.value as? ActionResult
        when (actionState) {
            is SaveStarted -> {
                CircularProgressIndicator(
                    modifier = Modifier.size(20.dp),
                    strokeWidth = 2.dp
                )
            }
            else -> {
                Text("确定")
            }
        }
    }
}
