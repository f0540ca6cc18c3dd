/*
 * Holds six composable lambdas, each built once when the class is initialized and shared by every
 * caller. Each wraps a body from LambdaBodies or ExtraLambdaBodies under a fixed integer key, with
 * the tracked flag false.
 */
package ui.friends;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletons {

    /**
     * The first argument is the key composableLambdaInstance records for this lambda. The keys
     * differ for each field.
     */
    public static final ComposableLambda lambdaA = ComposableLambdaKt.composableLambdaInstance(-1241226366, false, LambdaBodies.lambdaABody);
    public static final ComposableLambda lambdaB = ComposableLambdaKt.composableLambdaInstance(254289237, false, LambdaBodies.lambdaBBody);
    public static final ComposableLambda lambdaC = ComposableLambdaKt.composableLambdaInstance(-785012501, false, LambdaBodies.lambdaCBody);
    public static final ComposableLambda lambdaD = ComposableLambdaKt.composableLambdaInstance(1886405118, false, LambdaBodies.lambdaDBody);
    public static final ComposableLambda lambdaE = ComposableLambdaKt.composableLambdaInstance(-898893882, false, ExtraLambdaBodies.lambdaEBody);
    public static final ComposableLambda lambdaF = ComposableLambdaKt.composableLambdaInstance(953174280, false, ExtraLambdaBodies.lambdaFBody);
}
