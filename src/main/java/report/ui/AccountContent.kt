/*
 * Renders an account report form in Compose: a centred spinner while loading, otherwise one
 * scrolling column of rounded cards for the target, the report type choice, a short reason, a
 * longer description, evidence, and a closing notice. The caller owns all of the state, held in
 * the MutableState and SnapshotStateList parameters. This composable reads that state to draw and
 * writes user input straight back into it, so the caller sees every selection and keystroke
 * without callbacks. Report types are built from a config list whose keys are mapped onto the
 * ReportType enum. Evidence handling is passed on to ImagePickerRow along with both launchers.
 */
package report.ui

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import androidx.activity.result.ActivityResult
import androidx.activity.result.PickVisualMediaRequest
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.weather.react.data.model.ReportType
import com.weather.react.data.model.ReportTypeConfig
import app.region.ThemeColors

/**
 * Recomposes whenever any state it reads changes: loading, reportTypes, selectedType, reason,
 * description, or the evidence lists. The only values it keeps itself are the scroll state and the
 * remembered click lambdas.
 */
@Composable
fun AccountContent(
    paddingValues: PaddingValues,
    loading: MutableState<Boolean>,

    targetName: String,
    reportTypes: MutableState<List<ReportTypeConfig>?>,
    selectedType: MutableState<ReportType?>,
    reason: MutableState<String>,
    description: MutableState<String>,
    pickImageLauncher: ManagedActivityResultLauncher<PickVisualMediaRequest, List<@JvmSuppressWildcards Uri>>,
    pickFileLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    context: Context,
    evidencePreviews: SnapshotStateList<Bitmap>,
    evidenceLabels: SnapshotStateList<String>,
    uploading: MutableState<Boolean>
) {
    
    // While loading is true the whole form leaves composition. Typed text and selections live in
    // caller state and come back intact, but rememberScrollState is created inside the else
    // branch, so the scroll position resets to the top.
    if (loading.value) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues),
            contentAlignment = Alignment.Center
        ) {
            // Centred within the area left after the scaffold insets, since the Box applies
            // paddingValues before filling.
            CircularProgressIndicator()
        }
    } else {
        // Modifier order matters here. The background comes after the insets padding, so it only
        // fills the area inside the insets. The 16.dp padding comes after verticalScroll, so it
        // scrolls with the content instead of framing a fixed viewport.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
                .background(ThemeColors.screenBackground())
                .verticalScroll(rememberScrollState())
                .padding(16.dp)
        ) {
            // 提示信息
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(ThemeColors.cardBackground(), RoundedCornerShape(12.dp))
                    .padding(16.dp)
            ) {
                Column {
                    // The name is interpolated as given, so an empty targetName leaves only the
                    // label.
                    Text(
                        text = "举报对象：$targetName",
                        fontSize = 16.sp,
                        color = MaterialTheme.colorScheme.onSurfaceVariant
                    )
                    Spacer(Modifier.height(8.dp))
                    Text(
                        text = "我们会认真处理每一条举报，请选择举报原因：",
                        fontSize = 12.sp,
                        color = MaterialTheme.colorScheme.onSurfaceVariant
                    )
                }
            }

            // Each card is separated by the same 16.dp gap.
            Spacer(Modifier.height(16.dp))

            // 举报类型
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(ThemeColors.cardBackground(), RoundedCornerShape(12.dp))
                    .padding(16.dp)
            ) {
                Column {
                    Text(
                        text = "举报类型",
                        fontSize = 16.sp,
                        fontWeight = FontWeight.SemiBold
                    )

                    Spacer(Modifier.height(12.dp))

                    // 无法识别的类型键不显示
                    reportTypes.value.orEmpty().forEach { cfg ->
                        val type = try {
                            // uppercase() is locale-invariant, so for example a key of "abuse"
                            // becomes "ABUSE". It resolves only if an enum constant has exactly
                            // that name. Otherwise valueOf throws IllegalArgumentException.
                            ReportType.valueOf(cfg.key.uppercase())
                        } catch (_: Exception) {
                            null
                        }
                        // Configs that share a key map to the same enum value and render as
                        // separate rows. Because isSel compares enum values, those rows show as
                        // selected together.
                        type?.let { t ->
                            val isSel = selectedType.value == t
                            // Keyed on t, so the lambda keeps its identity across recompositions
                            // and ReportTypeItem can skip redrawing. If the list is reordered, a
                            // slot that now holds a different type gets a new lambda rather than
                            // one that writes the old type.
                            val onClickItem = remember(t) { { selectedType.value = t } }
                            // Selection is single-choice. Tapping a row overwrites selectedType,
                            // and tapping the already selected row writes the same value again, so
                            // nothing here clears a selection.
                            ReportTypeItem(type = cfg, selected = isSel, onClick = onClickItem)
                        }
                    }
                }
            }

            Spacer(Modifier.height(16.dp))

            // 详细原因
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(ThemeColors.cardBackground(), RoundedCornerShape(12.dp))
                    .padding(16.dp)
            ) {
                Column {
                    Text(
                        text = "具体原因",
                        fontSize = 16.sp,
                        fontWeight = FontWeight.SemiBold
                    )

                    Spacer(Modifier.height(12.dp))

                    // Each keystroke is written to reason as-is, with no trimming or length limit.
                    // minLines and maxLines only bound the visible height at 2 to 4 lines, and
                    // longer text scrolls inside the field.
                    OutlinedTextField(
                        value = reason.value,
                        onValueChange = { reason.value = it },
                        modifier = Modifier.fillMaxWidth(),
                        placeholder = { Text("请简要描述举报原因") },
                        maxLines = 4,
                        minLines = 2,
                        shape = RoundedCornerShape(12.dp),
                        colors = OutlinedTextFieldDefaults.colors(
                            focusedContainerColor = MaterialTheme.colorScheme.surfaceVariant,
                            unfocusedContainerColor = MaterialTheme.colorScheme.surfaceVariant,
                            disabledContainerColor = MaterialTheme.colorScheme.surfaceVariant,
                            focusedBorderColor = Color.Transparent,
                            unfocusedBorderColor = Color.Transparent,
                            disabledBorderColor = Color.Transparent
                        )
                    )
                }
            }

            Spacer(Modifier.height(16.dp))

            // 详细描述
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(ThemeColors.cardBackground(), RoundedCornerShape(12.dp))
                    .padding(16.dp)
            ) {
                Column {
                    Text(
                        text = "详细描述",
                        fontSize = 16.sp,
                        fontWeight = FontWeight.SemiBold
                    )

                    Spacer(Modifier.height(12.dp))

                    // Same pattern as the reason field, but taller at 3 to 6 lines. Its
                    // placeholder marks it as optional, and no check in this file requires it.
                    OutlinedTextField(
                        value = description.value,
                        onValueChange = { description.value = it },
                        modifier = Modifier.fillMaxWidth(),
                        placeholder = { Text("请提供更多详细信息（可选）") },
                        maxLines = 6,
                        minLines = 3,
                        shape = RoundedCornerShape(12.dp),
                        colors = OutlinedTextFieldDefaults.colors(
                            focusedContainerColor = MaterialTheme.colorScheme.surfaceVariant,
                            unfocusedContainerColor = MaterialTheme.colorScheme.surfaceVariant,
                            disabledContainerColor = MaterialTheme.colorScheme.surfaceVariant,
                            focusedBorderColor = Color.Transparent,
                            unfocusedBorderColor = Color.Transparent,
                            disabledBorderColor = Color.Transparent
                        )
                    )
                }
            }

            Spacer(Modifier.height(16.dp))

            // 证据上传区域
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(ThemeColors.cardBackground(), RoundedCornerShape(12.dp))
                    .padding(16.dp)
            ) {
                Column {
                    Text(
                        text = "举报证据",
                        modifier = Modifier.padding(bottom = 8.dp),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold
                    )
                    // The picker row hides its add tiles once three photos are in.
                    Text(
                        text = "可选：上传相关截图（最多3张）",
                        modifier = Modifier.padding(bottom = 12.dp),
                        fontSize = 12.sp,
                        color = Color.Gray
                    )
                    // The preview and label lists are passed as the same instances the caller
                    // holds, so any entries added or removed through them are visible to the
                    // caller. One launcher is the visual media picker returning a list of Uris.
                    // The other is an Intent-based activity result launcher.
                    ImagePickerRow(evidencePreviews, evidenceLabels, pickImageLauncher, pickFileLauncher, uploading)
                }
            }

            Spacer(Modifier.height(16.dp))

            // 提示信息
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp)
            ) {
                // This notice sits in a Box without a card background, so it reads as a footnote
                // under the cards. A lineHeight of 18.sp spaces the 12.sp text for the long
                // paragraph.
                Text(
                    text = "提示：虚假举报可能导致您的账号受到处罚。我们会保护您的隐私，被举报人不会知道举报人身份。提交后管理员可以查看完整对话记录。",
                    fontSize = 12.sp,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    lineHeight = 18.sp
                )
            }
        }
    }
}
