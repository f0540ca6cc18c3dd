/*
 * Holds one shared ComposableLambda that wraps ProfileLambdas.INSTANCE under a fixed key, created
 * untracked when the class loads.
 */
package ui.userprofile;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ProfileScreenSingletons {
    public static final ComposableLambda lambda_1 = ComposableLambdaKt.composableLambdaInstance(-1604606290, false, ProfileLambdas.INSTANCE);
}
