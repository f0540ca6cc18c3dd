/*
 * Renders the photo screen inside the given padding as one of three states: a centered spinner, an
 * empty-state icon with two texts, or a fixed-column LazyVerticalGrid. The class keeps State
 * holders rather than plain values, so reading photos.value and isLoading.value inside invoke
 * makes the composable recompose when they change. The selection, pending, dialog and
 * scroll-request holders are never read here. They are handed on to LazyGridContent, which
 * supplies the grid's items, while the scroll position lives in the caller's gridState.
 */
package app.photos

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Image
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.region.ThemeColors
import app.ui.main.LazyGridContent

class PhotoGridContent(private val gridState: LazyGridState, private val photos: State<List<String>>, private val selectionMode: Boolean, private val columns: Int, private val isLoading: State<Boolean>, private val selectedUris: MutableState<List<String>>, private val pendingUris: MutableState<List<String>>, private val dialogState: MutableState<Boolean>, private val scrollRequest: MutableState<Int?>) {
    @Composable
    public operator fun invoke(paddingValues: PaddingValues) {
        Box(Modifier.fillMaxSize().padding(paddingValues).background(MaterialTheme.colorScheme.background), Alignment.TopStart) {
            // Loading alone does not show the spinner. When loading with, say, 12 photos already
            // present, the grid branch is taken and the existing photos stay on screen.
            val localIsLoading = isLoading.value
            if (localIsLoading && photos.value.isEmpty()) {
                Box(Modifier.fillMaxSize(), Alignment.Center) {
                    CircularProgressIndicator()
                }
            } else {
                // Reaching here with an empty list means loading has finished and no photos exist,
                // so the empty-state message is shown instead of an empty grid.
                if (photos.value.isEmpty()) {
                    Column(Modifier.fillMaxSize().padding(32.dp), Arrangement.Center, Alignment.CenterHorizontally) {
                        Icon(Icons.Outlined.Image, null, Modifier.size(80.dp), ThemeColors.accentColor.copy(alpha = 0.3f))
                        Text("还没有照片", modifier = Modifier.padding(top = 16.dp), fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleLarge)
                        Text("点击右下角按钮上传照片", modifier = Modifier.padding(top = 8.dp), color = MaterialTheme.colorScheme.onSurfaceVariant, textAlign = TextAlign.Center, style = MaterialTheme.typography.bodyMedium)
                    }
                } else {
                    // Grid content is rebuilt only when the photo list, selection mode, column count or loading state change
                    // LazyGridContent takes its four holders as MutableState<Any?>.
                    @Suppress("UNCHECKED_CAST")
                    val gridContent = remember(photos, selectionMode, columns, isLoading) {
                        // The casts change only the static type and do not copy anything.
                        // LazyGridContent therefore shares the same holders, and its writes to
                        // selection, pending, dialog or scroll state reach the caller.
                        LazyGridContent(photos, selectionMode, columns, selectedUris as MutableState<Any?>, pendingUris as MutableState<Any?>,
                            dialogState as MutableState<Any?>, scrollRequest as MutableState<Any?>, isLoading)
                    }
                    // GridCells.Fixed needs a positive column count. With columns = 3, the width
                    // left after the 2.dp content padding on each side and two 2.dp gaps is split
                    // into three equal cells.
                    LazyVerticalGrid(columns = GridCells.Fixed(columns), modifier = Modifier.fillMaxSize(), state = gridState, contentPadding = PaddingValues(2.dp), verticalArrangement = Arrangement.spacedBy(2.dp), horizontalArrangement = Arrangement.spacedBy(2.dp), content = gridContent)
                }
            }
        }
    }
}
