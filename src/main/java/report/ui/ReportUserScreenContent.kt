/*
 * Renders the report-a-user form as one scrolling column of cards: the target's name, a
 * report-type chooser, two free-text fields, an evidence picker and a closing warning. It keeps no
 * state of its own. Every value it shows or edits lives in MutableState or SnapshotStateList
 * objects that the caller creates and passes in, so the caller reads the chosen type, texts and
 * evidence ids from those same objects. Reading .value during composition subscribes this
 * function, so writes from the text fields, type items, picker row or the caller make it
 * recompose. The two launchers are only handed on to ImagePickerRow.
 */
package report.ui

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.PickVisualMediaRequest
import android.graphics.Bitmap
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
import androidx.compose.foundation.layout.size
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
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.region.ChatThemeColors
import com.weather.react.data.model.ReportType
import com.weather.react.data.model.ReportTypeConfig

/**
 * Takes state holders rather than plain values so that child callbacks can write back into them.
 * isLoading, configError and reportTypeConfigs are only read here, while selectedReportType,
 * reasonText and detailText are also written.
 */
@Composable
internal fun ReportUserScreenContent(
    paddingValues: PaddingValues,
    context: Context,
    imagePickerLauncher: ManagedActivityResultLauncher<PickVisualMediaRequest, List<@JvmSuppressWildcards Uri>>,
    cameraLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    isLoading: MutableState<Boolean>,
    configError: MutableState<String?>,
    reportTypeConfigs: MutableState<List<ReportTypeConfig>?>,
    selectedReportType: MutableState<ReportType?>,
    reasonText: MutableState<String>,
    detailText: MutableState<String>,
    evidenceUploading: MutableState<Boolean>,
    evidencePreviews: SnapshotStateList<Bitmap>,
    evidenceIds: SnapshotStateList<String>,
    targetName: String
) {
    // Modifier order matters here. The scaffold padding and the background come before
    // verticalScroll, so the background fills the whole area. The inner 16.dp padding comes after
    // the scroll, so it moves with the content instead of staying fixed at the edges.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(paddingValues)
            .background(ChatThemeColors.background)
            .verticalScroll(rememberScrollState())
            .padding(16.dp)
    ) {
        // 被举报用户信息
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(ChatThemeColors.cardBackground, RoundedCornerShape(12.dp))
                .padding(16.dp)
        ) {
            Column {
                // targetName is shown verbatim after the label, and this is the only place it is
                // used.
                Text(
                    text = "举报对象：$targetName",
                    color = Color.Gray,
                    fontSize = 14.sp
                )
                Spacer(modifier = Modifier.height(8.dp))
                Text(
                    text = "我们会认真处理每一条举报，请选择举报原因：",
                    color = Color.Gray,
                    fontSize = 12.sp
                )
            }
        }

        Spacer(modifier = Modifier.height(16.dp))

        // 举报类型选择器
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(ChatThemeColors.cardBackground, RoundedCornerShape(12.dp))
                .padding(16.dp)
        ) {
            Column {
                Text(
                    text = "举报类型",
                    modifier = Modifier.padding(bottom = 12.dp),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold
                )

                // While isLoading is true only the spinner shows. The error text and the type list
                // both stay hidden until it turns false, even if configs were already loaded.
                if (isLoading.value) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(24.dp),
                        color = ChatThemeColors.primary,
                        strokeWidth = 2.dp
                    )
                } else {
                    // The error and the list do not exclude each other: an error message appears
                    // above whatever configs are present. A null config list becomes empty through
                    // orEmpty, so the section can show nothing but its heading.
                    configError.value?.let { Text(it, color = Color.Red, fontSize = 13.sp) }
                    // Items follow the order of the config list, not the enum order. Each config
                    // is matched to the first enum entry with the same key. For example, configs
                    // with keys A, X and B, where X has no entry, give two rows, A then B.
                    reportTypeConfigs.value.orEmpty().forEach { config ->
                        // Types the app does not know are left out.
                        val typeEnum = ReportType.entries.firstOrNull { it.key == config.key } ?: return@forEach
                        // Selection is single-choice because every item shares one MutableState.
                        // Clicking B stores B's entry, and on recomposition only items whose entry
                        // equals it are marked selected. Two configs with the same key would
                        // therefore light up together.
                        ReportTypeItem(
                            type = config,
                            selected = selectedReportType.value == typeEnum,
                            onClick = { selectedReportType.value = typeEnum }
                        )
                    }
                }
            }
        }

        Spacer(modifier = Modifier.height(16.dp))

        // 具体原因输入
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(ChatThemeColors.cardBackground, RoundedCornerShape(12.dp))
                .padding(16.dp)
        ) {
            Column {
                Text(
                    text = "具体原因",
                    modifier = Modifier.padding(bottom = 12.dp),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold
                )

                // Each keystroke is stored unchanged in reasonText, with no trimming or length
                // limit here, so any checks belong to whoever reads the state. The field starts at
                // two lines and grows to four before it scrolls inside itself.
                OutlinedTextField(
                    value = reasonText.value,
                    onValueChange = { reasonText.value = it },
                    modifier = Modifier.fillMaxWidth(),
                    placeholder = { Text("请简要说明举报原因") },
                    shape = RoundedCornerShape(12.dp),
                    colors = OutlinedTextFieldDefaults.colors(
                        focusedContainerColor = MaterialTheme.colorScheme.surfaceVariant,
                        unfocusedContainerColor = MaterialTheme.colorScheme.surfaceVariant,
                        disabledContainerColor = MaterialTheme.colorScheme.surfaceVariant,
                        focusedBorderColor = Color.Transparent,
                        unfocusedBorderColor = Color.Transparent,
                        disabledBorderColor = Color.Transparent
                    ),
                    maxLines = 4,
                    minLines = 2
                )
            }
        }

        Spacer(modifier = Modifier.height(16.dp))

        // 详细描述输入
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(ChatThemeColors.cardBackground, RoundedCornerShape(12.dp))
                .padding(16.dp)
        ) {
            Column {
                Text(
                    text = "详细描述",
                    modifier = Modifier.padding(bottom = 12.dp),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold
                )

                // This follows the same pattern as the reason field but is taller. It starts at
                // three lines and grows to six before scrolling internally.
                OutlinedTextField(
                    value = detailText.value,
                    onValueChange = { detailText.value = it },
                    modifier = Modifier.fillMaxWidth(),
                    placeholder = { Text("请提供更多详细信息...") },
                    shape = RoundedCornerShape(12.dp),
                    colors = OutlinedTextFieldDefaults.colors(
                        focusedContainerColor = MaterialTheme.colorScheme.surfaceVariant,
                        unfocusedContainerColor = MaterialTheme.colorScheme.surfaceVariant,
                        disabledContainerColor = MaterialTheme.colorScheme.surfaceVariant,
                        focusedBorderColor = Color.Transparent,
                        unfocusedBorderColor = Color.Transparent,
                        disabledBorderColor = Color.Transparent
                    ),
                    maxLines = 6,
                    minLines = 3
                )

            }
        }

        Spacer(modifier = Modifier.height(16.dp))

        // 证据上传
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(ChatThemeColors.cardBackground, RoundedCornerShape(12.dp))
                .padding(16.dp)
        ) {
            Column {
                Text(
                    text = "举报证据",
                    modifier = Modifier.padding(bottom = 8.dp),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold
                )

                // The limit of three is kept by the picker row, which hides its add tiles at three.
                Text(
                    text = "可选：上传相关截图（最多3张）",
                    modifier = Modifier.padding(bottom = 12.dp),
                    color = Color.Gray,
                    fontSize = 12.sp
                )

                // The whole picker row sits in a single lazy item, so the LazyRow lays it out as
                // one unit with no per-image laziness. spacedBy only adds gaps between items, and
                // there is just one item here.
                LazyRow(
                    horizontalArrangement = Arrangement.spacedBy(12.dp)
                ) {
                    item {
                        // The same list and state objects are passed by reference. Any changes
                        // ImagePickerRow makes to the previews, ids or uploading flag are
                        // therefore the values the caller later reads.
                        ImagePickerRow(
                            evidencePreviews,
                            evidenceIds,
                            imagePickerLauncher,
                            cameraLauncher,
                            evidenceUploading
                        )
                    }
                }


            }
        }

        Spacer(modifier = Modifier.height(16.dp))

        // 提示信息
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp)
        ) {
            // This closing note sits in a box with padding but no card background. It reads as
            // plain text on the screen background rather than as another section.
            Text(
                text = "提示：虚假举报可能导致您的账号受到处罚。我们会保护您的隐私，被举报人不会知道举报人身份。",
                color = Color.Gray,
                fontSize = 12.sp
            )
        }
    }
}
