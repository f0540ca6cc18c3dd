/*
 * Stores every argument of one ChatPlusActionSheetView call and repeats that call when invoked
 * with a Composer. The token store, enabled flag, seven callbacks and modifier are passed in the
 * same order they were captured. Reordering them would silently swap callbacks that share a type.
 */
package app.ui.actions;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.storage.TokenStore;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeWrapper implements Function2 {
    public final TokenStore state;
    public final boolean enabled;
    public final Function1 onValueChange;
    public final Function0 onBack;
    public final Function0 onSend;
    public final Function0 onEdit;
    public final Function0 onDelete;
    public final Function1 onSelect;
    public final Function1 onChange;
    public final Modifier modifier;
    public final int changedFlags;

    /**
     * Several parameters share a type (four Function0 and three Function1), so the compiler cannot
     * catch arguments passed in the wrong order.
     */
    public ComposeWrapper(
            TokenStore tokenStore,
            boolean z,
            Function1 function1,
            Function0 function0,
            Function0 function02,
            Function0 function03,
            Function0 function04,
            Function1 function12,
            Function1 function13,
            Modifier modifier,
            int i) {
        state = tokenStore;
        enabled = z;
        onValueChange = function1;
        onBack = function0;
        onSend = function02;
        onEdit = function03;
        onDelete = function04;
        onSelect = function12;
        onChange = function13;
        this.modifier = modifier;
        changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Only the Composer comes from the caller; the Integer argument is unboxed and dropped.
        // The captured flags gain their lowest bit before updateChangedFlags rewrites them.
        ChatPlusActionSheetViewKt.ChatPlusActionSheetView(state, enabled, onValueChange, onBack, onSend, onEdit, onDelete, onSelect, onChange, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
        return Unit.INSTANCE;
    }
}
