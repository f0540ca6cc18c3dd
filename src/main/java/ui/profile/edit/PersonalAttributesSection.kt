/*
 * Renders the personal-attributes block of the profile editor as a titled, padded column of up to
 * three pickers, for hobby, emotional status and body type. Each picker is bound to a caller-owned
 * MutableState that its callback overwrites with the chosen option.
 */
package ui.profile.edit

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun ColumnScope.PersonalAttributesSection(
    hobby: MutableState<String>,
    emotion: MutableState<String>,
    bodyType: MutableState<String>,
    hobbyOptions: List<String>,
    emotionOptions: List<String>,
    bodyTypeOptions: List<String>
) {
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        Text("个人属性", style = MaterialTheme.typography.titleSmall)
        // Each picker appears only when its option list is non-empty, so an empty list hides that
        // field. A blank stored value shows the placeholder instead of an empty label.
        if (hobbyOptions.isNotEmpty()) {
            PickerField("我的属性", hobby.value.ifBlank { "请选择" }, hobbyOptions) { hobby.value = it }
        }
        if (emotionOptions.isNotEmpty()) {
            PickerField("感情状态", emotion.value.ifBlank { "请选择" }, emotionOptions) { emotion.value = it }
        }
        if (bodyTypeOptions.isNotEmpty()) {
            PickerField("体型", bodyType.value.ifBlank { "请选择" }, bodyTypeOptions) { bodyType.value = it }
        }
    }
}
