/*
 * Platform screen-capture callback. While a Compose State says detection is on, it records the
 * capture in a MutableState and then runs a callback.
 */
package app.ui.actions;

import android.app.Activity;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function0;

public final class ScreenCaptureListener implements Activity.ScreenCaptureCallback {
    public final Function0 onCapture;
    public final State enabledState;
    public final MutableState capturedState;

    public ScreenCaptureListener(Function0 function0, State state, MutableState mutableState) {
        onCapture = function0;
        enabledState = state;
        capturedState = mutableState;
    }

    @Override
    public final void onScreenCaptured() {
        Function0 onCapture = this.onCapture;
        State enabledState = this.enabledState;
        MutableState capturedState = this.capturedState;
        // Only react while detection is enabled: mark the capture and notify.
        if ((Boolean) enabledState.getValue()) {
            // The flag is set before onCapture runs, so code in the callback already reads true.
            // enabledState is read at each event, so toggling it takes effect on the next capture.
            capturedState.setValue(Boolean.TRUE);
            onCapture.invoke();
        }
    }
}
