/*
 * Supplies the body of three Compose slots, chosen by mode. One is a TopAppBar whose title,
 * navigation icon and actions are remembered composable lambdas built from the stored values. The
 * other two are TextButtons whose onClick is a MultiActionLauncher that is created once and cached
 * in the composition. The Object-typed fields are cast differently in each branch, so a
 * constructor's arguments must match the types its branch reads. Each branch skips its work when
 * Compose reports no change, and wraps rendering in trace calls while tracing is on.
 */
package app.ui.actions;

import android.content.Context;

import androidx.compose.material3.AppBarKt;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.SnackbarHostState;
import androidx.compose.material3.TopAppBarColors;
import androidx.compose.material3.TopAppBarDefaults;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.lifecycle.ViewModel;

import app.auth.MultiActionLauncher;
import app.region.ThemeColors;
import app.ui.settings.BlockedUsersComposables;

import com.weather.react.services.PhotoService;
import com.weather.react.viewmodel.BlockedUsersViewModel;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

// Lambda: composable content for a screen's top bar or text button
public final class ScreenContentLambda implements Function2 {

    /**
     * Set to 0 by the first constructor and to mode_ by the second. A value of 1 selects the
     * action-sheet button, and any other non-zero value selects the blocked-users button.
     */
    public final int mode;
    /**
     * A State in mode 0, a PhotoService in mode 1 and a BlockedUsersViewModel otherwise.
     */
    public final Object dependency;
    /**
     * A Function0 navigation callback in mode 0, a Context in mode 1 and a CoroutineScope
     * otherwise.
     */
    public final Object context;
    public final MutableState dialogState;
    /**
     * A Function1 in mode 0, a MutableState in mode 1 and a SnackbarHostState otherwise.
     */
    public final Object extraState;
    public final MutableState sheetState;

    // mode 0: chat detail screen top bar
    public ScreenContentLambda(State state, Function0 function0, MutableState mutableState, Function1 function1, MutableState mutableState2) {
        mode = 0;
        dependency = state;
        context = function0;
        dialogState = mutableState;
        extraState = function1;
        sheetState = mutableState2;
    }

    // mode 1: chat plus action sheet button, other modes: blocked users screen button
    public ScreenContentLambda(ViewModel viewModel, Object obj, MutableState mutableState, MutableState mutableState2, Object obj2, int mode_ ) {
        mode = mode_;
        dependency = viewModel;
        context = obj;
        dialogState = mutableState;
        sheetState = mutableState2;
        extraState = obj2;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        switch (mode) {
            case 0:
                // Chat detail screen top bar
                Composer composer = (Composer) o;
                Number num = (Number) o2;
                int changed = num.intValue();
                State report = (State) dependency;

                // Returning right after skipToGroupEnd keeps the trace calls and all three slot
                // lambdas out of a skipped pass.
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    return Unit.INSTANCE;
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-914806549, changed, -1, "com.weather.react.ui.chat.ChatDetailScreen.<anonymous> (ChatDetailScreen.kt:141)");
                    }
                    // rememberComposableLambda keeps one lambda per key across recompositions;
                    // true marks it tracked and 54 is the changed mask.
                    ComposableLambda titleSlot = ComposableLambdaKt.rememberComposableLambda(-1559897177, true, new ChatTitleRow(report), composer, 54);
                    Function0 navCallback = (Function0) context;
                    ComposableLambda navIcon = ComposableLambdaKt.rememberComposableLambda(804568293, true, new NearbyLambdaHolderD(navCallback, 0), composer, 54);
                    Function1 onMuteToggle = (Function1) extraState;
                    // Only the actions slot receives dialogState and sheetState; the title slot
                    // reads only the report State.
                    ComposableLambda actions = ComposableLambdaKt.rememberComposableLambda(1134738140, true, new TopBarActionsLambda(dialogState, report, onMuteToggle, sheetState), composer, 54);

