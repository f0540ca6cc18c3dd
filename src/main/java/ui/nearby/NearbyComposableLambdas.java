/*
 * Creates seven shared ComposableLambda wrappers at class load for bodies used by the nearby
 * filter UI. Each has a fixed key and tracking turned off.
 */
package ui.nearby;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class NearbyComposableLambdas {
    public static final ComposableLambda lambdaSection = ComposableLambdaKt.composableLambdaInstance(-1780838541, false, AuthPlaceholders.sectionContent);
    public static final ComposableLambda lambdaRow = ComposableLambdaKt.composableLambdaInstance(523873844, false, NearbyLambdaHolderD.INSTANCE);
    public static final ComposableLambda lambdaChip = ComposableLambdaKt.composableLambdaInstance(1155278437, false, AddFriendSheetLambdas.chipContent);
    public static final ComposableLambda lambdaSlider = ComposableLambdaKt.composableLambdaInstance(-1003517860, false, AddFriendSheetLambdas.sliderContent);
    public static final ComposableLambda lambdaDivider = ComposableLambdaKt.composableLambdaInstance(826624977, false, AuthPlaceholders.dividerContent);
    /**
     * These two keys equal the numbers CheckIconLambda and CheckIconAltLambda pass to
     * traceEventStart, so change a key in both places together. Both wrappers draw the same accent
     * check icon.
     */
    public static final ComposableLambda lambdaCheckA = ComposableLambdaKt.composableLambdaInstance(1723519122, false, CheckIconLambda.INSTANCE);
    public static final ComposableLambda lambdaCheckB = ComposableLambdaKt.composableLambdaInstance(-1034356672, false, CheckIconAltLambda.INSTANCE);
}
