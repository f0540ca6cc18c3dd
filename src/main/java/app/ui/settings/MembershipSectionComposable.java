/*
 * Replays one of two settings screens with the same captured arguments: the back callback, the
 * MembershipService and the click callback. $r8$classId, set at construction, picks the screen,
 * and $$changed keeps the caller's original mask. The int passed to invoke is read and discarded.
 */
package app.ui.settings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.weather.react.services.MembershipService;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class MembershipSectionComposable implements Function2 {

    public final int $$changed;
    public final Function0 $onBack;
    public final Function0 $onClick;
    public final MembershipService $membershipService;
    public final int $r8$classId;

    public MembershipSectionComposable(Function0 function0, MembershipService membershipService, Function0 function02, int i, int i2) {
        this.$r8$classId = i2;
        this.$onBack = function0;
        this.$membershipService = membershipService;
        this.$onClick = function02;
        this.$$changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer $composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Id 0 redraws InvisibleSettingsScreen; any other id, such as 1, redraws
        // NotificationSettingsScreen. Before the call, both branches OR in the low bit and pass
        // the mask through updateChangedFlags.
        switch (this.$r8$classId) {
            case 0:
                int $changed = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                InvisibleSettingsKt.InvisibleSettingsScreen(this.$onBack, this.$membershipService, this.$onClick, $composer, $changed);
                return Unit.INSTANCE;
            default:
                int $changed2 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                NotificationSettingsKt.NotificationSettingsScreen(this.$onBack, this.$membershipService, this.$onClick, $composer, $changed2);
                return Unit.INSTANCE;
        }
    }
}
