/*
 * Re-runs one of two screens with the back and result callbacks it captured: variant 0 redraws
 * VisitorsPage, and any other value redraws QRCodeScannerScreen. The flags passed to invoke are
 * read and dropped, and the call is driven by the stored changed value instead.
 */
package app.ui.main;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.qrcode.QRCodeScannerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ActionContentWrapper implements Function2 {
    public final int variant;
    public final Function0 onBack;
    public final Function1 onResult;
    public final int changed;

    public ActionContentWrapper(Function0 onBack, Function1 onResult, int changed, int variant) {
        this.variant = variant;
        this.onBack = onBack;
        this.onResult = onResult;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObj, Object changedObj) {
        int updateChangedFlags;
        // Only 0 is matched, so values other than 1 also reach the scanner branch.
        switch (this.variant) {
            case 0: {
                Composer composer = (Composer) composerObj;
                ((Number) changedObj).intValue();
                // ORing 1 into the stored flags sets the low bit that Compose treats as a forced
                // run, so the screen executes instead of skipping.
                updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                VisitorsPageKt.VisitorsPage(this.onBack, this.onResult, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerObj;
                ((Number) changedObj).intValue();
                updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                QRCodeScannerKt.QRCodeScannerScreen(this.onBack, this.onResult, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
