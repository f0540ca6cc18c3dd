/*
 * Puts several small composable bodies behind one Function2, which Compose calls with a Composer
 * and a changed-flags integer. The kind field picks which body runs, and the four Object and State
 * fields carry that body's captured values. Different bodies read the same field as different
 * types, so the constructor and kind you choose must match the casts in that branch. Most bodies
 * draw a top app bar or a text button. The text-button bodies remember their click action in the
 * composition, so it is created once and rebuilt only when a compared instance changes.
 */
package app.ui.actions;

import android.content.Context;

import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.foundation.layout.WindowInsetsKt;
import androidx.compose.material3.AppBarKt;
import androidx.compose.material3.BadgeKt;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.TopAppBarColors;
import androidx.compose.material3.TopAppBarDefaults;
import androidx.compose.material3.TopAppBarScrollBehavior;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.weather.react.ui.friends.FriendListViewModel;
import com.weather.react.ui.onboarding.OnboardingViewModel;
import com.weather.react.viewmodel.ConversationsViewModel;
import com.weather.react.viewmodel.DevicesViewModel;

import app.model.OnboardingActionLambda;
import app.model.OnboardingComponents;
import app.model.OnboardingStep;
import app.region.ThemeColors;
import app.ui.main.BadgedTabIcon;
import app.ui.main.ComposeLambdas2;
import app.ui.main.LabelItem;
import app.ui.settings.SettingsScreenComposables;
import ui.friends.FriendsBadgeComposable;
import ui.friends.FriendsComposableLambdas;
import ui.membership.MembershipLambdas;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ComposeLambda implements Function2 {
    // Selects which composable body invoke() runs.
    public final int kind;
    /**
     * Its type depends on kind: a Function0 callback in kinds 0, 4 and 5, a view model in kinds 1,
     * 3, 6 and the default branch, and a LabelItem in kind 2.
     */
    public final Object second;
    public final Object third;
    public final Object first;
    /**
     * Typed as State because every branch treats it as one. Kinds 2 and 6 read its value, kinds 4
     * and 5 pass it to an actions slot, and the others cast it to MutableState.
     */
    public final State fourth;

    /**
     * Builds kind 4, the medium top bar. The scroll behavior goes into first so the branch can
     * hand it to MediumTopAppBar.
     */
    public ComposeLambda(TopAppBarScrollBehavior behavior, Function0 onCreateMomentClick, Function0 onMyProfileClick, State currentUserAvatarUrl) {
        this.kind = 4;
        this.second = onCreateMomentClick;
        this.third = onMyProfileClick;
        this.first = behavior;
        this.fourth = currentUserAvatarUrl;
    }

    /**
     * Builds kind 7, which invoke handles in its default branch. The parameter order differs from
     * the field order, and the default branch passes the fields to ClickAction in yet another
     * order, so keep all three in step.
     */
    public ComposeLambda(DevicesViewModel viewModel, MutableState state, MutableState state2, MutableState state3) {
        this.kind = 7;
        this.second = viewModel;
        this.third = state;
        this.fourth = state2;
        this.first = state3;
    }

    /**
     * General constructor for kinds 0, 1, 2, 3 and 6. second comes before first in the parameter
     * list, and the values must match the casts in that kind's branch, otherwise invoke throws
     * ClassCastException.
     */
    public ComposeLambda(Object second, Object first, State third, State fourth, int kind) {
        this.kind = kind;
        this.second = second;
        this.third = third;
        this.first = first;
        this.fourth = fourth;
    }

    /**
     * Builds kind 5, the invite management bar. Later, uiState and context are passed together
     * with state to the actions slot.
     */
    public ComposeLambda(Function0 onBack, MutableState uiState, Context context, State state) {
        this.kind = 5;
        this.second = onBack;
        this.third = uiState;
        this.first = context;
        this.fourth = state;
    }

    /**
     * Each branch skips its whole body when the low two flag bits equal 2 and the composer allows
     * skipping. Otherwise it wraps the body in trace start and end calls, made only while tracing
     * is active, so the two always stay paired.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer c = (Composer) obj;
                int changed0 = ((Number) obj2).intValue();
                // Example: flags 6 give 6 & 3 == 2, so the group is skipped if the composer is
                // skipping. Flags 1 give 1, so the body runs.
                if ((changed0 & 3) == 2 && c.getSkipping()) {
                    c.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1611712120, changed0, -1, "com.weather.react.ui.chat.LocationPickerScreen.<anonymous> (LocationPickerScreen.kt:66)");
                    }
                    // The third and fourth arguments are remembered composable slots. One is built
                    // from the callback in second; the other is built from first, cast to
                    // Function3, plus the two MutableStates. For this kind, the generic
                    // constructor must receive a Function3 as first.
                    AppBarKt.TopAppBar_GHTll3U(ComposableLambdas.title, null,
                        ComposableLambdaKt.rememberComposableLambda(-1612475918, true, new ComposeSlot((Function0) this.second, 1), c, 54),
                        ComposableLambdaKt.rememberComposableLambda(-489921751, true, new MenuSlotLambda((Function3) this.first, (Function0) this.second, (MutableState) this.third, (MutableState) this.fourth, 1), c, 54),
                        0.0f, null, null, null, c, 3462, 242);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            case 1:
                Composer composer4 = (Composer) obj;
                int changed4 = ((Number) obj2).intValue();
                if ((changed4 & 3) == 2 && composer4.getSkipping()) {
                    composer4.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(286413416, changed4, -1, "com.weather.react.ui.friends.FriendListScreen.<anonymous> (FriendListScreen.kt:242)");
                    }
                    // The replace group keeps this remember call at a stable slot position. The
                    // ClickAction is built on first composition, when the slot is empty, and
                    // rebuilt only when the view model or context instance changes; the two
                    // MutableStates are not compared.
                    composer4.startReplaceGroup(1080843959);
                    boolean invalid = composer4.changedInstance(this.second) | composer4.changedInstance((Object)this.first);
                    Object remembered = composer4.rememberedValue();
                    if (invalid || remembered == Composer.Companion.getEmpty()) {
                        remembered = new ClickAction((FriendListViewModel) this.second, (Context) this.first, (MutableState) this.third, (MutableState) this.fourth, 1);
                        composer4.updateRememberedValue(remembered);
                    }
                    Function0 it = (Function0) remembered;
                    composer4.endReplaceGroup();
                    // The remembered action becomes the button's onClick, and a shared composable
                    // lambda supplies the label.
                    ButtonKt.TextButton(it, null, false, null, null, null, null, null, null, FriendsComposableLambdas.friendsLambda04, composer4, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            case 3:
                Composer composer3 = (Composer) obj;
                int changed3 = ((Number) obj2).intValue();
                if ((changed3 & 3) == 2 && composer3.getSkipping()) {
                    composer3.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-2103961168, changed3, -1, "com.weather.react.ui.main.MessagesPage.<anonymous>.<anonymous>.<anonymous> (MessagesPage.kt:410)");
                    }
                    // Same remember pattern as kind 1, but with a ConversationsViewModel and a
                    // different argument order. This four-argument ClickAction constructor takes
                    // no kind number.
                    composer3.startReplaceGroup(1268453495);
                    boolean invalid2 = composer3.changedInstance(this.second) | composer3.changedInstance((Object)this.first);
                    Object remembered2 = composer3.rememberedValue();
                    if (invalid2 || remembered2 == Composer.Companion.getEmpty()) {
                        remembered2 = new ClickAction((ConversationsViewModel) this.second, (MutableState) this.third, (MutableState) this.fourth, (Context) this.first);
                        composer3.updateRememberedValue(remembered2);
                    }
                    Function0 it2 = (Function0) remembered2;
                    composer3.endReplaceGroup();
                    ButtonKt.TextButton(it2, null, false, null, null, null, null, null, null, ComposeLambdas2.lambda5, composer3, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            case 2:
                Composer composer2 = (Composer) obj;
                int changed2 = ((Number) obj2).intValue();
                // Fields are read by position here: third holds unread visitors, first unread
                // messages, and fourth unread profile views.
                State unreadVisitors = (State) this.third;
                State unreadMessages = (State) this.first;
                LabelItem item = (LabelItem) this.second;
                if ((changed2 & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1694769079, changed2, -1, "com.weather.react.ui.main.MainTab.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MainTab.kt:325)");
                    }
                    // Branches are tried in order and the first match wins; a badge appears only
                    // when the item matches and its count is above zero. Example: VISITORS with a
                    // count of 3 takes the second branch, while VISITORS with 0 falls through to
                    // the plain icon. Reading a State's value here makes this body recompose when
                    // that count changes.
                    if (item == LabelItem.MESSAGES && ((Number) unreadMessages.getValue()).intValue() > 0) {
                        // Each branch uses its own replace group key, so Compose keeps their slots
                        // apart when the item or a count moves the body to another branch.
                        composer2.startReplaceGroup(-778342295);
                        BadgeKt.BadgedBox(ComposableLambdaKt.rememberComposableLambda(-1088540684, true, new FriendsBadgeComposable(unreadMessages, 2), composer2, 54), null,
                            ComposableLambdaKt.rememberComposableLambda(-710656138, true, new BadgedTabIcon(item, 0), composer2, 54), composer2, 390, 2);
                        composer2.endReplaceGroup();
                    } else if (item == LabelItem.VISITORS && ((Number) unreadVisitors.getValue()).intValue() > 0) {
                        composer2.startReplaceGroup(-777816349);
                        BadgeKt.BadgedBox(ComposableLambdaKt.rememberComposableLambda(-1820314069, true, new FriendsBadgeComposable(unreadVisitors, 4), composer2, 54), null,
                            ComposableLambdaKt.rememberComposableLambda(549481773, true, new BadgedTabIcon(item, 1), composer2, 54), composer2, 390, 2);
                        composer2.endReplaceGroup();
                    } else {
                        State unreadProfileViews = this.fourth;
                        if (item == LabelItem.PROFILE && ((Number) unreadProfileViews.getValue()).intValue() > 0) {
                            composer2.startReplaceGroup(-777287737);
                            BadgeKt.BadgedBox(ComposableLambdaKt.rememberComposableLambda(257131692, true, new FriendsBadgeComposable(unreadProfileViews, 6), composer2, 54), null,
                                ComposableLambdaKt.rememberComposableLambda(-1668039762, true, new BadgedTabIcon(item, 2), composer2, 54), composer2, 390, 2);
                            composer2.endReplaceGroup();
                        } else {
                            composer2.startReplaceGroup(-776825837);
                            // No badge: a plain icon that uses the item's label as its content
                            // description.
                            IconKt.Icon_ww6aTOc(item.icon, item.label, null, 0L, composer2, 0, 12);
                            composer2.endReplaceGroup();
                        }
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            case 4:
                Composer composer1 = (Composer) obj;
                int changed1 = ((Number) obj2).intValue();
                if ((changed1 & 3) == 2 && composer1.getSkipping()) {
                    composer1.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1424502078, changed1, -1, "com.weather.react.ui.main.MessagesPage.<anonymous> (MessagesPage.kt:170)");
                    }
                    // Both the normal and the scrolled container colors use the theme background,
                    // so the bar keeps the same color when content scrolls under it.
                    TopAppBarColors topAppBarColors = TopAppBarDefaults.INSTANCE.mediumTopAppBarColors_zjMxDiM(ThemeColors.backgroundColor(composer1, 0), ThemeColors.backgroundColor(composer1, 0), 0L, 0L, 0L, composer1, TopAppBarDefaults.$stable << 15, 28);
                    // All four insets are zero, so the bar adds no system-bar padding of its own.
                    WindowInsets mediumInsets = WindowInsetsKt.WindowInsets(0, 0, 0, 0);
                    // The actions slot is built from the two click callbacks and the avatar-url
                    // State. The scroll behavior from first drives how the bar collapses.
                    AppBarKt.MediumTopAppBar_oKE7A98(ComposeLambdas2.lambda1, null, null,
                        ComposableLambdaKt.rememberComposableLambda(-958537658, true, new ComposeRenderer((Function0) this.second, (Function0) this.third, this.fourth, 2), composer1, 54),
                        0.0f, 0.0f, mediumInsets, topAppBarColors, (TopAppBarScrollBehavior) this.first, composer1, 3078, 54);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            case 5:
                Composer composer6 = (Composer) obj;
                int changed6 = ((Number) obj2).intValue();
                if ((changed6 & 3) == 2 && composer6.getSkipping()) {
                    composer6.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1279940824, changed6, -1, "com.weather.react.ui.membership.InviteManagementScreen.<anonymous> (InviteManagementScreen.kt:85)");
                    }
                    // The navigation slot wraps the back callback, the actions slot gets the ui
                    // state, context and state, and the container color is the theme background.
                    AppBarKt.TopAppBar_GHTll3U(MembershipLambdas.giftLambda, null,
                        ComposableLambdaKt.rememberComposableLambda(990895134, true, new ComposeSlot((Function0) this.second, 15), composer6, 54),
                        ComposableLambdaKt.rememberComposableLambda(-1151893241, true, new ComposeRenderer((MutableState) this.third, (Context) this.first, this.fourth, 3), composer6, 54),
                        0.0f, null,
                        TopAppBarDefaults.INSTANCE.topAppBarColors_zjMxDiM(ThemeColors.backgroundColor(composer6, 0), 0L, 0L, 0L, 0L, composer6, TopAppBarDefaults.$stable << 15, 30),
                        null, composer6, 3462, 178);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            case 6:
                Composer composer = (Composer) obj;
                int changed = ((Number) obj2).intValue();
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(552900237, changed, -1, "com.weather.react.ui.onboarding.OnboardingContainerScreen.<anonymous> (OnboardingContainerScreen.kt:89)");
                    }
                    // first holds the step, third the proceed flag and fourth the last-step flag.
                    // All three are read on every run, so a change in any of them recomposes this
                    // body.
                    OnboardingStep currentStep = (OnboardingStep) ((State) this.first).getValue();
                    boolean canProceed = ((Boolean) ((State) this.third).getValue()).booleanValue();
                    boolean isLastStep = ((Boolean) this.fourth.getValue()).booleanValue();
                    // Two separate remembered actions share the view model: OnboardingActionLambda
                    // kind 0 becomes onNext and kind 1 becomes onComplete. Each is rebuilt only
                    // when the view model instance changes.
                    composer.startReplaceGroup(-1539392358);
                    boolean invalid3 = composer.changedInstance(this.second);
                    Object remembered3 = composer.rememberedValue();
                    if (invalid3 || remembered3 == Composer.Companion.getEmpty()) {
                        remembered3 = new OnboardingActionLambda((OnboardingViewModel) this.second, 0);
                        composer.updateRememberedValue(remembered3);
                    }
                    Function0 onNext = (Function0) remembered3;
                    composer.endReplaceGroup();
                    composer.startReplaceGroup(-1539390822);
                    boolean invalid4 = composer.changedInstance(this.second);
                    Object remembered4 = composer.rememberedValue();
                    if (invalid4 || remembered4 == Composer.Companion.getEmpty()) {
                        remembered4 = new OnboardingActionLambda((OnboardingViewModel) this.second, 1);
                        composer.updateRememberedValue(remembered4);
                    }
                    Function0 onComplete = (Function0) remembered4;
                    composer.endReplaceGroup();
                    OnboardingComponents.BottomButtons(currentStep, canProceed, isLastStep, onNext, onComplete, composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            // Reached by kind 7 and by any other kind without its own case.
            default:
                Composer composer5 = (Composer) obj;
                int changed5 = ((Number) obj2).intValue();
                if ((changed5 & 3) == 2 && composer5.getSkipping()) {
                    composer5.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(679127606, changed5, -1, "com.weather.react.ui.settings.DevicesScreen.<anonymous> (DevicesScreen.kt:190)");
                    }
                    // Only the view model instance is compared, so this ClickAction (kind 6) keeps
                    // the three MutableStates it captured until the view model changes.
                    composer5.startReplaceGroup(-1129972055);
                    boolean invalid5 = composer5.changedInstance(this.second);
                    Object remembered5 = composer5.rememberedValue();
                    if (invalid5 || remembered5 == Composer.Companion.getEmpty()) {
                        remembered5 = new ClickAction((MutableState) this.third, (DevicesViewModel) this.second, (MutableState) this.fourth, (MutableState) this.first, 6);
                        composer5.updateRememberedValue(remembered5);
                    }
                    Function0 it3 = (Function0) remembered5;
                    composer5.endReplaceGroup();
                    ButtonKt.TextButton(it3, null, false, null, null, null, null, null, null, SettingsScreenComposables.screenLambdaC, composer5, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
