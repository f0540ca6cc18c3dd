/*
 * Five composable lambdas shared by the profile screen code, each created once at class
 * initialization under a fixed key and untracked. The wrapped blocks are static fields of other
 * classes, so the first read of any field here also loads those classes. After that, callers reuse
 * the same instances.
 */
package app.ui.settings;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ProfileComposables {
    public static final ComposableLambda lambdaA;
    public static final ComposableLambda lambdaB;
    public static final ComposableLambda lambdaC;
    public static final ComposableLambda lambdaD;
    public static final ComposableLambda lambdaE;
    static {
        lambdaA = ComposableLambdaKt.composableLambdaInstance(1964713538, false, SettingsComposableSingletons.profileLambdaA);
        lambdaB = ComposableLambdaKt.composableLambdaInstance(-34146557, false, FriendMenuCallback.INSTANCE);
        lambdaC = ComposableLambdaKt.composableLambdaInstance(1820894743, false, SpacerItem.INSTANCE);
        lambdaD = ComposableLambdaKt.composableLambdaInstance(-140985959, false, SettingsComposableLambdas.profileLambdaD);
        lambdaE = ComposableLambdaKt.composableLambdaInstance(-1574891954, false, MyReportsSpacerItem.INSTANCE);
    }
}
