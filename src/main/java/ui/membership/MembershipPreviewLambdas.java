/*
 * Holds five ComposableLambda singletons, each created once at class load from a fixed key,
 * tracked set to false and a content object. Callers can pass the same instance into composables
 * on every composition without allocating a new lambda.
 */
package ui.membership;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class MembershipPreviewLambdas {
    public static final ComposableLambda previewLambda = ComposableLambdaKt.composableLambdaInstance(-1939603810, false, MembershipLambdaSource.previewContent);
    public static final ComposableLambda blockedUsersLambda = ComposableLambdaKt.composableLambdaInstance(374546621, false, BlockedUsersSource.INSTANCE);
    public static final ComposableLambda markReadLambda = ComposableLambdaKt.composableLambdaInstance(1885344085, false, MarkReadContinuation.INSTANCE);
    public static final ComposableLambda authScreenLambda = ComposableLambdaKt.composableLambdaInstance(-1307968066, false, AuthScreen.INSTANCE);
    public static final ComposableLambda changePhoneLambda = ComposableLambdaKt.composableLambdaInstance(-1984560802, false, ChangePhoneCallbackRef.INSTANCE);
}
