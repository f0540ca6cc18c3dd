/*
 * Holds composable lambdas created once when the class loads and shared by all callers; the age
 * sheet top bar takes its title from ageSheetTitle.
 */
package ui.nearby;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class SheetLambdas {

    /**
     * The false flag marks these lambdas as untracked; each block is a singleton object with
     * nothing captured.
     */
    public static final ComposableLambda ageSheetTitle = ComposableLambdaKt.composableLambdaInstance(-1898399740, false, AgeSheetTitleContent.INSTANCE);

    public static final ComposableLambda starIcon = ComposableLambdaKt.composableLambdaInstance(828967122, false, StarIconContent.INSTANCE);

    public static final ComposableLambda filterIcon = ComposableLambdaKt.composableLambdaInstance(-1361724381, false, FilterIconContent.INSTANCE);
}
