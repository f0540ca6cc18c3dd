/*
 * Holds three composable lambdas created once when the class loads, each wrapping a shared content
 * object, so a call site gets the same lambda instance on every composition rather than a new one.
 */
package ui.nearby;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class RoleSelectionComposables {
    public static final ComposableLambda title = ComposableLambdaKt.composableLambdaInstance(-607922442, false,
            AgeSheetTitleContent.roleSelectionTitle);
    public static final ComposableLambda chatMessageList = ComposableLambdaKt.composableLambdaInstance(1072546453,
            false, ChatMessageListContent.INSTANCE);
    public static final ComposableLambda addFriendContent = ComposableLambdaKt.composableLambdaInstance(1573437124,
            false, AddFriendSheetLambdas.roleSelectionContent);
}
