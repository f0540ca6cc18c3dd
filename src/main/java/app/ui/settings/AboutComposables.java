/*
 * Holds five composable lambdas that are built once, when the class is first loaded, so every
 * screen that reads a field shares the same instance. Each one wraps a block defined in another
 * class, uses its own fixed key and is created untracked (false).
 */
package app.ui.settings;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class AboutComposables {
    public static final ComposableLambda lambdaA;
    public static final ComposableLambda lambdaB;
    public static final ComposableLambda lambdaC;
    public static final ComposableLambda lambdaD;
    public static final ComposableLambda lambdaE;
    static {
        lambdaA = ComposableLambdaKt.composableLambdaInstance(811381986, false, SettingsComposableSingletons.aboutLambdaA);
        lambdaB = ComposableLambdaKt.composableLambdaInstance(-1169434879, false, SuccessEvent.INSTANCE);
        lambdaC = ComposableLambdaKt.composableLambdaInstance(-1167521107, false, ActionButton.INSTANCE);
        lambdaD = ComposableLambdaKt.composableLambdaInstance(-1610404049, false, SettingsComposableLambdas.aboutLambdaD);
        lambdaE = ComposableLambdaKt.composableLambdaInstance(-1493948828, false, SpacerItem2.instance);
    }
}
