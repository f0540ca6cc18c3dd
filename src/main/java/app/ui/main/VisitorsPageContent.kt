/*
 * Draws the visitors page as a two-tab row over a body that switches between the visitors list and
 * the profile-views list. The selected index lives in a MutableState passed in by the caller, who
 * therefore owns it. Tapping a tab writes the index, and both the row and the body recompose from
 * that one value. Both lists get the same enabled flag and callbacks.
 */
package app.ui.main

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.Icon
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.region.ChatThemeColors
import com.weather.react.viewmodel.ProfileViewsViewModel
import com.weather.react.viewmodel.VisitorsViewModel

private class VisitorsPageContent(
    private val visitorsViewModel: VisitorsViewModel,
    private val enabled: Boolean,
    private val onBack: () -> Unit,
    private val onTabSelected: (String) -> Unit,
    private val profileViewModel: ProfileViewsViewModel,
    private val selectedTab: MutableState<Int>
) {
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        // The caller's padding is applied to the whole column, so the tab row and the body both
        // sit inside it.
        Column(
            modifier = Modifier.fillMaxSize().padding(paddingValues),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            TabRow(selectedTabIndex = selectedTab.value, containerColor = ChatThemeColors.containerColor()) {
                // The order of this list fixes the indexes that the when below relies on: the
                // first pair is tab 0 and the second is tab 1.
                val tabs = listOf("访客" to Icons.Filled.Info, "主页" to Icons.Filled.Star)
                tabs.forEachIndexed { index, pair ->
                    val (title, icon) = pair
                    // Compared again for each tab on every recomposition, so only the tapped tab
                    // gets the SemiBold title.
                    val selected = selectedTab.value == index
                    Tab(
                        selected = selected,
                        onClick = { selectedTab.value = index },
                        text = {
                            Text(
                                text = title,
                                fontSize = 15.sp,
                                fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Normal
                            )
                        },
                        icon = {
                            Icon(icon, contentDescription = null, modifier = Modifier.size(20.dp))
                        }
                    )
                }
            }
            // An index other than 0 or 1 renders no body and leaves only the tab row.
            when (selectedTab.value) {
                0 -> VisitorsListView(visitorsViewModel, enabled, onBack, onTabSelected)
                1 -> ProfileViewsListView(profileViewModel, enabled, onBack, onTabSelected)
            }
        }
    }
}
