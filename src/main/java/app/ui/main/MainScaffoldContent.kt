package app.ui.main

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import com.weather.react.viewmodel.ConversationsViewModel
import com.weather.react.viewmodel.ProfileViewModel
import kotlin.jvm.functions.Function2

/**
 * Composable body passed as a lambda object. It carries the nav controller, both view models and
 * the tab and menu states into the scaffold's content slot.
 */
internal class MainScaffoldContent(
    private val navController: NavHostController,
    private val conversationsViewModel: ConversationsViewModel,
    private val profileViewModel: ProfileViewModel,
    private val tabState: MutableState<MainPage>,
    private val menuState: MutableState<Boolean>
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, intValue: Int) {
        // The scaffold's inner padding goes to the tab content so pages sit clear of any scaffold
        // bars.
        Scaffold(
            modifier = Modifier.Companion.fillMaxSize()
        ) { paddingValues ->
            MainTabContent(navController, conversationsViewModel, profileViewModel, tabState, menuState).invoke(paddingValues, composer, 0)
        }
    }
}
