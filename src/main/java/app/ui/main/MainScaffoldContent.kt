/*
 * Fills the screen with a Material 3 Scaffold and passes the scaffold's content padding to a
 * MainTabContent built from the navigation controller, both view models and the shared tab and
 * bottom-sheet state.
 */
package app.ui.main

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import com.weather.react.viewmodel.ConversationsViewModel
import com.weather.react.viewmodel.ProfileViewModel

/**
 * selectedTab and bottomSheetVisible arrive as MutableState holders, so the caller's own state
 * objects reach MainTabContent.
 */
@Composable
internal fun MainScaffoldContent(
    navController: NavHostController,
    conversationsViewModel: ConversationsViewModel,
    profileViewModel: ProfileViewModel,
    selectedTab: MutableState<Int>,
    bottomSheetVisible: MutableState<Boolean>
) {
    Scaffold(
        modifier = Modifier.Companion.fillMaxSize()
    ) { paddingValues ->
        MainTabContent(navController, conversationsViewModel, profileViewModel, selectedTab, bottomSheetVisible).invoke(paddingValues)
    }
}
