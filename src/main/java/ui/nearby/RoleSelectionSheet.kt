package ui.nearby

import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import ui.membership.ClaimRewardAction

/**
 * 角色 sheet of the nearby filters: the role options come from the server's config options
 * (ClaimRewardAction index 2), a chip toggles a role, and "确定" hands the picked set to onConfirm.
 */
@Composable
fun RoleSelectionSheet(initialSelectedRoles: Set<String>, onDismiss: () -> Unit, onConfirm: (Set<String>) -> Unit) {
    val context = LocalContext.current
    val selectedRoles = remember { mutableStateOf(initialSelectedRoles) }
    val roles = remember { mutableStateOf(emptyList<String>()) }
    val isLoading = remember { mutableStateOf(true) }
    LaunchedEffect(Unit) { ClaimRewardAction(context, roles, isLoading, 2).invoke(this) }
    val roleOptions = remember(roles.value) { mutableStateOf(roles.value.toSet()) }

    Scaffold(topBar = { roleSheetTopBar(selectedRoles.value, onDismiss, onConfirm) }) { paddingValues ->
        RoleSelectionContent(isLoading, roleOptions, selectedRoles)(paddingValues)
    }
}
