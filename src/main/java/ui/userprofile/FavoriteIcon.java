/*
 * Draws the favorite toggle icon from the profile UI state. When the profile is favorited it shows
 * a filled star tinted with the theme's primary color; otherwise it shows an outlined star in
 * white. The state is read inside the lambda, so this composable scope observes isFavorited.
 */
package ui.userprofile;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.StarKt;
import androidx.compose.material.icons.outlined.StarBorderKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.vector.ImageVector;

import app.region.ThemeColors;
import app.state.UserProfileUiState;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FavoriteIcon implements Function2 {
    /**
     * Must hold a UserProfileUiState, because the value is cast without a check.
     */
    public final State profileState;

    public FavoriteIcon(State state) {
        this.profileState = state;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // Same skip rule as the other icon lambdas: low two bits equal to 2 while the composer is
        // skipping means nothing is emitted.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1448827437, intValue, -1, "com.weather.react.ui.userprofile.UserProfileScreen.<anonymous>.<anonymous>.<anonymous> (UserProfileScreen.kt:577)");
            }
            // One read of isFavorited drives the icon, the description and the tint, so the three
            // cannot disagree. For example, true gives Star, "取消收藏" (unfavorite) and primaryColor;
            // false gives StarBorder, "收藏" (favorite) and white.
            boolean z = ((UserProfileUiState) this.profileState.getValue()).isFavorited;
            ImageVector star = z ? StarKt.getStar(Icons.Filled.INSTANCE) : StarBorderKt.getStarBorder(Icons.Outlined.INSTANCE);
            String str = z ? "取消收藏" : "收藏";
            IconKt.Icon_ww6aTOc(star, str, null, z ? ThemeColors.primaryColor() : Color.Companion.getWhite_0d7_KjU(), composer, 0, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
