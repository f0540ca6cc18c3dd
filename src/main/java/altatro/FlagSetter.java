/*
 * Provides a no-argument callback that writes a fixed Boolean into a shared MutableState. The kind
 * decides the value, or, for one kind, routes the write through a helper in UserProfileScreenKt.
 * One class can therefore back many callbacks that differ only in kind, and each invoke returns
 * Unit.
 */
package altatro;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ui.userprofile.UserProfileScreenKt;

public final class FlagSetter implements Function0 {
    public final MutableState flagState;
    public final int kind; // kind 1 sets the flag, every other kind clears it

    public FlagSetter(int kind, MutableState flagState) {
        this.kind = kind;
        this.flagState = flagState;
    }

    @Override
    public Object invoke() {
        // Kind 1 writes TRUE. Kind 10 calls UserProfileScreenKt.setLoadingFlag with false instead
        // of writing directly. Kinds 0, 2 to 9 and 11 to 28 write FALSE.
        switch (kind) {
            case 0: flagState.setValue(Boolean.FALSE); return Unit.INSTANCE;
            case 1: flagState.setValue(Boolean.TRUE); return Unit.INSTANCE;
            case 2: flagState.setValue(Boolean.FALSE); return Unit.INSTANCE;
            case 3: flagState.setValue(Boolean.FALSE); return Unit.INSTANCE;
            case 4: flagState.setValue(Boolean.FALSE); return Unit.INSTANCE;
            case 5: flagState.setValue(Boolean.FALSE); return Unit.INSTANCE;
            case 6: flagState.setValue(Boolean.FALSE); return Unit.INSTANCE;
            case 7: flagState.setValue(Boolean.FALSE); return Unit.INSTANCE;
            case 8: flagState.setValue(Boolean.FALSE); return Unit.INSTANCE;
            case 9: flagState.setValue(Boolean.FALSE); return Unit.INSTANCE;
            // This is the only branch that does not call setValue itself, so for kind 10 the
            // effect is whatever setLoadingFlag does with the state.
            case 10: UserProfileScreenKt.setLoadingFlag(flagState, false); return Unit.INSTANCE;
            case 11: flagState.setValue(Boolean.FALSE); return Unit.INSTANCE;
            case 12: flagState.setValue(Boolean.FALSE); return Unit.INSTANCE;
            case 13: flagState.setValue(Boolean.FALSE); return Unit.INSTANCE;
            case 14: flagState.setValue(Boolean.FALSE); return Unit.INSTANCE;
            case 15: flagState.setValue(Boolean.FALSE); return Unit.INSTANCE;
            case 16: flagState.setValue(Boolean.FALSE); return Unit.INSTANCE;
            case 17: flagState.setValue(Boolean.FALSE); return Unit.INSTANCE;
            case 18: flagState.setValue(Boolean.FALSE); return Unit.INSTANCE;
            case 19: flagState.setValue(Boolean.FALSE); return Unit.INSTANCE;
            case 20: flagState.setValue(Boolean.FALSE); return Unit.INSTANCE;
            case 21: flagState.setValue(Boolean.FALSE); return Unit.INSTANCE;
            case 22: flagState.setValue(Boolean.FALSE); return Unit.INSTANCE;
            case 23: flagState.setValue(Boolean.FALSE); return Unit.INSTANCE;
            case 24: flagState.setValue(Boolean.FALSE); return Unit.INSTANCE;
            case 25: flagState.setValue(Boolean.FALSE); return Unit.INSTANCE;
            case 26: flagState.setValue(Boolean.FALSE); return Unit.INSTANCE;
            case 27: flagState.setValue(Boolean.FALSE); return Unit.INSTANCE;
            case 28: flagState.setValue(Boolean.FALSE); return Unit.INSTANCE;
        }
        // Kinds outside 0 to 28 reach this line. For example, kind 29 or kind -1 matches no case
        // and clears the flag, the same as kind 0.
        flagState.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
