/*
 * Holds two composable lambdas built once during class initialization, each wrapping a singleton
 * implementation under its own key, so all users share the same instances.
 */
package app.tasks2;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletons {
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(-697011343, false, LockHolder.INSTANCE);
    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(-1642672344, false, ClickLambda.INSTANCE);
}
