/*
 * Holds three more shared composable lambdas, each created once at class initialization by
 * composableLambdaInstance. Each wraps a body from LambdaBodies or ExtraLambdaBodies, with its own
 * integer key and tracking disabled.
 */
package ui.friends;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletonsExtra {

    public static final ComposableLambda extraLambdaA = ComposableLambdaKt.composableLambdaInstance(-1533850614,
            false, LambdaBodies.extraLambdaABody);
    public static final ComposableLambda extraLambdaB = ComposableLambdaKt.composableLambdaInstance(-1029770483,
            false, ExtraLambdaBodies.extraLambdaBBody);
    public static final ComposableLambda extraLambdaC = ComposableLambdaKt.composableLambdaInstance(691272655,
            false, ExtraLambdaBodies.extraLambdaCBody);
}
