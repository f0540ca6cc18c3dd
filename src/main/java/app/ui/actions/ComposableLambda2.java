/*
 * Draws one of many small pieces of UI, chosen by an integer kind, and every piece is driven by
 * one shared MutableState. The pieces are text buttons whose click handler is built around that
 * state, plain or formatted text read from it, a pair of tabs selected by its numeric value, and
 * an icon button. invoke receives the Composer and a boxed int change mask, the two arguments
 * Compose passes to a content lambda. It switches on kind and either lays out the content or skips
 * to the end of the current group. Kinds 25 to 28 delegate to four private helper methods, and
 * kind 4 nests a new instance of this class with kind 3 inside a selection container. Every click
 * handler is kept in the composition's remembered slots, so recomposition does not recreate it.
 */
package app.ui.actions;

import androidx.compose.foundation.text.selection.SelectionContainerKt;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.TabKt;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.unit.TextUnitKt;

import app.photos.FlagToggle;
import app.photos.PhotoComposables;
import app.tasks2.ComposableLambdaHolder;
import app.moments.ui.ButtonIconsZ;
import app.moments.ui.MomentLambdas;
import ui.friends.FriendRequestsComposableLambdas;
import ui.friends.FriendsComposableLambdas;
import ui.friends.StateResetAction;
import ui.friends.UserProfileComposableLambdas;
import app.ui.main.NearbyLambdas;
import app.ui.main.StateSetterAction;
import ui.membership.EmptyCardContent;
import ui.membership.MembershipComposableLambdas;
import app.ui.settings.BlockedUsersComposables;
import app.ui.settings.PasswordVisibilityIcon;
import app.ui.settings.SettingsComposables2;
import app.ui.settings.SettingsComposables3;
import app.ui.settings.SettingsScreenComposables;

import com.weather.react.data.model.BlockedUser;
import com.weather.react.data.model.MomentComment;
import com.weather.react.data.model.MomentUser;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Holds only the two final fields, so one instance can be invoked again on every recomposition.
 * What it draws depends on kind, on the current value of state and on the static content lambdas
 * each branch references.
 */
public final class ComposableLambda2 implements Function2 {
    /**
     * Picks the branch in invoke. Values 0 to 28 have explicit cases, and any other value, such as
     * 29, 100 or -1, falls through to the default icon-button branch.
     */
    public final int kind;
    /**
     * Shared by every branch. Text and tab branches read it through getValue, and button branches
     * hand it to the handler objects they construct. Branches cast its value to different types
     * (String, Boolean, Number, MomentComment, BlockedUser), so the caller must pair each reading
     * kind with a state of the matching type, or the cast throws ClassCastException.
     */
    public final MutableState state;

    /**
     * Stores both arguments with no checks. A null mutableState only fails later, in a branch that
     * reads it.
     */
    public ComposableLambda2(int i, MutableState mutableState) {
        this.kind = i;
        this.state = mutableState;
    }