                    // Only the container color is set, from the theme background. The four 0L
                    // colors come from defaults because the mask 30 marks those parameters as
                    // defaulted.
                    TopAppBarColors colors = TopAppBarDefaults.INSTANCE.topAppBarColors_zjMxDiM(ThemeColors.background(composer, 0), 0L, 0L, 0L, 0L, composer, TopAppBarDefaults.$stable << 15, 30);
                    AppBarKt.TopAppBar_GHTll3U((Function2) titleSlot, null, (Function2) navIcon, (Function3) actions, 0.0f, null, colors, null, composer, 3462, 178);

                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                    return Unit.INSTANCE;
                }

            case 1:
                // Chat plus action sheet text button
                PhotoService photoService = (PhotoService) dependency;
                Composer composer2 = (Composer) o;
                Number num2 = (Number) o2;
                int changed2 = num2.intValue();
                if ((changed2 & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1016739425, changed2, -1, "com.weather.react.ui.chat.ChatPlusActionSheetView.<anonymous> (ChatPlusActionSheetView.kt:429)");
                    }
                    composer2.startReplaceGroup(15627911);
                    boolean identityChanged1 = composer2.changedInstance(photoService);
                    boolean identityChanged2 = composer2.changedInstance((Context) context);
                    Context ctx = (Context) context;
                    MutableState permissionState = (MutableState) extraState;
                    Object newValue = composer2.rememberedValue();
                    // A new launcher is built on the first composition or when the PhotoService or
                    // Context instance changes. Otherwise the cached one is reused, so it keeps
                    // the states it captured when it was built, even if new ones are passed in
                    // later.
                    if (identityChanged1 || identityChanged2 || newValue == Composer.Companion.getEmpty()) {
                        Function0 launcher = new MultiActionLauncher((Object) photoService, dialogState, (Object) sheetState, (Object) ctx, (Object) permissionState, 1);
                        composer2.updateRememberedValue(launcher);
                        newValue = launcher;
                    }
                    composer2.endReplaceGroup();
                    Function0 onClick = (Function0) newValue;
                    // 805306368 and 510 are the changed and default masks; every parameter except
                    // onClick and the label lambda keeps its default.
                    ButtonKt.TextButton(onClick, null, false, null, null, null, null, null, null, (Function3) ActionSheetLambdas.actionSheetLambda9, composer2, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;

            default:
                // Blocked users screen text button
                BlockedUsersViewModel viewModel = (BlockedUsersViewModel) dependency;
                Composer composer3 = (Composer) o;
                Number num3 = (Number) o2;
                int changed3 = num3.intValue();
                if ((changed3 & 3) == 2 && composer3.getSkipping()) {
                    composer3.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(844361624, changed3, -1, "com.weather.react.ui.settings.BlockedUsersScreen.<anonymous> (BlockedUsersScreen.kt:159)");
                    }
                    composer3.startReplaceGroup(2026552446);
                    boolean identityChanged3 = composer3.changedInstance(viewModel);
                    boolean identityChanged4 = composer3.changedInstance((CoroutineScope) context);
                    CoroutineScope scope = (CoroutineScope) context;
                    SnackbarHostState snackbarHost = (SnackbarHostState) extraState;
                    Object confirmAction = composer3.rememberedValue();
                    // Follows the same caching rule as the action-sheet button, keyed on the view
                    // model and the scope. dialogState and sheetState are captured but not keyed,
                    // and they go to a launcher built with mode 9.
                    if (identityChanged3 || identityChanged4 || confirmAction == Composer.Companion.getEmpty()) {
                        MutableState confirmState = dialogState;
                        MutableState dismissState = sheetState;
                        Function0 confirmCallback = new MultiActionLauncher(scope, confirmState, viewModel, dismissState, snackbarHost, 9);
                        composer3.updateRememberedValue(confirmCallback);
                        confirmAction = confirmCallback;
                    }
                    composer3.endReplaceGroup();
                    Function0 onConfirm = (Function0) confirmAction;
                    // The label comes from BlockedUsersComposables.lambda3, and a tap runs the
                    // cached confirm callback.
                    ButtonKt.TextButton(onConfirm, null, false, null, null, null, null, null, null, (Function3) BlockedUsersComposables.lambda3, composer3, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
