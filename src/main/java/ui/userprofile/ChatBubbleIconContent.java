/*
 * Composable lambda that draws the outlined chat-bubble icon, tinted white, with a fixed content
 * description. Being stateless, it is used through one shared INSTANCE.
 */
package ui.userprofile;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.outlined.ChatBubbleOutlineKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.Color;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ChatBubbleIconContent implements Function2 {
    public static final ChatBubbleIconContent INSTANCE = new ChatBubbleIconContent();

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // A changed value whose low two bits are 2 (for example 2 or 6), combined with a skipping
        // composer, keeps the earlier output. Any other value redraws the icon.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1207607350, changed, -1, "com.weather.react.ui.userprofile.ComposableSingletons$UserProfileScreenKt.lambda-4.<anonymous> (UserProfileScreen.kt:539)");
            }
            IconKt.Icon_ww6aTOc(ChatBubbleOutlineKt.getChatBubbleOutline(Icons.Outlined.INSTANCE), "打招呼", null, Color.Companion.getWhite_0d7_KjU(), composer, 3120, 4);
            // Closes the trace section opened above when tracing is active.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
