/*
 * Draws the outlined PersonAdd icon as a composable lambda that takes a Composer and a
 * changed-flags int. It holds no state, so one shared INSTANCE serves every caller.
 */
package ui.userprofile;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.outlined.PersonAddKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AddFriendIconContent implements Function2 {
    public static final AddFriendIconContent INSTANCE = new AddFriendIconContent();

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // The low two bits equal 2 when nothing changed and no redraw is forced (changed 6: 6 & 3
        // = 2). Only then, and only while the composer is skipping, is the group left as
        // previously emitted.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1025782227, changed, -1, "com.weather.react.ui.userprofile.ComposableSingletons$UserProfileScreenKt.lambda-7.<anonymous> (UserProfileScreen.kt:610)");
            }
            // The content description is what accessibility services announce for this icon, since
            // it has no visible label.
            IconKt.Icon_ww6aTOc(PersonAddKt.getPersonAdd(Icons.Outlined.INSTANCE), "添加朋友", null, 0L, composer, 48, 12);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
