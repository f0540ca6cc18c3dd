package report.ui

import android.content.Context
import android.net.Uri
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.region.ChatThemeColors
import com.weather.react.data.model.ReportType
import kotlinx.coroutines.CoroutineScope

/**
 * The RowScope receiver lets this button sit in a Row, such as a top bar's actions slot.
 */
@Composable
fun RowScope.ReportUserTopBarAction(
    context: Context,
    coroutineScope: CoroutineScope,
    nickname: String,
    onSubmit: () -> Unit,
    isSubmitting: MutableState<Boolean>,
    selectedType: MutableState<ReportType?>,
    reason: MutableState<String>,
    mediaUris: SnapshotStateList<Uri>,
    isUploading: MutableState<Boolean>
) {
    // 提交按钮
    val isEnabled = !isSubmitting.value &&
            selectedType.value != null &&
            reason.value.trim().isNotEmpty()

    // The lambda is rebuilt only when these keys change. The state holders are not keys, but they
    // are passed by reference, so submitUserReport still sees their current values.
    Button(
        onClick = remember(context, coroutineScope, nickname, onSubmit) {
            {
                submitUserReport(
                    context,
                    selectedType,
                    reason,
                    isSubmitting,
                    isUploading,
                    mediaUris,
                    coroutineScope,
                    nickname,
                    onSubmit
                )
            }
        },
        modifier = Modifier.padding(end = 12.dp),
        enabled = isEnabled,
        colors = ButtonDefaults.buttonColors(
            containerColor = ChatThemeColors.PrimaryColor,
            disabledContainerColor = ChatThemeColors.PrimaryColor.copy(alpha = 0.5f)
        )
    ) {
        // The spinner replaces the label while submitting. The button is disabled then as well,
        // because isEnabled requires isSubmitting to be false.
        if (isSubmitting.value) {
            CircularProgressIndicator(
                modifier = Modifier.size(20.dp),
                color = Color.White,
                strokeWidth = 2.dp
            )
        } else {
            Text("提交")
        }
    }
}
