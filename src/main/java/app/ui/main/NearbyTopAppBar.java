/*
 * Draws a medium top app bar with transparent colors, zero window insets and a caller-supplied
 * scroll behavior. Its actions slot is filled with content built from two flags, a context, a
 * navigation callback and several pieces of user and search state. All of these are captured at
 * construction and passed unchanged to TopBarActionsContentKt.TopBarActionsContent, so this class
 * only assembles the bar and applies no logic to that state.
 */
package app.ui.main;

import android.content.Context;

import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.foundation.layout.WindowInsetsKt;
import androidx.compose.material3.AppBarKt;
import androidx.compose.material3.TopAppBarColors;
import androidx.compose.material3.TopAppBarDefaults;
import androidx.compose.material3.TopAppBarScrollBehavior;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.graphics.Color;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/* compiled from: NearbyPage.kt */
public final class NearbyTopAppBar implements Function2 {
    public final TopAppBarScrollBehavior $scrollBehavior;
    public final MutableState<Boolean> $searchExpanded;
    public final boolean $showBadge;
    public final boolean $showFilter;
    public final Context $this_run;
    public final State<Boolean> $userLoggedIn$delegate;
    public final MutableState<String> $userSearchInput;
    public final State $userUiState$delegate;
    public final MutableState<Boolean> $warningDialogUnlocked$delegate;
    public final Function0 $onNavigate;

    /**
     * Arguments are positional, and their order differs from the field order. The first boolean
     * becomes showFilter and the second showBadge. The first State is the user UI state and the
     * second the logged-in state. The three MutableStates are, in order, search expanded, search
     * input and warning-dialog unlocked. Swapping two arguments of the same type still compiles
     * but wires in the wrong state.
     */
    public NearbyTopAppBar(TopAppBarScrollBehavior topAppBarScrollBehavior, boolean z, boolean z2, Context context, Function0 function0, State state, MutableState mutableState, MutableState mutableState2, State state2, MutableState mutableState3) {
        this.$scrollBehavior = topAppBarScrollBehavior;
        this.$showFilter = z;
        this.$showBadge = z2;
        this.$this_run = context;
        this.$onNavigate = function0;
        this.$userUiState$delegate = state;
        this.$searchExpanded = mutableState;
        this.$userSearchInput = mutableState2;
        this.$userLoggedIn$delegate = state2;
        this.$warningDialogUnlocked$delegate = mutableState3;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // Skips the whole group when the low two bits of the changed flags equal 2 and the
        // composer may skip.
        if ((intValue & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1006388129, intValue, -1, "com.weather.react.ui.main.NearbyPage.<anonymous> (NearbyPage.kt:511)");
            }
            TopAppBarDefaults topAppBarDefaults = TopAppBarDefaults.INSTANCE;
            Color.Companion companion = Color.Companion;
            // Both the normal and the scrolled container colors are transparent, so the bar stays
            // see-through even after the scroll behavior reports content scrolled under it.
            TopAppBarColors colors = topAppBarDefaults.mediumTopAppBarColors_zjMxDiM(companion.getTransparent_0d7_KjU(), companion.getTransparent_0d7_KjU(), 0L, 0L, 0L, composer, (TopAppBarDefaults.$stable << 15) | 54, 28);
            // Zero insets on every side, so the bar itself reserves no room for system bars.
            WindowInsets windowInsets = WindowInsetsKt.WindowInsets(0, 0, 0, 0);
            // Remembered under a fixed key, so recomposition reuses the same lambda instance
            // instead of building a new one on each pass.
            ComposableLambda actions = ComposableLambdaKt.rememberComposableLambda(1795331811, true, TopBarActionsContentKt.TopBarActionsContent(this.$showFilter, this.$showBadge, this.$this_run, this.$onNavigate, this.$userUiState$delegate, this.$searchExpanded, (MutableState) this.$userSearchInput, (State) this.$userLoggedIn$delegate, this.$warningDialogUnlocked$delegate), composer, 54);
            AppBarKt.MediumTopAppBar_oKE7A98(BlockedUsersSource.a, null, null, (Function3) actions, 0.0f, 0.0f, windowInsets, colors, this.$scrollBehavior, composer, 3078, 54);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
