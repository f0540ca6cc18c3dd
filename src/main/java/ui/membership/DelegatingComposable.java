/*
 * Wraps five different composable calls behind one (Composer, Int) block. Each constructor records
 * its target in kind (0 to 4) and stores its arguments in the shared Object slots, and invoke
 * switches on kind, casts the slots back and calls that composable. The slot names do not fix
 * their types: kind 4, for example, keeps Function1 callbacks in title and subtitle. Every branch
 * passes the stored changedFlags, with the forced bit set, through updateChangedFlags.
 */
package ui.membership;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.moments.ui.UserMomentsScreenKt;
import app.onboarding.steps.OnboardingBasicInfoStepKt;
import app.onboarding.steps.OnboardingStepsKt;
import app.state.ChangePhoneUiState;
import app.ui.settings.ChangePhoneScreenKt;

import java.util.ArrayList;
import java.util.List;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class DelegatingComposable implements Function2 {
    /**
     * The Object slots are reused across kinds, so their runtime types depend on which constructor
     * ran. invoke casts them with the same per-kind mapping, so a constructor and its case must
     * stay in step or a ClassCastException follows.
     */
    public final Object primary;
    public final Object title;
    public final Object subtitle;
    public final Object footer;
    public final Function onAction;
    public final int changedFlags;
    /**
     * Set only by the constructors: 0 for HeaderCard, 1 for UserMomentsScreen, 2 for
     * AttributeSelectionCard, 3 for InfoPickerCard and 4 for VerifyNewPhoneView.
     */
    public final int kind;

    public DelegatingComposable(MediaData primary, String title, String subtitle, String footer, Function0 onAction, int changedFlags) {
        kind = 0;
        this.primary = primary;
        this.title = title;
        this.subtitle = subtitle;
        this.footer = footer;
        this.onAction = onAction;
        this.changedFlags = changedFlags;
    }

    /**
     * Told apart from the kind-2 constructor by parameter order and by taking an ArrayList in
     * fourth place, where kind 2 takes a List in third.
     */
    public DelegatingComposable(String title, String subtitle, String footer, ArrayList primary, Function1 onAction, int changedFlags) {
        kind = 3;
        this.title = title;
        this.subtitle = subtitle;
        this.footer = footer;
        this.primary = primary;
        this.onAction = onAction;
        this.changedFlags = changedFlags;
    }

    public DelegatingComposable(String title, String subtitle, List primary, String footer, Function1 onAction, int changedFlags) {
        kind = 2;
        this.title = title;
        this.subtitle = subtitle;
        this.primary = primary;
        this.footer = footer;
        this.onAction = onAction;
        this.changedFlags = changedFlags;
    }

    /**
     * Here primary holds a Function3, subtitle a Function1 and footer a Function2, matching the
     * casts in case 1.
     */
    public DelegatingComposable(String title, Function0 onAction, Function3 primary, Function1 subtitle, Function2 footer, int changedFlags) {
        kind = 1;
        this.title = title;
        this.onAction = onAction;
        this.primary = primary;
        this.subtitle = subtitle;
        this.footer = footer;
        this.changedFlags = changedFlags;
    }

    public DelegatingComposable(ChangePhoneUiState primary, Function1 title, Function1 subtitle, Function0 onAction, Function0 footer, int changedFlags) {
        kind = 4;
        this.primary = primary;
        this.title = title;
        this.subtitle = subtitle;
        this.onAction = onAction;
        this.footer = footer;
        this.changedFlags = changedFlags;
    }

    /**
     * Dispatches on kind. The default branch serves kind 4, the only other value any constructor
     * sets.
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (kind) {
            case 0: {
                MediaData mediaData = (MediaData) this.primary;
                String title = (String) this.title;
                String subtitle = (String) this.subtitle;
                String footer = (String) this.footer;
                Function0 onAction = (Function0) this.onAction;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // Only kind 0 touches changedArg, casting it and calling getClass, which throws on
                // a null or non-Integer value; the other branches ignore it. The forwarded mask is
                // changedFlags | 1, so stored flags of 6 become 7 before updateChangedFlags.
                MediaHeader.HeaderCard(mediaData, title, subtitle, footer, onAction, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            }
            case 1: {
                UserMomentsScreenKt.UserMomentsScreen((String) this.title, (Function0) this.onAction, (Function3) this.primary, (Function1) this.subtitle, (Function2) this.footer, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            }
            case 2: {
                OnboardingStepsKt.AttributeSelectionCard((String) this.title, (String) this.subtitle, (List) this.primary, (String) this.footer, (Function1) this.onAction, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            }
            case 3: {
                OnboardingBasicInfoStepKt.InfoPickerCard((String) this.title, (String) this.subtitle, (String) this.footer, (ArrayList) this.primary, (Function1) this.onAction, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            }
            default: {
                ChangePhoneScreenKt.VerifyNewPhoneView((ChangePhoneUiState) this.primary, (Function1) this.title, (Function1) this.subtitle, (Function0) this.onAction, (Function0) this.footer, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
