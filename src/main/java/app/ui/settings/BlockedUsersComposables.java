/*
 * Nine composable lambdas created once, during class initialization, and reused as shared
 * constants by the blocked-users screen code. For example, lambdaA is the title that
 * BlockedUsersTopBar passes to the top app bar. Each instance wraps a block from another class
 * under its own fixed key, and all nine are created untracked, so reading a field never allocates.
 */
package app.ui.settings;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class BlockedUsersComposables {
    public static final ComposableLambda lambdaA;
    public static final ComposableLambda lambdaB;
    public static final ComposableLambda lambdaC;
    public static final ComposableLambda lambdaD;
    public static final ComposableLambda lambdaE;
    public static final ComposableLambda lambdaF;
    public static final ComposableLambda lambdaG;
    public static final ComposableLambda lambdaH;
    public static final ComposableLambda lambdaI;
    static {
        // The wrapped blocks are static fields of other classes, so loading this class also
        // initializes those classes. Only the first read of any field here pays that cost.
        lambdaA = ComposableLambdaKt.composableLambdaInstance(-437541621, false, SettingsComposableSingletons.blockedUsersTitle);
        lambdaB = ComposableLambdaKt.composableLambdaInstance(-88597142, false, ActionBlock.INSTANCE);
        lambdaC = ComposableLambdaKt.composableLambdaInstance(792203925, false, FriendLimitCallback.INSTANCE);
        lambdaD = ComposableLambdaKt.composableLambdaInstance(1178066327, false, SettingsComposableLambdas.blockedUsersLambdaD);
        lambdaE = ComposableLambdaKt.composableLambdaInstance(1616086428, false, SettingsComposableSingletons.blockedUsersLambdaE);
        lambdaF = ComposableLambdaKt.composableLambdaInstance(-2052442676, false, BlockedUsersSpacerLambda.INSTANCE);
        lambdaG = ComposableLambdaKt.composableLambdaInstance(-2105463602, false, SettingsComposableLambdas.blockedUsersLambdaG);
        lambdaH = ComposableLambdaKt.composableLambdaInstance(-325870013, false, BlockedUsersSpacerItem.instance);
        lambdaI = ComposableLambdaKt.composableLambdaInstance(-908569306, false, SettingsComposableLambdas.blockedUsersLambdaI);
    }
}
