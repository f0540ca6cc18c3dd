/*
 * Five composable lambdas for the incognito settings code, each wrapping a block from another
 * class under its own fixed key. They are built untracked and only once, at class initialization,
 * so every caller shares the same instances across compositions.
 */
package app.ui.settings;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class IncognitoComposables {
    public static final ComposableLambda lambdaA;
    public static final ComposableLambda lambdaB;
    public static final ComposableLambda lambdaC;
    public static final ComposableLambda lambdaD;
    public static final ComposableLambda lambdaE;
    static {
        lambdaA = ComposableLambdaKt.composableLambdaInstance(-1013991546, false, SettingsComposableSingletons.incognitoLambdaA);
        lambdaB = ComposableLambdaKt.composableLambdaInstance(-2124513145, false, BatchBlock.INSTANCE);
        lambdaC = ComposableLambdaKt.composableLambdaInstance(-849543426, false, SettingsComposableSingletons.incognitoLambdaC);
        lambdaD = ComposableLambdaKt.composableLambdaInstance(764970821, false, SettingsComposableSingletons.incognitoLambdaD);
        lambdaE = ComposableLambdaKt.composableLambdaInstance(811764618, false, SettingsComposableSingletons.incognitoLambdaE);
    }
}
