/*
 * Fills the padded body of a moment detail screen with one of three views chosen from uiState. A
 * centred spinner shows while the first load runs. The moment list shows once a moment exists.
 * Otherwise an error message and a retry button show. The list is built by MomentDetailListContent
 * from the shared states and callbacks held here. Taps on the empty list background go to a
 * StatePairAction that holds the showDialog and selectedIndex states.
 */
package app.moments.ui

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.auth.StatePairAction
import com.weather.react.ui.moments.MomentDetailViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * The mutable states are owned by the caller and only passed on, so changes made in the list
 * content show up in the caller's state too.
 */
class MomentDetailScreenContent(
    private val context: Context,
    private val pageIndex: MutableIntState,
    private val showDialog: MutableState<Boolean>,
    private val selectedIndex: MutableState<Int>,
    private val uiState: State<MomentState>,
    private val viewModel: MomentDetailViewModel,
    private val scope: CoroutineScope,
    private val momentId: String,
    private val replyText: String,
    private val onBack: () -> Unit,
    private val onAction: (Any) -> Unit,
    private val onRetry: (Any, Any?) -> Unit,
    private val itemContent: (Any, Any?, Any?) -> Unit
) {
    @Composable
    operator fun invoke(padding: PaddingValues) {
        // The spinner shows only while nothing is loaded yet. With isLoading true and a moment
        // present, the next branch runs, so a reload keeps the list on screen.
        if (uiState.value.isLoading && uiState.value.moment == null) {
            Box(
                modifier = Modifier.fillMaxSize().padding(padding),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator()
            }
        } else if (uiState.value.moment != null) {
            // Remembered so clickable gets the same interaction source on every recomposition;
            // with indication null, no ripple is drawn.
            val interactionSource = remember { MutableInteractionSource() }
            // Built once and kept across recompositions; it holds the state objects themselves, so
            // it acts on their current values when tapped.
            val onBackgroundClick = remember { StatePairAction(showDialog, selectedIndex, 11) }
            // The content lambda is rebuilt only when one of these keys changes, so LazyColumn
            // gets the same instance across ordinary recompositions.
            val listContent = remember(
                uiState, momentId, viewModel, scope, replyText, context,
                onBack, itemContent, onAction, onRetry
            ) {
                MomentDetailListContent(
                    context, pageIndex, selectedIndex, showDialog, uiState, viewModel, scope,
                    momentId, replyText, onBack, onAction, onRetry, itemContent
                )
            }
            LazyColumn(
                // Taps on the list area are handled without a ripple.
                modifier = Modifier
                    .fillMaxSize()
                    .padding(padding)
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        onClick = onBackgroundClick
                    ),
                contentPadding = PaddingValues(bottom = 16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
                content = listContent
            )
        } else {
            // Reached when no moment is present and loading has stopped, for example after a
            // failed first load (isLoading false, moment null).
            Box(
                modifier = Modifier.fillMaxSize().padding(padding),
                contentAlignment = Alignment.Center
            ) {
                Column(
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Shows the state's error message, or a fixed fallback text when errorMessage
                    // is null.
                    Text(
                        text = uiState.value.errorMessage ?: "\u52a0\u8f7d\u5931\u8d25",
                        color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f)
                    )
                    // Keyed on viewModel, so a new retry action is built only when a different
                    // view model is passed in.
                    val onRetryClick = remember(viewModel) { MomentDetailAction(viewModel, 0) }
                    Button(onClick = onRetryClick) {
                        Text("\u91cd\u8bd5")
                    }
                }
            }
        }
    }
}
