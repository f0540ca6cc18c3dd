/*
 * Draws the outlined Edit icon with a fixed content description, as a composable body that takes a
 * Composer and change flags. It skips itself when the flags report no change and the composer is
 * skipping.
 */
package ui.friends;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.outlined.EditKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class EditRemarkIconLambda implements Function2 {
    /**
     * Holds no state, so this single shared instance can serve every caller.
     */
    public static final EditRemarkIconLambda INSTANCE = new EditRemarkIconLambda();

    public EditRemarkIconLambda() {
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int flags = ((Number) changedArg).intValue();
        // When the low two bits of flags equal 2 and the composer is skipping, the earlier icon is
        // kept and nothing is drawn again.
        if ((flags & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2134770425, flags, -1,
                        "com.weather.react.ui.friends.ComposableSingletons$FriendListScreenKt.lambda-11.<anonymous> (FriendListScreen.kt:404)");
            }
            // Icon receives this string as its accessibility content description. Changing it
            // changes what a screen reader announces, not the image.
            String contentDescription = "修改备注";
            IconKt.Icon_ww6aTOc(EditKt.getEdit(Icons.Outlined.INSTANCE), contentDescription, null, 0L, composer,
                    48, 12);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
