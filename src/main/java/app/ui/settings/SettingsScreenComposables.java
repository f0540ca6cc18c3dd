/*
 * Builds ten composable lambdas once, when the class loads, each under its own fixed key with
 * tracked set to false, so every caller shares one instance. Their bodies are singleton instances
 * or static fields of other classes, read at the moment this class initializes. None of them
 * captures per-call values.
 */
package app.ui.settings;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class SettingsScreenComposables {
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(-1896975572, false, SettingsComposableSingletons.settingsScreenLambda1);
    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(438446253, false, SettingsScreenLambda2.INSTANCE);
    public static final ComposableLambda lambda3 = ComposableLambdaKt.composableLambdaInstance(-595038183, false, SettingsScreenLambda3.INSTANCE);
    /**
     * lambda4 is the only one whose body comes from SettingsComposableBodies; the rest come from
     * singleton classes or SettingsComposableSingletons.
     */
    public static final ComposableLambda lambda4 = ComposableLambdaKt.composableLambdaInstance(-177149481, false, SettingsComposableBodies.settingsScreenLambda4);
    public static final ComposableLambda lambda5 = ComposableLambdaKt.composableLambdaInstance(1514905010, false, SettingsComposableSingletons.settingsScreenLambda5);
    public static final ComposableLambda lambda6 = ComposableLambdaKt.composableLambdaInstance(-423634287, false, SettingsComposableSingletons.settingsScreenLambda6);
    /**
     * lambda7 and lambda8 take their bodies from the content fields of two separate classes, each
     * under its own key.
     */
    public static final ComposableLambda lambda7 = ComposableLambdaKt.composableLambdaInstance(513408802, false, DevicesSpacerLambda7.content);
    public static final ComposableLambda lambda8 = ComposableLambdaKt.composableLambdaInstance(-1384786151, false, DevicesSpacerLambda8.content);
    public static final ComposableLambda lambda9 = ComposableLambdaKt.composableLambdaInstance(587564897, false, SettingsScreenLambda9.INSTANCE);
    public static final ComposableLambda lambda10 = ComposableLambdaKt.composableLambdaInstance(1422775186, false, SettingsScreenLambda10.INSTANCE);
}
