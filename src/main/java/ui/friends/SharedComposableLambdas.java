/*
 * Holds three static composable lambdas shared across screens. Each is created once at class
 * initialisation, with tracking off, from bodies in LambdaBodies, MoreLambdaBodies and the
 * ComposableLambdaHolder singleton.
 */
package ui.friends;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class SharedComposableLambdas {
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(987414860, false, LambdaBodies.sharedLambda1);

    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(-543881843, false, ComposableLambdaHolder.INSTANCE);

    public static final ComposableLambda lambda3 = ComposableLambdaKt.composableLambdaInstance(-2128570514, false, MoreLambdaBodies.sharedLambda3);
}
