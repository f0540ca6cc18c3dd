package ui.profile.edit

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import app.photos.MyPhotosScreen

@Composable
fun ColumnScope.SheetContent(
    itemsState: MutableState<List<Any>>,
    visibleState: MutableState<Boolean>
) {
    // Caps the sheet at 83% of the screen height, for example 664dp on an 800dp screen.
    val maxHeight = LocalConfiguration.current.screenHeightDp * 0.83f
    Box(modifier = Modifier.fillMaxWidth().heightIn(max = maxHeight.dp), contentAlignment = Alignment.TopStart) {
        // A confirmed selection replaces the whole list and closes the sheet. Dismissing leaves
        // the list unchanged.
        MyPhotosScreen(
            isInsideSheet = true,
            photos = itemsState.value,
            maxSelection = 20,
            onPhotoSelected = {
                itemsState.value = it
                visibleState.value = false
            },
            onDismissRequest = { visibleState.value = false }
        )
    }
}
