/*
 * Holds one shared ComposableLambda that wraps CloseIconLambda.INSTANCE. It is created untracked
 * under the same key that lambda uses for its trace event.
 */
package ui.userprofile;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class PhotoPreviewSingletons {
    public static final ComposableLambda closeIcon = ComposableLambdaKt.composableLambdaInstance(
            -1151727859, false, CloseIconLambda.INSTANCE
    );
}
