/*
 * Seven composable lambdas built once when the class loads, each wrapping a block from another
 * class under its own fixed key. They are static final fields, so every composition that reads one
 * gets the same object. Compose can therefore treat that argument as unchanged from one
 * recomposition to the next.
 */
package app.ui.settings;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class SettingsComposables2 {
    public static final ComposableLambda lambdaA;
    public static final ComposableLambda lambdaB;
    public static final ComposableLambda lambdaC;
    public static final ComposableLambda lambdaD;
    public static final ComposableLambda lambdaE;
    public static final ComposableLambda lambdaF;
    public static final ComposableLambda lambdaG;
    static {
        lambdaA = ComposableLambdaKt.composableLambdaInstance(492620468, false, SettingsComposableSingletons.settingsLambdaA);
        lambdaB = ComposableLambdaKt.composableLambdaInstance(-1080658925, false, BannerContent.INSTANCE);
        lambdaC = ComposableLambdaKt.composableLambdaInstance(1792020030, false, ByNameBlock.INSTANCE);
        lambdaD = ComposableLambdaKt.composableLambdaInstance(2136848192, false, SettingsComposableLambdas.settingsLambdaD);
        lambdaE = ComposableLambdaKt.composableLambdaInstance(480741957, false, SettingsComposableSingletons.settingsLambdaE);
        lambdaF = ComposableLambdaKt.composableLambdaInstance(653156038, false, SettingsComposableSingletons.settingsLambdaF);
        lambdaG = ComposableLambdaKt.composableLambdaInstance(1773703975, false, SettingsComposableLambdas.settingsLambdaG);
    }
}
