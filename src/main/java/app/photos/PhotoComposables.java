/*
 * Holds the composable lambdas that the photo screen reuses, as static fields built once when the
 * class loads. Each field wraps a body object in a ComposableLambda under a fixed integer key.
 * Sharing one instance per body means no new lambda object is made on each composition. The class
 * is abstract and has only static members, so it acts as a holder and is never instantiated.
 */
package app.photos;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class PhotoComposables {

    /**
     * The false argument is the tracked flag; the bodies whose code is shown here are stateless
     * singletons that capture nothing that can change.
     */
    public static final ComposableLambda PlaceholderLambda =
        ComposableLambdaKt.composableLambdaInstance(
            57601025, false, LockHolder.INSTANCE
        );
    /**
     * This key equals the one AddIcon passes to traceEventStart, and the review, rejected and
     * delete lambdas below pair with their bodies' trace keys the same way, so change both numbers
     * together.
     */
    public static final ComposableLambda AddIconLambda =
        ComposableLambdaKt.composableLambdaInstance(
            168766288, false, AddIcon.INSTANCE
        );
    public static final ComposableLambda Lambda3 =
        ComposableLambdaKt.composableLambdaInstance(
            766010421, false, ClickHandler.LAMBDA_3
        );
    public static final ComposableLambda Lambda4 =
        ComposableLambdaKt.composableLambdaInstance(
            596402555, false, AddFriendSheetLambdas.LAMBDA_4
        );
    public static final ComposableLambda Lambda5 =
        ComposableLambdaKt.composableLambdaInstance(
            1554013667, false, BlockedUsersListContent.INSTANCE
        );
    public static final ComposableLambda Lambda6 =
        ComposableLambdaKt.composableLambdaInstance(
            -1364687316, false, BlockedUserRowContent.INSTANCE
        );
    public static final ComposableLambda Lambda7 =
        ComposableLambdaKt.composableLambdaInstance(
            -1019859154, false, ClickHandler.LAMBDA_7
        );
    public static final ComposableLambda Lambda8 =
        ComposableLambdaKt.composableLambdaInstance(
            1619001907, false, AddFriendSheetLambdas.LAMBDA_8
        );
    public static final ComposableLambda Lambda9 =
        ComposableLambdaKt.composableLambdaInstance(
            1791415988, false, AddFriendSheetLambdas.LAMBDA_9
        );
    public static final ComposableLambda Lambda10 =
        ComposableLambdaKt.composableLambdaInstance(
            -1383003371, false, ClickHandler.LAMBDA_10
        );
    public static final ComposableLambda ReviewingLabelLambda =
        ComposableLambdaKt.composableLambdaInstance(
            -373034425, false, ReviewingLabel.INSTANCE
        );
    public static final ComposableLambda RejectedLabelLambda =
        ComposableLambdaKt.composableLambdaInstance(
            -2003146256, false, RejectedLabel.INSTANCE
        );
    public static final ComposableLambda DeleteIconLambda =
        ComposableLambdaKt.composableLambdaInstance(
            -1761589142, false, DeleteIcon.INSTANCE
        );
}
