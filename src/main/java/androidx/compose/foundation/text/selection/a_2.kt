package androidx.compose.foundation.text.selection

import androidx.compose.foundation.background
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** Shrinker-outlined text and card-modifier pieces. */
object a_2 {
    /** A number followed by its unit, e.g. "37km". */
    @JvmStatic
    fun m(value: Int, unit: String): String = "$value$unit"

    /** Rounded background of [radius] dp. */
    @JvmStatic
    fun f(radius: Float, modifier: Modifier, color: Color): Modifier =
        modifier.background(color, RoundedCornerShape(radius.dp))

    /** Clips to rounded corners of [radius] dp. */
    @JvmStatic
    fun g(modifier: Modifier, radius: Float): Modifier = modifier.clip(RoundedCornerShape(radius.dp))
}
