/*
 * Composes the delete-account text button. On each pass that is not skipped, it looks up or
 * creates a remembered MembershipPurchaseAction and uses it as the TextButton click handler, with
 * SettingsComposables2.lambdaC as the button content. The action captures all five MutableState
 * holders, the view model, the coroutine scope and the ContextWorker. The lookup sits inside a
 * replace group so its slot stays in a stable position. The action is rebuilt only when the scope,
 * session or view model instance changes.
 */
package app.ui.settings;

import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;

import app.repository.ContextWorker;
import com.weather.react.viewmodel.UserViewModel;
import ui.membership.MembershipPurchaseAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.CoroutineScope;

/**
 * Text button that triggers the account deletion action when clicked.
 */
public final class DeleteAccountButton implements Function2 {
    /**
     * This is the coroutine scope handed to the click action. It is one of the three values whose
     * instance change causes the action to be rebuilt.
     */
    public final CoroutineScope deleteState;
    public final ContextWorker session;
    public final UserViewModel userViewModel;
    public final MutableState passwordState;
    public final MutableState confirmState;
    public final MutableState errorState;
    public final MutableState loadingState;
    public final MutableState dialogState;

    public DeleteAccountButton(MutableState passwordState, MutableState confirmState, MutableState errorState, MutableState loadingState, MutableState dialogState, UserViewModel userViewModel, CoroutineScope deleteState, ContextWorker session) {
        this.deleteState = deleteState;
        this.session = session;
        this.userViewModel = userViewModel;
        this.passwordState = passwordState;
        this.confirmState = confirmState;
        this.errorState = errorState;
        this.loadingState = loadingState;
        this.dialogState = dialogState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        if (!((changed & 3) == 2 && composer.getSkipping())) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-208914367, changed, -1, "com.weather.react.ui.settings.AccountDeletionScreen.<anonymous> (AccountDeletionScreen.kt:216)");
            }
            composer.startReplaceGroup(-31829504);
            // The MutableState fields are not compared here. A new state holder on its own
            // therefore keeps the old remembered action, and only a different scope, session or
            // view model instance replaces it.
            boolean zChangedInstance = composer.changedInstance(deleteState) | composer.changedInstance(session) | composer.changedInstance(userViewModel);
            Object objRememberedValue = composer.rememberedValue();
            // Composer.Companion.getEmpty() marks a slot that has never been written, so the first
            // composition always creates the action.
            if (zChangedInstance || objRememberedValue == Composer.Companion.getEmpty()) {
                objRememberedValue = new MembershipPurchaseAction(passwordState, confirmState, errorState, loadingState, dialogState, userViewModel, deleteState, session);
                composer.updateRememberedValue(objRememberedValue);
            }
            composer.endReplaceGroup();
            ButtonKt.TextButton((Function0) objRememberedValue, null, false, null, null, null, null, null, null, (Function3) SettingsComposables2.lambdaC, composer, 805306368, 510);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
