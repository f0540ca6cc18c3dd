/*
 * Holds seven ComposableLambda singletons, created once at class initialisation. Each wraps a
 * fixed content block under its own integer key with tracking off.
 */
package ui.membership;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class MiscLambdas {
    /**
     * These three are built by field initialisers, so they exist before the static block creates
     * the remaining four.
     */
    public static final ComposableLambda promoLambda = ComposableLambdaKt.composableLambdaInstance(-498919856, false, ComposableLambdaSource.promoContent);
    public static final ComposableLambda introLambda = ComposableLambdaKt.composableLambdaInstance(38773359, false, IntroContent.instance);
    public static final ComposableLambda stepLambda = ComposableLambdaKt.composableLambdaInstance(-206345717, false, SharedLambdas.stepContent);
    public static final ComposableLambda footerLambda;
    public static final ComposableLambda ctaLambda;
    public static final ComposableLambda summaryLambda;
    public static final ComposableLambda tierLambda;

    static {
        // SharedLambdas.footerContent is read into a local of type SharedLambdas before wrapping.
        // ctaLambda wraps RewardRecordCardContent, and summaryLambda and tierLambda wrap their own
        // content singletons.
        SharedLambdas footerContent = SharedLambdas.footerContent;
        footerLambda = ComposableLambdaKt.composableLambdaInstance(-540675567, false, footerContent);
        RewardRecordCardContent rewardRecordCardContent = RewardRecordCardContent.instance;
        ctaLambda = ComposableLambdaKt.composableLambdaInstance(-1540422355, false, rewardRecordCardContent);
        SummaryContent summaryContent = SummaryContent.instance;
        summaryLambda = ComposableLambdaKt.composableLambdaInstance(1988992821, false, summaryContent);
        TierContent tierContent = TierContent.instance;
        tierLambda = ComposableLambdaKt.composableLambdaInstance(-1995047066, false, tierContent);
    }
}
