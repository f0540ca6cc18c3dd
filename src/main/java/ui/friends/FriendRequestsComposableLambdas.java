/*
 * Holds nine static composable lambdas for the friend-requests screen, each created once at class
 * initialisation from a body defined elsewhere and shared by every caller. The button classes, for
 * example, pass lambda5 and lambda7 as TextButton content.
 */
package ui.friends;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class FriendRequestsComposableLambdas {
    /**
     * The integer is the lambda's group key; for lambda3 it equals the trace key used inside
     * SentRequestsIconComposable.
     */
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(599818635, false, LambdaBodies.friendRequestsLambda1);

    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(88439116, false, FriendRequestsLambda2.INSTANCE);

    public static final ComposableLambda lambda3 = ComposableLambdaKt.composableLambdaInstance(-926028515, false, SentRequestsIconComposable.INSTANCE);

    public static final ComposableLambda lambda4 = ComposableLambdaKt.composableLambdaInstance(1386049197, false, MoreLambdaBodies.friendRequestsLambda4);

    public static final ComposableLambda lambda5 = ComposableLambdaKt.composableLambdaInstance(772523709, false, MoreLambdaBodies.friendRequestsLambda5);

    public static final ComposableLambda lambda6 = ComposableLambdaKt.composableLambdaInstance(1424136593, false, LambdaBodies.friendRequestsLambda6);

    /**
     * Label content for the button drawn by FriendRequestsButtonComposable.
     */
    public static final ComposableLambda lambda7 = ComposableLambdaKt.composableLambdaInstance(-1378959426, false, MoreLambdaBodies.friendRequestsLambda7);

    public static final ComposableLambda lambda8 = ComposableLambdaKt.composableLambdaInstance(253661687, false, MoreLambdaBodies.friendRequestsLambda8);

    public static final ComposableLambda lambda9 = ComposableLambdaKt.composableLambdaInstance(-727346542, false, LambdaBodies.friendRequestsLambda9);
}