    /**
     * Body for kind 25: a text button whose onClick is a FlagToggle built with 18 and state, with
     * content from BlockedUsersComposables. obj must be the Composer and obj2 a boxed Number
     * holding the mask, the same contract as invoke.
     */
    private final Object blockedUsersButton(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The body is skipped only when the mask's low two bits equal 2 and the composer reports
        // it may skip. For example, mask 2 or 6 (6 & 3 = 2) with getSkipping() true goes to
        // skipToGroupEnd, while mask 1 or 0 always runs the body.
        if ((((Number) obj2).intValue() & 3) != 2 || !composer.getSkipping()) {
            // Tracing runs only while a trace is active. The start event carries this body's key
            // and the raw mask, and it must be matched by the traceEventEnd below on the same
            // path.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1230224026, ((Number) obj2).intValue(), -1, "com.weather.react.ui.settings.BlockedUsersScreen.<anonymous> (BlockedUsersScreen.kt:172)");
            }
            // The replace group brackets the remembered slot under its own key. It must be closed
            // by endReplaceGroup before TextButton is called, or the composer's group nesting no
            // longer lines up.
            composer.startReplaceGroup(2026562955);
            Object rememberedValue = composer.rememberedValue();
            // Composer.Companion.getEmpty() is the sentinel for a slot that holds nothing yet, so
            // the handler is built on the first composition only. Because this branch does not
            // check composer.changed, the handler keeps the state instance it was first built
            // with.
            if (rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new FlagToggle(18, this.state);
                composer.updateRememberedValue(rememberedValue);
            }
            composer.endReplaceGroup();
            // The remembered object is cast to Function0 and passed as onClick. The label is a
            // static composable lambda, and the remaining arguments are left null or false with
            // the trailing integers passed as given.
            ButtonKt.TextButton((Function0) rememberedValue, null, false, null, null, null, null, null, null, BlockedUsersComposables.blockedUsersTextButtonContent, composer, 805306374, 510);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // skipToGroupEnd keeps what this group recorded last time instead of running the body
            // again. Without it, the composer would be left positioned inside a group it never
            // walked.
            composer.skipToGroupEnd();
        }
        // A Kotlin Function2 has to return an object, and every path here returns Unit.INSTANCE as
        // its empty result.
        return Unit.INSTANCE;
    }

    /**
     * Body for kind 26. It follows the same flow as blockedUsersButton and differs only in the
     * trace key, the replace-group key, the FlagToggle argument 20 and the content lambda from
     * SettingsComposables3.
     */
    private final Object devicesButton(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        if ((((Number) obj2).intValue() & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1097016308, ((Number) obj2).intValue(), -1, "com.weather.react.ui.settings.DevicesScreen.<anonymous> (DevicesScreen.kt:204)");
            }
            // Each body uses its own replace-group key. Distinct keys stop a remembered handler
            // written by one branch from being read back by another branch at the same position.
            composer.startReplaceGroup(-1129960803);
            Object rememberedValue = composer.rememberedValue();
            if (rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new FlagToggle(20, this.state);
                composer.updateRememberedValue(rememberedValue);
            }
            composer.endReplaceGroup();
            ButtonKt.TextButton((Function0) rememberedValue, null, false, null, null, null, null, null, null, SettingsComposables3.devicesTextButtonContent, composer, 805306374, 510);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Body for kind 27: a text button with a FlagToggle built with 26 over state, labelled by
     * SettingsScreenComposables.settingsTextButtonContent.
     */
    private final Object settingsFirstButton(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        if ((((Number) obj2).intValue() & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-768590796, ((Number) obj2).intValue(), -1, "com.weather.react.ui.settings.SettingsScreen.<anonymous> (SettingsScreen.kt:402)");
            }
            composer.startReplaceGroup(-1742555471);
            Object rememberedValue = composer.rememberedValue();
            // As in the other remember-once blocks, a later composition with a different state
            // object still reuses this first handler.
            if (rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new FlagToggle(26, this.state);
                composer.updateRememberedValue(rememberedValue);
            }
            composer.endReplaceGroup();
            ButtonKt.TextButton((Function0) rememberedValue, null, false, null, null, null, null, null, null, SettingsScreenComposables.settingsTextButtonContent, composer, 805306374, 510);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Body for kind 28: the same flow again, with FlagToggle argument 27 and the second settings
     * label. The default branch in invoke uses FlagToggle argument 28, so the kind number and the
     * handler argument do not line up one to one.
     */
    private final Object settingsSecondButton(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        if ((((Number) obj2).intValue() & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-811770067, ((Number) obj2).intValue(), -1, "com.weather.react.ui.settings.SettingsScreen.<anonymous> (SettingsScreen.kt:451)");
            }
            composer.startReplaceGroup(-1742510064);
            Object rememberedValue = composer.rememberedValue();
            if (rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new FlagToggle(27, this.state);
                composer.updateRememberedValue(rememberedValue);
            }
            composer.endReplaceGroup();
            ButtonKt.TextButton((Function0) rememberedValue, null, false, null, null, null, null, null, null, SettingsScreenComposables.settingsSecondTextButtonContent, composer, 805306374, 510);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Compose calls this with the Composer and a boxed int mask. Every branch applies the same
     * skip guard: it runs when the mask's low two bits are not 2 or the composer is not skipping,
     * and otherwise it calls skipToGroupEnd. Every branch returns Unit.INSTANCE.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Kinds 0, 2, 5 to 9, 11, 12, 14, 16 to 18 and 23 draw text buttons inline. Kinds 1, 3,
        // 13, 15 and 19 to 22 and 24 draw text from state. Kind 4 is a selection container, kind
        // 10 is a tab pair, 25 to 28 call the helpers, and anything else draws an icon button.
        switch (this.kind) {
            // Kind 0: a text button whose onClick is a ClickHandler built with 2 and state,
            // labelled by chatTextButtonContent from ChatDetailLambdas.
            case 0:
                Composer composer = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1866190897, ((Number) obj2).intValue(), -1, "com.weather.react.ui.chat.ChatDetailScreen.<anonymous> (ChatDetailScreen.kt:345)");
                    }
                    composer.startReplaceGroup(960454785);
                    Object rememberedValue = composer.rememberedValue();
                    // Built once per slot and never rebuilt, unlike kinds 2 and 5, which also
                    // compare the state instance.
                    if (rememberedValue == Composer.Companion.getEmpty()) {
                        rememberedValue = new ClickHandler(2, this.state);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    composer.endReplaceGroup();
                    ButtonKt.TextButton((Function0) rememberedValue, null, false, null, null, null, null, null, null, ChatDetailLambdas.chatTextButtonContent, composer, 805306374, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Kind 1: plain text from state, which must hold a String. Reading getValue during
            // composition makes Compose run this body again when that value changes.
            case 1:
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer2.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1891554868, ((Number) obj2).intValue(), -1, "com.weather.react.ui.chat.ChatDetailScreen.<anonymous> (ChatDetailScreen.kt:343)");
                    }
                    TextKt.Text__4IGK_g((String) this.state.getValue(), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 0, 0, 131070);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Kind 2: a text button with a ClickHandler built with 16 and state, labelled by
            // ErrorResult.selectableTextButtonContent.
            case 2:
                Composer composer3 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer3.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1350259504, ((Number) obj2).intValue(), -1, "com.weather.react.ui.chat.MessageBubbleView.<anonymous> (MessageBubbleView.kt:582)");
                    }
                    composer3.startReplaceGroup(1065658404);
                    // composer.changed(state) records the state object and reports true when a
                    // different instance arrives. In that case the handler is rebuilt around the
                    // new instance instead of reusing the one stored earlier.
                    boolean changed = composer3.changed(this.state);
                    Object rememberedValue2 = composer3.rememberedValue();
                    if (changed || rememberedValue2 == Composer.Companion.getEmpty()) {
                        rememberedValue2 = new ClickHandler(16, this.state);
                        composer3.updateRememberedValue(rememberedValue2);
                    }
                    composer3.endReplaceGroup();
                    ButtonKt.TextButton((Function0) rememberedValue2, null, false, null, null, null, null, null, null, ErrorResult.selectableTextButtonContent, composer3, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer3.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Kind 3: state's String drawn in the theme's onSurface colour at 15 sp. Kind 4 uses
            // this kind as its selectable content.
            case 3:
                Composer composer4 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer4.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1698250440, ((Number) obj2).intValue(), -1, "com.weather.react.ui.chat.MessageBubbleView.<anonymous>.<anonymous> (MessageBubbleView.kt:574)");
                    }
                    // The colour is read from MaterialTheme through this composer, so the text
                    // follows whichever colour scheme encloses it.
                    TextKt.Text__4IGK_g((String) this.state.getValue(), null, MaterialTheme.INSTANCE.getColorScheme(composer4, MaterialTheme.$stable).getOnSurface_0d7_KjU(), TextUnitKt.getSp(15), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer4, 3072, 0, 131058);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer4.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Kind 4: wraps kind 3 in a SelectionContainer, so the user can select and copy the
            // text.
            case 4:
                Composer composer5 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer5.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(677346059, ((Number) obj2).intValue(), -1, "com.weather.react.ui.chat.MessageBubbleView.<anonymous> (MessageBubbleView.kt:573)");
                    }
                    // rememberComposableLambda uses key 1698250440, the same key kind 3 traces
                    // under, and stores the lambda in this composer's slots. The new
                    // ComposableLambda2 is built over the same state, so both levels read one
                    // value.
                    SelectionContainerKt.SelectionContainer(null, ComposableLambdaKt.rememberComposableLambda(1698250440, true, new ComposableLambda2(3, this.state), composer5, 54), composer5, 48, 1);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer5.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Kind 5: the same shape as kind 2, with a ClickHandler built with 17 and the label
            // ErrorResult.bubbleTextButtonContent. Its handler is also rebuilt when the state
            // instance changes.
            case 5:
                Composer composer6 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer6.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1154599606, ((Number) obj2).intValue(), -1, "com.weather.react.ui.chat.MessageBubbleView.<anonymous> (MessageBubbleView.kt:545)");
                    }
                    composer6.startReplaceGroup(1065628257);
                    boolean changed2 = composer6.changed(this.state);
                    Object rememberedValue3 = composer6.rememberedValue();
                    if (changed2 || rememberedValue3 == Composer.Companion.getEmpty()) {
                        rememberedValue3 = new ClickHandler(17, this.state);
                        composer6.updateRememberedValue(rememberedValue3);
                    }
                    composer6.endReplaceGroup();
                    ButtonKt.TextButton((Function0) rememberedValue3, null, false, null, null, null, null, null, null, ErrorResult.bubbleTextButtonContent, composer6, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer6.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Kind 6: a text button with a ClickHandler built with 23, labelled by
            // wechatBindingTextButtonContent from ComposableLambdaHolder. It remembers the handler
            // once.
            case 6:
                Composer composer7 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer7.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1053503820, ((Number) obj2).intValue(), -1, "com.weather.react.ui.components.WechatAccountBinding.<anonymous> (WechatAccountBinding.kt:144)");
                    }
                    composer7.startReplaceGroup(329179534);
                    Object rememberedValue4 = composer7.rememberedValue();
                    if (rememberedValue4 == Composer.Companion.getEmpty()) {
                        rememberedValue4 = new ClickHandler(23, this.state);
                        composer7.updateRememberedValue(rememberedValue4);
                    }
                    composer7.endReplaceGroup();
                    ButtonKt.TextButton((Function0) rememberedValue4, null, false, null, null, null, null, null, null, ComposableLambdaHolder.wechatBindingTextButtonContent, composer7, 805306374, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer7.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Kind 7: a text button with a ClickHandler built with 28 and the label
            // friendsLambda05.
            case 7:
                Composer composer8 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer8.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1438194906, ((Number) obj2).intValue(), -1, "com.weather.react.ui.friends.FriendListScreen.<anonymous> (FriendListScreen.kt:252)");
                    }
                    composer8.startReplaceGroup(1080851584);
                    Object rememberedValue5 = composer8.rememberedValue();
                    if (rememberedValue5 == Composer.Companion.getEmpty()) {
                        rememberedValue5 = new ClickHandler(28, this.state);
                        composer8.updateRememberedValue(rememberedValue5);
                    }
                    composer8.endReplaceGroup();
                    ButtonKt.TextButton((Function0) rememberedValue5, null, false, null, null, null, null, null, null, FriendsComposableLambdas.friendsLambda05, composer8, 805306374, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer8.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Kind 8: a text button whose onClick is a StateResetAction built with 1 and state,
            // labelled by userProfileLambda03.
            case 8:
                Composer composer9 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer9.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(62110053, ((Number) obj2).intValue(), -1, "com.weather.react.ui.friends.FriendRequestRow.<anonymous> (FriendRequestRow.kt:173)");
                    }
                    composer9.startReplaceGroup(-1472978367);
                    Object rememberedValue6 = composer9.rememberedValue();
                    if (rememberedValue6 == Composer.Companion.getEmpty()) {
                        rememberedValue6 = new StateResetAction(1, this.state);
                        composer9.updateRememberedValue(rememberedValue6);
                    }
                    composer9.endReplaceGroup();
                    ButtonKt.TextButton((Function0) rememberedValue6, null, false, null, null, null, null, null, null, UserProfileComposableLambdas.userProfileLambda03, composer9, 805306374, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer9.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Kind 9: a text button with a StateResetAction built with 7, labelled by
            // friendRequestsLambda07.
            case 9:
                Composer composer10 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer10.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(242543956, ((Number) obj2).intValue(), -1, "com.weather.react.ui.friends.FriendRequestsScreen.<anonymous> (FriendRequestsScreen.kt:291)");
                    }
                    composer10.startReplaceGroup(-1234631855);
                    Object rememberedValue7 = composer10.rememberedValue();
                    if (rememberedValue7 == Composer.Companion.getEmpty()) {
                        rememberedValue7 = new StateResetAction(7, this.state);
                        composer10.updateRememberedValue(rememberedValue7);
                    }
                    composer10.endReplaceGroup();
                    ButtonKt.TextButton((Function0) rememberedValue7, null, false, null, null, null, null, null, null, FriendRequestsComposableLambdas.friendRequestsLambda07, composer10, 805306374, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer10.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Kind 10: two tabs side by side, each selected when state's numeric value equals its
            // index.
            case 10:
                Composer composer11 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer11.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1371831019, ((Number) obj2).intValue(), -1, "com.weather.react.ui.main.VisitorsPage.<anonymous>.<anonymous>.<anonymous> (VisitorsPage.kt:155)");
                    }
                    // Copied to a local so both tabs and both handlers see the same state object
                    // within this pass.
                    MutableState mutableState = this.state;
                    // The first tab is selected only when the value is 0. For example, a value of
                    // 1 gives z false and z2 true, and a value of 2 leaves both tabs unselected.
                    // The value must be a Number, or the cast throws.
                    boolean z = ((Number) mutableState.getValue()).intValue() == 0;
                    composer11.startReplaceGroup(-1328205227);
                    // Both tab handlers are rebuilt when a different state instance is passed,
                    // which keeps them pointed at the state the tabs read.
                    boolean changed3 = composer11.changed(mutableState);
                    Object rememberedValue8 = composer11.rememberedValue();
                    if (changed3 || rememberedValue8 == Composer.Companion.getEmpty()) {
                        // StateSetterAction built with 1 serves the first tab and the one built
                        // with 2 serves the second. Each is remembered in its own replace group.
                        rememberedValue8 = new StateSetterAction(1, mutableState);
                        composer11.updateRememberedValue(rememberedValue8);
                    }
                    composer11.endReplaceGroup();
                    // The first tab gets the selection flag, the remembered handler and
                    // NearbyLambdas.sortLambda as its content.
                    TabKt.Tab_wqdebIU(z, (Function0) rememberedValue8, null, false, NearbyLambdas.sortLambda, null, 0L, 0L, null, composer11, 24576, 492);
                    boolean z2 = ((Number) mutableState.getValue()).intValue() == 1;
                    // The second remembered slot sits in a separate replace group with its own
                    // key, so the two handlers never share a slot.
                    composer11.startReplaceGroup(-1328200811);
                    boolean changed4 = composer11.changed(mutableState);
                    Object rememberedValue9 = composer11.rememberedValue();
                    if (changed4 || rememberedValue9 == Composer.Companion.getEmpty()) {
                        rememberedValue9 = new StateSetterAction(2, mutableState);
                        composer11.updateRememberedValue(rememberedValue9);
                    }
                    composer11.endReplaceGroup();
                    // The second tab uses NearbyLambdas.emptyLambda as its content.
                    TabKt.Tab_wqdebIU(z2, (Function0) rememberedValue9, null, false, NearbyLambdas.emptyLambda, null, 0L, 0L, null, composer11, 24576, 492);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer11.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Kind 11: a text button with a StateSetterAction built with 7, labelled by
            // EmptyCardContent.giftTextButtonContent.
            case 11:
                Composer composer12 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer12.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1758981019, ((Number) obj2).intValue(), -1, "com.weather.react.ui.membership.GiftMembershipScreen.<anonymous> (GiftMembershipScreen.kt:617)");
                    }
                    composer12.startReplaceGroup(2141381284);
                    Object rememberedValue10 = composer12.rememberedValue();
                    if (rememberedValue10 == Composer.Companion.getEmpty()) {
                        rememberedValue10 = new StateSetterAction(7, this.state);
                        composer12.updateRememberedValue(rememberedValue10);
                    }
                    composer12.endReplaceGroup();
                    ButtonKt.TextButton((Function0) rememberedValue10, null, false, null, null, null, null, null, null, EmptyCardContent.giftTextButtonContent, composer12, 805306374, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer12.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Kind 12: a text button with a StateSetterAction built with 11, labelled by
            // MembershipComposableLambdas.footerLambda.
            case 12:
                Composer composer13 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer13.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1974621445, ((Number) obj2).intValue(), -1, "com.weather.react.ui.membership.MembershipScreen.<anonymous> (MembershipScreen.kt:770)");
                    }
                    composer13.startReplaceGroup(1580464883);
                    Object rememberedValue11 = composer13.rememberedValue();
                    if (rememberedValue11 == Composer.Companion.getEmpty()) {
                        rememberedValue11 = new StateSetterAction(11, this.state);
                        composer13.updateRememberedValue(rememberedValue11);
                    }
                    composer13.endReplaceGroup();
                    ButtonKt.TextButton((Function0) rememberedValue11, null, false, null, null, null, null, null, null, MembershipComposableLambdas.footerLambda, composer13, 805306374, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer13.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Kind 13: the same plain String text as kind 1, under its own trace key.
            case 13:
                Composer composer14 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer14.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1735731698, ((Number) obj2).intValue(), -1, "com.weather.react.ui.membership.UseInviteCodeScreen.<anonymous> (UseInviteCodeScreen.kt:280)");
                    }
                    TextKt.Text__4IGK_g((String) this.state.getValue(), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer14, 0, 0, 131070);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer14.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Kind 14: a text button with a StateSetterAction built with 15, labelled by
            // ButtonIconsZ.commentTextButtonContent.
            case 14:
                Composer composer15 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer15.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1848979287, ((Number) obj2).intValue(), -1, "com.weather.react.ui.moments.CommentCard.<anonymous> (CommentsListScreen.kt:481)");
                    }
                    composer15.startReplaceGroup(835850251);
                    Object rememberedValue12 = composer15.rememberedValue();
                    if (rememberedValue12 == Composer.Companion.getEmpty()) {
                        rememberedValue12 = new StateSetterAction(15, this.state);
                        composer15.updateRememberedValue(rememberedValue12);
                    }
                    composer15.endReplaceGroup();
                    ButtonKt.TextButton((Function0) rememberedValue12, null, false, null, null, null, null, null, null, ButtonIconsZ.commentTextButtonContent, composer15, 805306374, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer15.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Kind 15: input hint text that depends on whether state holds a MomentComment.
            case 15:
                Composer composer16 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer16.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(685961921, ((Number) obj2).intValue(), -1, "com.weather.react.ui.moments.CommentsListScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (CommentsListScreen.kt:134)");
                    }
                    // Yields the stored comment, or null when the value is null. The value is read
                    // twice, and both reads must cast to MomentComment.
                    MomentComment momentComment = ((MomentComment) this.state.getValue()) != null ? (MomentComment) this.state.getValue() : null;
                    // The comment's author, or null when there is no comment or the comment has no
                    // user.
                    MomentUser momentUser = momentComment != null ? momentComment.getUser() : null;
                    // With a comment whose author's nickname is Ann, the hint becomes "回复 @Ann..."
                    // ("Reply @Ann..."). With no comment, it shows the generic prompt "说点什么..."
                    // ("Say something...").
                    TextKt.Text__4IGK_g(momentComment != null ? "回复 @" + (momentUser != null ? momentUser.getNickname() : null) + "..." : "说点什么...", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer16, 0, 0, 131070);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer16.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Kind 16: a text button with a StateSetterAction built with 20, labelled by
            // MomentLambdas.momentLambda9.
            case 16:
                Composer composer17 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer17.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(2088321871, ((Number) obj2).intValue(), -1, "com.weather.react.ui.moments.MomentCard.<anonymous> (MomentCard.kt:518)");
                    }
                    composer17.startReplaceGroup(-891763382);
                    Object rememberedValue13 = composer17.rememberedValue();
                    if (rememberedValue13 == Composer.Companion.getEmpty()) {
                        rememberedValue13 = new StateSetterAction(20, this.state);
                        composer17.updateRememberedValue(rememberedValue13);
                    }
                    composer17.endReplaceGroup();
                    ButtonKt.TextButton((Function0) rememberedValue13, null, false, null, null, null, null, null, null, MomentLambdas.momentLambda9, composer17, 805306374, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer17.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Kind 17: a text button with a FlagToggle built with 2, labelled by
            // PhotoComposables.LambdaJ.
            case 17:
                Composer composer18 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer18.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-135610280, ((Number) obj2).intValue(), -1, "com.weather.react.ui.photos.MyPhotosScreen.<anonymous> (MyPhotosScreen.kt:418)");
                    }
                    composer18.startReplaceGroup(1835621443);
                    Object rememberedValue14 = composer18.rememberedValue();
                    if (rememberedValue14 == Composer.Companion.getEmpty()) {
                        rememberedValue14 = new FlagToggle(2, this.state);
                        composer18.updateRememberedValue(rememberedValue14);
                    }
                    composer18.endReplaceGroup();
                    ButtonKt.TextButton((Function0) rememberedValue14, null, false, null, null, null, null, null, null, PhotoComposables.LambdaJ, composer18, 805306374, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer18.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Kind 18: a text button with a FlagToggle built with 3, labelled by
            // PhotoComposables.LambdaG. It has its own group key, so its handler stays separate
            // from kind 17's.
            case 18:
                Composer composer19 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer19.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1274173745, ((Number) obj2).intValue(), -1, "com.weather.react.ui.photos.MyPhotosScreen.<anonymous> (MyPhotosScreen.kt:406)");
                    }
                    composer19.startReplaceGroup(1835612861);
                    Object rememberedValue15 = composer19.rememberedValue();
                    if (rememberedValue15 == Composer.Companion.getEmpty()) {
                        rememberedValue15 = new FlagToggle(3, this.state);
                        composer19.updateRememberedValue(rememberedValue15);
                    }
                    composer19.endReplaceGroup();
                    ButtonKt.TextButton((Function0) rememberedValue15, null, false, null, null, null, null, null, null, PhotoComposables.LambdaG, composer19, 805306374, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer19.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Kind 19: a character counter for the String in state, which must not be null.
            case 19:
                Composer composer20 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer20.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(904911715, ((Number) obj2).intValue(), -1, "com.weather.react.ui.profile.EditProfileScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (EditProfileScreen.kt:706)");
                    }
                    // The count is String.length(), so "hello" shows "5/240字". That method counts
                    // UTF-16 units, so a character outside the Basic Multilingual Plane, such as
                    // many emoji, adds 2.
                    TextKt.Text__4IGK_g(((String) this.state.getValue()).length() + "/240字", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer20, 0, 0, 131070);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer20.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Kind 20: text from a String state that may be null.
            case 20:
                Composer composer21 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer21.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(346574195, ((Number) obj2).intValue(), -1, "com.weather.react.ui.qrcode.QRCodeScannerScreen.<anonymous> (QRCodeScannerScreen.kt:257)");
                    }
                    String value = (String) this.state.getValue();
                    // A null value is shown as the empty string.
                    TextKt.Text__4IGK_g(value == null ? "" : value, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer21, 0, 0, 131070);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer21.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Kind 21: a result line from a Boolean state. The value is unboxed, so it must not be
            // null.
            case 21:
                Composer composer22 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer22.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(60893550, ((Number) obj2).intValue(), -1, "com.weather.react.ui.settings.AccountDeletionScreen.<anonymous> (AccountDeletionScreen.kt:263)");
                    }
                    // true shows "注销成功" (account deletion succeeded) and false shows "注销失败"
                    // (account deletion failed).
                    TextKt.Text__4IGK_g(((Boolean) this.state.getValue()).booleanValue() ? "注销成功" : "注销失败", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer22, 0, 0, 131070);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer22.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Kind 22: plain String text from state, like kinds 1 and 13.
            case 22:
                Composer composer23 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer23.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1752899153, ((Number) obj2).intValue(), -1, "com.weather.react.ui.settings.AccountDeletionScreen.<anonymous> (AccountDeletionScreen.kt:264)");
                    }
                    TextKt.Text__4IGK_g((String) this.state.getValue(), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer23, 0, 0, 131070);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer23.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Kind 23: a text button with a FlagToggle built with 16, labelled by
            // SettingsComposables2.lambdaD.
            case 23:
                Composer composer24 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer24.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(135913795, ((Number) obj2).intValue(), -1, "com.weather.react.ui.settings.AccountDeletionScreen.<anonymous> (AccountDeletionScreen.kt:247)");
                    }
                    composer24.startReplaceGroup(-31804516);
                    Object rememberedValue16 = composer24.rememberedValue();
                    if (rememberedValue16 == Composer.Companion.getEmpty()) {
                        rememberedValue16 = new FlagToggle(16, this.state);
                        composer24.updateRememberedValue(rememberedValue16);
                    }
                    composer24.endReplaceGroup();
                    ButtonKt.TextButton((Function0) rememberedValue16, null, false, null, null, null, null, null, null, SettingsComposables2.lambdaD, composer24, 805306374, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer24.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Kind 24: a confirmation prompt built from the BlockedUser in state.
            case 24:
                Composer composer25 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer25.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1809017629, ((Number) obj2).intValue(), -1, "com.weather.react.ui.settings.BlockedUsersScreen.<anonymous> (BlockedUsersScreen.kt:157)");
                    }
                    BlockedUser blockedUser = (BlockedUser) this.state.getValue();
                    // The user's nickname is placed into the question "确定要将 … 移出黑名单吗？", which asks
                    // whether to remove that user from the block list.
                    TextKt.Text__4IGK_g("确定要将 " + (blockedUser != null ? blockedUser.getNickname() : null) + " 移出黑名单吗？", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer25, 0, 0, 131070);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer25.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Kinds 25 to 28 are handed to the four private helpers with the same arguments, and
            // their results are returned unchanged.
            case 25:
                return blockedUsersButton(obj, obj2);
            case 26:
                return devicesButton(obj, obj2);
            case 27:
                return settingsFirstButton(obj, obj2);
            case 28:
                return settingsSecondButton(obj, obj2);
            // Default, reached for kind 29 or any other value outside 0 to 28: an icon button
            // rather than a text button.
            default:
                Composer composer26 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer26.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1814441950, ((Number) obj2).intValue(), -1, "com.weather.react.ui.settings.TeenagerModeScreen.<anonymous>.<anonymous> (TeenagerModeScreen.kt:158)");
                    }
                    composer26.startReplaceGroup(1528256519);
                    Object rememberedValue17 = composer26.rememberedValue();
                    if (rememberedValue17 == Composer.Companion.getEmpty()) {
                        // Remembered once with FlagToggle argument 28, the same pattern as the
                        // remember-once text buttons.
                        rememberedValue17 = new FlagToggle(28, this.state);
                        composer26.updateRememberedValue(rememberedValue17);
                    }
                    composer26.endReplaceGroup();
                    // The icon content is a PasswordVisibilityIcon over the same state, wrapped by
                    // rememberComposableLambda under its own key. The button's handler and its
                    // icon therefore act on one shared value.
                    IconButtonKt.IconButton((Function0) rememberedValue17, null, false, null, null, ComposableLambdaKt.rememberComposableLambda(-1811078273, true, new PasswordVisibilityIcon(this.state), composer26, 54), composer26, 196614, 30);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer26.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
