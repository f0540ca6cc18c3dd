/*
 * Validates a brand submission and, if it passes, starts the submit work in a coroutine. The
 * caller builds the action with both checks already evaluated, plus the form's MutableState
 * holders and the callbacks. invoke rejects non-members first, then incomplete forms. Otherwise it
 * raises the submitting flag and hands every form state to an AsyncActionLambda launched on the
 * given scope.
 */
package altatro;

import androidx.compose.runtime.MutableState;

import com.weather.react.services.SponsorBrandService;

import ui.friends.AsyncActionLambda;


import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class BrandSubmitAction implements Function0 {
    public final MutableState brandState;
    /**
     * Both booleans are fixed at construction, so a change in membership or form completeness only
     * takes effect through a new instance.
     */
    public final boolean isComplete;
    public final boolean isMember;
    public final MutableState linkState;
    public final MutableState nameState;
    public final Function0 onNotMember;
    public final Function1 onInvalid;
    public final Function0 onSubmitted;
    public final CoroutineScope scope;
    public final SponsorBrandService sponsorService;
    public final MutableState submitting;
    public final MutableState imageState;

    public BrandSubmitAction(boolean isMember, Function1 onInvalid, Function0 onNotMember, boolean isComplete, CoroutineScope scope, MutableState submitting, SponsorBrandService sponsorService, Function0 onSubmitted, MutableState nameState, MutableState brandState, MutableState imageState, MutableState linkState) {
        this.isMember = isMember;
        this.onInvalid = onInvalid;
        this.onNotMember = onNotMember;
        this.isComplete = isComplete;
        this.scope = scope;
        this.submitting = submitting;
        this.sponsorService = sponsorService;
        this.onSubmitted = onSubmitted;
        this.nameState = nameState;
        this.brandState = brandState;
        this.imageState = imageState;
        this.linkState = linkState;
    }

    @Override
    public Object invoke() {
        boolean isMember = this.isMember;
        Function1 onInvalid = this.onInvalid;
        // Membership is checked before completeness, so a non-member with an empty form gets only
        // the membership message. onNotMember runs after onInvalid has received that message.
        if (!isMember) {
            onInvalid.invoke("仅赞助会员可以提交品牌信息");
            onNotMember.invoke();
            return Unit.INSTANCE;
        }
        if (!isComplete) {
            onInvalid.invoke("请填写完整信息");
            return Unit.INSTANCE;
        }
        Boolean trueValue = Boolean.TRUE;
        MutableState submitting = this.submitting;
        // Submitting is set to true before the launch, so the flag is already visible when the
        // coroutine starts. The same state object is then passed into the action.
        submitting.setValue(trueValue);
        AsyncActionLambda action = new AsyncActionLambda(7, linkState, sponsorService, onInvalid, onSubmitted, brandState, imageState, nameState, submitting);
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, action);
        return Unit.INSTANCE;
    }
}
