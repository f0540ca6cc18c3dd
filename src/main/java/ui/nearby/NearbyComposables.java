/*
 * Holds four composable lambdas created once when the class loads, each wrapping the INSTANCE of a
 * content class. Every caller shares one lambda object instead of building one per composition;
 * the four differ only in key and wrapped content.
 */
package ui.nearby;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class NearbyComposables {
    public static final ComposableLambda locationRequestCard = ComposableLambdaKt.composableLambdaInstance(-106325636,
            false, LocationRequestCardContent.INSTANCE);
    public static final ComposableLambda locationDeniedCard = ComposableLambdaKt.composableLambdaInstance(1562273314,
            false, LocationDeniedCardContent.INSTANCE);
    public static final ComposableLambda bannerLoading = ComposableLambdaKt.composableLambdaInstance(-185109128,
            false, NearbyBannerLoadingContent.INSTANCE);
    public static final ComposableLambda authScreen = ComposableLambdaKt.composableLambdaInstance(-706856966,
            false, AuthScreen.INSTANCE);
}
