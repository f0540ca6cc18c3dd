/*
 * Composes one of two location-permission banners from NearbyBanners again with the stored onClick
 * and modifier. The banner is picked by variant, so a single class can act as the restart callback
 * for either banner.
 */
package ui.nearby;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ConditionalComposableBridge implements Function2 {
    public final int variant;
    public final Function0 $onClick;
    public final Modifier $modifier;
    public final int $$changed;

    public ConditionalComposableBridge(Function0 onClick, Modifier modifier, int changed, int variant) {
        this.variant = variant;
        this.$onClick = onClick;
        this.$modifier = modifier;
        this.$$changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        // Unboxes the flag argument for the typed overload and returns Unit.
        invoke((Composer) p1, ((Number) p2).intValue());
        return Unit.INSTANCE;
    }

    // 0: permission request banner, otherwise permission denied banner
    public final void invoke(Composer composer, int changed) {
        switch (this.variant) {
            case 0: {
                // OR-ing 1 into the stored flags before updateChangedFlags forces the banner to
                // run again instead of skipping. The composer's own changed argument is not used.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                NearbyBanners.LocationPermissionRequestBanner(this.$onClick, this.$modifier, composer, updateChangedFlags, 0);
                return;
            }
            default: {
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                // Every variant other than 0 lands here, so an unexpected value still shows the
                // denied banner and never shows nothing.
                NearbyBanners.LocationPermissionDeniedBanner(this.$onClick, this.$modifier, composer, updateChangedFlags, 0);
                return;
            }
        }
    }
}
