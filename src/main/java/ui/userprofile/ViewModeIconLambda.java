/*
 * Draws a white icon whose image and content description follow a boolean state. When the state
 * holds true it shows the ViewCarousel icon, otherwise the ViewModule icon, each with its own
 * description string. It follows the composable skip protocol and calls only skipToGroupEnd when
 * the composer can skip.
 */
package ui.userprofile;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.ViewCarouselKt;
import androidx.compose.material.icons.filled.ViewModuleKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.graphics.Color;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ViewModeIconLambda implements Function2 {
    public final MutableState isGridMode;

    public ViewModeIconLambda(MutableState mutableState) {
        this.isGridMode = mutableState;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // Draws unless the low two bits of the mask equal 2 and the composer reports skipping. For
        // example, intValue 6 (6 & 3 = 2) with skipping true goes to skipToGroupEnd, while
        // intValue 3, or skipping false, draws the icon.
        if ((intValue & 3) != 2 || !composer.getSkipping()) {
            // Trace start and end are emitted only while tracing is in progress, so ordinary runs
            // pay just the check.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1794329884, intValue, -1, "com.weather.react.ui.userprofile.PhotoPreviewScreenInternal.<anonymous>.<anonymous>.<anonymous> (PhotoPreviewScreen.kt:120)");
            }
            // Reading the state's value during composition registers this lambda as a reader, so a
            // change to the state leads Compose to recompose it and swap both the icon and its
            // description.
            State state = this.isGridMode;
            // Icon receives null for the modifier and white as the tint; 3072 and 4 are passed in
            // the changed-mask and default-mask positions.
            IconKt.Icon_ww6aTOc(((Boolean) state.getValue()).booleanValue()
                    ? ViewCarouselKt.getViewCarousel(Icons.INSTANCE.getDefault())
                    : ViewModuleKt.getViewModule(Icons.INSTANCE.getDefault()),
                    ((Boolean) state.getValue()).booleanValue() ? "\u5207\u6362\u5230\u6ed1\u52a8\u89c6\u56fe"
                    : "\u5207\u6362\u5230\u7f51\u683c\u89c6\u56fe", null, Color.Companion.getWhite_0d7_KjU(), composer,
                    3072, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
