/*
 * Click action that starts one coroutine in the given scope on each call. It packs its context,
 * mode, maxLength, repository, session, the four form states and onDone into a LoadMomentsLambda.
 * It then launches that lambda with default start and no extra context. Calling it twice launches
 * two independent coroutines.
 */
package app.moments.ui;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import app.moment.SocialRequestRunner;
import app.repository.UploadRepository;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class CreateMomentAction implements Function0 {
    public final CoroutineScope scope;
    public final Context context;
    /**
     * mode and maxLength are never read here. They are handed unchanged to LoadMomentsLambda.
     */
    public final int mode;
    public final int maxLength;
    public final UploadRepository repository;
    public final SocialRequestRunner session;
    public final MutableState titleState;
    public final MutableState bodyState;
    public final MutableState tagState;
    public final MutableState flagState;
    public final Function0 onDone;

    public CreateMomentAction(int mode, int maxLength, Context context, MutableState titleState, MutableState bodyState, MutableState tagState, MutableState flagState, CoroutineScope scope, Function0 onDone, UploadRepository repository, SocialRequestRunner session) {
        this.scope = scope;
        this.context = context;
        this.mode = mode;
        this.maxLength = maxLength;
        this.repository = repository;
        this.session = session;
        this.titleState = titleState;
        this.bodyState = bodyState;
        this.tagState = tagState;
        this.flagState = flagState;
        this.onDone = onDone;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        LoadMomentsLambda loadMomentsLambda = new LoadMomentsLambda(this.context, this.mode, this.maxLength, this.repository, this.session, this.titleState, this.bodyState, this.tagState, this.flagState, this.onDone);
        // launch returns at once, and the work runs later under the scope. Cancelling scope also
        // cancels this coroutine, since it is a child of that scope.
        BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, loadMomentsLambda);
        return Unit.INSTANCE;
    }
}
