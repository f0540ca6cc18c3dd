package app.ui.settings

import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import app.state.loadReports
import app.tls.NavHostControllerHelper
import com.weather.react.viewmodel.MyReportsViewModel

/** The route table's form: back goes back through the nav controller. */
@Composable
fun MyReportsScreen(navController: NavHostController) = MyReportsScreen(onBackClick = { NavHostControllerHelper.navigateBack(navController) })

/** The "my_reports" route: the reports the user filed and how they were handled. */
@Composable
fun MyReportsScreen(onBackClick: () -> Unit, modifier: Modifier? = null, viewModel: MyReportsViewModel = viewModel()) {
    val reportsState = viewModel.reports.collectAsState()
    LaunchedEffect(Unit) { viewModel.loadReports() }
    Scaffold(modifier = modifier ?: Modifier, topBar = { MyReportsTopBar(onBackClick).invoke(currentComposer, 0) }) { padding ->
        MyReportsScreenContent(reportsState, padding, viewModel)
    }
}
