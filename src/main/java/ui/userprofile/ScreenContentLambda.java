/*
 * Captures every argument of userProfileScreen, including its two changed masks, and on each
 * invoke calls that composable again with the composer it is given. The constructor only stores
 * values; invoke adjusts the masks through updateChangedFlags and returns Unit.
 */
package ui.userprofile;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.weather.react.services.MembershipService;
import com.weather.react.viewmodel.UserProfileViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScreenContentLambda implements Function2 {
    public final String userId;
    public final MembershipService membershipService;
    public final UserProfileViewModel viewModel;
    public final Function1 onChange;
    public final Function2 onSubmit;
    public final Function2 onSave;
    public final Function0 onCancel;
    public final Function2 onConfirm;
    public final Function0 onEdit;
    public final Function1 onSelect;
    public final Function0 onBack;
    /**
     * changed and changed1 are the two mask words for the screen's parameters. Only changed gets
     * its lowest bit set with | 1 before updateChangedFlags; changed1 goes through
     * updateChangedFlags as stored.
     */
    public final int changed;
    public final int changed1;

    /**
     * The constructor's parameter order matches the argument order used in invoke, so any callback
     * added here must take the same position in both places.
     */
    public ScreenContentLambda(String userId, Function0 onBack, Function1 onSelect, Function0 onEdit, Function2 onConfirm, Function0 onCancel, Function2 onSave, Function2 onSubmit, Function1 onChange, UserProfileViewModel viewModel, MembershipService membershipService, int changed, int changed1) {
        this.userId = userId;
        this.onBack = onBack;
        this.onSelect = onSelect;
        this.onEdit = onEdit;
        this.onConfirm = onConfirm;
        this.onCancel = onCancel;
        this.onSave = onSave;
        this.onSubmit = onSubmit;
        this.onChange = onChange;
        this.viewModel = viewModel;
        this.membershipService = membershipService;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The second argument is only checked to be a non-null Integer; its value plays no part in
        // the masks passed on.
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
        UserProfileScreenKt.userProfileScreen(this.userId, this.onBack, this.onSelect, this.onEdit, this.onConfirm, this.onCancel, this.onSave, this.onSubmit, this.onChange, this.viewModel, this.membershipService, composer, updateChangedFlags, updateChangedFlags2);
        return Unit.INSTANCE;
    }
}
