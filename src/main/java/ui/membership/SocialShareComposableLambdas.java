/*
 * Holds five ComposableLambda singletons created once at class load. Each pairs a fixed key with a
 * content object, so share-related composables reuse the same instances rather than building
 * lambdas during composition.
 */
package ui.membership;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class SocialShareComposableLambdas {
    /**
     * The key is fixed, so Compose sees the same group identity for this content on every
     * composition.
     */
    public static final ComposableLambda shareTitleLambda = ComposableLambdaKt.composableLambdaInstance(-953619761, false, MembershipLambdaSource.shareTitleContent);
    public static final ComposableLambda shareHintLambda = ComposableLambdaKt.composableLambdaInstance(-506021613, false, MembershipLambdaSource.shareHintContent);
    public static final ComposableLambda shareActionLambda = ComposableLambdaKt.composableLambdaInstance(2076226178, false, MembershipLambdaSource.shareActionContent);
    public static final ComposableLambda shareIconLambda = ComposableLambdaKt.composableLambdaInstance(-2074474591, false, g5.s0_2.INSTANCE);
    public static final ComposableLambda itemTypeLambda = ComposableLambdaKt.composableLambdaInstance(124696434, false, ItemTypeProvider.INSTANCE);
}
