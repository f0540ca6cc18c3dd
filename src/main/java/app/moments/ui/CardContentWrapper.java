/*
 * Captures every argument of one CommentBar call so Compose can re-run it later. invoke receives a
 * Composer and re-issues CommentBar with the stored values, so each instance replays one fixed
 * call.
 */
package app.moments.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CardContentWrapper implements Function2 {
    public final String label;
    public final String description;
    public final Function1 onValueChange;
    public final Function0 onAction;
    public final int styleIndex;
    public final Modifier modifier;
    public final int contentFlags;
    public final boolean enabled;
    /**
     * These are the changed-flags of the original call, kept so the replay can pass them on with
     * the force bit added.
     */
    public final int changedBits;

    public CardContentWrapper(String str, String str2, Function1 function1, Function0 function0, int i, Modifier modifier, int i2, boolean z, int i3) {
        this.label = str;
        this.description = str2;
        this.onValueChange = function1;
        this.onAction = function0;
        this.styleIndex = i;
        this.modifier = modifier;
        this.contentFlags = i2;
        this.enabled = z;
        this.changedBits = i3;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The second argument is only cast-checked as an Integer, and its value is ignored in
        // favour of changedBits.
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // OR-ing in 1 sets the lowest bit, Compose's force flag, so CommentBar re-executes instead
        // of skipping. The trailing 0 is an empty defaults mask, so every stored argument is used
        // as given.
        CommentBarKt.CommentBar(this.label, this.description, this.onValueChange, this.onAction, this.styleIndex, this.modifier, this.contentFlags, this.enabled, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1), 0);
        return Unit.INSTANCE;
    }
}
