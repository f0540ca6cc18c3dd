/*
 * Holds twelve static ComposableLambda singletons, each built once when the class initializes by
 * pairing a fixed integer key with a content function from a sibling class. Composables can reuse
 * these shared instances instead of allocating a new lambda on every recomposition. The class is
 * abstract and has only static fields, so it is never instantiated.
 */
package app.ui.actions;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

// Composable singletons of the chat plus action sheet, numbered like the compiler's lambda-N entries.
public abstract class ActionSheetLambdas {

    /**
     * Each call passes a key, false for the tracked flag, and the content block; the keys differ
     * from field to field.
     */
    public static final ComposableLambda actionSheetLambda1 = ComposableLambdaKt.composableLambdaInstance(-676879011, false, ChatComposables.actionSheetLambda1Content);
    public static final ComposableLambda actionSheetLambda2 = ComposableLambdaKt.composableLambdaInstance(801296378, false, ChatInputLambda.instance);
    public static final ComposableLambda actionSheetLambda3 = ComposableLambdaKt.composableLambdaInstance(1582594136, false, ChatComposables.actionSheetLambda3Content);
    public static final ComposableLambda actionSheetLambda4 = ComposableLambdaKt.composableLambdaInstance(-1670786251, false, MomentLambda.instance);
    public static final ComposableLambda actionSheetLambda5 = ComposableLambdaKt.composableLambdaInstance(-1122068412, false, NearbyLoadEffect.instance);
    public static final ComposableLambda actionSheetLambda6 = ComposableLambdaKt.composableLambdaInstance(1391043629, false, ChatLambda.instance);
    public static final ComposableLambda actionSheetLambda7 = ComposableLambdaKt.composableLambdaInstance(686183308, false, FilterBadgeContent.instance);
    /**
     * The key 385255817 is the same number BoltIconLambda.invoke passes to traceEventStart, which
     * ties this singleton to that body.
     */
    public static final ComposableLambda actionSheetLambda8 = ComposableLambdaKt.composableLambdaInstance(385255817, false, BoltIconLambda.instance);
    public static final ComposableLambda actionSheetLambda9 = ComposableLambdaKt.composableLambdaInstance(-2125719266, false, FilterComponentsAlt.actionSheetLambda9Content);
    public static final ComposableLambda actionSheetLambda10 = ComposableLambdaKt.composableLambdaInstance(818837920, false, FilterComponentsAlt.actionSheetLambda10Content);
    public static final ComposableLambda actionSheetLambda11 = ComposableLambdaKt.composableLambdaInstance(-1684080795, false, ChatComposables.actionSheetLambda11Content);
    public static final ComposableLambda actionSheetLambda12 = ComposableLambdaKt.composableLambdaInstance(-211802202, false, ChatComposables.actionSheetLambda12Content);
}
