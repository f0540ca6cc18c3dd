/*
 * Two composable lambdas built once, when the class loads, under fixed keys and untracked.
 * NotificationSettingsScaffold uses lambdaA as the title of its top bar.
 */
package app.ui.settings;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class NotificationSettingsComposables {
    public static final ComposableLambda lambdaA;
    public static final ComposableLambda lambdaB;
    static {
        lambdaA = ComposableLambdaKt.composableLambdaInstance(675525358, false, SettingsComposableSingletons.notificationSettingsTitle);
        lambdaB = ComposableLambdaKt.composableLambdaInstance(609094157, false, ConversationItemRow.INSTANCE);
    }
}
