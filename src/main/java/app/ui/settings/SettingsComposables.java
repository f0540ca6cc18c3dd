/*
 * Declares five static ComposableLambda singletons created at class load. Each pairs an integer
 * key with a function object and has tracking disabled. lambda5 reuses the key 832171975 that
 * DeleteIconLambda passes to traceEventStart.
 */
package app.ui.settings;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class SettingsComposables {

    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(1054479492, false, SettingsComposableSingletons.invisibleSettingsLambda1);

    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(-893391133, false, SettingsLambdaHolderB.INSTANCE);

    /**
     * lambda3 and lambda4 take their blocks from getter calls made once during static
     * initialization.
     */
    public static final ComposableLambda lambda3 = ComposableLambdaKt.composableLambdaInstance(249056801, false, StealthModeCardKt.getStealthModeCard());

    public static final ComposableLambda lambda4 = ComposableLambdaKt.composableLambdaInstance(-936801128, false, StealthUsageNotesKt.getStealthUsageNotes());

    /** Error-colored delete icon (20dp) for the "移除" (remove) action. */
    public static final ComposableLambda lambda5 = ComposableLambdaKt.composableLambdaInstance(832171975, false, DeleteIconLambda.INSTANCE);
}
