/*
 * Holds nine shared composable lambdas, each created untracked once at class load by wrapping a
 * content function from another class under its own fixed key. Field names do not always follow
 * what the wrapped function draws: settingsLambda wraps UpdateBadgeIconContent and footerLambda
 * wraps NearbyFilterBadgeIcon.
 */
package app.ui.main;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ProfilePageComposables {
    public static final ComposableLambda topBarLambda = ComposableLambdaKt.composableLambdaInstance(-444719944, false, ProfileLambdas.topBarLambda);
    public static final ComposableLambda bottomBarLambda = ComposableLambdaKt.composableLambdaInstance(-2046126453, false, NewUserGiftLabel.instance);
    public static final ComposableLambda visitorListLambda = ComposableLambdaKt.composableLambdaInstance(246992588, false, VisitorLambdas.visitorListLambda);
    public static final ComposableLambda settingsLambda = ComposableLambdaKt.composableLambdaInstance(-215532850, false, UpdateBadgeIconContent.INSTANCE);
    public static final ComposableLambda headerLambda = ComposableLambdaKt.composableLambdaInstance(-974660524, false, ProfileLambdas.headerLambda);
    public static final ComposableLambda emptyStateLambda = ComposableLambdaKt.composableLambdaInstance(-1913697306, false, EmptyStateLambdas.emptyStateLambda);
    public static final ComposableLambda footerLambda = ComposableLambdaKt.composableLambdaInstance(-589562743, false, NearbyFilterBadgeIcon.INSTANCE);
    /**
     * sectionLambda and dividerLambda wrap two different loading items, LoadingMoreItem.instance
     * and LoadingMoreItem2.INSTANCE, not one shared object.
     */
    public static final ComposableLambda sectionLambda = ComposableLambdaKt.composableLambdaInstance(-907981510, false, LoadingMoreItem.instance);
    public static final ComposableLambda dividerLambda = ComposableLambdaKt.composableLambdaInstance(-241262182, false, LoadingMoreItem2.INSTANCE);
}
