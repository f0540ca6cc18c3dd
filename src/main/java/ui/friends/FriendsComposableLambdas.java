/*
 * Holds thirteen static composable lambdas for the friend-list screen, built once when the class
 * initialises. Their bodies come either from fields of LambdaBodies and MoreLambdaBodies or from
 * singleton INSTANCE classes. All are created with tracking off, which suits lambdas stored in
 * static fields rather than remembered in a composition.
 */
package ui.friends;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class FriendsComposableLambdas {
    /**
     * The key serves as the lambda's group key; changing it changes the group identity Compose
     * compares across recompositions.
     */
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(978300510, false, LambdaBodies.friendListLambda1);

    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(416548959, false, FriendListLambda2.INSTANCE);

    public static final ComposableLambda lambda3 = ComposableLambdaKt.composableLambdaInstance(1691092992, false, MoreLambdaBodies.friendListLambda3);

    /**
     * Wraps the EmptyFriendsItem singleton, so every use shares one instance.
     */
    public static final ComposableLambda lambda4 = ComposableLambdaKt.composableLambdaInstance(80307476, false, EmptyFriendsItem.INSTANCE);

    public static final ComposableLambda lambda5 = ComposableLambdaKt.composableLambdaInstance(2085500363, false, FriendListLambda5.INSTANCE);

    public static final ComposableLambda lambda6 = ComposableLambdaKt.composableLambdaInstance(360892041, false, MoreLambdaBodies.friendListLambda6);

    public static final ComposableLambda lambda7 = ComposableLambdaKt.composableLambdaInstance(1132164068, false, LambdaBodies.friendListLambda7);

    public static final ComposableLambda lambda8 = ComposableLambdaKt.composableLambdaInstance(269859907, false, LambdaBodies.friendListLambda8);

    public static final ComposableLambda lambda9 = ComposableLambdaKt.composableLambdaInstance(-1738568860, false, FriendListLambda9.INSTANCE);

    public static final ComposableLambda lambda10 = ComposableLambdaKt.composableLambdaInstance(1734009692, false, LambdaBodies.friendListLambda10);

    public static final ComposableLambda lambda11 = ComposableLambdaKt.composableLambdaInstance(2134770425, false, FriendListLambda11.INSTANCE);

    public static final ComposableLambda lambda12 = ComposableLambdaKt.composableLambdaInstance(183348677, false, FriendListLambda12.INSTANCE);

    /**
     * Same key as the trace event opened by RemoveFriendIconComposable, tying this lambda's group
     * to that body's trace.
     */
    public static final ComposableLambda lambda13 = ComposableLambdaKt.composableLambdaInstance(-1232643550, false, RemoveFriendIconComposable.INSTANCE);
}
