/*
 * Shows the blocked-users screen and runs its unblock confirmation. On first composition it starts
 * a load through BlockedUsersLoadLambda. The scaffold body comes from BlockedUsersContent, which
 * is handed the same selectedUserId and showUnblockDialog states that drive the dialog here.
 * Confirming calls the repository's unblockUser in the screen's coroutine scope. Success reloads
 * the list the same way the first load did, and failure shows an error toast.
 */
package app.ui.settings

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import app.core.ToastManager
import app.state.BlockedUsersLoadLambda
import app.tls.NavHostControllerHelper
import com.weather.react.viewmodel.BlockedUsersViewModel
import kotlinx.coroutines.launch

/** The route table's form: back goes back through the nav controller. */
@Composable
fun BlockedUsersScreen(navController: NavHostController) = BlockedUsersScreenContent(onBackClick = { NavHostControllerHelper.navigateBack(navController) })

/** The "blocked_users" route: the list of blocked users; tapping one asks to unblock them. */
@Composable
fun BlockedUsersScreenContent(onBackClick: () -> Unit, modifier: Modifier? = null, viewModel: BlockedUsersViewModel = viewModel()) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // The State itself is kept, not its value, so BlockedUsersContent reads the latest list when
    // it recomposes.
    val uiState = viewModel.blockedUsers.collectAsState()
    val selectedUserId = remember { mutableStateOf<String?>(null) }
    val showUnblockDialog = remember { mutableStateOf(false) }
    // Keyed on Unit, the load runs once while the screen stays in composition, not on every
    // recomposition.
    LaunchedEffect(Unit) { BlockedUsersLoadLambda(0, viewModel)() }
    // A null modifier falls back to the plain Modifier.
    Scaffold(modifier = modifier ?: Modifier, topBar = { BlockedUsersTopBar(onBackClick).invoke(currentComposer, 0) }) { padding ->
        BlockedUsersContent(viewModel, uiState, selectedUserId, showUnblockDialog)(padding)
    }
    // The id is read into a local, so the coroutine started on confirm keeps this id even if the
    // selection changes afterwards.
    val userId = selectedUserId.value
    // Both conditions are needed: with the flag set but no id selected, no dialog is shown.
    if (showUnblockDialog.value && userId != null) {
        AlertDialog(
            onDismissRequest = { showUnblockDialog.value = false },
            title = { Text("解除拉黑") },
            text = { Text("解除后，对方可以再次查看你的资料并与你聊天") },
            confirmButton = {
                TextButton(onClick = {
                    showUnblockDialog.value = false
                    scope.launch {
                        // The dialog is already closed before this returns. On failure the toast
                        // uses the exception message, or the fixed text when the message is null.
                        viewModel.blockRepository.unblockUser(userId)
                            .onSuccess { BlockedUsersLoadLambda(0, viewModel)() }
                            .onFailure { ToastManager.showError(context, it.message ?: "取消拉黑失败") }
                    }
                }) { Text("解除") }
            },
            dismissButton = { TextButton(onClick = { showUnblockDialog.value = false }) { Text("取消") } },
        )
    }
}
