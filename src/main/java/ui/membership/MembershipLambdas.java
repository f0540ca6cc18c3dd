/*
 * Holds six ComposableLambda singletons for membership content blocks. Each wraps a fixed content
 * singleton under its own integer key with tracking off, and all are built once at class
 * initialisation.
 */
package ui.membership;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class MembershipLambdas {
    public static final ComposableLambda giftLambda = ComposableLambdaKt.composableLambdaInstance(-1896346212, false, ComposableLambdaSource.giftContent);
    public static final ComposableLambda infoLambda;
    public static final ComposableLambda rewardLambda;
    public static final ComposableLambda cardLambda;
    public static final ComposableLambda headerLambda;
    public static final ComposableLambda footerLambda;

    static {
        // giftLambda is assigned by its field initialiser before this block runs. The rest are
        // built here in order: footerLambda wraps InviteEmptyStateContent, and headerLambda wraps
        // the shared SharedLambdas.headerContent.
        MembershipInfoContent infoContent = MembershipInfoContent.instance;
        infoLambda = ComposableLambdaKt.composableLambdaInstance(-1519985541, false, infoContent);
        MembershipRewardContent rewardContent = MembershipRewardContent.instance;
        rewardLambda = ComposableLambdaKt.composableLambdaInstance(252586466, false, rewardContent);
        MembershipCardContent cardContent = MembershipCardContent.instance;
        cardLambda = ComposableLambdaKt.composableLambdaInstance(418441277, false, cardContent);
        headerLambda = ComposableLambdaKt.composableLambdaInstance(-1033946365, false, SharedLambdas.headerContent);
        InviteEmptyStateContent inviteEmptyStateContent = InviteEmptyStateContent.INSTANCE;
        footerLambda = ComposableLambdaKt.composableLambdaInstance(-723509835, false, inviteEmptyStateContent);
    }
}
