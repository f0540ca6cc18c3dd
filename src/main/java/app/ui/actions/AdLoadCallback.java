/*
 * Turns two single-argument callbacks into one Function1 picked by mode. Mode 0 takes a Boolean
 * permission result and writes to loadingState whether image reading is allowed. Any other mode
 * takes an error String, writes false to loadingState and shows the string in an error toast after
 * a fixed prefix. Both paths return Unit.INSTANCE.
 */
package app.ui.actions;

import android.content.Context;
import android.os.Build;

import androidx.compose.runtime.MutableState;
import androidx.core.content.ContextCompat;

import app.core.ToastManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

// Lambda: image permission result and ad load error callbacks
public final class AdLoadCallback implements Function1 {

    public final int mode;
    public final Context context;
    /**
     * Written on every call: the permission outcome in mode 0, and false in every other mode.
     */
    public final MutableState loadingState;

    // mode 0: storage permission, other modes: ad load error
    public AdLoadCallback(Context context, MutableState loadingState, int mode) {
        this.mode = mode;
        this.context = context;
        this.loadingState = loadingState;
    }

    @Override
    public final Object invoke(Object o) {
        switch (mode) {
            case 0:
                // Storage permission callback
                boolean granted = ((Boolean) o).booleanValue();
                // A false result is checked again against the current grant: READ_MEDIA_IMAGES
                // from API 33 up and READ_EXTERNAL_STORAGE below it. A return value of 0 is
                // PERMISSION_GRANTED.
                if (!granted) {
                    if (Build.VERSION.SDK_INT >= 33) {
                        granted = ContextCompat.checkSelfPermission(context, "android.permission.READ_MEDIA_IMAGES") == 0;
                    } else {
                        granted = ContextCompat.checkSelfPermission(context, "android.permission.READ_EXTERNAL_STORAGE") == 0;
                    }
                }
                loadingState.setValue(Boolean.valueOf(granted));
                return Unit.INSTANCE;

            default:
                // Ad load error callback
                String errorMsg = (String) o;
                loadingState.setValue(Boolean.FALSE);
                ToastManager.showError(context, new StringBuilder().append("广告加载失败: ").append(errorMsg).toString());
                return Unit.INSTANCE;
        }
    }
}
