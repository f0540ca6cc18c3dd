/*
 * Closes something by writing a closed value into a state and then running the stored callback.
 * The kind chooses how the value is written: most kinds set false directly; kind 0 uses
 * ChatInputBarKt.setSheetVisible; kinds 8 and 9 use MomentCards.setStateValue; kinds 11 and 12 use
 * QRCodeScannerKt.setStateValue; kind 15 uses UserProfileScreenKt.setLoadingFlag; and kind 5
 * writes an empty string. Because the state is always written before the callback, the callback
 * already sees the closed value.
 */
package app.ui.actions;

import androidx.compose.runtime.MutableState;

import app.moments.ui.MomentCards;
import app.qrcode.QRCodeScannerKt;
import ui.userprofile.UserProfileScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DismissAction implements Function0<Unit> {

    /**
     * Any value outside 0 to 22, such as 23 or -1, reaches the default case, which sets false
     * directly like most kinds.
     */
    public final int kind;
    /**
     * Only kinds 9 and 10 check this for null; every other kind calls invoke on it directly.
     */
    public final Function0 onConfirm;
    /**
     * Holds a Boolean for most kinds but a String for kind 5.
     */
    public final MutableState visibleState;

    public DismissAction(Function0 onDismiss, MutableState mutableState, int kind) {
        this.kind = kind;
        this.onConfirm = onDismiss;
        this.visibleState = mutableState;
    }

    @Override
    public final Unit invoke() {
        switch (this.kind) {
            case 0:
                ChatInputBarKt.setSheetVisible(this.visibleState, false);
                this.onConfirm.invoke();
                return Unit.INSTANCE;
            case 1:
                this.visibleState.setValue(Boolean.FALSE);
                this.onConfirm.invoke();
                return Unit.INSTANCE;
            case 2:
                this.visibleState.setValue(Boolean.FALSE);
                this.onConfirm.invoke();
                return Unit.INSTANCE;
            case 3:
                this.visibleState.setValue(Boolean.FALSE);
                this.onConfirm.invoke();
                return Unit.INSTANCE;
            case 4:
                this.visibleState.setValue(Boolean.FALSE);
                this.onConfirm.invoke();
                return Unit.INSTANCE;
            case 5:
                // Kind 5 treats the state as text, so it is cleared to an empty string rather than
                // to false.
                this.visibleState.setValue("");
                this.onConfirm.invoke();
                return Unit.INSTANCE;
            case 6:
                this.visibleState.setValue(Boolean.FALSE);
                this.onConfirm.invoke();
                return Unit.INSTANCE;
            case 7:
                this.visibleState.setValue(Boolean.FALSE);
                this.onConfirm.invoke();
                return Unit.INSTANCE;
            case 8:
                MomentCards.setStateValue(this.visibleState, false);
                this.onConfirm.invoke();
                return Unit.INSTANCE;
            case 9:
                MomentCards.setStateValue(this.visibleState, false);
                Function0 function0 = this.onConfirm;
                // In kinds 9 and 10 a null callback is allowed; the state is still written and
                // nothing else happens.
                if (function0 != null) {
                    function0.invoke();
                }
                return Unit.INSTANCE;
            case 10:
                this.visibleState.setValue(Boolean.FALSE);
                Function0 function02 = this.onConfirm;
                if (function02 != null) {
                    function02.invoke();
                }
                return Unit.INSTANCE;
            case 11:
                QRCodeScannerKt.setStateValue(this.visibleState, false);
                this.onConfirm.invoke();
                return Unit.INSTANCE;
            case 12:
                QRCodeScannerKt.setStateValue(this.visibleState, false);
                this.onConfirm.invoke();
                return Unit.INSTANCE;
            case 13:
                this.visibleState.setValue(Boolean.FALSE);
                this.onConfirm.invoke();
                return Unit.INSTANCE;
            case 14:
                this.visibleState.setValue(Boolean.FALSE);
                this.onConfirm.invoke();
                return Unit.INSTANCE;
            case 15:
                // Kind 15 clears its state through the profile screen's loading-flag setter rather
                // than setValue.
                UserProfileScreenKt.setLoadingFlag(this.visibleState, false);
                this.onConfirm.invoke();
                return Unit.INSTANCE;
            case 16:
                this.visibleState.setValue(Boolean.FALSE);
                this.onConfirm.invoke();
                return Unit.INSTANCE;
            case 17:
                this.visibleState.setValue(Boolean.FALSE);
                this.onConfirm.invoke();
                return Unit.INSTANCE;
            case 18:
                this.visibleState.setValue(Boolean.FALSE);
                this.onConfirm.invoke();
                return Unit.INSTANCE;
            case 19:
                this.visibleState.setValue(Boolean.FALSE);
                this.onConfirm.invoke();
                return Unit.INSTANCE;
            case 20:
                this.visibleState.setValue(Boolean.FALSE);
                this.onConfirm.invoke();
                return Unit.INSTANCE;
            case 21:
                this.visibleState.setValue(Boolean.FALSE);
                this.onConfirm.invoke();
                return Unit.INSTANCE;
            case 22:
                this.visibleState.setValue(Boolean.FALSE);
                this.onConfirm.invoke();
                return Unit.INSTANCE;
            default:
                this.visibleState.setValue(Boolean.FALSE);
                this.onConfirm.invoke();
                return Unit.INSTANCE;
        }
    }
}
