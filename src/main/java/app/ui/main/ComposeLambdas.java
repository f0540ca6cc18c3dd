/*
 * Defines five shared composable-lambda singletons, each created once when the class initializes
 * by wrapping a content object kept in another class under its own fixed integer key; the wrapped
 * object, not the field name, decides what each one draws.
 */
package app.ui.main;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposeLambdas {
    public static final ComposableLambda topBarLambda = ComposableLambdaKt.composableLambdaInstance(74388913, false, LockHolder.i);
    public static final ComposableLambda bodyLambda = ComposableLambdaKt.composableLambdaInstance(-28145313, false, QrCodeIconLambda.INSTANCE);
    public static final ComposableLambda fabLambda = ComposableLambdaKt.composableLambdaInstance(953907400, false, SettingsIconLambda.INSTANCE);
    public static final ComposableLambda snackbarLambda = ComposableLambdaKt.composableLambdaInstance(2028245402, false, LockHolder.retryLabel);
    public static final ComposableLambda emptyStateLambda = ComposableLambdaKt.composableLambdaInstance(1345683076, false, BrandLabelLambda.INSTANCE);
}
