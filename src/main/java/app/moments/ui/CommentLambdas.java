/*
 * Holds three composable lambda singletons, each built once at class load from a fixed key,
 * tracked set to false, and a shared function object, so call sites reuse the same instances.
 */
package app.moments.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class CommentLambdas {
    public static final ComposableLambda commentLambda0 = ComposableLambdaKt.composableLambdaInstance(918629353, false, ChangePhoneCallbackRef.lambda0);
    public static final ComposableLambda commentLambda1 = ComposableLambdaKt.composableLambdaInstance(-1008892630, false, ByIndexBlock.instance);
    public static final ComposableLambda commentLambda2 = ComposableLambdaKt.composableLambdaInstance(262318143, false, ChangePhoneCallbackRef.lambda1);
}
