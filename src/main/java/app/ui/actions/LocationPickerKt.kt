/*
 * Builds a Compose screen for picking a location and sending it. Five remembered states (map view,
 * map, picked point, address and whether fine-location permission is granted) are created here and
 * shared between the top-bar send slot, a MenuSlotLambda of kind 1, and the body,
 * LocationPickerContent. A permission request launcher is registered here and handed to the body
 * together with those states and the context.
 */
@file:JvmName("LocationPickerKt")

package app.ui.actions

import android.content.Context
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat

/**
 * Location picker: the map centred on the device's fix, a safety-tip button, the picked address,
 * and a send button that hands (latitude, longitude, address) to onSend and closes.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LocationPickerScreen(
    onDismiss: Function0<Unit>,
    onSend: Function3<*, *, *, *>,
    modifier: Modifier? = Modifier,
) {
    // The context is read once per composition and is used both for the permission check and by
    // the body.
    val context: Context = LocalContext.current
    val mapView = remember { mutableStateOf<Any?>(null) }
    val map = remember { mutableStateOf<Any?>(null) }
    // This starts as null, so Send starts disabled: the top-bar slot receives this state as its
    // menuState and enables the button only when the value is not null.
    val picked = remember { mutableStateOf<Any?>(null) }
    val address = remember { mutableStateOf<Any?>(null) }
    val hasLocationPermission = remember {
        // PackageManager.PERMISSION_GRANTED is 0, so this is true only when the permission is
        // already held. Because it is remembered, the check runs only on the first composition.
        mutableStateOf<Any?>(ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION") == 0)
    }
    // It is remembered so the launcher keeps one callback object. That callback gets the
    // permission state and the map state.
    val onPermissionResult = remember { LoadingResult(hasLocationPermission, map, 0) }
    // The RequestPermission contract sends a Boolean grant result to onPermissionResult.
    val requestLocationPermission = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission(), onPermissionResult)
    // The top bar and the body share the picked point and its address.
    Scaffold(
        modifier = modifier ?: Modifier,
        topBar = {
            TopAppBar(
                title = { Text("选择位置") },
                navigationIcon = { TextButton(onDismiss) { Text("取消") } },
                actions = { MenuSlotLambda(onSend, onDismiss, picked, address, 1)(this) },
            )
        },
    ) { padding ->
        LocationPickerContent(
            Modifier, requestLocationPermission, mapView, map,
            hasLocationPermission as MutableState<*>, picked, address as MutableState<String?>, context,
        )(padding)
    }
}
