package app.tasks2

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Tag sizes: padding around the title, corner radius (Tag rounds by half of it) and text size in sp. */
enum class ChipSize(val horizontalPadding: Dp, val verticalPadding: Dp, val cornerRadius: Dp, val textSize: Int) {
    Small(8.dp, 2.dp, 16.dp, 11)
}
