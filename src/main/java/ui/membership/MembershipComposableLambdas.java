/*
 * Holds seven ComposableLambda singletons built once when the class loads. Each pairs a fixed key
 * with a content object and has tracked set to false, so composition code reuses one instance
 * instead of creating a lambda on every call. MembershipTopBar2 passes headerLambda as the title
 * of its app bar.
 */
package ui.membership;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class MembershipComposableLambdas {
    /**
     * The key is fixed, so Compose sees the same group identity for this content on every
     * composition.
     */
    public static final ComposableLambda headerLambda = ComposableLambdaKt.composableLambdaInstance(-239517908, false, MembershipLambdaSource.headerContent);
    public static final ComposableLambda tierLambda = ComposableLambdaKt.composableLambdaInstance(-855885365, false, AuthFlow.INSTANCE);
    public static final ComposableLambda cardLambda = ComposableLambdaKt.composableLambdaInstance(1399064621, false, CameraUriFactory.INSTANCE);
    public static final ComposableLambda badgeLambda = ComposableLambdaKt.composableLambdaInstance(49006134, false, BadgeLambdaSource.badgeContent);
    public static final ComposableLambda footerLambda = ComposableLambdaKt.composableLambdaInstance(1447959736, false, BadgeLambdaSource.footerContent);
    public static final ComposableLambda dialogLambda = ComposableLambdaKt.composableLambdaInstance(-575667843, false, MembershipLambdaSource.dialogContent);
    public static final ComposableLambda listLambda = ComposableLambdaKt.composableLambdaInstance(-2023674690, false, MembershipLambdaSource.listContent);
}
