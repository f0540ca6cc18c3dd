/*
 * Holds seven shared composable lambdas. Each is built once, when the class is loaded, by wrapping
 * a content function from another class under a fixed key. The second argument, false, creates
 * each one untracked.
 */
package app.ui.main;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * The class is abstract and made only of static fields, so it serves as a holder rather than
 * something to create.
 */
public abstract class ProfileComposables {
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(-1961704988, false, ProfileLambdas.lambda1);
    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(-1465305819, false, NotificationLambdas.markReadLambda);
    public static final ComposableLambda lambda3 = ComposableLambdaKt.composableLambdaInstance(1676573142, false, VisitorLambdas.visitorLambda1);
    public static final ComposableLambda lambda4 = ComposableLambdaKt.composableLambdaInstance(1088806502, false, VisitorLambdas.visitorLambda2);
    public static final ComposableLambda lambda5 = ComposableLambdaKt.composableLambdaInstance(735929902, false, NotificationsSpacerItem.INSTANCE);
    public static final ComposableLambda lambda6 = ComposableLambdaKt.composableLambdaInstance(-1044057399, false, NotificationsProgressItem.INSTANCE);
    public static final ComposableLambda lambda7 = ComposableLambdaKt.composableLambdaInstance(1360275877, false, NotificationsSpacerItem2.INSTANCE);
}
