/*
 * Starts image selection, allowing 9 minus the number of photos already in selectedPhotosState. On
 * Android 13 and later it launches one of the pre-registered photo-picker launchers, chosen by
 * that remaining count. On older versions it records the count in selectedCountState and launches
 * the legacy launcher with an intent built for that count.
 */
package app.moments.ui;

import android.content.Context;
import android.content.Intent;

import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequestKt;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.compose.runtime.MutableState;

import java.util.List;

import app.ui.actions.ImagePickerIntents;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PhotoPickerAction implements Function0 {
    public final ManagedActivityResultLauncher legacyPickerLauncher;
    public final Context context;
    /**
     * Holds the list of photos already chosen. Only its size is read here.
     */
    public final MutableState selectedPhotosState;
    public final ManagedActivityResultLauncher picker2Launcher;
    public final ManagedActivityResultLauncher picker3Launcher;
    public final ManagedActivityResultLauncher picker4Launcher;
    public final ManagedActivityResultLauncher picker5Launcher;
    public final ManagedActivityResultLauncher picker6Launcher;
    public final ManagedActivityResultLauncher picker7Launcher;
    public final ManagedActivityResultLauncher picker8Launcher;
    public final ManagedActivityResultLauncher picker9PlusLauncher;
    /**
     * Receives the remaining count on the legacy path only. The Android 13 path leaves it
     * untouched.
     */
    public final MutableState selectedCountState;

    public PhotoPickerAction(Context context, ManagedActivityResultLauncher legacyPickerLauncher, ManagedActivityResultLauncher picker2Launcher, ManagedActivityResultLauncher picker3Launcher, ManagedActivityResultLauncher picker4Launcher, ManagedActivityResultLauncher picker5Launcher, ManagedActivityResultLauncher picker6Launcher, ManagedActivityResultLauncher picker7Launcher, ManagedActivityResultLauncher picker8Launcher, ManagedActivityResultLauncher picker9PlusLauncher, MutableState selectedPhotosState, MutableState selectedCountState) {
        this.legacyPickerLauncher = legacyPickerLauncher;
        this.context = context;
        this.selectedPhotosState = selectedPhotosState;
        this.picker2Launcher = picker2Launcher;
        this.picker3Launcher = picker3Launcher;
        this.picker4Launcher = picker4Launcher;
        this.picker5Launcher = picker5Launcher;
        this.picker6Launcher = picker6Launcher;
        this.picker7Launcher = picker7Launcher;
        this.picker8Launcher = picker8Launcher;
        this.picker9PlusLauncher = picker9PlusLauncher;
        this.selectedCountState = selectedCountState;
    }

    @Override
    public final Object invoke() {
        MutableState mutableState = this.selectedPhotosState;
        // For example, 3 photos already chosen gives max 6. The value is not clamped, so 9 or more
        // chosen yields 0 or less.
        int max = 9 - ((List) mutableState.getValue()).size();
        // On the Android 13 path, max 2 through 8 select the launcher with that number, and max 1
        // also selects picker2Launcher. Any other value, such as 9 from an empty list, selects
        // picker9PlusLauncher, and each launch requests images only.
        if (ImagePickerIntents.isAndroid13Plus()) {
            // Pick the launcher sized to the number of remaining photo slots
            (max != 1 ? max != 2 ? max != 3 ? max != 4 ? max != 5 ? max != 6 ? max != 7 ? max != 8 ? this.picker9PlusLauncher : this.picker8Launcher : this.picker7Launcher : this.picker6Launcher : this.picker5Launcher : this.picker4Launcher : this.picker3Launcher : this.picker2Launcher : this.picker2Launcher).launch(PickVisualMediaRequestKt.PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE));
        } else {
            this.selectedCountState.setValue(Integer.valueOf(max));
            Intent intent = ImagePickerIntents.createImagePickerIntent(this.context, max);
            this.legacyPickerLauncher.launch(intent);
        }
        return Unit.INSTANCE;
    }
}
