/*
 * Replays a call to MomentDetailScreen using the arguments stored at construction: id, text,
 * editing flag, callbacks, both content slots and the view model. Only the Composer comes from the
 * caller, and the changed mask is recomputed from the stored changedFlags. Invoking it draws the
 * screen again with exactly those captured values.
 */
package app.moments.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.weather.react.ui.moments.MomentDetailViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class MomentDetailContent implements Function2 {
    public final String momentId;
    public final String text;
    public final boolean isEditing;
    public final Function0 onBack;
    public final Function1 onTextChange;
    public final Function2 bodyContent;
    public final Function3 actionContent;
    public final MomentDetailViewModel viewModel;
    public final int changedFlags;

    public MomentDetailContent(String momentId, String text, boolean isEditing, Function0 onBack, Function1 onTextChange, Function2 bodyContent, Function3 actionContent, MomentDetailViewModel viewModel, int changedFlags) {
        this.momentId = momentId;
        this.text = text;
        this.isEditing = isEditing;
        this.onBack = onBack;
        this.onTextChange = onTextChange;
        this.bodyContent = bodyContent;
        this.actionContent = actionContent;
        this.viewModel = viewModel;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // Setting the lowest bit marks the call as forced, so MomentDetailScreen runs its body
        // instead of skipping.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        MomentDetailViewModel viewModel = this.viewModel;
        Function3 actionContent = this.actionContent;
        MomentDetailScreenKt.MomentDetailScreen(this.momentId, this.text, this.isEditing, this.onBack, this.onTextChange, this.bodyContent, actionContent, viewModel, composer, updateChangedFlags, 0);
        return Unit.INSTANCE;
    }
}
