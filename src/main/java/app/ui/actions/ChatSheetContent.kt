/*
 * Builds the chat plus-action sheet as a composable that runs inside a column. It reads the
 * sheet's visibility, wraps each row's action in a remembered function object, and hands them,
 * with a fixed 580 dp height, to ChatPlusActionSheetView. All six action objects receive
 * selectedState, so every row works on that one shared flag, while sheetVisible is only read and
 * passed to StateUpdater. SheetPickAction, declared here as well, clears the flag it is given and
 * then either launches the camera with a fresh cache Uri or requests the camera permission.
 */
package app.ui.actions

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.auth.StateUpdater
import app.storage.TokenStore
import kotlinx.coroutines.CoroutineScope

/**
 * Holds the launchers, callbacks and states the sheet needs; invoke must be called from a
 * composition because it uses remember.
 */
class ChatSheetContent(
    private val sheetState: TokenStore,
    private val chatViewModel: CoroutineScope,
    private val cameraLauncher: ManagedActivityResultLauncher<*, *>,
    private val galleryLauncher: ManagedActivityResultLauncher<*, *>,
    private val context: Context,
    private val pickerLauncher: ManagedActivityResultLauncher<*, *>,
    private val settingsLauncher: ManagedActivityResultLauncher<*, *>,
    private val onDismiss: () -> Unit,
    private val videoLauncher: ManagedActivityResultLauncher<*, *>,
    private val audioLauncher: ManagedActivityResultLauncher<*, *>,
    private val onMbtiSelected: (List<String>) -> Unit,
    private val onUserSelected: (String) -> Unit,
    private val sheetVisible: MutableState<Boolean>,
    private val selectedState: MutableState<Boolean>,
    private val errorState: MutableState<Uri?>,
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // Reading sheetVisible.value here makes this composable recompose whenever the sheet is
        // shown or hidden.
        val showSheet = sheetVisible.value
        // The remember call has no keys, so the updater is built once and keeps the first
        // sheetVisible instance even if a different one is passed in later.
        val setShowSheet = remember { StateUpdater(3, sheetVisible as MutableState<Any?>) }
        // Actions are remembered and only rebuilt when their captured inputs change
        val onTakePhoto = remember(chatViewModel, cameraLauncher, galleryLauncher, context) {
            // The photo and record rows share this class and differ only in their two launchers
            // and the last argument, 0 here and 1 for recording.
            PermissionLauncherAction(chatViewModel, selectedState, cameraLauncher, galleryLauncher, context, 0)
        }
        val onChoosePhoto = remember(chatViewModel, context, pickerLauncher, settingsLauncher) {
            // SheetPickAction receives selectedState as the flag it hides and errorState as the
            // slot for the camera Uri; neither is a remember key, so passing new instances of them
            // does not rebuild the action.
            SheetPickAction(chatViewModel, selectedState, context, pickerLauncher, settingsLauncher, errorState)
        }
        val onDismissClick = remember(onDismiss) {
            DismissAction(onDismiss, selectedState, 0)
        }
        val onRecord = remember(chatViewModel, videoLauncher, audioLauncher, context) {
            PermissionLauncherAction(chatViewModel, selectedState, videoLauncher, audioLauncher, context, 1)
        }
        val onMbti = remember(onMbtiSelected) {
            // The unchecked cast lets one class hold both callbacks, but it is not checked at
            // runtime, so the value passed must be a List<String> here and a String for the user
            // callback.
            ListOrTextCallbackFunction(onMbtiSelected as (Any?) -> Any?, selectedState, 0)
        }
        val onUser = remember(onUserSelected) {
            ListOrTextCallbackFunction(onUserSelected as (Any?) -> Any?, selectedState, 1)
        }
        // The arguments are positional, so their order must match the parameter order of
        // ChatPlusActionSheetView.
        ChatPlusActionSheetView(
            sheetState,
            showSheet,
            setShowSheet,
            onTakePhoto,
            onChoosePhoto,
            onDismissClick,
            onRecord,
            onMbti,
            onUser,
            Modifier.height(580.dp),
        )
    }
}

/**
 * The sheet's camera row: hides the sheet, then takes a photo into a new cache file, asking for
 * the camera permission first when it is missing (the permission callback then opens the camera).
 */
class SheetPickAction(
    private val scope: CoroutineScope,
    private val sheetVisible: MutableState<Boolean>,
    private val context: Context,
    private val cameraLauncher: ManagedActivityResultLauncher<*, *>,
    private val permissionLauncher: ManagedActivityResultLauncher<*, *>,
    private val cameraUri: MutableState<Uri?>,
) : () -> Unit {
    /**
     * The flag is cleared on every path, including when no Uri can be created and nothing is
     * launched.
     */
    override fun invoke() {
        setSheetVisible(sheetVisible, false)
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            // If Uri creation fails, the action stops silently and leaves cameraUri unchanged.
            val uri = createCameraImageUri(context) ?: return
            // The Uri is stored before launching, so it is already set when the camera result
            // arrives.
            cameraUri.value = uri
            (cameraLauncher as ManagedActivityResultLauncher<Uri, *>).launch(uri)
        } else {
            (permissionLauncher as ManagedActivityResultLauncher<String, *>).launch(Manifest.permission.CAMERA)
        }
    }
}
