/*
 * Implements eight unrelated click actions in one Function0 type. Each constructor stores a fixed
 * branch number from 0 to 7 and puts its six inputs into the same six Object fields. invoke
 * switches on that number, casts the fields back to their types and runs the action. Most branches
 * clear a UI flag and then launch an ActionBlock or CodeBlock coroutine on the given scope, so
 * invoke returns before that work finishes. Branch 2 instead runs navigation callbacks on the
 * spot. A field's type depends on the branch, so each constructor and its invoke case must assign
 * the fields the same way.
 */
package app.ui.actions;

import android.content.Context;

import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import app.repository.AuthRepository;
import app.repository.ContextWorker;
import app.state.UserProfileUiState;

import com.weather.react.data.model.FriendshipStatus;
import com.weather.react.data.model.Moment;
import com.weather.react.data.model.MomentComment;
import com.weather.react.data.model.NotificationItem;
import com.weather.react.data.model.NotificationType;
import com.weather.react.services.MembershipService;
import com.weather.react.viewmodel.UserProfileViewModel;
import com.weather.react.viewmodel.UserViewModel;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ChatActionHandler implements Function0<Unit> {

    /**
     * Set only by the constructors, to a value from 0 to 7; 7 is handled by the default case of
     * invoke.
     */
    public final int branch;
    /**
     * The six slots below are untyped because their contents change per branch; for example,
     * context holds a Context in branches 0, 1, 4, 5, 6 and 7, a Function0 in branch 2 and the
     * MembershipService in branch 3.
     */
    public final Object argument;
    public final Object context;
    public final Object secondState;
    public final Object scope;
    public final Object callback;
    public final Object state;

    /**
     * Branch 0 takes a flag state, a context, two activity-result launchers and a second state,
     * and passes everything except the flag to an ActionBlock.
     */
    public ChatActionHandler(CoroutineScope coroutineScope, MutableState mutableState, Context context, ManagedActivityResultLauncher managedActivityResultLauncher, ManagedActivityResultLauncher managedActivityResultLauncher2, MutableState mutableState2) {
        this.branch = 0;
        this.scope = coroutineScope;
        this.state = mutableState;
        this.context = context;
        this.argument = managedActivityResultLauncher;
        this.callback = managedActivityResultLauncher2;
        this.secondState = mutableState2;
    }

    /**
     * Branch 1 clears a flag and hands the auth repository, context, second state and user view
     * model to an ActionBlock.
     */
    public ChatActionHandler(Context context, final MutableState mutableState, final MutableState mutableState2, final UserViewModel userViewModel, final CoroutineScope coroutineScope, final AuthRepository authRepository) {
        this.branch = 1;
        this.scope = coroutineScope;
        this.state = mutableState;
        this.argument = authRepository;
        this.context = context;
        this.secondState = mutableState2;
        this.callback = userViewModel;
    }

    /**
     * Branch 2 dismisses and then routes a notification tap to the callback that matches its type.
     */
    public ChatActionHandler(Function0 onDismiss, NotificationItem notification, Function0 onNavigateToFriendRequests, Function0 onNavigateToRatingPreferences, Function0 onNavigateToSettings, Function1 onOpenGiftPeerProfile) {
        this.branch = 2;
        this.scope = onDismiss;
        this.state = notification;
        this.secondState = onNavigateToFriendRequests;
        this.context = onNavigateToRatingPreferences;
        this.argument = onNavigateToSettings;
        this.callback = onOpenGiftPeerProfile;
    }

    /**
     * Branch 3 launches a CodeBlock with the membership service and four states and changes no
     * state itself.
     */
    public ChatActionHandler(CoroutineScope scope, MembershipService membershipService, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4) {
        this.branch = 3;
        this.scope = scope;
        this.context = membershipService;
        this.state = mutableState;
        this.secondState = mutableState2;
        this.argument = mutableState3;
        this.callback = mutableState4;
    }

    /**
     * Branch 4 launches a CodeBlock with a context, the membership service, two states and a
     * callback.
     */
    public ChatActionHandler(final CoroutineScope coroutineScope, final Context context, final MembershipService membershipService, final MutableState mutableState, final MutableState mutableState2, final Function0 function0) {
        this.branch = 4;
        this.scope = coroutineScope;
        this.context = context;
        this.argument = membershipService;
        this.state = mutableState;
        this.secondState = mutableState2;
        this.callback = function0;
    }

    /**
     * Branch 5 resets a state to null and launches an ActionBlock with the moment, the comment,
     * the snapshot list and the context.
     */
    public ChatActionHandler(CoroutineScope coroutineScope, MutableState mutableState, Moment moment, MomentComment momentComment, SnapshotStateList mutableStateList, Context context) {
        this.branch = 5;
        this.scope = coroutineScope;
        this.state = mutableState;
        this.secondState = moment;
        this.argument = momentComment;
        this.callback = mutableStateList;
        this.context = context;
    }

    /**
     * Branch 6 clears a flag and launches an ActionBlock with the worker, the user view model, the
     * context and a callback.
     */
    public ChatActionHandler(final Context context, final MutableState mutableState, final UserViewModel userViewModel, final CoroutineScope coroutineScope, final Function0 function0, final ContextWorker contextWorker) {
        this.branch = 6;
        this.scope = coroutineScope;
        this.state = mutableState;
        this.secondState = contextWorker;
        this.argument = userViewModel;
        this.context = context;
        this.callback = function0;
    }

    /**
     * Branch 7 clears a flag and, only when a friendship id is available, sets a second flag and
     * launches an ActionBlock with the profile view model.
     */
    public ChatActionHandler(Context context, final MutableState mutableState, final MutableState mutableState2, final State state, final UserProfileViewModel userProfileViewModel, final CoroutineScope coroutineScope) {
        this.branch = 7;
        this.state = mutableState;
        this.argument = state;
        this.scope = coroutineScope;
        this.secondState = mutableState2;
        this.callback = userProfileViewModel;
        this.context = context;
    }

    // Each branch unpacks the values bound by its constructor and runs the matching action.
    @Override
    public final Unit invoke() {
        Unit unit;
        switch (this.branch) {
            case 0:
                CoroutineScope coroutineScope = (CoroutineScope) this.scope;
                MutableState mutableState = (MutableState) this.state;
                Context context = (Context) this.context;
                ManagedActivityResultLauncher managedActivityResultLauncher = (ManagedActivityResultLauncher) this.argument;
                ManagedActivityResultLauncher managedActivityResultLauncher2 = (ManagedActivityResultLauncher) this.callback;
                MutableState mutableState2 = (MutableState) this.secondState;
                // The flag is cleared synchronously, before launch is called.
                mutableState.setValue(Boolean.FALSE);
                // EmptyCoroutineContext adds nothing to the scope's own context, and
                // CoroutineStart.DEFAULT schedules the block at once; the launched Job is not
                // kept.
                BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ActionBlock(context, managedActivityResultLauncher, managedActivityResultLauncher2, mutableState2, null, 0));
                unit = Unit.INSTANCE;
                return unit;
            case 1:
                CoroutineScope coroutineScope2 = (CoroutineScope) this.scope;
                MutableState mutableState3 = (MutableState) this.state;
                AuthRepository authRepository = (AuthRepository) this.argument;
                Context context2 = (Context) this.context;
                MutableState mutableState4 = (MutableState) this.secondState;
                UserViewModel userViewModel = (UserViewModel) this.callback;
                // As in branch 0, the flag is set to false before launch, so a recomposition sees
                // it cleared even if the coroutine has not started yet.
                mutableState3.setValue(Boolean.FALSE);
                BuildersKt.launch(coroutineScope2, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ActionBlock(authRepository, context2, mutableState4, userViewModel, null));
                unit = Unit.INSTANCE;
                return unit;
            case 2:
                Function0 function0 = (Function0) this.scope;
                NotificationItem notificationItem = (NotificationItem) this.state;
                Function0 function02 = (Function0) this.secondState;
                Function0 function03 = (Function0) this.context;
                Function0 function04 = (Function0) this.argument;
                Function1 function1 = (Function1) this.callback;
                // The dismiss callback runs first for every notification type, including types
                // that match no case below.
                function0.invoke();
                NotificationType type = notificationItem.getType();
                // Types not listed here only dismiss.
                switch (type) {
                    case FRIEND_REQUEST:
                        function02.invoke();
                        break;
                    case FRIEND_ACCEPTED:
                        function03.invoke();
                        break;
                    case SPONSOR_BRAND_REVIEW:
                        function04.invoke();
                        break;
                    case MEMBERSHIP_GIFT:
                        // A missing data map or a missing giftFromUserId key also ends at the
                        // dismiss; any non-null value is turned into text with toString, so a
                        // numeric id 42 is passed on as "42".
                        Map<String, Object> map = notificationItem.getData();
                        if (map != null) {
                            Object giftFromUserId = map.get("giftFromUserId");
                            if (giftFromUserId != null) {
                                String userId = giftFromUserId.toString();
                                if (userId != null) {
                                    function1.invoke(userId);
                                }
                            }
                        }
                        break;
                    default:
                        break;
                }
                return Unit.INSTANCE;
            case 3:
                CoroutineScope coroutineScope3 = (CoroutineScope) this.scope;
                MembershipService membershipService = (MembershipService) this.context;
                MutableState mutableState5 = (MutableState) this.state;
                MutableState mutableState6 = (MutableState) this.secondState;
                MutableState mutableState7 = (MutableState) this.argument;
                MutableState mutableState8 = (MutableState) this.callback;
                // Unlike the other launching branches, this one changes no state before launch;
                // the four states go to CodeBlock unchanged.
                BuildersKt.launch(coroutineScope3, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CodeBlock(membershipService, mutableState5, mutableState6, mutableState7, mutableState8, null));
                unit = Unit.INSTANCE;
                return unit;
            case 4:
                CoroutineScope coroutineScope4 = (CoroutineScope) this.scope;
                Context context3 = (Context) this.context;
                MembershipService membershipService2 = (MembershipService) this.argument;
                MutableState mutableState9 = (MutableState) this.state;
                MutableState mutableState10 = (MutableState) this.secondState;
                Function0 function05 = (Function0) this.callback;
                // The callback is not invoked here; it is handed to CodeBlock with the rest.
                BuildersKt.launch(coroutineScope4, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CodeBlock(context3, membershipService2, mutableState9, mutableState10, function05, null));
                unit = Unit.INSTANCE;
                return unit;
            case 5:
                CoroutineScope coroutineScope5 = (CoroutineScope) this.scope;
                MutableState mutableState11 = (MutableState) this.state;
                Moment moment = (Moment) this.secondState;
                MomentComment momentComment = (MomentComment) this.argument;
                SnapshotStateList snapshotStateList = (SnapshotStateList) this.callback;
                Context context4 = (Context) this.context;
                // The state is reset to null rather than false, and this happens before launch, as
                // in the other branches.
                mutableState11.setValue(null);
                BuildersKt.launch(coroutineScope5, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ActionBlock(moment, momentComment, snapshotStateList, context4, null, 4));
                unit = Unit.INSTANCE;
                return unit;
            case 6:
                CoroutineScope coroutineScope6 = (CoroutineScope) this.scope;
                MutableState mutableState12 = (MutableState) this.state;
                ContextWorker contextWorker = (ContextWorker) this.secondState;
                UserViewModel userViewModel2 = (UserViewModel) this.argument;
                Context context5 = (Context) this.context;
                Function0 function06 = (Function0) this.callback;
                mutableState12.setValue(Boolean.FALSE);
                // Like branches 0, 5 and 8 of the number series, the ActionBlock call ends in its
                // own trailing integer, here 8.
                BuildersKt.launch(coroutineScope6, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ActionBlock(contextWorker, userViewModel2, context5, function06, null, 8));
                unit = Unit.INSTANCE;
                return unit;
            default:
                MutableState mutableState13 = (MutableState) this.state;
                State state = (State) this.argument;
                CoroutineScope coroutineScope7 = (CoroutineScope) this.scope;
                MutableState mutableState14 = (MutableState) this.secondState;
                UserProfileViewModel userProfileViewModel = (UserProfileViewModel) this.callback;
                Context context6 = (Context) this.context;
                // The first flag is cleared even when the checks below stop the action.
                mutableState13.setValue(Boolean.FALSE);
                // The friendship status is read from the UI state value at click time, not at
                // construction time.
                FriendshipStatus friendshipStatus = ((UserProfileUiState) state.getValue()).friendshipStatus;
                if (friendshipStatus != null) {
                    String friendshipId = friendshipStatus.getFriendshipId();
                    if (friendshipId != null) {
                        // The second state is set to true before launch and is also passed to
                        // ActionBlock, so it is already true while the coroutine is still pending.
                        mutableState14.setValue(Boolean.TRUE);
                        BuildersKt.launch(coroutineScope7, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ActionBlock(userProfileViewModel, friendshipId, context6, mutableState14, null, 9));
                    }
                }
                unit = Unit.INSTANCE;
                return unit;
        }
    }
}
