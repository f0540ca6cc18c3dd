/*
 * Composable lambda that draws a white 14sp page counter over the photo preview, padded 16dp
 * horizontally and 8dp vertically. Each time it composes, it reads the current page from a
 * MutableIntState and the total from the list's size.
 */
package ui.userprofile;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.TextUnitKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PhotoPageIndicator implements Function2 {
    /**
     * Only the size is used here; the elements are never read.
     */
    public final List _list;
    /**
     * Zero-based page index, shown plus one.
     */
    public final MutableIntState currentPage;

    public PhotoPageIndicator(List list, MutableIntState mutableIntState) {
        this._list = list;
        this.currentPage = mutableIntState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // If the low two bits of the changed flags equal 2 and the composer may skip, the counter
        // is not redrawn.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1161060722, intValue, -1, "com.weather.react.ui.userprofile.PhotoPreviewScreenInternal.<anonymous>.<anonymous>.<anonymous> (PhotoPreviewScreen.kt:193)");
        }
        // For example, currentPage 2 with a list of 5 photos shows "3 / 5". An empty list with
        // page 0 would show "1 / 0".
        TextKt.Text__4IGK_g(String.valueOf(this.currentPage.getIntValue() + 1) + " / " + this._list.size(), PaddingKt.padding_VpY3zN4(Modifier.Companion, Dp.constructor_impl(16), Dp.constructor_impl(8)), Color.Companion.getWhite_0d7_KjU(), TextUnitKt.getSp(14), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3504, 0, 131056);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
