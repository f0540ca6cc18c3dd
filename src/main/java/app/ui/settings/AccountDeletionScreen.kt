/*
 * Shows the account deletion screen and runs the deletion. The content area reports checkbox
 * changes and the delete request back through callbacks. A request opens the final confirmation
 * dialog, whose confirm button runs the view model's deleteAccount in a coroutine and then swaps
 * that dialog for a result dialog. Closing the result dialog after a success clears the stored
 * tokens and calls onDeleteClick. The flags held here move in one direction: final dialog, then
 * deleting, then result. RestrictionItem and RiskItem each draw a single bulleted line.
 */
package app.ui.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import app.repository.ContextWorker
import app.storage.TokenStore
import com.weather.react.viewmodel.UserViewModel
import kotlinx.coroutines.launch

/** The route table's form: the shared user view model. */
@Composable
fun AccountDeletionScreen(onBackClick: () -> Unit, onDeleteClick: () -> Unit) = AccountDeletionScreen(onBackClick, onDeleteClick, null)

/**
 * Account deletion screen with:
 * - Risk/restriction lists
 * - Two-stage confirmation (checkbox + dialog)
 * - Result dialog after the deletion attempt
 */
@Composable
fun AccountDeletionScreen(
    onBackClick: () -> Unit,
    onDeleteClick: () -> Unit,
    viewModel: UserViewModel?,
) {
    // A null view model means the shared one, which holds the signed-in user.
    val users = viewModel ?: UserViewModel.getInstance()
    val context = LocalContext.current
    // This scope is bound to the composition, so if the screen leaves composition while
    // deleteAccount is running, the coroutine is cancelled and no result dialog appears.
    val coroutineScope = rememberCoroutineScope()

    // Each flag is remembered, so it survives recomposition but starts again at false or empty
    // when the screen re-enters composition.
    var checkboxConfirmed by remember { mutableStateOf(false) }
    var showFinalDialog by remember { mutableStateOf(false) }
    // This is true from the confirm tap until deleteAccount returns. It disables the confirm
    // button so a second tap cannot start a second deletion, and it is also passed to the content
    // area.
    var isDeleting by remember { mutableStateOf(false) }
    var showResultDialog by remember { mutableStateOf(false) }
    // This holds the failure's exception message. On success, or on a failure whose message is
    // null, it stays empty and the result dialog shows only its title.
    var resultMessage by remember { mutableStateOf("") }
    var isDeleteSuccessful by remember { mutableStateOf(false) }

    // Obtained once from the current context
    val contextWorker = remember {
        // With no keys, remember calls getInstance once per composition and keeps that instance
        // even if the context later changes.
        ContextWorker.getInstance(context)
    }

    Scaffold(
        topBar = {
            AccountDeletionTopBar(onBackClick).invoke(currentComposer, 0)
        },
    ) { paddingValues ->
        AccountDeletionContent(
            paddingValues = paddingValues,
            checkboxConfirmed = checkboxConfirmed,
            onCheckboxConfirmedChange = { checkboxConfirmed = it },
            isDeleting = isDeleting,
            onDeleteRequest = { showFinalDialog = true },
        )
    }

    // ── Final confirmation dialog ─────────────────────────────────────────────
    if (showFinalDialog) {
        // Dismissing this dialog does not cancel a deletion that is already running; the coroutine
        // still finishes and opens the result dialog.
        AlertDialog(
            onDismissRequest = { showFinalDialog = false },
            confirmButton = {
                TextButton(
                    onClick = {
                        isDeleting = true
                        coroutineScope.launch {
                            // The outcome is read from the returned Result: isSuccess picks the
                            // branch, and for a failure exceptionOrNull supplies the message.
                            val result = users.deleteAccount(contextWorker)
                            isDeleting = false
                            // Closing the confirmation dialog before raising the result flag keeps
                            // the two dialogs from showing at the same time.
                            showFinalDialog = false
                            isDeleteSuccessful = result.isSuccess
                            resultMessage = result.exceptionOrNull()?.message.orEmpty()
                            showResultDialog = true
                        }
                    },
                    enabled = !isDeleting,
                ) { Text("确认注销", color = Color.Red, fontWeight = FontWeight.Bold) }
            },
            dismissButton = { TextButton(onClick = { showFinalDialog = false }) { Text("取消", color = MaterialTheme.colorScheme.primary) } },
            title = { Text("确认注销账号？", fontWeight = FontWeight.Bold, color = MaterialTheme.colorScheme.onSurface) },
            text = { Text("注销后账号数据将被永久删除，且无法恢复", color = MaterialTheme.colorScheme.onSurfaceVariant) },
        )
    }

    // ── Deletion result dialog ────────────────────────────────────────────────
    if (showResultDialog) {
        // Dismissing and OK share one path. Only a successful deletion drops the stored tokens (in
        // the view model's scope, which outlives this screen) and calls onDeleteClick. A failure
        // just closes the dialog and leaves the user on this screen.
        val onDeleted = { users.viewModelScope.launch { TokenStore.getInstance(context).clearTokens() }; onDeleteClick() }
        // There is no dismiss button. Tapping outside and tapping OK take the same path, so a
        // success is acted on whichever way the dialog closes.
        AlertDialog(
            onDismissRequest = {
                showResultDialog = false
                if (isDeleteSuccessful) onDeleted()
            },
            confirmButton = {
                TextButton(onClick = {
                    showResultDialog = false
                    if (isDeleteSuccessful) onDeleted()
                }) { Text("确定", color = MaterialTheme.colorScheme.primary) }
            },
            title = { Text(if (isDeleteSuccessful) "账号已注销" else "注销失败", fontWeight = FontWeight.Bold, color = MaterialTheme.colorScheme.onSurface) },
            text = { Text(resultMessage, color = MaterialTheme.colorScheme.onSurfaceVariant) },
        )
    }
}

/**
 * Draws one restriction line: a 6dp grey dot, pushed down 6dp so it sits beside the first line of
 * text. Top alignment keeps the dot there when the text wraps.
 */
@Composable
fun RestrictionItem(text: String) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.Top,
    ) {
        Box(
            modifier = Modifier
                .padding(top = 6.dp)
                .size(6.dp)
                .background(MaterialTheme.colorScheme.onSurfaceVariant, CircleShape),
        )
        Text(
            text = text,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodyMedium,
        )
    }
}

/**
 * Same layout as RestrictionItem, but the dot is red and the text uses onSurface, so risks stand
 * out more than restrictions.
 */
@Composable
fun RiskItem(text: String) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.Top,
    ) {
        Box(
            modifier = Modifier
                .padding(top = 6.dp)
                .size(6.dp)
                .background(Color.Red, CircleShape),
        )
        Text(
            text = text,
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyMedium,
        )
    }
}
