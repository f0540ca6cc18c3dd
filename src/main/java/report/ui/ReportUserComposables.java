/*
 * Five composable lambda wrappers for the user report screen, each built once from a fixed key and
 * a shared function object. ReportUserScaffold places userTitleLambda in its top bar title slot.
 */
package report.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * ReportUserScreen 的组合 lambda 单例。
 */
public abstract class ReportUserComposables {
    /**
     * Wraps LockHolder.userLambda1; this is the title that ReportUserScaffold passes to TopAppBar.
     */
    public static final ComposableLambda userTitleLambda =
            ComposableLambdaKt.composableLambdaInstance(
                    904404862,
                    false,
                    LockHolder.userLambda1);

    /**
     * Wraps the shared DeleteContinuation instance under key 288037405.
     */
    public static final ComposableLambda userReasonLambda =
            ComposableLambdaKt.composableLambdaInstance(
                    288037405,
                    false,
                    DeleteContinuation.INSTANCE);


    public static final ComposableLambda userTypeLambda =
            ComposableLambdaKt.composableLambdaInstance(
                    1978052466,
                    false,
                    DetailContinuation.INSTANCE);

    public static final ComposableLambda userSubmitLambda =
            ComposableLambdaKt.composableLambdaInstance(
                    -170348365,
                    false,
                    CommentContinuation.INSTANCE);

    /**
     * Key 722898053 equals the key UserDeleteIcon passes to traceEventStart, so trace events match
     * this wrapper.
     */
    public static final ComposableLambda userDeleteIconLambda =
            ComposableLambdaKt.composableLambdaInstance(
                    722898053,
                    false,
                    UserDeleteIcon.INSTANCE);
}
