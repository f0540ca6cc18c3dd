/*
 * Holds five composable lambda wrappers, each built once during class initialisation from a fixed
 * key and a shared function object. ReportConversationScaffold reads deleteIconLambda and places
 * it in its top bar's title slot.
 */
package report.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ReportConversationComposables {
    /**
     * Wraps LockHolder.conversationLambda1; ReportConversationScaffold uses this wrapper, not
     * conversationDeleteLambda, as the title.
     */
    public static final ComposableLambda deleteIconLambda =
            ComposableLambdaKt.composableLambdaInstance(
                    -1067989679,
                    false,
                    LockHolder.conversationLambda1);

    /**
     * Wraps the shared ClickHandler instance under its own fixed key.
     */
    public static final ComposableLambda conversationTitleLambda =
            ComposableLambdaKt.composableLambdaInstance(
                    1699956690,
                    false,
                    ClickHandler.INSTANCE);

    public static final ComposableLambda momentTitleLambda =
            ComposableLambdaKt.composableLambdaInstance(
                    1573383865,
                    false,
                    LockHolder.conversationLambda3);

    public static final ComposableLambda userTitleLambda =
            ComposableLambdaKt.composableLambdaInstance(
                    605422936,
                    false,
                    LockHolder.conversationLambda4);

    /**
     * Key -2056179898 equals the key ConversationDeleteIcon passes to traceEventStart.
     */
    public static final ComposableLambda conversationDeleteLambda =
            ComposableLambdaKt.composableLambdaInstance(
                    -2056179898,
                    false,
                    ConversationDeleteIcon.INSTANCE);
}
