/*
 * Defines six shared composable-lambda singletons, each built once at class initialization from a
 * content object held in another class and keyed by its own fixed integer. Every read of a field
 * returns that same instance.
 */
package app.ui.main;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class NearbyLambdas {
    /**
     * Three of the six fields wrap content taken from LockHolder.
     */
    public static final ComposableLambda headerLambda = ComposableLambdaKt.composableLambdaInstance(244576865, false, LockHolder.j);
    public static final ComposableLambda filterLambda = ComposableLambdaKt.composableLambdaInstance(-1315087985, false, BadgeLambdaSource.a);
    public static final ComposableLambda sortLambda = ComposableLambdaKt.composableLambdaInstance(1566497745, false, LockHolder.k);
    public static final ComposableLambda emptyLambda = ComposableLambdaKt.composableLambdaInstance(-1284774712, false, LockHolder.l);
    public static final ComposableLambda footerLambda = ComposableLambdaKt.composableLambdaInstance(43803030, false, ByPageBlock.a);
    public static final ComposableLambda fabLambda = ComposableLambdaKt.composableLambdaInstance(1155491478, false, BannerContent.a);
}
