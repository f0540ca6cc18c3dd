/*
 * Holds three composable lambdas created once when the class loads, each wrapping a shared content
 * object, so every call site reuses the same lambda instance instead of building one per
 * composition.
 */
package ui.nearby;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class FilterComposables {
    public static final ComposableLambda title = ComposableLambdaKt.composableLambdaInstance(1549289046, false,
            AgeSheetTitleContent.filterTitle);
    public static final ComposableLambda imagePickerRow = ComposableLambdaKt.composableLambdaInstance(-1840326283,
            false, ImagePickerRow.INSTANCE);
    public static final ComposableLambda addFriendContent = ComposableLambdaKt.composableLambdaInstance(-441105116,
            false, AddFriendSheetLambdas.filterContent);
}
