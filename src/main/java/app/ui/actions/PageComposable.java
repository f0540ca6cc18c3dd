/*
 * Renders one of five small pieces of UI depending on pageId: a text button acting on a Message, a
 * medium top app bar, a text button acting on a PhotoService, a text button shown only when a
 * profile is absent or not a member, and a text button driven by three MutableStates. Three
 * untyped fields carry the inputs, and each case casts them to the types it needs, so the caller
 * must pair each pageId with matching objects. Every case first checks whether Compose may skip
 * it. The button cases remember their click handler in a replace group.
 */
package app.ui.actions;

import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.foundation.layout.WindowInsetsKt;
import androidx.compose.material3.AppBarKt;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.TopAppBarColors;
import androidx.compose.material3.TopAppBarDefaults;
import androidx.compose.material3.TopAppBarScrollBehavior;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.auth.StateResetAction;
import app.login.LoginButtonLabels;
import app.photos.PhotoComposables;
import app.region.ThemeColors;
import app.state.UserProfileUiState;
import app.ui.main.ComposeLambdas;
import ui.nearby.SelectionOptionsContent;
import ui.userprofile.ComposableSingletons;

import com.weather.react.data.model.Message;
import com.weather.react.data.model.Profile;
import com.weather.react.services.PhotoService;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Composable content for several screens, selected by {@code pageId}.
 */
public final class PageComposable implements Function2 {
    /**
     * Selects the branch in invoke. Values 0 to 3 are distinct cases; every other value, including
     * negatives, uses the default branch.
     */
    public final int pageId;
    public final Object callback;
    public final Object state;
    public final Object extra;

    /**
     * Note the order: state2 goes to state and state1 goes to extra, the reverse of their
     * positions after the callback.
     */
    public PageComposable(Object callback, MutableState state2, MutableState state1, int pageId) {
        this.pageId = pageId;
        this.callback = callback;
        this.state = state2;
        this.extra = state1;
    }

