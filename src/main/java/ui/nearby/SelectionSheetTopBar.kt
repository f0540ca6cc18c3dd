package ui.nearby

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.graphics.Color
import app.moments.ui.MomentLambda
import app.region.ThemeColors

/**
 * Top bar of a selection sheet: the close button (MomentLambda of [iconKind]), the title, and "确定"
 * handing the picked set to onConfirm. Transparent and without insets, as the sheet draws the
 * surface. (The Java bars SportsSheetTopBar/EntertainmentSheetTopBar/RoleSelectionAppBar read title
 * lambdas whose bodies are in no file.)
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun <T> SelectionSheetTopBar(title: String, iconKind: Int, selected: Set<T>, onDismiss: () -> Unit, onConfirm: (Set<T>) -> Unit) {
    TopAppBar(
        title = { Text(title) },
        navigationIcon = { MomentLambda(onDismiss, iconKind).invoke(currentComposer, 0) },
        actions = { TextButton(onClick = { onConfirm(selected) }) { Text("确定", color = ThemeColors.accent) } },
        windowInsets = WindowInsets(0, 0, 0, 0),
        colors = TopAppBarDefaults.topAppBarColors(containerColor = Color.Transparent),
    )
}

@Composable
fun sportsSheetTopBar(selected: Set<String>, onDismiss: () -> Unit, onConfirm: (Set<String>) -> Unit) =
    SelectionSheetTopBar("喜欢的运动", 8, selected, onDismiss, onConfirm)

@Composable
fun entertainmentSheetTopBar(selected: Set<Any>, onDismiss: () -> Unit, onConfirm: (Set<Any>) -> Unit) =
    SelectionSheetTopBar("喜欢的娱乐", 5, selected, onDismiss, onConfirm)

@Composable
fun roleSheetTopBar(selected: Set<String>, onDismiss: () -> Unit, onConfirm: (Set<String>) -> Unit) =
    SelectionSheetTopBar("角色", 7, selected, onDismiss, onConfirm)
