package app.ui.settings

import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import app.state.loadReports
import com.weather.react.viewmodel.MyReportsViewModel

/** The "my_reports" route: the reports the user filed and how they were handled. */
@Composable
fun MyReportsScreen(navController: NavHostController, viewModel: MyReportsViewModel = viewModel()) {
    val reportsState = viewModel.reports.collectAsState()
    LaunchedEffect(Unit) { viewModel.loadReports() }
    Scaffold(topBar = { MyReportsTopBar { navController.popBackStack() }.invoke(currentComposer, 0) }) { padding ->
        MyReportsScreenContent(reportsState, padding, viewModel)
    }
}
