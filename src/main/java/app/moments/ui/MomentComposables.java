/*
 * Holds three shared composable lambdas created once at class load. Each is built from a content
 * object defined elsewhere, with its own fixed key and tracking turned off, so callers reuse the
 * same instance instead of allocating one per composition.
 */
package app.moments.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class MomentComposables {
    public static final ComposableLambda firstLambda;
    public static final ComposableLambda secondLambda;
    public static final ComposableLambda thirdLambda;

    static {
        ComposableLambda lambda = ComposableLambdaKt.composableLambdaInstance(-890177222, false, ChangePhoneCallbackRef.content1);
        firstLambda = lambda;
        secondLambda = ComposableLambdaKt.composableLambdaInstance(-591945669, false, GetFriendsContinuation.content);
        thirdLambda = ComposableLambdaKt.composableLambdaInstance(-1295840036, false, ChatContent.content1);
    }
}
