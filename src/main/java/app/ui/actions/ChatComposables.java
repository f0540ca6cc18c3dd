/*
 * Holds eight ComposableLambda objects. Each is built once, when the class loads, by
 * composableLambdaInstance from a shared lambda singleton and a fixed integer key, so every use
 * reads the same instance. The false argument marks each instance as not tracked for
 * recomposition.
 */
package app.ui.actions;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

// Singleton composable lambda instances
public abstract class ChatComposables {
    /**
     * Each integer is the key for the lambda's Compose group. composableLambda4 uses the same key,
     * 1267788244, that ProfileIconComposable passes to traceEventStart.
     */
    public static final ComposableLambda composableLambda1 = ComposableLambdaKt.composableLambdaInstance(-1270550296, false, TextPreviewLambda.lambda1);
    public static final ComposableLambda composableLambda2 = ComposableLambdaKt.composableLambdaInstance(-940289921, false, ShadowPreviewLambda.lambda2);
    public static final ComposableLambda composableLambda3 = ComposableLambdaKt.composableLambdaInstance(1114657399, false, IconPreviewLambda.lambda3);
    public static final ComposableLambda composableLambda4 = ComposableLambdaKt.composableLambdaInstance(1267788244, false, ProfileIconComposable.profileIcon);
    public static final ComposableLambda composableLambda5 = ComposableLambdaKt.composableLambdaInstance(665724320, false, IconPreviewLambda.lambda5);
    public static final ComposableLambda composableLambda6 = ComposableLambdaKt.composableLambdaInstance(1795578301, false, ColorPreviewLambda.lambda6);
    public static final ComposableLambda composableLambda7 = ComposableLambdaKt.composableLambdaInstance(-573940396, false, TintPreviewLambda.lambda7);
    public static final ComposableLambda composableLambda8 = ComposableLambdaKt.composableLambdaInstance(-1140005715, false, IconPreviewLambda.lambda8);
}
