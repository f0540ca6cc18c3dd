/*
 * Replays a call to MomentsScreen using the callbacks, content slots, visibility flag and view
 * model stored at construction. The Composer is supplied by the caller. Two changed masks are
 * recomputed from the stored values, because this screen takes more parameters than one mask
 * covers. Invoking it draws the screen again with exactly those captured values.
 */
package app.moments.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.weather.react.ui.moments.MomentsViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class MomentsScreenWrapper implements Function2 {
    public final Function0 onNavigateBack;
    public final Function0 onRefresh;
    public final Function3 topContent;
    public final Function1 onItemClick;
    public final Function2 bottomContent;
    public final Function3 fabContent;
    public final Function0 onSubmit;
    public final Function0 onDismiss;
    public final Function0 onShare;
    public final boolean isVisible;
    public final Function0 onLoadMore;
    public final MomentsViewModel viewModel;
    public final int changedFlags;
    public final int changedFlags1;

    public MomentsScreenWrapper(Function0 onNavigateBack, Function0 onRefresh, Function3 topContent, Function1 onItemClick, Function2 bottomContent, Function3 fabContent, Function0 onSubmit, Function0 onDismiss, Function0 onShare, boolean isVisible, Function0 onLoadMore, MomentsViewModel viewModel, int changedFlags, int changedFlags1) {
        this.onNavigateBack = onNavigateBack;
        this.onRefresh = onRefresh;
        this.topContent = topContent;
        this.onItemClick = onItemClick;
        this.bottomContent = bottomContent;
        this.fabContent = fabContent;
        this.onSubmit = onSubmit;
        this.onDismiss = onDismiss;
        this.onShare = onShare;
        this.isVisible = isVisible;
        this.onLoadMore = onLoadMore;
        this.viewModel = viewModel;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // Only the first mask gets the lowest bit set, which marks the call as forced. The second
        // mask passes through updateChangedFlags unchanged.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags1);
        MomentsViewModel viewModel = this.viewModel;
        Function0 onLoadMore = this.onLoadMore;
        boolean isVisible = this.isVisible;
        Function0 onShare = this.onShare;
        Function0 onDismiss = this.onDismiss;
        Function0 onSubmit = this.onSubmit;
        Function3 fabContent = this.fabContent;
        Function2 bottomContent = this.bottomContent;
        Function1 onItemClick = this.onItemClick;
        Function3 topContent = this.topContent;
        // The arguments follow the constructor's order. Several of them are Function0, so swapping
        // two would still compile but wire the wrong action. Keep this call and the constructor
        // aligned.
        MomentsScreenKt.MomentsScreen(this.onNavigateBack, this.onRefresh, topContent, onItemClick, bottomContent, fabContent, onSubmit, onDismiss, onShare, isVisible, onLoadMore, viewModel, composer, updateChangedFlags, updateChangedFlags2);
        return Unit.INSTANCE;
    }
}
