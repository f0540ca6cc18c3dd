/*
 * Zero-argument callback that stores a chosen photo into a MutableState: mode 0 stores the photo's
 * id, any other mode stores the UserPhoto itself, so the state's value type depends on the mode.
 */
package app.ui.actions;

import androidx.compose.runtime.MutableState;

import com.weather.react.data.model.UserPhoto;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PhotoSelectionSetter implements Function0<Unit> {

    public final UserPhoto photo;

    public final MutableState selection;

    /**
     * 0 selects the id; every other value selects the whole photo.
     */
    public final int mode;

    public PhotoSelectionSetter(UserPhoto photo, MutableState selection, int mode) {
        this.mode = mode;
        this.photo = photo;
        this.selection = selection;
    }

    @Override
    public final Unit invoke() {
        String id;
        switch (mode) {
            case 0: {
                id = photo.getId();
                selection.setValue(id);
                break;
            }
            default: {
                selection.setValue(photo);
                break;
            }
        }

        return Unit.INSTANCE;
    }
}
