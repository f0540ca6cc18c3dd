/*
 * Renders the body of the incognito-visit settings screen as a composable extension on
 * PaddingValues, so callers invoke it with the padding that a surrounding layout supplies. The
 * State objects are read during composition. A change to uiState swaps between the spinner and the
 * settings column, and a change to settingsState redraws the switch. The column stacks three
 * full-width cards in a fixed order: IncognitoVisitCardContent, the switch card, and
 * IncognitoUsageNotes.
 */
package app.ui.main

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.region.ThemeColors
import app.state.IncognitoSettingsLoading
import app.state.LoadingState
import com.weather.react.viewmodel.IncognitoVisitSettingsViewModel

/**
 * Keeps no state of its own, since every value comes from the caller. uiState is typed Any, so the
 * loading check below depends on runtime type tests.
 */
internal class IncognitoVisitSettingsContent(
    private val uiState: State<Any>,
    private val enabled: Boolean,
    private val onBack: () -> Unit,
    private val viewModel: IncognitoVisitSettingsViewModel,
    private val settingsState: State<Boolean>,
) {
    @Composable
    operator fun PaddingValues.invoke() {
        // The receiver's padding goes on the outer Box, so the spinner and the column both sit
        // inside those insets.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(this),
            contentAlignment = Alignment.TopStart,
        ) {
            // While the settings load, only a centred spinner is shown. Any other state shows the
            // settings column instead.
            if (uiState.value is LoadingState || uiState.value is IncognitoSettingsLoading) {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center,
                ) {
                    CircularProgressIndicator()
                }
            } else {
                // Scrolling is applied before the padding, so the 10 dp and 24 dp margins scroll
                // along with the content. spacedBy puts 24 dp between the cards, with no gap
                // before the first card or after the last.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .verticalScroll(rememberScrollState())
                        .padding(horizontal = 10.dp, vertical = 24.dp),
                    verticalArrangement = Arrangement.spacedBy(24.dp),
                    horizontalAlignment = Alignment.Start,
                ) {
                    Card(
                        modifier = Modifier.fillMaxWidth(),
                        shape = RoundedCornerShape(16.dp),
                        colors = CardDefaults.cardColors(containerColor = ThemeColors.e()),
                    ) {
                        with(IncognitoVisitCardContent) { Content() }
                    }
                    Card(
                        modifier = Modifier.fillMaxWidth(),
                        shape = RoundedCornerShape(16.dp),
                        colors = CardDefaults.cardColors(containerColor = ThemeColors.e()),
                    ) {
                        // The switch reads settingsState and never flips on its own. When
                        // enabled is false, turning it on calls onBack and does not update the
                        // view model.
                        IncognitoSwitchCard(enabled, onBack, viewModel, settingsState)(this)
                    }
                    // This card has the same width and colour as the other two cards, but its
                    // corners are 14 dp instead of 16 dp.
                    Card(
                        modifier = Modifier.fillMaxWidth(),
                        shape = RoundedCornerShape(14.dp),
                        colors = CardDefaults.cardColors(containerColor = ThemeColors.e()),
                    ) {
                        with(IncognitoUsageNotes) { Content() }
                    }
                }
            }
        }
    }
}
