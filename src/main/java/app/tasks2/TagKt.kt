/*
 * Draws a rounded chip holding one line of text, with padding, corner radius and font size taken
 * from the given ChipSize. Colours come from the explicit arguments when given, otherwise from the
 * selected flag, which also sets the font weight.
 */
@file:JvmName("TagKt")

package app.tasks2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

@Composable
@JvmName("Tag")
fun Tag(
    title: String,
    modifier: Modifier = Modifier,
    selected: Boolean = false,
    size: ChipSize,
    backgroundColor: Color? = null,
    textColor: Color? = null
) {
    // An explicit colour beats selection: selected with no backgroundColor gives the orange fill,
    // unselected gives light grey, and a passed colour is used in both states.
    val bgColor = backgroundColor ?: if (selected) Color(0xFFE85D04) else Color(0xFFE0E0E0)
    val fgColor = textColor ?: if (selected) Color.White else Color.Black
    // The corner radius is half the size's value, and the background is applied before the
    // padding, so the fill covers the padded area.
    Row(
        modifier = modifier
            .background(bgColor, RoundedCornerShape(size.cornerRadius / 2))
            .padding(horizontal = size.horizontalPadding, vertical = size.verticalPadding),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // Bold follows the selected flag even when textColor overrides the colour.
        Text(
            text = title,
            color = fgColor,
            fontSize = size.textSize.sp,
            fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal
        )
    }
}
