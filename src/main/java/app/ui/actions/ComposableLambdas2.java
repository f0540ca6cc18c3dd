/*
 * Builds two non-tracking ComposableLambda instances at class load, each wrapping a static lambda
 * taken from another class. The local obj only carries each source lambda in turn.
 */
package app.ui.actions;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableLambdas2 {
    public static final ComposableLambda previewLambda;
    public static final ComposableLambda defaultLambda;

    static {
        Object obj;
        obj = ChatInputBarLambda.previewLambda;
        previewLambda = ComposableLambdaKt.composableLambdaInstance(1733286028, false, obj);
        obj = TextButtonLabelContent.defaultLambda;
        defaultLambda = ComposableLambdaKt.composableLambdaInstance(-2125011723, false, obj);
    }
}
