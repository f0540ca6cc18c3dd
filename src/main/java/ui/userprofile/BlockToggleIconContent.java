/*
 * Composable lambda that draws the outlined block icon and picks its content description from the
 * isBlocked flag of a UserProfileUiState held in a State. The State is captured once and read on
 * every composition, so a single instance keeps up with later changes to the flag.
 */
package ui.userprofile;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.outlined.BlockKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.graphics.vector.ImageVector;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.state.UserProfileUiState;

public final class BlockToggleIconContent implements Function2 {
    /**
     * Must hold a UserProfileUiState, or the cast in invoke fails.
     */
    public final State $state;

    public BlockToggleIconContent(State state) {
        this.$state = state;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1335200360, changed, -1, "com.weather.react.ui.userprofile.UserProfileScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (UserProfileScreen.kt:728)");
            }
            Icons.Outlined outlined = Icons.Outlined.INSTANCE;
            ImageVector blockIcon = BlockKt.getBlock(outlined);
            // Reading the State during composition subscribes this group to it. Flipping isBlocked
            // re-runs the group and swaps the description between the two labels.
            String contentDescription = ((UserProfileUiState) this.$state.getValue()).isBlocked ? "取消拉黑" : "拉黑";
            IconKt.Icon_ww6aTOc(blockIcon, contentDescription, null, 0L, composer, 0, 12);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
