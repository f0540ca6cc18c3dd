/*
 * Lets the user pick a four-letter MBTI type in a modal bottom sheet. MbtiSelectionBottomSheet
 * normalizes the incoming string and seeds one state holder per dimension (E/I, S/N, T/F, J/P). It
 * passes those holders and a joined preview to MbtiSelectionSheetContent, with the caller's
 * onConfirm as its onSelected. MbtiDimensionSelector holds no state: it shows a label and two
 * chips and reports taps through onSelected, so the caller must store the choice.
 */
package ui.profile.edit

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import app.region.ThemeColors

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MbtiDimensionSelector(
    label: String,
    firstLabel: String,
    secondLabel: String,
    firstValue: String,
    secondValue: String,
    selectedValue: String,
    onSelected: (String) -> Unit,
) {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp), horizontalAlignment = Alignment.Start) {
        Text(label, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.labelLarge)
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.Top) {
            // A chip shows as selected only when selectedValue equals its value, so a
            // selectedValue matching neither leaves both unselected. Tapping a selected chip calls
            // onSelected again with the same value, so the choice cannot be cleared here.
            FilterChip(
                selected = selectedValue == firstValue,
                onClick = { onSelected(firstValue) },
                label = { Text(firstLabel) },
                colors = FilterChipDefaults.filterChipColors(
                    selectedContainerColor = ThemeColors.accent,
                    selectedLabelColor = Color.White,
                ),
            )
            FilterChip(
                selected = selectedValue == secondValue,
                onClick = { onSelected(secondValue) },
                label = { Text(secondLabel) },
                colors = FilterChipDefaults.filterChipColors(
                    selectedContainerColor = ThemeColors.accent,
                    selectedLabelColor = Color.White,
                ),
            )
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MbtiSelectionBottomSheet(
    initialMbti: String,
    onDismiss: () -> Unit,
    onConfirm: (String) -> Unit,
) {
    val configuration = LocalConfiguration.current
    val screenHeight = configuration.screenHeightDp.dp
    // 初始持有的MBTI字符串
    val currentMbti = initialMbti.trim().uppercase()
    // Only a string of exactly four characters is split into letters. For example "  infp "
    // becomes "INFP" and yields I, N, F, P, while "ENT" yields an empty list, so every dimension
    // falls back to its default.
    val initialLetters = if (currentMbti.length == 4) {
        currentMbti.toCharArray().toList()
    } else {
        emptyList()
    }

    // Each dimension keeps its letter only if it is one of its two allowed letters, otherwise it
    // takes the first one: "XNFP" gives E, N, F, P, and empty input gives ESTJ. Because remember
    // is keyed on initialMbti, a new string from the caller drops the chip changes and seeds the
    // states again.
    val eiState = remember(initialMbti) {
        mutableStateOf<String?>(if (initialLetters.getOrNull(0) in listOf('E', 'I')) initialLetters[0].toString() else "E")
    }
    val snState = remember(initialMbti) {
        mutableStateOf<String?>(if (initialLetters.getOrNull(1) in listOf('S', 'N')) initialLetters[1].toString() else "S")
    }
    val tfState = remember(initialMbti) {
        mutableStateOf<String?>(if (initialLetters.getOrNull(2) in listOf('T', 'F')) initialLetters[2].toString() else "T")
    }
    val jpState = remember(initialMbti) {
        mutableStateOf<String?>(if (initialLetters.getOrNull(3) in listOf('J', 'P')) initialLetters[3].toString() else "J")
    }
    // Rebuilt on every recomposition from the four states, so it follows each chip change.
    val previewMbti = eiState.value + snState.value + tfState.value + jpState.value

    // skipPartiallyExpanded makes the sheet open fully, and a dismiss request goes straight to
    // onDismiss.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        containerColor = ThemeColors.sheetContainerColor(),
    ) {
        MbtiSelectionSheetContent(
            screenHeight = screenHeight.value,
            eiState = eiState,
            snState = snState,
            tfState = tfState,
            jpState = jpState,
            onDismiss = onDismiss,
            onSelected = onConfirm,
            mbti = previewMbti,
        )
    }
}
