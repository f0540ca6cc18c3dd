package app.ui.settings;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Shared composable lambdas. They are created once when the class loads and reused by every
 * caller. Each one passes false for tracked and has its own key.
 */
public abstract class SettingsComposables3 {
    public static final ComposableLambda invisibleSettingsTitle = ComposableLambdaKt.composableLambdaInstance(-1168274013, false, SettingsComposableSingletons.invisibleSettingsTitle);
    public static final ComposableLambda changePhoneTitle = ComposableLambdaKt.composableLambdaInstance(1849007972, false, ChangePhoneTitle.INSTANCE);
    public static final ComposableLambda teenagerModeTitle = ComposableLambdaKt.composableLambdaInstance(2146702041, false, TeenagerModeTitle.INSTANCE);
    public static final ComposableLambda settingsRowIcon = ComposableLambdaKt.composableLambdaInstance(543243159, false, SettingsComposableBodies.settingsRowIcon);
    public static final ComposableLambda settingsRowLabel = ComposableLambdaKt.composableLambdaInstance(1922917618, false, SettingsComposableSingletons.settingsRowLabel);
    public static final ComposableLambda settingsRowValue = ComposableLambdaKt.composableLambdaInstance(-1026295471, false, SettingsComposableSingletons.settingsRowValue);
    public static final ComposableLambda settingsRowAction = ComposableLambdaKt.composableLambdaInstance(1435242960, false, SettingsComposableBodies.settingsRowAction);
    public static final ComposableLambda settingsRowTrailing = ComposableLambdaKt.composableLambdaInstance(1126777257, false, SettingsComposableSingletons.settingsRowTrailing);
}
