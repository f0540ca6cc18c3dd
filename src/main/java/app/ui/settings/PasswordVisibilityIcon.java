/*
 * Draws an icon that follows a password-visibility flag. When passwordVisible is true, it shows
 * the Visibility icon with "隐藏密码" as the content description. When it is false, it shows
 * VisibilityOff with "显示密码". The flag is read during composition, so writing it elsewhere redraws
 * the icon; this class never writes it.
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
public final class PasswordVisibilityIcon implements Function2<Composer, Integer, Unit> {
    public final /* synthetic */ MutableState<Boolean> $passwordVisible;

    @Override // kotlin.jvm.functions.Function2
    public /* bridge */ /* synthetic */ Unit invoke(Composer composer, Integer num) {
        invoke(composer, num.intValue());
        return Unit.INSTANCE;
    }

    public PasswordVisibilityIcon(MutableState<Boolean> $passwordVisible) {
        this.$passwordVisible = $passwordVisible;
    }

    public final void invoke(Composer $composer, int $changed) {
        // Drawing is skipped only when the low two bits of $changed equal 2 and the composer is
        // skipping; skipToGroupEnd then keeps the earlier icon.
        if (($changed & 3) != 2 || !$composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1811078273, $changed, -1, "com.weather.react.ui.settings.TeenagerModeScreen.<anonymous>.<anonymous>.<anonymous> (TeenagerModeScreen.kt:159)");
            }
            State<Boolean> visible = this.$passwordVisible;
            // Both choices test the same flag, so the icon and its description always change
            // together.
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
