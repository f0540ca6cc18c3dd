/*
 * Builds the sections of the edit-profile form, each bound to a MutableState owned by the screen.
 * These are a switch row reused for two boolean settings, the nickname field, the photo wall
 * preview, a chip group and the avatar rules sheet. Every control writes straight into its state
 * on change, so the screen sees each edit at once, and nothing here saves. The photo wall and the
 * rules sheet only set a flag or call back; no picking or uploading happens in this code.
 */
package ui.profile.edit

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.region.ThemeColors
import coil.compose.AsyncImage
import com.weather.react.data.model.ProfilePhoto

/** A titled row with a switch bound to [state]. */
@Composable
private fun SwitchRow(title: String, note: String, state: MutableState<Boolean>) {
    Row(modifier = Modifier.fillMaxWidth().padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
        // weight(1f) gives the text column the space left after the switch, so a long note wraps
        // instead of pushing the switch off the row.
        Column(modifier = Modifier.weight(1f)) {
            Text(title, style = MaterialTheme.typography.titleSmall)
            Text(note, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
        }
        // The switch keeps no state of its own. It shows state.value and writes the new value
        // back, so the caller's state is the only source of truth.
        Switch(checked = state.value, onCheckedChange = { state.value = it })
    }
}

/** The user states that the avatar shows themselves; a new avatar upload clears it. */
@Composable
fun ColumnScope.AvatarDeclarationSection(selfDeclared: MutableState<Boolean>) =
    SwitchRow("头像为本人", "声明头像是你本人的照片", selfDeclared)

/** Nickname, at most 20 characters (the server refuses longer ones). */
@Composable
fun ColumnScope.NicknameSection(nickname: MutableState<String>) {
    Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text("昵称", style = MaterialTheme.typography.titleSmall)
        // An edit that would pass 20 characters is dropped whole, not cut. Pasting 25 characters
        // into an empty field leaves it empty. Length counts UTF-16 units, so an emoji takes two
        // of the 20, and the counter shows the same count, e.g. 12/20.
        OutlinedTextField(
            value = nickname.value,
            onValueChange = { if (it.length <= 20) nickname.value = it },
            modifier = Modifier.fillMaxWidth(),
            singleLine = true,
            supportingText = { Text("${nickname.value.length}/20") }
        )
    }
}

/** The photos on the profile wall; the button opens the photo-wall sheet that replaces them. */
@Composable
fun ColumnScope.PhotoWallSection(photos: MutableState<List<ProfilePhoto>>, showSheet: MutableState<Boolean>) {
    Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The 20 in the header is only text; this section does not limit the list's size.
            Text("照片墙 (${photos.value.size}/20)", style = MaterialTheme.typography.titleSmall, modifier = Modifier.weight(1f))
            // The button only sets showSheet to true; the screen that owns that state shows the
            // sheet.
            TextButton(onClick = { showSheet.value = true }) { Text("选择照片", color = ThemeColors.primary) }
        }
        // With no photos the row is left out, so only the header line and button show.
        if (photos.value.isNotEmpty()) {
            LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // Keys each tile by photo id, so ids must be unique in the list: LazyRow throws on
                // a duplicate key. Each tile shows the thumbnail when there is one, otherwise the
                // full URL, cropped to a 72 dp rounded square.
                items(photos.value, key = { it.id }) { photo ->
                    AsyncImage(
                        model = photo.thumbnailUrl ?: photo.url,
                        contentDescription = null,
                        modifier = Modifier.size(72.dp).clip(RoundedCornerShape(8.dp)),
                        contentScale = ContentScale.Crop
                    )
                }
            }
        }
    }
}

/** Whether the profile shows its photos large. */
@Composable
fun ColumnScope.LargeImageModeSection(showLargeImageMode: MutableState<Boolean>) =
    SwitchRow("大图模式", "主页以大图展示照片", showLargeImageMode)

/** A titled set of selectable chips (sports, entertainment). */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ColumnScope.ChipsSection(title: String, options: List<String>, selection: MutableState<Set<String>>) {
    Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Text(title, style = MaterialTheme.typography.titleSmall)
        // FlowRow wraps chips onto a new line when the row is full, keeping 8 dp between chips in
        // both directions.
        FlowRow(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // The chips for options and selection are emitted inside this FlowRow, so they wrap
            // with it.
            MarkReadContinuation(options, selection)
        }
    }
}

/** The avatar rules shown before picking: confirming goes on to the picker. */
@Composable
fun AvatarRuleBottomSheetContent(screenHeight: Dp, onConfirm: () -> Unit, onDismiss: () -> Unit, isDark: Boolean) {
    // heightIn caps the sheet at 80% of screenHeight, e.g. 640 dp on an 800 dp screen, and longer
    // text scrolls inside that cap. The padding comes after verticalScroll, so it sits inside the
    // scrolling area and moves with the content.
    Column(
        modifier = Modifier.fillMaxWidth().heightIn(max = screenHeight * 0.8f).verticalScroll(rememberScrollState()).padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        Text("头像规范", style = MaterialTheme.typography.titleMedium)
        listOf("请使用本人真实照片，露出清晰的正脸", "禁止使用明星、动漫或他人照片", "禁止色情、暴力等违规内容").forEach {
            // Dark mode draws the rules in onSurface; light mode uses onSurfaceVariant.
            Text("· $it", style = MaterialTheme.typography.bodyMedium, color = if (isDark) MaterialTheme.colorScheme.onSurface else MaterialTheme.colorScheme.onSurfaceVariant)
        }
        // Neither button hides the sheet itself; onConfirm and onDismiss decide what follows.
        Button(onClick = onConfirm, modifier = Modifier.fillMaxWidth()) { Text("选择照片") }
        TextButton(onClick = onDismiss, modifier = Modifier.fillMaxWidth()) { Text("取消") }
    }
}
