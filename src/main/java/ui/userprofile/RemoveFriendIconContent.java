/*
 * Composable lambda that draws the outlined PersonRemove icon with a fixed content description. It
 * captures nothing, so the single INSTANCE is shared.
 */
package ui.userprofile;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.outlined.PersonRemoveKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RemoveFriendIconContent implements Function2 {
    public static final RemoveFriendIconContent INSTANCE = new RemoveFriendIconContent();

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // When changed has low bits 2 and the composer is skipping, the earlier output stands.
        // Changed 1, for instance, forces a redraw.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-554899204, changed, -1, "com.weather.react.ui.userprofile.ComposableSingletons$UserProfileScreenKt.lambda-9.<anonymous> (UserProfileScreen.kt:625)");
            }
            // The description gives screen readers a spoken label, since the icon has no text
            // beside it in this lambda.
            IconKt.Icon_ww6aTOc(PersonRemoveKt.getPersonRemove(Icons.Outlined.INSTANCE), "解除朋友关系", null, 0L, composer, 48, 12);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
