/*
 * Supplies the body of a padded screen: an instance is passed wherever a composable
 * (PaddingValues) -> Unit is expected. Each composition fills the given space with a lazy column
 * whose rows come from an AdViewHistoryListContent built from the constructor arguments. The
 * selection state, history state, view model, navigator and points manager are only handed on, and
 * this class reads none of them itself.
 */
package ui.membership

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.navigation.HistoryBusinessNavigator
import app.points.UserPointsManager
import com.weather.react.data.model.AdViewHistoryItem
import com.weather.react.ui.membership.AdViewHistoryViewModel
import ui.adview.AdViewHistoryListContent

class AdViewHistoryScreenContent(
        private val context: Context,
        private val selectedItem: MutableState<AdViewHistoryItem?>,
        private val historyState: State<BusinessHistoryUiState<AdViewHistoryItem>?>,
        private val viewModel: AdViewHistoryViewModel,
        private val navigator: HistoryBusinessNavigator<AdViewHistoryItem>,
        private val repository: UserPointsManager) : @Composable (PaddingValues) -> Unit {
    @Composable
    override fun invoke(paddingValues: PaddingValues) {
        // The incoming padding is applied as an outer modifier, so the list's own 20 dp vertical
        // content padding is added inside it rather than replacing it.
        var modifier: Modifier = Modifier.fillMaxSize().padding(paddingValues)
        // spacedBy puts 16 dp only between adjacent items, with none before the first or after the
        // last.
        var verticalArrangement: Arrangement.Vertical = Arrangement.spacedBy(16.dp)
        // The list content is rebuilt only when one of these inputs changes
        val content = remember(historyState, context, navigator, repository, viewModel) {
            AdViewHistoryListContent(context, selectedItem, historyState, viewModel, navigator, repository)
        }
        LazyColumn(modifier = modifier, contentPadding = PaddingValues(vertical = 20.dp), verticalArrangement = verticalArrangement, content = content)
    }
}
