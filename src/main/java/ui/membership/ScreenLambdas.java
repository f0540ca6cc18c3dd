/*
 * Holds nine ComposableLambda singletons for screen pieces, each wrapping a fixed content instance
 * under its own integer key with tracking off. All nine are created in one static block, so the
 * first access to any field builds the whole set.
 */
package ui.membership;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ScreenLambdas {
    public static final ComposableLambda dialogLambda;
    public static final ComposableLambda bannerLambda;
    public static final ComposableLambda listLambda;
    public static final ComposableLambda titleLambda;
    public static final ComposableLambda toggleLambda;
    public static final ComposableLambda buttonLambda;
    public static final ComposableLambda iconLambda;
    public static final ComposableLambda dividerLambda;
    public static final ComposableLambda emptyLambda;

    static {
        // The content instances come from four sources: ComposableLambdaSource fields,
        // SharedLambdas.listContent, and the singletons of individual content classes read through
        // instance or INSTANCE.
        ComposableLambdaSource dialogContent = ComposableLambdaSource.dialogContent;
        dialogLambda = ComposableLambdaKt.composableLambdaInstance(-1008183210, false, dialogContent);
        BannerContent bannerContent = BannerContent.instance;
        bannerLambda = ComposableLambdaKt.composableLambdaInstance(-659238731, false, bannerContent);
        listLambda = ComposableLambdaKt.composableLambdaInstance(61320612, false, SharedLambdas.listContent);
        titleLambda = ComposableLambdaKt.composableLambdaInstance(1423674279, false, ComposableLambdaSource.titleContent);
        // Go by the wrapped class, not the field name: toggleLambda holds SocialShareOpenLabel,
        // buttonLambda CopyButtonLabel, iconLambda ViewHistoryButtonContent, dividerLambda
        // ShareRequirementsContent and emptyLambda SocialShareRulesContent.
        SocialShareOpenLabel socialShareOpenLabel = SocialShareOpenLabel.INSTANCE;
        toggleLambda = ComposableLambdaKt.composableLambdaInstance(-317426043, false, socialShareOpenLabel);
        CopyButtonLabel copyButtonLabel = CopyButtonLabel.instance;
        buttonLambda = ComposableLambdaKt.composableLambdaInstance(1135631743, false, copyButtonLabel);
        ViewHistoryButtonContent viewHistoryButtonContent = ViewHistoryButtonContent.instance;
        iconLambda = ComposableLambdaKt.composableLambdaInstance(1887236857, false, viewHistoryButtonContent);
        ShareRequirementsContent shareRequirementsContent = ShareRequirementsContent.instance;
        dividerLambda = ComposableLambdaKt.composableLambdaInstance(-1750899294, false, shareRequirementsContent);
        SocialShareRulesContent socialShareRulesContent = SocialShareRulesContent.INSTANCE;
        emptyLambda = ComposableLambdaKt.composableLambdaInstance(119834778, false, socialShareRulesContent);
    }
}
