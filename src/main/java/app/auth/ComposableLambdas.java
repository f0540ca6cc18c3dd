/*
 * Holds three shared composable lambdas, each built once when the class initializes by wrapping a
 * lambda instance from AuthLambdas or ClickHandler, so every reference reuses the same object.
 */
package app.auth;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableLambdas {
    public static final ComposableLambda firstLambda = ComposableLambdaKt.composableLambdaInstance(-2076797006, false, AuthLambdas.firstInstance);
    public static final ComposableLambda secondLambda = ComposableLambdaKt.composableLambdaInstance(18235021, false, AuthLambdas.secondInstance);
    public static final ComposableLambda thirdLambda = ComposableLambdaKt.composableLambdaInstance(-922917046, false, ClickHandler.instance);
}
