/*
 * Renders a Material 3 top app bar for one of four screens, chosen by the int given at
 * construction: 0, 1 and 2 pick the friend requests, gift card redemption and social share
 * submission bars, and any other value picks the moments bar. Each branch makes the same TopAppBar
 * call with a screen-specific title, a navigation icon wrapping onNavigateBack and an actions slot
 * wrapping onAction, coloured with the theme's container colour. Compose invokes the object as a
 * content lambda, passing the Composer and a changed-flags int.
 */
package ui.friends;

import androidx.compose.material3.AppBarKt;
import androidx.compose.material3.TopAppBarDefaults;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.ui.actions.ComposeSlot;
import ui.membership.BackIconContent;
import ui.membership.ScreenLambdas;
import app.moments.ui.CommentComposables;
import app.moments.ui.TopBarNavLambda;
import app.region.ThemeColors;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class TopAppBarContent implements Function2 {
    public final int classId;
    public final Function0 onNavigateBack;
    public final Function0 onAction;

    /**
     * The int comes last in the argument list but selects the branch; the first two lambdas become
     * the back and action callbacks.
     */
    public TopAppBarContent(Function0 function0, Function0 function02, int i) {
        this.classId = i;
        this.onNavigateBack = function0;
        this.onAction = function02;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer;
        int intValue;
        // Each classId renders the top app bar of a different screen.
        switch (this.classId) {
            case 0:
                composer = (Composer) obj;
                intValue = ((Number) obj2).intValue();
                // The low two bits of the changed mask decide skipping: only when they equal 2
                // (binary 10) and the composer allows it is the group skipped; e.g. 6 & 3 = 2 can
                // skip, while 3 & 3 = 3 always recomposes.
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Both the start and end trace calls are guarded by isTraceInProgress, so they
                    // stay paired around the bar.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(384301263, intValue, -1, "com.weather.react.ui.friends.FriendRequestsScreen.<anonymous> (FriendRequestsScreen.kt:63)");
                    }
                    // The arguments are title, modifier, navigation icon, actions, expanded
                    // height, window insets, colours and scroll behaviour; the trailing 178 is
                    // binary 10110010, flagging positions 1, 4, 5 and 7, exactly the null and 0.0F
                    // placeholders, so TopAppBar uses its own defaults there.
                    AppBarKt.TopAppBar_GHTll3U((Function2) FriendRequestsTitle.title, null, (Function2) ComposableLambdaKt.rememberComposableLambda(1100021193, true, new ComposeSlot(this.onNavigateBack, 4), composer, 54), (Function3) ComposableLambdaKt.rememberComposableLambda(1460872512, true, new TopBarActions(this.onAction, 0), composer, 54), 0.0F, null, TopAppBarDefaults.INSTANCE.topAppBarColors_zjMxDiM(ThemeColors.containerColor(composer, 0), 0L, 0L, 0L, 0L, composer, TopAppBarDefaults.$stable << 15, 30), null, composer, 3462, 178);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            case 1:
                composer = (Composer) obj;
                intValue = ((Number) obj2).intValue();
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1856031908, intValue, -1, "com.weather.react.ui.membership.RedeemGiftCardScreen.<anonymous> (RedeemGiftCardScreen.kt:49)");
                    }
                    // The slot lambdas are remembered under fixed keys, so the same instances are
                    // reused across recompositions; in topAppBarColors the mask 30 (binary 11110)
                    // defaults the four 0L colours, leaving only the container colour set.
                    AppBarKt.TopAppBar_GHTll3U((Function2) BackIconContent.title, null, (Function2) ComposableLambdaKt.rememberComposableLambda(-1125366934, true, new ComposeSlot(this.onNavigateBack, 20), composer, 54), (Function3) ComposableLambdaKt.rememberComposableLambda(1333056915, true, new TopBarActions(this.onAction, 2), composer, 54), 0.0F, null, TopAppBarDefaults.INSTANCE.topAppBarColors_zjMxDiM(ThemeColors.containerColor(composer, 0), 0L, 0L, 0L, 0L, composer, TopAppBarDefaults.$stable << 15, 30), null, composer, 3462, 178);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            case 2:
                composer = (Composer) obj;
                intValue = ((Number) obj2).intValue();
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1607969170, intValue, -1, "com.weather.react.ui.membership.SocialShareSubmitScreen.<anonymous> (SocialShareSubmitScreen.kt:183)");
                    }
                    // Same call shape as above; only the title, the remember keys and the numbers
                    // given to ComposeSlot and TopBarActions differ.
                    AppBarKt.TopAppBar_GHTll3U((Function2) ScreenLambdas.title, null, (Function2) ComposableLambdaKt.rememberComposableLambda(-1824230440, true, new ComposeSlot(this.onNavigateBack, 23), composer, 54), (Function3) ComposableLambdaKt.rememberComposableLambda(-428407999, true, new TopBarActions(this.onAction, 3), composer, 54), 0.0F, null, TopAppBarDefaults.INSTANCE.topAppBarColors_zjMxDiM(ThemeColors.containerColor(composer, 0), 0L, 0L, 0L, 0L, composer, TopAppBarDefaults.$stable << 15, 30), null, composer, 3462, 178);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            default:
                composer = (Composer) obj;
                intValue = ((Number) obj2).intValue();
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1290710029, intValue, -1, "com.weather.react.ui.moments.MomentsScreen.<anonymous> (MomentsScreen.kt:139)");
                    }
                    // As the default branch, this handles any classId outside 0 to 2, and it
                    // builds its navigation icon with TopBarNavLambda instead of ComposeSlot.
                    AppBarKt.TopAppBar_GHTll3U((Function2) CommentComposables.title, null, (Function2) ComposableLambdaKt.rememberComposableLambda(-1993529159, true, new TopBarNavLambda(this.onNavigateBack, 2), composer, 54), (Function3) ComposableLambdaKt.rememberComposableLambda(-2075244574, true, new TopBarActions(this.onAction, 4), composer, 54), 0.0F, null, TopAppBarDefaults.INSTANCE.topAppBarColors_zjMxDiM(ThemeColors.containerColor(composer, 0), 0L, 0L, 0L, 0L, composer, TopAppBarDefaults.$stable << 15, 30), null, composer, 3462, 178);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
