/*
 * Draws a main tab's icon, taken with its description from the LabelItem, as content of a badge
 * box.
 */
package app.ui.main;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/** Icon of a main tab inside its badge box; variant 0/1/2 is the messages/visitors/profile badge. */
public final class BadgedTabIcon implements Function3<BoxScope, Composer, Integer, Unit> {
    public final LabelItem item;
    public final int variant;

    public BadgedTabIcon(LabelItem item, int variant) {
        this.item = item;
        this.variant = variant;
    }

    @Override
    public Unit invoke(BoxScope scope, Composer composer, Integer changed) {
        // When the changed flags match and the composer reports skipping, the group is skipped
        // whole and nothing is redrawn. Otherwise the icon is emitted again.
        if ((changed & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            IconKt.Icon_ww6aTOc(item.getIcon(), item.getDescription(), null, 0L, composer, 0, 12);
        }
        return Unit.INSTANCE;
    }
}
