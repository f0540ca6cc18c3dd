/*
 * Renders the top bar title. While selecting, it shows "选择照片 (n/max)" (select photos), with n
 * taken from the current size of the list in photos; otherwise it shows the fixed text "素材库".
 */
package app.photos;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SelectionCountLabel implements Function2 {
    public final boolean selecting;
    public final int maxCount;
    /**
     * Must hold a List; reading it during composition subscribes this title to the state, so
     * adding or removing a photo redraws the count.
     */
    public final MutableState photos;

    /**
     * The argument order differs from the field order: maxCount, then photos, then selecting.
     */
    public SelectionCountLabel(int maxCount, MutableState photos, boolean selecting) {
        this.selecting = selecting;
        this.maxCount = maxCount;
        this.photos = photos;
    }

    @Override
    public final Object invoke(Object $composer, Object i) {
        Composer $composer2 = (Composer) $composer;
        int $changed = ((Number)i).intValue();
        if (($changed & 3) != 2 || !$composer2.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1630880418, $changed, -1, "com.weather.react.ui.photos.MyPhotosScreen.<anonymous>.<anonymous> (MyPhotosScreen.kt:204)");
            }

            // For example, selecting true, a list of 3 photos and maxCount 9 give "选择照片 (3/9)";
            // this line puts no cap on the count shown.
            TextKt.Text__4IGK_g(this.selecting ? "选择照片 (" + ((List)this.photos.getValue()).size() + "/" + this.maxCount + ")" : "素材库", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer2, 0, 0, 131070);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer2.skipToGroupEnd();
        }

        return Unit.INSTANCE;
    }

}
