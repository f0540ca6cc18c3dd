/*
 * Holds five static composable lambdas for the user profile screen, each built once at class
 * initialisation from a body field and shared by all callers without being remembered in a
 * composition.
 */
package ui.friends;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class UserProfileComposableLambdas {
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(1048987732, false, MoreLambdaBodies.userProfileLambda1);

    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(965518155, false, MoreLambdaBodies.userProfileLambda2);

    public static final ComposableLambda lambda3 = ComposableLambdaKt.composableLambdaInstance(-715751158, false, MoreLambdaBodies.userProfileLambda3);

    public static final ComposableLambda lambda4 = ComposableLambdaKt.composableLambdaInstance(265203656, false, MoreLambdaBodies.userProfileLambda4);

    /**
     * The only entry here whose body comes from LambdaBodies; the other four use MoreLambdaBodies.
     */
    public static final ComposableLambda lambda5 = ComposableLambdaKt.composableLambdaInstance(1043064867, false, LambdaBodies.userProfileLambda5);
}
