/*
 * Creates four composable lambdas once, during class initialization, each wrapping a fixed
 * implementation under its own integer key. Because they are static, every caller shares the same
 * instances; lambda1 is the content that ComposableActionLambda's kind 0 passes to its TextButton.
 */
package app.tasks2;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableLambdaHolder {
    /**
     * The false argument is the tracked flag, so these instances are created untracked.
     */
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(139422151, false, BindingButtonContent.INSTANCE);
    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(209070025, false, AuthPlaceholders.INSTANCE);
    public static final ComposableLambda lambda3 = ComposableLambdaKt.composableLambdaInstance(1123151694, false, UnlikeContinuation.first);
    public static final ComposableLambda lambda4 = ComposableLambdaKt.composableLambdaInstance(1157975631, false, UnlikeContinuation.second);
}
