/*
 * Builds two composable lambdas once, when the class loads, each under its own fixed key with
 * tracked set to false, so every caller shares the same instance.
 */
package app.ui.settings;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class AboutComposables2 {
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(-1438966948, false, SettingsComposableSingletons.aboutLambda1);
    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(1324703645, false, AboutLambda2.INSTANCE);
}
