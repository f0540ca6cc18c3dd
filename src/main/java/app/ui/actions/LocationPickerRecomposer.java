/*
 * Stores the arguments of one MessageBubbleViewKt.locationMessageView call (coordinates, enabled
 * flag, two callbacks and a modifier) and repeats that call with whatever Composer it is invoked
 * with.
 */
package app.ui.actions;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class LocationPickerRecomposer implements Function2 {
    public final double latitude;
    public final double longitude;
    public final boolean enabled;
    public final Function0 onClick;
    public final Modifier modifier;
    public final Function0 onLongClick;
    public final int changedFlags;

    public LocationPickerRecomposer(double d, double d2, boolean z, Function0 function0, Modifier modifier, Function0 function02, int i) {
        latitude = d;
        longitude = d2;
        enabled = z;
        onClick = function0;
        this.modifier = modifier;
        onLongClick = function02;
        changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The captured flags get their lowest bit set and pass through updateChangedFlags. The
        // trailing 0 is a fixed extra argument, and the Integer argument is ignored.
        MessageBubbleViewKt.locationMessageView(latitude, longitude, enabled, onClick, modifier, onLongClick, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), 0);
        return Unit.INSTANCE;
    }
}
