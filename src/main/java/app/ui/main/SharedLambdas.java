/*
 * Defines four shared composable-lambda singletons, each built once at class initialization from a
 * content object held in another class under its own fixed integer key, so every read returns the
 * same instance.
 */
package app.ui.main;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class SharedLambdas {
    public static final ComposableLambda appBarLambda = ComposableLambdaKt.composableLambdaInstance(1000612814, false, LockHolder.b);
    public static final ComposableLambda bottomBarLambda = ComposableLambdaKt.composableLambdaInstance(1275242093, false, ClickHandler.a);
    public static final ComposableLambda dialogLambda = ComposableLambdaKt.composableLambdaInstance(1423922382, false, CommentInputField.a);
    public static final ComposableLambda snackbarLambda = ComposableLambdaKt.composableLambdaInstance(-1138881082, false, ComposableSingletons.a);
}
