/*
 * Renders the basic-info block of the profile editor as a padded column of labelled pickers that
 * read and write caller-owned MutableState values, so each selection updates the caller's form
 * state directly. Numeric fields parse the chosen option back to Int. Text fields are hidden when
 * their option list is empty and show a placeholder when their value is blank. MBTI differs from
 * the rest: tapping it only raises a dialog flag.
 */
package ui.profile.edit

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.region.ThemeColors

@Composable
internal fun ColumnScope.BasicInfoSection(
    birthYear: MutableState<Int>,
    height: MutableState<Int>,
    weight: MutableState<Int>,
    job: MutableState<String>,
    education: MutableState<String>,
    mbti: MutableState<String>,
    mbtiDialogOpen: MutableState<Boolean>,
    constellation: MutableState<String>,
    birthYearOptions: List<String>,
    heightOptions: List<String>,
    weightOptions: List<String>,
    jobOptions: List<String>,
    educationOptions: List<String>,
    zodiacOptions: List<String>
) {
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        Text("基本信息", style = MaterialTheme.typography.titleSmall)
        // Birth year, height and weight are always shown. Their options must be plain integer
        // strings, because the picked value goes through toInt, which throws on anything else. The
        // cm and kg suffixes are added only to the displayed text; for example, option "170"
        // stores 170 and displays "170cm".
        PickerField("出生年份", "${birthYear.value}", birthYearOptions) { birthYear.value = it.toInt() }
        PickerField("身高", "${height.value}cm", heightOptions) { height.value = it.toInt() }
        PickerField("体重", "${weight.value}kg", weightOptions) { weight.value = it.toInt() }
        // An empty option list hides this row instead of showing a picker with no choices.
        if (jobOptions.isNotEmpty()) {
            PickerField("职业", job.value.ifBlank { "请选择" }, jobOptions) { job.value = it }
        }
        if (educationOptions.isNotEmpty()) {
            PickerField("学历", education.value.ifBlank { "请选择" }, educationOptions) { education.value = it }
        }
        Column {
            Text("MBTI", style = MaterialTheme.typography.labelMedium, color = MaterialTheme.colorScheme.onSurfaceVariant)
            // This function never writes mbti. The box only sets mbtiDialogOpen to true and shows
            // the current mbti value, or the placeholder when it is blank.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { mbtiDialogOpen.value = true }
                    .clip(RoundedCornerShape(8.dp))
                    .background(ThemeColors.surfaceColor())
                    .padding(16.dp)
            ) {
                Text(if (mbti.value.isBlank()) "请选择" else mbti.value, style = MaterialTheme.typography.bodyLarge)
            }
        }
        if (zodiacOptions.isNotEmpty()) {
            PickerField("星座", constellation.value.ifBlank { "请选择" }, zodiacOptions) { constellation.value = it }
        }
    }
}
