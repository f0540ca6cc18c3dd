/*
 * Composable lambda for the hide-from-user action icon. It always shows the outlined VisibilityOff
 * icon; only the content description changes, based on isInvisibleTo in the profile UI state.
 */
package ui.userprofile;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.outlined.VisibilityOffKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.State;

import app.state.UserProfileUiState;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PrivacyIconLambda implements Function2 {
    public final State profileState;

    public PrivacyIconLambda(State state) {
        this.profileState = state;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // If the low two bits equal 2 and the composer may skip, no icon is emitted.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2008934255, intValue, -1, "com.weather.react.ui.userprofile.UserProfileScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (UserProfileScreen.kt:707)");
            }
            // The image never changes. isInvisibleTo true gives "取消对其隐身" (stop hiding from them),
            // and false gives "对其隐身" (hide from them).
            IconKt.Icon_ww6aTOc(VisibilityOffKt.getVisibilityOff(Icons.Outlined.INSTANCE), ((UserProfileUiState) this.profileState.getValue()).isInvisibleTo ? "取消对其隐身" : "对其隐身", null, 0L, composer, 0, 12);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
