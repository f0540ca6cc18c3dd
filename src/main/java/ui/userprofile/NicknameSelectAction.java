/*
 * Callback that clears a refresh flag and then passes the stored string and the current profile's
 * nickname to onConfirm. Both switch branches do the same thing, so the variant value does not
 * change behavior.
 */
package ui.userprofile;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import app.state.UserProfileUiState;

import com.weather.react.data.model.Profile;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class NicknameSelectAction implements Function0 {

    /**
     * Every value, including 0, leads to identical steps in invoke.
     */
    public final int variant;
    public final MutableState state;
    public final State editFlag;
    public final Function2 onConfirm;
    public final String pkgName;

    /**
     * The argument order differs from the field order: the variant comes last.
     */
    public NicknameSelectAction(MutableState mutableState, State state, Function2 function2, String str, int i) {
        this.variant = i;
        this.state = mutableState;
        this.editFlag = state;
        this.onConfirm = function2;
        this.pkgName = str;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                UserProfileScreenKt.setRefreshFlag(this.state, false);
                Profile profile = ((UserProfileUiState) this.editFlag.getValue()).profile;
                // With no profile in the UI state, only the flag is cleared and onConfirm is not
                // called.
                if (profile != null) {
                    this.onConfirm.invoke(this.pkgName, profile.getNickname());
                }
                return Unit.INSTANCE;
            default:
                UserProfileScreenKt.setRefreshFlag(this.state, false);
                Profile profile2 = ((UserProfileUiState) this.editFlag.getValue()).profile;
                if (profile2 != null) {
                    this.onConfirm.invoke(this.pkgName, profile2.getNickname());
                }
                return Unit.INSTANCE;
        }
    }
}
