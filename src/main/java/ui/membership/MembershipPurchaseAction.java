/*
 * Packages one of two no-argument actions over shared Compose state, chosen by constructor. Kind 0
 * reads the selected MembershipTier and, only when one is set, launches an AsyncActionLambda
 * (variant 2) with the context, service, state holders and callbacks. Kind 1 sets two Boolean
 * states and launches cancelAccount with a ContextWorker, a UserViewModel and four state holders.
 * Both return Unit at once, and the launched coroutine does the work later.
 */
package ui.membership;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import app.auth.ActionCoroutineKt;
import app.repository.ContextWorker;
import com.weather.react.data.model.MembershipTier;
import com.weather.react.services.MembershipService;
import com.weather.react.viewmodel.UserViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;
import ui.friends.AsyncActionLambda;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class MembershipPurchaseAction implements Function0 {
    /**
     * Holds a Context for kind 0 and a ContextWorker for kind 1. onDone, service and onResult
     * likewise change type with kind, and invoke casts all four to match.
     */
    public final Object context;
    public final MutableState errorState;
    public final MutableState flagState;
    public final Object onDone;
    public final CoroutineScope scope;
    public final Object service;
    public final Object onResult;
    public final int kind;
    /**
     * Holds a nullable MembershipTier for kind 0, but kind 1 writes Boolean values into it.
     */
    public final MutableState tierState;

    public MembershipPurchaseAction(MutableState mutableState, CoroutineScope coroutineScope, Context context, MutableState mutableState2, MutableState mutableState3, Function0 function0, MembershipService membershipService, Function4 function4) {
        this.kind = 0;
        this.scope = coroutineScope;
        this.tierState = mutableState;
        this.context = context;
        this.flagState = mutableState2;
        this.errorState = mutableState3;
        this.onDone = function0;
        this.service = membershipService;
        this.onResult = function4;
    }

    public MembershipPurchaseAction(MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5, UserViewModel userViewModel, CoroutineScope coroutineScope, ContextWorker contextWorker) {
        this.kind = 1;
        this.scope = coroutineScope;
        this.tierState = mutableState;
        this.flagState = mutableState2;
        this.context = contextWorker;
        this.onDone = userViewModel;
        this.errorState = mutableState3;
        this.service = mutableState4;
        this.onResult = mutableState5;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                Context context = (Context) this.context;
                Function0 function0 = (Function0) this.onDone;
                MembershipService membershipService = (MembershipService) this.service;
                Function4 function4 = (Function4) this.onResult;
                // The tier is read once here and passed as a value, so the coroutine works with
                // the tier selected at call time even if the state changes afterwards.
                MembershipTier membershipTier = (MembershipTier) this.tierState.getValue();
                // With no tier selected nothing is launched, and the call only returns Unit.
                if (membershipTier != null) {
                    CoroutineScope coroutineScope = this.scope;
                    MutableState mutableState = this.flagState;
                    MutableState mutableState2 = this.errorState;
                    // EmptyCoroutineContext and DEFAULT start keep the scope's own context and
                    // schedule the work right away; invoke does not wait for it to finish.
                    BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AsyncActionLambda(2, context, membershipTier, coroutineScope, mutableState, mutableState2, function0, membershipService, function4));
                }
                return Unit.INSTANCE;
            default:
                ContextWorker contextWorker = (ContextWorker) this.context;
                UserViewModel userViewModel = (UserViewModel) this.onDone;
                MutableState mutableState3 = (MutableState) this.service;
                MutableState mutableState4 = (MutableState) this.onResult;
                // Both flags are set before cancelAccount is launched, so the state already
                // shows the new values when that work starts. flagState is also passed in so it
                // can be updated later.
                this.tierState.setValue(Boolean.FALSE);
                this.flagState.setValue(Boolean.TRUE);
                MutableState cancelling = this.flagState;
                MutableState cancelSuccess = this.errorState;
                // errorState reaches cancelAccount as cancelSuccess and flagState as cancelling;
                // the states kept in service and onResult follow in that order.
                BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> ActionCoroutineKt.cancelAccount(contextWorker, userViewModel, cancelSuccess, mutableState3, mutableState4, cancelling, continuation));
                return Unit.INSTANCE;
        }
    }
}
