/*
 * Builds two composable lambdas when the class loads, with bodies returned at that moment by
 * top-level getters in other classes, each under its own fixed key with tracked false.
 */
package app.ui.settings;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class TeenagerComposables {
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(543254631, false, TeenagerModeRestrictedTextContentKt.getTeenagerModeRestrictedTextContent());
    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(2078928809, false, TeenagerModeItemsKt.getTeenagerModeRestrictedButtonText());
}
