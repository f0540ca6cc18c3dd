/*
 * Draws one of fourteen text buttons as a composable body, with the variant set at construction
 * choosing the branch. Each branch picks its own trace label, replace-group key, DismissAction id
 * and button content lambda. invoke receives the Composer and the packed change flags. Every
 * branch runs the same steps in order: the skip check, an optional trace start, a replace group
 * that remembers a DismissAction built from onClick and state, the TextButton call, and an
 * optional trace end. All branches share onClick and state, and only onClick decides when the
 * remembered action is rebuilt.
 */
package ui.friends;

import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;

import app.moments.ui.CommentCardLambdas;
import app.moments.ui.MomentLambdas;
import app.qrcode.DialogComposables;
import app.ui.actions.DismissAction;
import ui.membership.CommonLambdas;
import ui.userprofile.UserProfileScreenSingletons;
import ui.userprofile.UserProfileSingletons;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/** A TextButton whose click is remembered per onClick; variant picks the screen it belongs to. */
public final class ButtonLambda implements Function2 {
    /**
     * Branch selector read on every invoke. Values 0 to 12 pick an explicit case. Any other value,
     * including 13 or a negative number, falls to the default branch with id 23 and
     * eighthDialogButton.
     */
    public final int variant;
    /**
     * Callback handed into each DismissAction. It is also the only key passed to composer.changed,
     * so supplying a different onClick instance forces a fresh action on the next composition.
     */
    public final Function0 onClick;
    /**
     * Passed into DismissAction next to onClick but never compared. A remembered action keeps
     * whichever state it was built with until onClick changes or the slot is empty.
     */
    public final MutableState state;

    /**
     * Stores the three values with no checks, so a null onClick or state is handed to
     * DismissAction unchanged.
     */
    public ButtonLambda(Function0 onClick, MutableState state, int variant) {
        this.variant = variant;
        this.onClick = onClick;
        this.state = state;
    }

