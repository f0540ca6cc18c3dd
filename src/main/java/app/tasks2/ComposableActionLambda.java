/*
 * Composable content lambda that renders one TextButton whose click handler is a
 * ChatActionHandler, with kind picking the variant. Kind 0 comes from the constructor taking an
 * AuthRepository, kind 1 from the one taking a ContextWorker and a Function0, and kind 2 from the
 * one taking a State. Each branch of invoke follows the same Compose steps: skip when the runtime
 * allows it, otherwise open a replace group and reuse the remembered handler unless a captured
 * input changed. It then closes the group and emits the button with a fixed content lambda.
 */
package app.tasks2;

import android.content.Context;

import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.lifecycle.ViewModel;

import com.weather.react.viewmodel.UserProfileViewModel;
import com.weather.react.viewmodel.UserViewModel;

import kotlinx.coroutines.CoroutineScope;

import app.repository.AuthRepository;
import app.repository.ContextWorker;

import app.ui.actions.ChatActionHandler;

import app.ui.settings.SettingsComposables3;

import ui.userprofile.UserProfileComposables;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ComposableActionLambda implements Function2 {
    public final int kind;
    /**
     * Holds an AuthRepository, ContextWorker or State depending on kind, and each branch of invoke
     * casts it back to the type its constructor stored.
     */
    public final Object worker;
    public final CoroutineScope scope;
    public final ViewModel viewModel;
    public final Context context;
    public final MutableState state;
    /**
     * A MutableState for kinds 0 and 2 and a Function0 for kind 1, cast accordingly in invoke.
     */
    public final Object onClick;

    public ComposableActionLambda(Context context, MutableState state, MutableState onClick, State worker, UserProfileViewModel viewModel, CoroutineScope scope) {
        this.kind = 2;
        this.worker = worker;
        this.scope = scope;
        this.viewModel = viewModel;
        this.context = context;
        this.state = state;
        this.onClick = onClick;
    }

    public ComposableActionLambda(Context context, MutableState state, MutableState onClick, UserViewModel viewModel, CoroutineScope scope, AuthRepository worker) {
        this.kind = 0;
        this.scope = scope;
        this.worker = worker;
        this.viewModel = viewModel;
        this.context = context;
        this.state = state;
        this.onClick = onClick;
    }

    public ComposableActionLambda(Context context, MutableState mutableState, UserViewModel userViewModel, CoroutineScope coroutineScope, Function0 function0, ContextWorker contextWorker) {
        this.kind = 1;
        this.scope = coroutineScope;
        this.worker = contextWorker;
        this.viewModel = userViewModel;
        this.context = context;
        this.onClick = function0;
        this.state = mutableState;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                UserViewModel userViewModel = (UserViewModel) this.viewModel;
                Composer composer = (Composer) obj;
                int intValue = ((Number) obj2).intValue();
                // The body is skipped only when the low two bits of the flags equal 2 and the
                // composer allows skipping; for example, flags 6 give 6 & 3 = 2.
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Trace events are emitted only while a trace is active, and the key and label
                    // identify this group in the trace.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(983855946, intValue, -1, "com.weather.react.ui.components.WechatAccountBinding.<anonymous> (WechatAccountBinding.kt:118)");
                    }
                    // The replace group key must stay the same across compositions so the
                    // remembered handler is read back from the same slot.
                    composer.startReplaceGroup(329151510);
                    // The non-short-circuit | makes every changedInstance call run and record its
                    // current input, so one changed input cannot hide the others from the next
                    // comparison.
                    boolean changedInstance = composer.changedInstance(this.scope) | composer.changedInstance((AuthRepository) this.worker)
                            | composer.changedInstance(userViewModel) | composer.changedInstance(this.context);
                    AuthRepository authRepository = (AuthRepository) this.worker;
                    MutableState onClick = (MutableState) this.onClick;
                    Object rememberedValue = composer.rememberedValue();
                    Composer.Companion companion = Composer.Companion;
                    // A new handler is built only when an input changed or the slot is still
                    // empty; otherwise the same Function0 instance is reused, so the button sees a
                    // stable click callback.
                    if (changedInstance || rememberedValue == companion.getEmpty()) {
                        ChatActionHandler handler = new ChatActionHandler(this.context, this.state, onClick, userViewModel, this.scope, authRepository);
                        composer.updateRememberedValue(handler);
                        rememberedValue = handler;
                    }
                    Function0 function = (Function0) rememberedValue;
                    composer.endReplaceGroup();
                    // The content comes from the shared lambda in ComposableLambdaHolder, so only
                    // the click handler varies between compositions.
                    ButtonKt.TextButton(function, null, false, null, null, null, null, null, null, (Function3) ComposableLambdaHolder.lambda1, composer, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            case 1: {
                UserViewModel userViewModel2 = (UserViewModel) this.viewModel;
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Number) obj2).intValue();
                if ((intValue2 & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(834868086, intValue2, -1, "com.weather.react.ui.settings.SettingsScreen.<anonymous> (SettingsScreen.kt:374)");
                    }
                    composer2.startReplaceGroup(-1742586470);
                    // Unlike kind 0, this branch also compares the Function0 callback with
                    // changed, so passing a different callback rebuilds the handler that captures
                    // it.
                    boolean changed = composer2.changedInstance(this.scope) | composer2.changedInstance((ContextWorker) this.worker)
                            | composer2.changedInstance(userViewModel2) | composer2.changedInstance(this.context)
                            | composer2.changed((Function0) this.onClick);
                    ContextWorker contextWorker = (ContextWorker) this.worker;
                    Function0 function0 = (Function0) this.onClick;
                    Object rememberedValue2 = composer2.rememberedValue();
                    Composer.Companion companion2 = Composer.Companion;
                    if (changed || rememberedValue2 == companion2.getEmpty()) {
                        // This handler variant captures the Function0 and ContextWorker instead of
                        // an extra MutableState and an AuthRepository.
                        ChatActionHandler handler2 = new ChatActionHandler(this.context, this.state, userViewModel2, this.scope, function0, contextWorker);
                        composer2.updateRememberedValue(handler2);
                        rememberedValue2 = handler2;
                    }
                    Function0 function2 = (Function0) rememberedValue2;
                    composer2.endReplaceGroup();
                    ButtonKt.TextButton(function2, null, false, null, null, null, null, null, null, (Function3) SettingsComposables3.lambda1, composer2, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                UserProfileViewModel userProfileViewModel = (UserProfileViewModel) this.viewModel;
                State workerState = (State) this.worker;
                Composer composer3 = (Composer) obj;
                int intValue3 = ((Number) obj2).intValue();
                if ((intValue3 & 3) == 2 && composer3.getSkipping()) {
                    composer3.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(78526464, intValue3, -1, "com.weather.react.ui.userprofile.UserProfileScreen.<anonymous>.<anonymous> (UserProfileScreen.kt:922)");
                    }
                    composer3.startReplaceGroup(307276833);
                    // The State object is compared with changed, which uses equality, while the
                    // scope, view model and context use instance identity.
                    boolean changed5 = composer3.changed(workerState) | composer3.changedInstance(this.scope)
                            | composer3.changedInstance(userProfileViewModel) | composer3.changedInstance(this.context);
                    MutableState onClick = (MutableState) this.onClick;
                    Object rememberedValue3 = composer3.rememberedValue();
                    if (changed5 || rememberedValue3 == Composer.Companion.getEmpty()) {
                        // The handler receives the State object itself rather than its current
                        // value.
                        ChatActionHandler handler3 = new ChatActionHandler(this.context, this.state, onClick, workerState, userProfileViewModel, this.scope);
                        composer3.updateRememberedValue(handler3);
                        rememberedValue3 = handler3;
                    }
                    Function0 function3 = (Function0) rememberedValue3;
                    composer3.endReplaceGroup();
                    // This kind uses the profile screen's content lambda instead of the shared
                    // holder's.
                    ButtonKt.TextButton(function3, null, false, null, null, null, null, null, null, (Function3) UserProfileComposables.textButtonContent, composer3, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
