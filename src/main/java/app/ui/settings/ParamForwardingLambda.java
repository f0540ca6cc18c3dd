/*
 * Calls ChangePhoneScreenKt.StepCircle again with the step, current step, label and flags it
 * captured, so that composable can be re-run later with the same arguments.
 */
package app.ui.settings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ParamForwardingLambda implements Function2<Composer, Integer, Unit> {
    public final /* synthetic */ int $step;
    public final /* synthetic */ int $currentStep;
    public final /* synthetic */ String $label;
    public final /* synthetic */ int $$changed;

    @Override // kotlin.jvm.functions.Function2
    public /* bridge */ /* synthetic */ Unit invoke(Composer composer, Integer num) {
        invoke(composer, num.intValue());
        return Unit.INSTANCE;
    }

    /**
     * The argument order puts changed before label, while the StepCircle call puts label before
     * the flags.
     */
    public ParamForwardingLambda(int step, int currentStep, int changed, String label) {
        this.$step = step;
        this.$currentStep = currentStep;
        this.$label = label;
        this.$$changed = changed;
    }

    public final void invoke(Composer composer, int force) {
        // The int argument is ignored; the flags are the stored $$changed with its lowest bit set,
        // passed through updateChangedFlags.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        ChangePhoneScreenKt.StepCircle(this.$step, this.$currentStep, this.$label, composer, changedFlags);
    }
}
