/*
 * Restart lambda that re-runs one of three profile views with the stored profile, enabled flag and
 * click callback: variant 0 draws the double-column card, 1 the list row, and any other value the
 * person card.
 */
package ui.nearby;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.weather.react.data.model.Profile;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ProfileComposable implements Function2 {
    /**
     * Fixed at construction; invoke switches on it alone.
     */
    public final int variant;
    public final Profile profile;
    public final boolean enabled;
    public final Function0 onClick;
    /**
     * Changed flags of the original call. Each branch ORs in 1 before updateChangedFlags so the
     * re-run is forced rather than skipped.
     */
    public final int changed;

    public ProfileComposable(Profile profile, boolean enabled, Function0 onClick, int changed, int variant) {
        this.variant = variant;
        this.profile = profile;
        this.enabled = enabled;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.variant;
        Composer composer = (Composer) obj;
        Integer integer = (Integer) obj2;
        // Example: a variant of 2 or -1 falls to the default branch and draws the person card.
        switch (variant) {
            case 0:
                {
                    integer.intValue();
                    // The flags come from the stored value, not from the second argument.
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    NearbyDoubleColumnCardKt.NearbyDoubleColumnCard(profile, this.enabled, onClick, composer,
                            updateChangedFlags);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    integer.intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    NearbyListRowViewKt.NearbyListRowView(profile, this.enabled, onClick, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            default:
                {
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    NearbyPersonCardKt.NearbyPersonCard(profile, this.enabled, onClick, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
        }
    }
}
