/*
 * Builds eight composable lambdas once, when the class is initialized, and keeps them in static
 * fields so that every composition reuses the same instances. Each one wraps a content object
 * under a fixed integer key, with tracking turned off. The class is abstract and has no instances,
 * so callers only read its fields.
 */
package app.ui.main;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposeLambdas2 {
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(244558299, false, LockHolder.lambda1Content);
    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(1446067331, false, MessagesBadgeIcon.INSTANCE);
    /**
     * This key is the same number the notification icon passes to its trace start, so the instance
     * and its trace events share one identifier.
     */
    public static final ComposableLambda notificationIconLambda = ComposableLambdaKt.composableLambdaInstance(1087793138, false, NotificationIconLambda.INSTANCE);
    public static final ComposableLambda lambda4 = ComposableLambdaKt.composableLambdaInstance(1351675399, false, LoadingItemContent2.INSTANCE);
    public static final ComposableLambda lambda5 = ComposableLambdaKt.composableLambdaInstance(927594131, false, BlockedUserRowContent.INSTANCE);
    public static final ComposableLambda lambda6 = ComposableLambdaKt.composableLambdaInstance(1194767953, false, DeleteContinuation.lambda6Content);
    public static final ComposableLambda lambda7 = ComposableLambdaKt.composableLambdaInstance(-1569613524, false, LockHolder.lambda7Content);
    public static final ComposableLambda lambda8 = ComposableLambdaKt.composableLambdaInstance(-1436026613, false, LockHolder.lambda8Content);
}
