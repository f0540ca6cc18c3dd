/*
 * Creates three shared ComposableLambda wrappers at class load. Each has a fixed key and tracking
 * off, and wraps a body from AuthPlaceholders, BlockedUserRowContent or AddFriendSheetLambdas.
 */
package ui.nearby;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class FilterScreenLambdas {
    public static final ComposableLambda titleLambda = ComposableLambdaKt.composableLambdaInstance(1702806270, false, AuthPlaceholders.titleContent);
    public static final ComposableLambda contentLambda = ComposableLambdaKt.composableLambdaInstance(129526877, false, BlockedUserRowContent.INSTANCE);
    public static final ComposableLambda footerLambda = ComposableLambdaKt.composableLambdaInstance(1542646348, false, AddFriendSheetLambdas.footerContent);
}
