package app.ui.settings;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Shared composable lambdas. They are created once when the class loads and reused by every
 * caller. Each one passes false for tracked and has its own key. invisibleSettingsTitle is the
 * settings home's title.
 */
public abstract class SettingsComposables3 {
    public static final ComposableLambda invisibleSettingsTitle = ComposableLambdaKt.composableLambdaInstance(-1168274013, false, SettingsComposableSingletons.invisibleSettingsTitle);
    public static final ComposableLambda changePhoneTitle = ComposableLambdaKt.composableLambdaInstance(1849007972, false, ChangePhoneTitle.INSTANCE);
    public static final ComposableLambda teenagerModeTitle = ComposableLambdaKt.composableLambdaInstance(2146702041, false, TeenagerModeTitle.INSTANCE);
}
