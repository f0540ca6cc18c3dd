/*
 * Draws a red outlined person-remove icon with a fixed content description. It is the stateless
 * body behind FriendsComposableLambdas.lambda13, and one shared instance is used because it holds
 * no fields.
 */
package ui.friends;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.outlined.PersonRemoveKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.Color;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RemoveFriendIconComposable implements Function2 {
    public static final RemoveFriendIconComposable INSTANCE = new RemoveFriendIconComposable();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // Skips drawing when the low two bits of the mask equal 2 and the composer is skipping,
        // since the icon has no inputs that could have changed.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1232643550, intValue, -1,
                        "com.weather.react.ui.friends.ComposableSingletons$FriendListScreenKt.lambda-13.<anonymous> (FriendListScreen.kt:418)");
            }
            // The tint is fixed red rather than taken from the theme.
            IconKt.Icon_ww6aTOc(PersonRemoveKt.getPersonRemove(Icons.Outlined.INSTANCE), "\u89e3\u9664\u670b\u53cb\u5173\u7cfb", null, Color.Companion.getRed_0d7_KjU(), composer, 3120, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
