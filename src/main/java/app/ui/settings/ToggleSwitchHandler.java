/*
 * A one-argument switch handler that either runs a confirmation callback or writes the new Boolean
 * into a target. Ids 0 to 3 treat the target as a MutableState. Any other $r8$classId treats it as
 * an IncognitoVisitSettingsViewModel and writes its hideVisitState flow. The decision rule is the
 * same in every branch.
 */
package app.ui.settings;

import androidx.compose.runtime.MutableState;

import com.weather.react.viewmodel.IncognitoVisitSettingsViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class ToggleSwitchHandler implements Function1 {

    public final Function0 $onConfirm;
    public final boolean $requiresConfirm;
    public final Object $target;
    public final int $r8$classId;

    /**
     * The expected type of the target depends on the id, so pairing an id with the wrong object
     * throws a ClassCastException on the first call.
     */
    public ToggleSwitchHandler(boolean requiresConfirm, Function0 onConfirm, Object target, int i) {
        this.$r8$classId = i;
        this.$requiresConfirm = requiresConfirm;
        this.$onConfirm = onConfirm;
        this.$target = target;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.$r8$classId) {
            case 0:
                MutableState target = (MutableState) this.$target;
                Boolean checked = (Boolean) obj;
                // Switching on while $requiresConfirm is false calls $onConfirm and leaves the
                // target unchanged; every other input is written directly. For example, true with
                // $requiresConfirm true stores true, and false stores false whatever the flag. The
                // Boolean is unboxed here, so the argument must not be null.
                if (checked && !this.$requiresConfirm) {
                    this.$onConfirm.invoke();
                } else {
                    target.setValue(checked);
                }
                return Unit.INSTANCE;
            case 1:
                MutableState target2 = (MutableState) this.$target;
                Boolean checked2 = (Boolean) obj;
                if (checked2 && !this.$requiresConfirm) {
                    this.$onConfirm.invoke();
                } else {
                    target2.setValue(checked2);
                }
                return Unit.INSTANCE;
            case 2:
                MutableState target3 = (MutableState) this.$target;
                Boolean checked3 = (Boolean) obj;
                if (checked3 && !this.$requiresConfirm) {
                    this.$onConfirm.invoke();
                } else {
                    target3.setValue(checked3);
                }
                return Unit.INSTANCE;
            case 3:
                MutableState target4 = (MutableState) this.$target;
                Boolean checked4 = (Boolean) obj;
                if (checked4 && !this.$requiresConfirm) {
                    this.$onConfirm.invoke();
                } else {
                    target4.setValue(checked4);
                }
                return Unit.INSTANCE;
            default:
                // Same rule as above, but the write goes to the view model's MutableStateFlow, so
                // collectors of hideVisitState see the change.
                IncognitoVisitSettingsViewModel viewModel = (IncognitoVisitSettingsViewModel) this.$target;
                Boolean checked5 = (Boolean) obj;
                if (checked5 && !this.$requiresConfirm) {
                    this.$onConfirm.invoke();
                } else {
                    MutableStateFlow hideVisitState = viewModel.hideVisitState;
                    hideVisitState.setValue(checked5);
                }
                return Unit.INSTANCE;
        }
    }
}
