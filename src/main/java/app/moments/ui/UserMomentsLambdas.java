/*
 * Holds three shared composable lambda singletons, each made once at class load from a fixed key,
 * tracked set to false, and a function object that supplies the body.
 */
package app.moments.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class UserMomentsLambdas {
    public static final ComposableLambda userLambda0 = ComposableLambdaKt.composableLambdaInstance(1906965310, false, ChangePhoneCallbackRef.lambda8);
    public static final ComposableLambda userLambda1 = ComposableLambdaKt.composableLambdaInstance(1830538367, false, ActionBlock.instance);
    public static final ComposableLambda userLambda2 = ComposableLambdaKt.composableLambdaInstance(166483520, false, ChatContent.lambda2);
}
