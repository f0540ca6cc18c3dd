/*
 * Builds four shared ComposableLambda wrappers once, at class load. Each wraps a body defined
 * elsewhere under a fixed key, with tracking turned off.
 */
package ui.nearby;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableLambdas {
    public static final ComposableLambda headerLambda = ComposableLambdaKt.composableLambdaInstance(-2690573, false, AuthPlaceholders.headerContent);
    public static final ComposableLambda labelLambda = ComposableLambdaKt.composableLambdaInstance(-875829028, false, AuthPlaceholders.labelContent);
    public static final ComposableLambda iconLambda = ComposableLambdaKt.composableLambdaInstance(1707171577, false, AuthPlaceholders.iconContent);
    /**
     * Unlike the other three, this body comes from DetailContinuation's shared instance instead of
     * AuthPlaceholders.
     */
    public static final ComposableLambda buttonLambda = ComposableLambdaKt.composableLambdaInstance(-782728407, false, DetailContinuation.INSTANCE);
}
