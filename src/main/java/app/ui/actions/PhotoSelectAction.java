/*
 * Handles a tap on a photo. Both kinds first clear photoState to null. Kind 0 passes the photo's
 * id to a callback and empties the selection set. Any other kind stores the photo itself in
 * selectedState and sets a flag to true.
 */
package app.ui.actions;

import androidx.compose.runtime.MutableState;

import com.weather.react.data.model.UserPhoto;

import kotlin.Unit;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PhotoSelectAction implements Function0<Unit> {

    public final int kind;
    public final MutableState photoState;
    public final MutableState selectedState;
    /**
     * Holds a Function1 for kind 0 and a MutableState for kind 1; invoke casts it on that
     * assumption.
     */
    public final Object target;
    public final UserPhoto photo;

    /**
     * Kind 1 keeps the photo as the selected item and raises the flag stored in target.
     */
    public PhotoSelectAction(UserPhoto userPhoto, MutableState mutableState, MutableState mutableState2, MutableState mutableState3) {
        this.kind = 1;
        this.photo = userPhoto;
        this.photoState = mutableState;
        this.selectedState = mutableState2;
        this.target = mutableState3;
    }

    /**
     * Kind 0 reports the photo id through the callback in target.
     */
    public PhotoSelectAction(Function1 function1, UserPhoto userPhoto, MutableState mutableState, MutableState mutableState2) {
        this.kind = 0;
        this.target = function1;
        this.photo = userPhoto;
        this.photoState = mutableState;
        this.selectedState = mutableState2;
    }

    @Override
    public final Unit invoke() {
        switch (this.kind) {
            case 0:
                this.photoState.setValue(null);
                ((Function1) this.target).invoke(this.photo.getId());
                // The selection is replaced with an empty set after the callback has run, so the
                // callback can still read the old selection.
                this.selectedState.setValue(SetsKt.emptySet());
                return Unit.INSTANCE;
            default:
                this.photoState.setValue(null);
                this.selectedState.setValue(this.photo);
                ((MutableState) this.target).setValue(Boolean.TRUE);
                return Unit.INSTANCE;
        }
    }
}
