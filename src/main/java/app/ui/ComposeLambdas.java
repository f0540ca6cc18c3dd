package app.ui;

import androidx.compose.runtime.internal.ComposableLambda;

public abstract class ComposeLambdas { // Holds compose lambda singletons

    /**
     * Built once at class load. false means the lambda is not tracked.
     */
    public static final ComposableLambda webViewContent = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(
            -1649040111, false, LockHolder.INSTANCE);
}
