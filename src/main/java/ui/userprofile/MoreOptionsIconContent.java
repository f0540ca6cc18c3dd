/*
 * Composable lambda that draws the filled vertical more-options icon, tinted white, with a fixed
 * content description. One stateless INSTANCE serves all uses.
 */
package ui.userprofile;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.MoreVertKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.Color;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MoreOptionsIconContent implements Function2 {
    public static final MoreOptionsIconContent INSTANCE = new MoreOptionsIconContent();

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // Low bits 2 with a skipping composer keep the previous output (changed 10: 10 & 3 = 2).
        // Otherwise the icon is emitted afresh.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2115277147, changed, -1, "com.weather.react.ui.userprofile.ComposableSingletons$UserProfileScreenKt.lambda-5.<anonymous> (UserProfileScreen.kt:588)");
            }
            // The tint is fixed to white here rather than taken from the caller.
            IconKt.Icon_ww6aTOc(MoreVertKt.getMoreVert(Icons.Filled.INSTANCE), "更多", null, Color.Companion.getWhite_0d7_KjU(), composer, 3120, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
