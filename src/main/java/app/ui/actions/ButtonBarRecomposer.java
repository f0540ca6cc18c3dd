/*
 * Captures the five arguments of one MessageBubbleViewKt.flashPhotoViewer call and makes that call
 * again, with the same title, style and three callbacks, each time it is invoked with a Composer.
 */
package app.ui.actions;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ButtonBarRecomposer implements Function2 {
    public final String title;
    public final int style;
    public final Function0 onPrimary;
    public final Function0 onSecondary;
    public final Function0 onTertiary;
    public final int changedFlags;

    public ButtonBarRecomposer(String str, int i, Function0 function0, Function0 function02, Function0 function03, int i2) {
        title = str;
        style = i;
        onPrimary = function0;
        onSecondary = function02;
        onTertiary = function03;
        changedFlags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The lowest bit is ORed into the captured flags before updateChangedFlags recomputes
        // them. The Integer argument is unboxed, but its value is thrown away.
        MessageBubbleViewKt.flashPhotoViewer(title, style, onPrimary, onSecondary, onTertiary, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
        return Unit.INSTANCE;
    }
}
