/*
 * Draws the same icon choice as PasswordVisibilityIcon, bound to its own passwordVisibleAlt flag
 * and trace key, so flipping one flag leaves the other icon alone. True gives Visibility with
 * "隐藏密码"; false gives VisibilityOff with "显示密码". The flag is read during composition, so changing
 * it redraws the icon; nothing here writes it.
 */
package app.ui.settings;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.VisibilityKt;
import androidx.compose.material.icons.filled.VisibilityOffKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/* JADX INFO: compiled from: TeenagerModeScreen.kt */
public final class PasswordVisibilityIconAlt implements Function2<Composer, Integer, Unit> {
    public final /* synthetic */ MutableState<Boolean> $passwordVisibleAlt;

    @Override // kotlin.jvm.functions.Function2
    public /* bridge */ /* synthetic */ Unit invoke(Composer composer, Integer num) {
        invoke(composer, num.intValue());
        return Unit.INSTANCE;
    }

    public PasswordVisibilityIconAlt(MutableState<Boolean> $passwordVisibleAlt) {
        this.$passwordVisibleAlt = $passwordVisibleAlt;
    }

    public final void invoke(Composer $composer, int $changed) {
        // The icon is redrawn unless the low two bits of $changed equal 2 and the composer is
        // skipping; then skipToGroupEnd keeps the earlier one.
        if (($changed & 3) != 2 || !$composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1211210500, $changed, -1, "com.weather.react.ui.settings.TeenagerModeScreen.<anonymous>.<anonymous>.<anonymous> (TeenagerModeScreen.kt:196)");
            }
            State<Boolean> visible = this.$passwordVisibleAlt;
            // Icon and description test the same flag, so they cannot disagree.
            IconKt.Icon_ww6aTOc(visible.getValue().booleanValue() ? VisibilityKt.getVisibility(Icons.INSTANCE.getDefault()) : VisibilityOffKt.getVisibilityOff(Icons.INSTANCE.getDefault()), visible.getValue().booleanValue() ? "隐藏密码" : "显示密码", null, 0L, $composer, 0, 12);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return;
            }
            return;
        }
        $composer.skipToGroupEnd();
    }
}
