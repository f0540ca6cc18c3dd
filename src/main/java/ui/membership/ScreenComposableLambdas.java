/*
 * Holds two ComposableLambda singletons, topBarLambda and contentLambda, created once at class
 * load with fixed keys so that callers reuse the same instances.
 */
package ui.membership;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ScreenComposableLambdas {
    public static final ComposableLambda topBarLambda = ComposableLambdaKt.composableLambdaInstance(-1186400292, false, MembershipLambdaSource.topBarContent);
    public static final ComposableLambda contentLambda = ComposableLambdaKt.composableLambdaInstance(676604091, false, BulletNoteText.INSTANCE);
}
