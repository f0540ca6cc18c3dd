/*
 * Builds the incognito visit settings screen as a scaffold whose top-bar actions and body are
 * drawn by helper objects that share this page's view model and collected states. Entering
 * composition starts one effect that loads membership status and then the settings. The membership
 * flag goes to the body, and a derived state from the settings state goes to the top bar. InfoRow
 * draws a single dimmed bullet line.
 */
package app.ui.main

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.state.IncognitoSettingsLoading
import app.state.LoadingState
import app.ui.actions.loadSettings
import com.weather.react.services.MembershipService
import com.weather.react.viewmodel.IncognitoVisitSettingsViewModel

/**
 * 隐身查看设置页面
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun IncognitoVisitSettingsPage(
    onDismiss: () -> Unit,
    viewModel: IncognitoVisitSettingsViewModel = viewModel(),
    membershipService: MembershipService = MembershipService.instance,
    onNavigateToMembership: () -> Unit
) {
    val context = LocalContext.current
    // Despite its name this is a coroutine scope, not a state; it is tied to this composition, so
    // work launched in it by the top bar is cancelled when the page leaves the screen.
    val loadingState = rememberCoroutineScope()
    // Each collectAsState subscription recomposes the page when its flow emits, and the State
    // objects themselves are handed to the helpers so they read current values.
    val uiState = viewModel.settingsState.collectAsState()
    val checkedState = viewModel.hideVisit.collectAsState()
    val membershipStatusState = membershipService.stateView.collectAsState()
    // A null status, for example before membershipService.load() finishes, counts as not a member,
    // so the flag starts false and may flip to true later.
    val enabled = membershipStatusState.value?.isActive ?: false
    // remember has no keys, so one derived state lives for the page's lifetime: saving is offered
    // once the settings have loaded.
    val actionState = remember {
        // Both loading types are excluded, so the action stays unavailable while either kind of
        // loading state is current.
        derivedStateOf { uiState.value !is LoadingState && uiState.value !is IncognitoSettingsLoading }
    }

    // The Unit key makes the effect run once per entry into composition, not on every
    // recomposition; membership loading is started before settings loading inside the same
    // coroutine.
    LaunchedEffect(Unit) {
        membershipService.load()
        viewModel.loadSettings()
    }

    // The scaffold's padding is passed to the content object so the body is laid out below the top
    // app bar.
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("无痕访问") },
                navigationIcon = { IconButton(onClick = onDismiss) { Icon(Icons.AutoMirrored.Filled.ArrowBack, "返回") } },
                actions = { with(IncognitoTopBarContent(loadingState, viewModel, checkedState, context, onDismiss, actionState, uiState)) { invoke() } },
            )
        }
    ) { padding ->
        with(IncognitoVisitSettingsContent(uiState, enabled, onNavigateToMembership, viewModel, checkedState)) { padding.invoke() }
    }
}

/**
 * 功能项
 */
@Composable
fun InfoRow(text: String) {
    // Top alignment keeps the bullet beside the first line when the text wraps over several lines.
    Row(horizontalArrangement = Arrangement.spacedBy(6.dp), verticalAlignment = Alignment.Top) {
        // The bullet gets a fixed 10dp slot, so the text of every row starts at the same x
        // position.
        Text("•", modifier = Modifier.width(10.dp), color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f))
        Text(text, color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f), fontSize = 12.sp, lineHeight = 22.sp)
    }
}