    /**
     * Compose calls this with the Composer and the change flags, both typed as Object and cast
     * inside each branch. Anything other than a Composer and a Number fails with
     * ClassCastException. Every branch returns Unit.INSTANCE.
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // No case falls through. Each block returns from inside itself, so only one button is
        // drawn per call.
        switch (variant) {
            case 0: {
                Composer composer = (Composer) composerArg;
                int flags = ((Number) changedArg).intValue();
                // The body is skipped when the low two bits of flags equal 2 and the composer
                // reports it is skipping; skipToGroupEnd then keeps the earlier output and nothing
                // below runs. Example: flags 6 gives 6 & 3 = 2 and may skip, while flags 1 gives 1
                // and always draws.
                if ((flags & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Trace start and end are each guarded by isTraceInProgress, so nothing is
                    // recorded when no trace is running. The label names FriendRequestRow as this
                    // branch's call site.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-918844761, flags, -1,
                                "com.weather.react.ui.friends.FriendRequestRow.<anonymous> (FriendRequestRow.kt:163)");
                    }
                    // The replace group wraps only the remember step, and startReplaceGroup must
                    // be matched by endReplaceGroup before TextButton runs. Each branch has its
                    // own key, so a ButtonLambda of another variant at the same call site starts
                    // with an empty slot instead of reusing this action.
                    composer.startReplaceGroup(-1472984434);
                    boolean changed = composer.changed(onClick);
                    Object remembered = composer.rememberedValue();
                    // The action is rebuilt when onClick differs from the value recorded on the
                    // previous pass, or when the slot is still empty on first composition.
                    // Otherwise the stored instance is reused, so TextButton receives the
                    // identical lambda across recompositions.
                    if (changed || remembered == Composer.Companion.getEmpty()) {
                        // The third argument 3 is this branch's fixed DismissAction id. Every
                        // branch passes a different id.
                        remembered = new DismissAction(onClick, state, 3);
                        composer.updateRememberedValue(remembered);
                    }
                    // The cast holds because this slot is only ever written with a DismissAction
                    // inside this group.
                    Function0 action = (Function0) remembered;
                    composer.endReplaceGroup();
                    // The remembered action becomes the button's onClick and
                    // FriendRequestRowSingletons.requestDialogButton its content. Every other
                    // parameter slot is passed as null or false along with the two integer
                    // arguments.
                    ButtonKt.TextButton(action, null, false, null, null, null, null, null, null,
                            (Function3) FriendRequestRowSingletons.requestDialogButton, composer, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                // Unit is returned whether the body was drawn or skipped, as Function2 requires a
                // result.
                return Unit.INSTANCE;
            }
            // Variant 1 repeats the variant 0 sequence with its own group key, DismissAction id 6
            // and CommonLambdas.menuLambda as content. Its trace label names UseInviteCodeScreen.
            case 1: {
                Composer composer = (Composer) composerArg;
                int flags = ((Number) changedArg).intValue();
                if ((flags & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-373550263, flags, -1,
                                "com.weather.react.ui.membership.UseInviteCodeScreen.<anonymous> (UseInviteCodeScreen.kt:282)");
                    }
                    composer.startReplaceGroup(-37978396);
                    boolean changed = composer.changed(onClick);
                    Object remembered = composer.rememberedValue();
                    if (changed || remembered == Composer.Companion.getEmpty()) {
                        remembered = new DismissAction(onClick, state, 6);
                        composer.updateRememberedValue(remembered);
                    }
                    Function0 action = (Function0) remembered;
                    composer.endReplaceGroup();
                    ButtonKt.TextButton(action, null, false, null, null, null, null, null, null,
                            (Function3) CommonLambdas.menuLambda, composer, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            // Variant 2 uses DismissAction id 7 and CommentCardLambdas.commentDialogButton, and
            // its trace label names CommentCard. As in every branch, a new state with the same
            // onClick does not rebuild the action.
            case 2: {
                Composer composer = (Composer) composerArg;
                int flags = ((Number) changedArg).intValue();
                if ((flags & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1038262059, flags, -1,
                                "com.weather.react.ui.moments.CommentCard.<anonymous> (CommentsListScreen.kt:471)");
                    }
                    composer.startReplaceGroup(835844536);
                    boolean changed = composer.changed(onClick);
                    Object remembered = composer.rememberedValue();
                    if (changed || remembered == Composer.Companion.getEmpty()) {
                        remembered = new DismissAction(onClick, state, 7);
                        composer.updateRememberedValue(remembered);
                    }
                    Function0 action = (Function0) remembered;
                    composer.endReplaceGroup();
                    ButtonKt.TextButton(action, null, false, null, null, null, null, null, null,
                            (Function3) CommentCardLambdas.commentDialogButton, composer, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            // Variant 3 uses DismissAction id 10 and MomentLambdas.momentDialogButton, and its
            // trace label names MomentCard. The ids are not consecutive across variants, so they
            // cannot be computed from the variant here.
            case 3: {
                Composer composer = (Composer) composerArg;
                int flags = ((Number) changedArg).intValue();
                if ((flags & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1601248145, flags, -1,
                                "com.weather.react.ui.moments.MomentCard.<anonymous> (MomentCard.kt:508)");
                    }
                    composer.startReplaceGroup(-891769345);
                    boolean changed = composer.changed(onClick);
                    Object remembered = composer.rememberedValue();
                    if (changed || remembered == Composer.Companion.getEmpty()) {
                        remembered = new DismissAction(onClick, state, 10);
                        composer.updateRememberedValue(remembered);
                    }
                    Function0 action = (Function0) remembered;
                    composer.endReplaceGroup();
                    ButtonKt.TextButton(action, null, false, null, null, null, null, null, null,
                            (Function3) MomentLambdas.momentDialogButton, composer, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            // Variant 4 uses DismissAction id 12 and DialogComposables.scannerDialogButton, and
            // its trace label names QRCodeScannerScreen.
            case 4: {
                Composer composer = (Composer) composerArg;
                int flags = ((Number) changedArg).intValue();
                if ((flags & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(172454510, flags, -1,
                                "com.weather.react.ui.qrcode.QRCodeScannerScreen.<anonymous> (QRCodeScannerScreen.kt:259)");
                    }
                    composer.startReplaceGroup(970358702);
                    boolean changed = composer.changed(onClick);
                    Object remembered = composer.rememberedValue();
                    if (changed || remembered == Composer.Companion.getEmpty()) {
                        remembered = new DismissAction(onClick, state, 12);
                        composer.updateRememberedValue(remembered);
                    }
                    Function0 action = (Function0) remembered;
                    composer.endReplaceGroup();
                    ButtonKt.TextButton(action, null, false, null, null, null, null, null, null,
                            (Function3) DialogComposables.scannerDialogButton, composer, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            // Variant 5 uses DismissAction id 13 and UserProfileSingletons.firstLambda, and its
            // trace label names UserProfileMomentsSection.
            case 5: {
                Composer composer = (Composer) composerArg;
                int flags = ((Number) changedArg).intValue();
                if ((flags & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-197115043, flags, -1,
                                "com.weather.react.ui.userprofile.UserProfileMomentsSection.<anonymous> (UserProfileMomentsSection.kt:88)");
                    }
                    composer.startReplaceGroup(1689834564);
                    boolean changed = composer.changed(onClick);
                    Object remembered = composer.rememberedValue();
                    if (changed || remembered == Composer.Companion.getEmpty()) {
                        remembered = new DismissAction(onClick, state, 13);
                        composer.updateRememberedValue(remembered);
                    }
                    Function0 action = (Function0) remembered;
                    composer.endReplaceGroup();
                    ButtonKt.TextButton(action, null, false, null, null, null, null, null, null,
                            (Function3) UserProfileSingletons.firstLambda, composer, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            // Variants 6 to 12 and the default all trace UserProfileScreen. For variants 6 to 12
            // the DismissAction id is the variant plus 10, and each takes the next numbered
            // UserProfileScreenSingletons dialog button. Variant 6 gives id 16 with
            // firstDialogButton.
            case 6: {
                Composer composer = (Composer) composerArg;
                int flags = ((Number) changedArg).intValue();
                if ((flags & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1640699173, flags, -1,
                                "com.weather.react.ui.userprofile.UserProfileScreen.<anonymous>.<anonymous> (UserProfileScreen.kt:1126)");
                    }
                    composer.startReplaceGroup(307471931);
                    boolean changed = composer.changed(onClick);
                    Object remembered = composer.rememberedValue();
                    if (changed || remembered == Composer.Companion.getEmpty()) {
                        remembered = new DismissAction(onClick, state, 16);
                        composer.updateRememberedValue(remembered);
                    }
                    Function0 action = (Function0) remembered;
                    composer.endReplaceGroup();
                    ButtonKt.TextButton(action, null, false, null, null, null, null, null, null,
                            (Function3) UserProfileScreenSingletons.firstDialogButton, composer, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            // Variant 7 gives 7 + 10 = id 17 with secondDialogButton. Its group key differs from
            // variant 6 even though both come from the same screen.
            case 7: {
                Composer composer = (Composer) composerArg;
                int flags = ((Number) changedArg).intValue();
                if ((flags & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(498140700, flags, -1,
                                "com.weather.react.ui.userprofile.UserProfileScreen.<anonymous>.<anonymous> (UserProfileScreen.kt:1151)");
                    }
                    composer.startReplaceGroup(307494902);
                    boolean changed = composer.changed(onClick);
                    Object remembered = composer.rememberedValue();
                    if (changed || remembered == Composer.Companion.getEmpty()) {
                        remembered = new DismissAction(onClick, state, 17);
                        composer.updateRememberedValue(remembered);
                    }
                    Function0 action = (Function0) remembered;
                    composer.endReplaceGroup();
                    ButtonKt.TextButton(action, null, false, null, null, null, null, null, null,
                            (Function3) UserProfileScreenSingletons.secondDialogButton, composer, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            // Variant 8 gives id 18 with thirdDialogButton.
            case 8: {
                Composer composer = (Composer) composerArg;
                int flags = ((Number) changedArg).intValue();
                if ((flags & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1657986723, flags, -1,
                                "com.weather.react.ui.userprofile.UserProfileScreen.<anonymous>.<anonymous> (UserProfileScreen.kt:1176)");
                    }
                    composer.startReplaceGroup(307519341);
                    boolean changed = composer.changed(onClick);
                    Object remembered = composer.rememberedValue();
                    if (changed || remembered == Composer.Companion.getEmpty()) {
                        remembered = new DismissAction(onClick, state, 18);
                        composer.updateRememberedValue(remembered);
                    }
                    Function0 action = (Function0) remembered;
                    composer.endReplaceGroup();
                    ButtonKt.TextButton(action, null, false, null, null, null, null, null, null,
                            (Function3) UserProfileScreenSingletons.thirdDialogButton, composer, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            // Variant 9 gives id 19 with fourthDialogButton.
            case 9: {
                Composer composer = (Composer) composerArg;
                int flags = ((Number) changedArg).intValue();
                if ((flags & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(480853150, flags, -1,
                                "com.weather.react.ui.userprofile.UserProfileScreen.<anonymous>.<anonymous> (UserProfileScreen.kt:1201)");
                    }
                    composer.startReplaceGroup(307543905);
                    boolean changed = composer.changed(onClick);
                    Object remembered = composer.rememberedValue();
                    if (changed || remembered == Composer.Companion.getEmpty()) {
                        remembered = new DismissAction(onClick, state, 19);
                        composer.updateRememberedValue(remembered);
                    }
                    Function0 action = (Function0) remembered;
                    composer.endReplaceGroup();
                    ButtonKt.TextButton(action, null, false, null, null, null, null, null, null,
                            (Function3) UserProfileScreenSingletons.fourthDialogButton, composer, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            // Variant 10 gives id 20 with fifthDialogButton.
            case 10: {
                Composer composer = (Composer) composerArg;
                int flags = ((Number) changedArg).intValue();
                if ((flags & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1675274273, flags, -1,
                                "com.weather.react.ui.userprofile.UserProfileScreen.<anonymous>.<anonymous> (UserProfileScreen.kt:1226)");
                    }
                    composer.startReplaceGroup(307568650);
                    boolean changed = composer.changed(onClick);
                    Object remembered = composer.rememberedValue();
                    if (changed || remembered == Composer.Companion.getEmpty()) {
                        remembered = new DismissAction(onClick, state, 20);
                        composer.updateRememberedValue(remembered);
                    }
                    Function0 action = (Function0) remembered;
                    composer.endReplaceGroup();
                    ButtonKt.TextButton(action, null, false, null, null, null, null, null, null,
                            (Function3) UserProfileScreenSingletons.fifthDialogButton, composer, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            // Variant 11 gives id 21 with sixthDialogButton.
            case 11: {
                Composer composer = (Composer) composerArg;
                int flags = ((Number) changedArg).intValue();
                if ((flags & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(463565600, flags, -1,
                                "com.weather.react.ui.userprofile.UserProfileScreen.<anonymous>.<anonymous> (UserProfileScreen.kt:1251)");
                    }
                    composer.startReplaceGroup(307593539);
                    boolean changed = composer.changed(onClick);
                    Object remembered = composer.rememberedValue();
                    if (changed || remembered == Composer.Companion.getEmpty()) {
                        remembered = new DismissAction(onClick, state, 21);
                        composer.updateRememberedValue(remembered);
                    }
                    Function0 action = (Function0) remembered;
                    composer.endReplaceGroup();
                    ButtonKt.TextButton(action, null, false, null, null, null, null, null, null,
                            (Function3) UserProfileScreenSingletons.sixthDialogButton, composer, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            // Variant 12 gives id 22 with seventhDialogButton. It is the last explicit case, so
            // every larger or negative variant goes to the default.
            case 12: {
                Composer composer = (Composer) composerArg;
                int flags = ((Number) changedArg).intValue();
                if ((flags & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1692561823, flags, -1,
                                "com.weather.react.ui.userprofile.UserProfileScreen.<anonymous>.<anonymous> (UserProfileScreen.kt:1276)");
                    }
                    composer.startReplaceGroup(307619510);
                    boolean changed = composer.changed(onClick);
                    Object remembered = composer.rememberedValue();
                    if (changed || remembered == Composer.Companion.getEmpty()) {
                        remembered = new DismissAction(onClick, state, 22);
                        composer.updateRememberedValue(remembered);
                    }
                    Function0 action = (Function0) remembered;
                    composer.endReplaceGroup();
                    ButtonKt.TextButton(action, null, false, null, null, null, null, null, null,
                            (Function3) UserProfileScreenSingletons.seventhDialogButton, composer, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            // Reached by any variant outside 0 to 12. It draws the eighthDialogButton with
            // DismissAction id 23, so an unexpected variant still renders a button instead of
            // failing.
            default: {
                Composer composer = (Composer) composerArg;
                int flags = ((Number) changedArg).intValue();
                // The same skip rule as every branch applies: low bits equal to 2 while skipping
                // leaves the earlier output in place.
                if ((flags & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(446278050, flags, -1,
                                "com.weather.react.ui.userprofile.UserProfileScreen.<anonymous>.<anonymous> (UserProfileScreen.kt:1301)");
                    }
                    composer.startReplaceGroup(307645354);
                    boolean changed = composer.changed(onClick);
                    Object remembered = composer.rememberedValue();
                    if (changed || remembered == Composer.Companion.getEmpty()) {
                        // Id 23 continues the step of one from variant 12's id 22.
                        remembered = new DismissAction(onClick, state, 23);
                        composer.updateRememberedValue(remembered);
                    }
                    Function0 action = (Function0) remembered;
                    composer.endReplaceGroup();
                    ButtonKt.TextButton(action, null, false, null, null, null, null, null, null,
                            (Function3) UserProfileScreenSingletons.eighthDialogButton, composer, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
