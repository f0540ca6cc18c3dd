/*
 * Draws the icon of a profile menu item as the body of a composable lambda, using the stored
 * vector, content description and tint. All three values are fixed at construction, so showing a
 * different icon or color takes a new instance.
 */
package app.ui.main;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.unit.Dp;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ProfileMenuItemLambda implements Function2 {
    public final ImageVector icon;
    public final String contentDescription;
    public final long tint;

    public ProfileMenuItemLambda(ImageVector imageVector, String str, long j) {
        this.icon = imageVector;
        this.contentDescription = str;
        this.tint = j;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object flags) {
        Composer composer = (Composer) obj;
        int changed = ((Number) flags).intValue();
        // If the low two bits of the flags are 2 and the composer can skip, nothing is emitted and
        // the group is closed. Otherwise the icon is drawn, wrapped in the optional trace events.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1813761823, changed, -1, "com.weather.react.ui.main.ProfileMenuItem.<anonymous>.<anonymous>.<anonymous> (ProfilePage.kt:666)");
            }
            // Starts from the empty Modifier.Companion chain and adds 8 dp of padding on all four
            // sides of the icon.
            Modifier padding_3ABfNKs = PaddingKt.padding_3ABfNKs(Modifier.Companion, Dp.constructor_impl(8));
            String str = this.contentDescription;
            ImageVector imageVector = this.icon;
            // The stored tint is passed as the packed color long.
            IconKt.Icon_ww6aTOc(imageVector, str, padding_3ABfNKs, this.tint, composer, 384, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
