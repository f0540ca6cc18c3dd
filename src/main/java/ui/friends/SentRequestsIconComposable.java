/*
 * Draws a filled history icon with a fixed content description, as the shared stateless body
 * behind FriendRequestsComposableLambdas.lambda3.
 */
package ui.friends;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.HistoryKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SentRequestsIconComposable implements Function2 {
    /**
     * A single instance reused by every caller; the class holds no fields.
     */
    public static final SentRequestsIconComposable INSTANCE = new SentRequestsIconComposable();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // When the low two bits of the mask equal 2 and skipping is allowed, the icon is left as
        // previously drawn.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-926028515, intValue, -1,
                        "com.weather.react.ui.friends.ComposableSingletons$FriendRequestsScreenKt.lambda-3.<anonymous> (FriendRequestsScreen.kt:77)");
            }
            // The content description is a literal string here rather than a resource lookup.
            IconKt.Icon_ww6aTOc(HistoryKt.getHistory(Icons.Filled.INSTANCE), "我发出的申请", null, 0L, composer, 48, 12);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
