/*
 * Supplies the content of four text-button slots, chosen by variant: gift membership (0),
 * membership screen (1), account deletion (2) and a user-profile button pair (any other value).
 * Each branch skips when Compose reports no change. Otherwise it remembers a click handler inside
 * a replace group and draws a TextButton with a fixed label lambda. The first three branches
 * rebuild their AgreementClickHandler only when onClick changes, while the last reads
 * expandedState to choose between a dismiss button and a reset button.
 */
package ui.membership;

import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;

import app.ui.actions.DismissAction;
import app.ui.settings.SettingsComposables2;
import ui.userprofile.ComposableSingletons;
import ui.userprofile.FlagResetAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class TextButtonContent implements Function2 {
    /**
     * Acts as the key for the remembered handlers: composer.changed compares it with the value
     * stored on the last run, and a different instance forces a new handler.
     */
    public final Function0 onClick;
    /**
     * Read as a Boolean only in the default variant, where reading it during composition
     * subscribes this scope, so a change recomposes and switches buttons. The other variants only
     * pass it to AgreementClickHandler.
     */
    public final MutableState expandedState;
    /**
     * Passed into every handler built here, but never read directly by this class.
     */
    public final MutableState labelState;
    /**
     * Set only at construction. Values 0, 1 and 2 pick fixed branches, and every other value falls
     * to the user-profile branch.
     */
    public final int variant;

    public TextButtonContent(Function0 onClick, MutableState expandedState, MutableState labelState, int variant) {
        this.variant = variant;
        this.onClick = onClick;
        this.expandedState = expandedState;
        this.labelState = labelState;
    }

    /**
     * Each branch repeats the same skip test: low two bits of the changed mask equal to 2, with a
     * skipping composer, mean nothing changed and the call is not forced, so the previous button
     * is kept. For example, a mask of 2 skips and 3 redraws.
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (variant) {
            case 0: {
                Composer composer = (Composer) composerArg;
                int intValue = ((Number) changedArg).intValue();
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1414152857, intValue, -1, "com.weather.react.ui.membership.GiftMembershipScreen.<anonymous> (GiftMembershipScreen.kt:605)");
                    }
                    // The replace group gives the remembered handler a fixed slot position that is
                    // matched again on each recomposition.
                    composer.startReplaceGroup(2141373365);
                    Function0 onClick = this.onClick;
                    boolean changed = composer.changed(onClick);
                    Object rememberedValue = composer.rememberedValue();
                    // A new handler is built on first composition, when the slot holds
                    // Composer.Empty, or when onClick changed. Otherwise the stored one is reused,
                    // even if the two MutableState references now differ from those it captured.
                    if (changed || rememberedValue == Composer.Companion.getEmpty()) {
                        // The trailing integer differs per branch: 1 here, 3 in variant 1 and 5 in
                        // variant 2.
                        rememberedValue = new AgreementClickHandler(onClick, this.expandedState, this.labelState, 1);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    Function0 clickAction = (Function0) rememberedValue;
                    composer.endReplaceGroup();
                    // Only the click action and the label are supplied; the label is the fixed
                    // giftMembershipButtonLabel lambda.
                    ButtonKt.TextButton(clickAction, null, false, null, null, null, null, null, null, (Function3) EmptyCardContent.giftMembershipButtonLabel, composer, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) composerArg;
                int intValue = ((Number) changedArg).intValue();
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(921392249, intValue, -1, "com.weather.react.ui.membership.MembershipScreen.<anonymous> (MembershipScreen.kt:759)");
                    }
                    // Same steps as variant 0. Only the group key, the integer given to
                    // AgreementClickHandler and the label lambda,
                    // MembershipComposableLambdas.badgeLambda, differ.
                    composer.startReplaceGroup(1580456462);
                    Function0 onClick = this.onClick;
                    boolean changed = composer.changed(onClick);
                    Object rememberedValue = composer.rememberedValue();
                    if (changed || rememberedValue == Composer.Companion.getEmpty()) {
                        rememberedValue = new AgreementClickHandler(onClick, this.expandedState, this.labelState, 3);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    Function0 clickAction = (Function0) rememberedValue;
                    composer.endReplaceGroup();
                    ButtonKt.TextButton(clickAction, null, false, null, null, null, null, null, null, (Function3) MembershipComposableLambdas.badgeLambda, composer, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) composerArg;
                int intValue = ((Number) changedArg).intValue();
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1273870230, intValue, -1, "com.weather.react.ui.settings.AccountDeletionScreen.<anonymous> (AccountDeletionScreen.kt:266)");
                    }
                    // As in variant 1, with its own group key, and the button is labelled by
                    // SettingsComposables2.accountDeletionButtonLabel.
                    composer.startReplaceGroup(-31790795);
                    Function0 onClick = this.onClick;
                    boolean changed = composer.changed(onClick);
                    Object rememberedValue = composer.rememberedValue();
                    if (changed || rememberedValue == Composer.Companion.getEmpty()) {
                        rememberedValue = new AgreementClickHandler(onClick, this.expandedState, this.labelState, 5);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    Function0 clickAction = (Function0) rememberedValue;
                    composer.endReplaceGroup();
                    ButtonKt.TextButton(clickAction, null, false, null, null, null, null, null, null, (Function3) SettingsComposables2.accountDeletionButtonLabel, composer, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerArg;
                int intValue = ((Number) changedArg).intValue();
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(43951364, intValue, -1, "com.weather.react.ui.userprofile.UserProfileScreen.<anonymous>.<anonymous> (UserProfileScreen.kt:1075)");
                    }
                    // The state's value must be a non-null Boolean or unboxing throws. Reading it
                    // here makes a later toggle recompose this scope and take the other branch.
                    if (((Boolean) this.expandedState.getValue()).booleanValue()) {
                        // The two branches open groups with different keys, so switching branch
                        // replaces the group and discards the other branch's remembered handler
                        // instead of reusing its slot.
                        composer.startReplaceGroup(940161143);
                        composer.startReplaceGroup(307424760);
                        Function0 onClick = this.onClick;
                        boolean changed = composer.changed(onClick);
                        Object rememberedValue = composer.rememberedValue();
                        if (changed || rememberedValue == Composer.Companion.getEmpty()) {
                            // Rebuilt only when onClick changes; the DismissAction captures
                            // onClick and labelState.
                            rememberedValue = new DismissAction(onClick, this.labelState, 15);
                            composer.updateRememberedValue(rememberedValue);
                        }
                        Function0 clickAction = (Function0) rememberedValue;
                        composer.endReplaceGroup();
                        // The expanded branch is labelled activeButtonLabel, and the collapsed
                        // branch inactiveButtonLabel.
                        ButtonKt.TextButton(clickAction, null, false, null, null, null, null, null, null, (Function3) ComposableSingletons.activeButtonLabel, composer, 805306368, 510);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(940410073);
                        composer.startReplaceGroup(307432791);
                        Object rememberedValue = composer.rememberedValue();
                        // No key is compared here, so the FlagResetAction is built once per entry
                        // into this branch and keeps the labelState it first captured. This button
                        // does not use onClick.
                        if (rememberedValue == Composer.Companion.getEmpty()) {
                            rememberedValue = new FlagResetAction(1, this.labelState);
                            composer.updateRememberedValue(rememberedValue);
                        }
                        Function0 clickAction = (Function0) rememberedValue;
                        composer.endReplaceGroup();
                        ButtonKt.TextButton(clickAction, null, false, null, null, null, null, null, null, (Function3) ComposableSingletons.inactiveButtonLabel, composer, 805306374, 510);
                        composer.endReplaceGroup();
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
