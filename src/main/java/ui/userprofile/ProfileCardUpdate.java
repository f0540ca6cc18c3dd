/*
 * Captures every argument of userProfileContentWithMoments and calls it again with them when
 * invoked with a Composer. This lets the profile content compose again with the same inputs.
 */
package ui.userprofile;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.weather.react.data.model.Profile;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ProfileCardUpdate implements Function2 {
    public final Profile profile;
    public final int mul;
    public final boolean enabled;
    public final boolean expanded;
    public final Function1 onSelect;
    public final Function0 onPrimary;
    public final Function0 onSecondary;
    public final Modifier modifier;
    /**
     * Changed flags from the earlier call. invoke ORs in 1 and passes the result through
     * updateChangedFlags before handing it on.
     */
    public final int changedBits;

    public ProfileCardUpdate(Profile profile, int mul, boolean enabled, boolean expanded, Function1 function1, Function0 function0, Function0 function02, Modifier modifier, int i) {
        this.profile = profile;
        this.mul = mul;
        this.enabled = enabled;
        this.expanded = expanded;
        this.onSelect = function1;
        this.onPrimary = function0;
        this.onSecondary = function02;
        this.modifier = modifier;
        this.changedBits = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The incoming int argument is ignored. Only the Composer is used, and the flags come from
        // changedBits.
        UserProfileContentViewKt.userProfileContentWithMoments(this.profile, this.mul, this.enabled, this.expanded, this.onSelect, this.onPrimary, this.onSecondary, this.modifier, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
        return Unit.INSTANCE;
    }
}