    /**
     * Takes untyped arguments, so it can carry values that are not MutableStates, such as the
     * TopAppBarScrollBehavior, PhotoService or State read in cases 1 to 3.
     */
    public PageComposable(Object state, Object callback, Object extra, int pageId) {
        this.pageId = pageId;
        this.state = state;
        this.callback = callback;
        this.extra = extra;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer;
        int intValue;
        Message message;
        Function1 function1;
        MutableState mutableState;
        switch (pageId) {
            case 0:
                composer = (Composer) obj;
                intValue = ((Number) obj2).intValue();
                message = (Message) extra;
                function1 = (Function1) callback;
                MutableState mutableState2 = (MutableState) state;
                // This is the Compose skip check. When the low two bits of the changed value equal
                // 2 and the composer allows skipping, the body is skipped. For example, 2 with
                // skipping on skips, while 3 or 0 always render.
                if ((intValue & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1066346888, intValue, -1, "com.weather.react.ui.chat.MessageBubbleView.<anonymous> (MessageBubbleView.kt:535)");
                    }
                    composer.startReplaceGroup(1065622325);
                    // The ClickHandler is rebuilt only when the state, callback or message
                    // instance changes, or on first composition when nothing is remembered yet.
                    // Otherwise the stored instance is reused, so TextButton keeps receiving the
                    // same lambda.
                    boolean changed = composer.changed(mutableState2) | composer.changed(function1) | composer.changedInstance(message);
                    Object rememberedValue = composer.rememberedValue();
                    if (changed || rememberedValue == Composer.Companion.getEmpty()) {
                        rememberedValue = new ClickHandler(function1, message, mutableState2, 2);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    Function0 function0 = (Function0) rememberedValue;
                    composer.endReplaceGroup();
                    ButtonKt.TextButton(function0, null, false, null, null, null, null, null, null, (Function3) ChatComposableHolder.buttonContent, composer, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // Skipping leaves whatever this group emitted last time in place.
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 1:
                composer = (Composer) obj;
                intValue = ((Number) obj2).intValue();
                if ((intValue & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(231691160, intValue, -1, "com.weather.react.ui.main.ProfilePage.<anonymous> (ProfilePage.kt:141)");
                    }
                    // Both the normal and the scrolled container colors come from
                    // ThemeColors.containerColor, so the bar keeps one color while content scrolls
                    // under it.
                    TopAppBarColors mediumTopAppBarColors = TopAppBarDefaults.INSTANCE.mediumTopAppBarColors_zjMxDiM(ThemeColors.containerColor(composer, 0), ThemeColors.containerColor(composer, 0), 0L, 0L, 0L, composer, TopAppBarDefaults.$stable << 15, 28);
                    // Zero insets on all sides keep the bar from adding padding for system bars.
                    WindowInsets insets = WindowInsetsKt.WindowInsets(0, 0, 0, 0);
                    // The actions slot is a remembered composable lambda built from callback and
                    // extra, used as two Function0 callbacks, and state supplies the scroll
                    // behavior. This case therefore needs a PageComposable built with those types.
                    AppBarKt.MediumTopAppBar_oKE7A98((Function2) ComposeLambdas.topBarLambda, null, null, (Function3) ComposableLambdaKt.rememberComposableLambda(-255038180, true, new SelectionOptionsContent((Function0) this.callback, (Function0) this.extra, 3), composer, 54), 0.0f, 0.0f, insets, mediumTopAppBarColors, (TopAppBarScrollBehavior) state, composer, 3078, 54);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 2:
                composer = (Composer) obj;
                intValue = ((Number) obj2).intValue();
                // Here callback holds a PhotoService, and state and extra are the two
                // MutableStates handed to the click handler.
                PhotoService photoService = (PhotoService) callback;
                if ((intValue & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(929345583, intValue, -1, "com.weather.react.ui.photos.MyPhotosScreen.<anonymous> (MyPhotosScreen.kt:385)");
                    }
                    composer.startReplaceGroup(1835595781);
                    // Only a change of PhotoService instance invalidates the remembered handler.
                    // The two MutableStates are not part of the key, so replacing them alone keeps
                    // the old handler.
                    boolean changedInstance = composer.changedInstance(photoService);
                    MutableState mutableState3 = (MutableState) state;
                    MutableState mutableState4 = (MutableState) extra;
                    Object rememberedValue2 = composer.rememberedValue();
                    if (changedInstance || rememberedValue2 == Composer.Companion.getEmpty()) {
                        rememberedValue2 = new ClickHandler(mutableState3, photoService, mutableState4);
                        composer.updateRememberedValue(rememberedValue2);
                    }
                    Function0 function02 = (Function0) rememberedValue2;
                    composer.endReplaceGroup();
                    ButtonKt.TextButton(function02, null, false, null, null, null, null, null, null, (Function3) PhotoComposables.buttonContent, composer, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 3:
                composer = (Composer) obj;
                intValue = ((Number) obj2).intValue();
                if ((intValue & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-2094888509, intValue, -1, "com.weather.react.ui.userprofile.UserProfileScreen.<anonymous>.<anonymous> (UserProfileScreen.kt:1039)");
                    }
                    // callback is a State whose value must be a UserProfileUiState. The button
                    // appears when the profile is missing or not a member; otherwise this case
                    // draws nothing.
                    Profile profile = ((UserProfileUiState) ((State) callback).getValue()).profile;
                    if (profile == null || !profile.isMember()) {
                        composer.startReplaceGroup(307393475);
                        mutableState = (MutableState) state;
                        MutableState mutableState5 = (MutableState) extra;
                        Object rememberedValue3 = composer.rememberedValue();
                        // No inputs are compared, so the StateResetAction is created once for this
                        // slot. It is kept even if state or extra later point to other
                        // MutableStates.
                        if (rememberedValue3 == Composer.Companion.getEmpty()) {
                            rememberedValue3 = new StateResetAction(mutableState, mutableState5, 15);
                            composer.updateRememberedValue(rememberedValue3);
                        }
                        Function0 function03 = (Function0) rememberedValue3;
                        composer.endReplaceGroup();
                        ButtonKt.TextButton(function03, null, false, null, null, null, null, null, null, (Function3) ComposableSingletons.buttonContent, composer, 805306374, 510);
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // pageId 4, and every other value not listed above, renders the button driven by three
            // MutableStates.
            default:
                composer = (Composer) obj;
                intValue = ((Number) obj2).intValue();
                mutableState = (MutableState) state;
                if ((intValue & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1693641782, intValue, -1, "com.weather.react.ui.auth.LoginPage.<anonymous> (LoginPage.kt:582)");
                    }
                    composer.startReplaceGroup(1528070800);
                    // Only a change of the state object recreates the DialogStateAction; callback
                    // and extra are read but not compared.
                    boolean changed2 = composer.changed(mutableState);
                    MutableState mutableState6 = (MutableState) callback;
                    MutableState mutableState7 = (MutableState) extra;
                    Object rememberedValue4 = composer.rememberedValue();
                    if (changed2 || rememberedValue4 == Composer.Companion.getEmpty()) {
                        rememberedValue4 = new DialogStateAction(mutableState, mutableState6, mutableState7, 3);
                        composer.updateRememberedValue(rememberedValue4);
                    }
                    Function0 function04 = (Function0) rememberedValue4;
                    composer.endReplaceGroup();
                    ButtonKt.TextButton(function04, null, false, null, null, null, null, null, null, (Function3) LoginButtonLabels.buttonContent, composer, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
