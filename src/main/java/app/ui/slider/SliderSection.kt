package app.ui.slider

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import app.region.ThemeColors
import kotlin.math.roundToInt
import ui.nearby.AgeSelectionSheet

object SliderSection {
    /**
     * The age sheet of the nearby filter bar: the two age sliders (18-80) under a bar with a close
     * button and 确定, which hands the whole years chosen to onConfirm (the third value is unused
     * by the nearby page and passed empty).
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @JvmStatic
    @Composable
    fun RangeSliderSheet(
        minValue: Double,
        maxValue: Double,
        onDismiss: () -> Unit,
        onConfirm: (Double, Double, String) -> Unit,
    ) {
        val minAge = remember { mutableFloatStateOf(minValue.toFloat()) }
        val maxAge = remember { mutableFloatStateOf(maxValue.toFloat()) }
        Scaffold(
            containerColor = Color.Transparent,
            topBar = {
                TopAppBar(
                    title = { Text("年龄") },
                    navigationIcon = { IconButton(onClick = onDismiss) { Icon(Icons.Default.Close, contentDescription = "关闭") } },
                    actions = {
                        TextButton(onClick = {
                            onConfirm(minAge.floatValue.roundToInt().toDouble(), maxAge.floatValue.roundToInt().toDouble(), "")
                        }) { Text("确定", color = ThemeColors.accent) }
                    },
                    colors = TopAppBarDefaults.topAppBarColors(containerColor = Color.Transparent),
                )
            },
        ) { paddingValues ->
            AgeSelectionSheet(paddingValues, minAge, maxAge)
        }
    }
}
