/*
 * One restart lambda shared by two profile-header composables. $variant, set by the constructor
 * used, selects UserProfileHeaderLargeView (0) or ProfileHeader (1), and invoke re-calls that
 * composable with the captured profile, flags, callbacks, modifier and changed bits. The content
 * slot is stored as the common Function type so either lambda shape fits.
 */
package ui.userprofile;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.weather.react.data.model.Profile;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ProfileScreenVariantContent implements Function2 {
    public final int $changed;
    /**
     * Only 0 and 1 are ever assigned, and invoke treats any non-zero value as the ProfileHeader
     * case.
     */
    public final int $variant;
    /**
     * Its concrete type follows $variant: Function2 for 0, Function0 for 1. The casts in invoke
     * depend on this pairing holding.
     */
    public final Function $content;
    public final Function1 $onAction;
    public final Function0 $onClick;
    public final Function0 $onLongClick;
    public final Profile $profile;
    public final Modifier $modifier;
    public final boolean $isOwnProfile;
    public final boolean $isFriend;
    public final boolean $isBlocked;

    /**
     * Takes content, a two-argument lambda, before onLongClick and sets variant 0; the overload
     * below differs only in that order and content type.
     */
    public ProfileScreenVariantContent(Profile profile, boolean isOwnProfile, boolean isFriend, boolean isBlocked, Function1 onAction, Function0 onClick, Function2 content, Function0 onLongClick, Modifier modifier, int changed) {
        this.$variant = 0;
        this.$profile = profile;
        this.$isOwnProfile = isOwnProfile;
        this.$isFriend = isFriend;
        this.$isBlocked = isBlocked;
        this.$onAction = onAction;
        this.$onClick = onClick;
        this.$content = content;
        this.$onLongClick = onLongClick;
        this.$modifier = modifier;
        this.$changed = changed;
    }

    /**
     * Takes onLongClick before a no-argument content lambda and sets variant 1.
     */
    public ProfileScreenVariantContent(Profile profile, boolean isOwnProfile, boolean isFriend, boolean isBlocked, Function1 onAction, Function0 onClick, Function0 onLongClick, Function0 content, Modifier modifier, int changed) {
        this.$variant = 1;
        this.$profile = profile;
        this.$isOwnProfile = isOwnProfile;
        this.$isFriend = isFriend;
        this.$isBlocked = isBlocked;
        this.$onAction = onAction;
        this.$onClick = onClick;
        this.$onLongClick = onLongClick;
        this.$content = content;
        this.$modifier = modifier;
        this.$changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Unit unit;
        switch (this.$variant) {
            case 0:
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                // As in the other branch, the changed bits are rebuilt with the force bit set so
                // the header recomposes instead of skipping.
                UserProfileHeaderLargeViewKt.UserProfileHeaderLargeView(this.$profile, this.$isOwnProfile, this.$isFriend, this.$isBlocked, this.$onAction, this.$onClick, (Function2) this.$content, this.$onLongClick, this.$modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
                unit = Unit.INSTANCE;
                break;
            default:
                Composer defaultComposer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                // Any variant other than 0 ends up here and passes content as a no-argument
                // lambda.
                ProfileHeaderKt.ProfileHeader(this.$profile, this.$isOwnProfile, this.$isFriend, this.$isBlocked, this.$onAction, this.$onClick, this.$onLongClick, (Function0) this.$content, this.$modifier, defaultComposer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
                unit = Unit.INSTANCE;
                break;
        }
        return unit;
    }
}
