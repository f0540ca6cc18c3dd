/*
 * Holds five static ComposableLambda singletons. Each one wraps a fixed function object under its
 * own integer key with tracking off. MembershipTopBar reads lambda1.
 */
package app.ui.settings;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * The fields are created during class initialization, so each one refers to a single shared
 * instance.
 */
public abstract class FlowComposables {

    /** Title of the membership purchases top bar. */
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(-682241013, false, SettingsComposableSingletons.membershipPurchasesTitle);

    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(-1792762612, false, DismissCallback.INSTANCE);

    public static final ComposableLambda lambda3 = ComposableLambdaKt.composableLambdaInstance(1256855852, false, AddFriendClickAction.INSTANCE);

    public static final ComposableLambda lambda4 = ComposableLambdaKt.composableLambdaInstance(608756014, false, SharedSettingsLambdas.membershipPurchasesLambda4);

    public static final ComposableLambda lambda5 = ComposableLambdaKt.composableLambdaInstance(1204835619, false, SpacerItemLambda.INSTANCE);
}
