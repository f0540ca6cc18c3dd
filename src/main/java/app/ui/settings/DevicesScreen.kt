/*
 * Lists the devices signed in to the account and asks before removing one. A LaunchedEffect calls
 * loadDevices. While a load runs with no devices yet, the screen shows a centred spinner.
 * Otherwise it shows a LazyColumn that puts a spacer item before and after the device rows drawn
 * through ListItemContent with kind 1. Tapping a row stores that device and opens the dialog.
 * Confirming launches deleteDevice with the device's deviceId, and the dialog state is reset at
 * once.
 */
package app.ui.settings

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.viewModel
import app.region.ThemeColors
import androidx.lifecycle.viewModelScope
import app.ui.actions.deleteDevice
import app.ui.actions.loadDevices
import com.weather.react.data.model.Device
import com.weather.react.viewmodel.DevicesViewModel
import kotlinx.coroutines.launch

/**
 * The "devices" route: the devices signed in to this account. Removing one asks first; it is then
 * signed out and gets no more pushes.
 */
@Composable
fun devicesScreen(onBackClick: () -> Unit, modifier: Modifier? = null, viewModel: DevicesViewModel = viewModel()) {
    // The value is read once here, so everything below, including the row and load-more lambdas,
    // works on this composition's snapshot.
    val state = viewModel.devices.collectAsState().value
    val deviceToDelete = remember { mutableStateOf<Device?>(null) }
    val showDialog = remember { mutableStateOf(false) }
    val selected = remember { mutableStateOf(false) }
    // Keyed on the view model, the load runs again only if a different view model is passed in.
    LaunchedEffect(viewModel) { viewModel.loadDevices() }
    Scaffold(
        modifier = modifier ?: Modifier,
        topBar = { DevicesTopBar(onBackClick).invoke(currentComposer, 0) },
        containerColor = ThemeColors.screenBackground(),
    ) { padding ->
        Box(modifier = Modifier.fillMaxSize().padding(padding)) {
            // A reload while devices are already shown keeps the list visible. An empty list that
            // is not loading shows just the two spacers.
            if (state.isLoading && state.devices.isEmpty()) {
                CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
            } else {
                // The callback gets the item untyped, so it is cast back to Device before being
                // stored for the dialog.
                val rows = ListItemContent(state.devices, 1) { device ->
                    deviceToDelete.value = device as Device
                    selected.value = true
                    showDialog.value = true
                }
                LazyColumn(modifier = Modifier.fillMaxSize()) {
                    item(content = DevicesSpacerLambda7.content)
                    // Rows are keyed by id, while removal below sends deviceId.
                    items(count = state.devices.size, key = { (state.devices[it] as Device).id }) { rows.Item(it) }
                    item(content = DevicesSpacerLambda8.content)
                }
            }
        }
    }
    // The dialog depends only on showDialog. If deviceToDelete is null at confirm, nothing is
    // removed but the dialog still closes.
    if (showDialog.value) {
        // Removal is launched in viewModelScope, not a composition scope, so it keeps running if
        // the screen leaves right after the tap.
        AlertDialog(
            onDismissRequest = { showDialog.value = false },
            title = SettingsScreenComposables.lambda5 as @Composable () -> Unit,
            text = SettingsScreenComposables.lambda6 as @Composable () -> Unit,
            // Removes deviceToDelete, then closes the dialog and clears the selection.
            confirmButton = {
                TextButton(onClick = {
                    deviceToDelete.value?.let { device -> viewModel.viewModelScope.launch { viewModel.deleteDevice(device.deviceId) } }
                    showDialog.value = false
                    selected.value = false
                    deviceToDelete.value = null
                }) { Text("删除") }
            },
            dismissButton = { TextButton(onClick = { showDialog.value = false }) { Text("取消") } },
        )
    }
}
