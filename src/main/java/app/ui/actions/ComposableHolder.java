/*
 * Holds one non-tracking ComposableLambda, built at class load, around the
 * ChatMessageListSpacerItem singleton.
 */
package app.ui.actions;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableHolder {
    public static final ComposableLambda lambda = ComposableLambdaKt.composableLambdaInstance(973555947, false, ChatMessageListSpacerItem.INSTANCE);
}
