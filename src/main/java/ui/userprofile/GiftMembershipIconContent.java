/*
 * Composable lambda that draws the filled gift-card icon from the default icon set with a fixed
 * content description. It skips emission when unchanged input allows it.
 */
package ui.userprofile;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.CardGiftcardKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class GiftMembershipIconContent implements Function2 {
    public static final GiftMembershipIconContent INSTANCE = new GiftMembershipIconContent();

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // Skips only when the changed low bits read 2 and the composer is skipping; changed 0
        // always redraws.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1594714612, changed, -1, "com.weather.react.ui.userprofile.ComposableSingletons$UserProfileScreenKt.lambda-15.<anonymous> (UserProfileScreen.kt:679)");
            }
            // Icons.INSTANCE.getDefault() gives the same set as Icons.Filled, so this is the
            // filled gift-card image.
            IconKt.Icon_ww6aTOc(CardGiftcardKt.getCardGiftcard(Icons.INSTANCE.getDefault()), "赠送会员", null, 0L, composer, 48, 12);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
