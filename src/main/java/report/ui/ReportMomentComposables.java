/*
 * Five composable lambda wrappers for the moment report screen, each with a fixed key and a shared
 * function object. ReportMomentScaffold uses momentTitleLambda as its top bar title.
 */
package report.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * 该类封装了原文件中的几个组合 lambda 单例。
 * 这些 lambda 是在首次访问时实例化并缓存。
 */
public abstract class ReportMomentComposables {
    /**
     * Wraps LockHolder.momentLambda1; this is the title that ReportMomentScaffold passes to
     * TopAppBar.
     */
    public static final ComposableLambda momentTitleLambda =
            ComposableLambdaKt.composableLambdaInstance(
                    -715890089,
                    false,
                    LockHolder.momentLambda1);

    /**
     * Wraps the shared AuthPlaceholders instance under key -5841320.
     */
    public static final ComposableLambda momentLambda2 =
            ComposableLambdaKt.composableLambdaInstance(
                    -5841320,
                    false,
                    AuthPlaceholders.INSTANCE);

    public static final ComposableLambda momentLambda3 =
            ComposableLambdaKt.composableLambdaInstance(
                    904488895,
                    false,
                    UnlikeContinuation.INSTANCE);

    public static final ComposableLambda momentLambda4 =
            ComposableLambdaKt.composableLambdaInstance(
                    1856320734,
                    false,
                    AddFriendSheetLambdas.INSTANCE);

    /**
     * Key -603679602 equals the key MomentDeleteIcon reports to tracing, tying those trace events
     * to this wrapper.
     */
    public static final ComposableLambda momentDeleteIconLambda =
            ComposableLambdaKt.composableLambdaInstance(
                    -603679602,
                    false,
                    MomentDeleteIcon.INSTANCE);
}
