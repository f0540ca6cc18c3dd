/*
 * Holds one shared composable lambda, created once at class load from a content object defined
 * elsewhere, with a fixed key and tracking turned off.
 */
package app.moments.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class MomentOverlayComposables {
    public static final ComposableLambda overlayLambda;

    static {
        ComposableLambda lambda = ComposableLambdaKt.composableLambdaInstance(-1818412726, false, BatchContinuation.content);
        overlayLambda = lambda;
    }
}
