/*
 * Holds three shared composable lambdas created once at class load. Each is built from a content
 * object defined elsewhere, with a fixed key and tracking turned off, so every caller reuses the
 * same instance.
 */
package app.moments.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class DetailComposables {
    public static final ComposableLambda firstLambda;
    public static final ComposableLambda secondLambda;
    public static final ComposableLambda thirdLambda;

    static {
        ComposableLambda lambda = ComposableLambdaKt.composableLambdaInstance(-432858913, false, CardContentLambda.content);
        firstLambda = lambda;
        secondLambda = ComposableLambdaKt.composableLambdaInstance(-1084481250, false, ChatContent.content3);
        thirdLambda = ComposableLambdaKt.composableLambdaInstance(1588705629, false, h5.s0_2.a);
    }
}
