/*
 * Re-invokes one of ten screen or card composables with the arguments it captured, so Compose can
 * run that composable again on its own. The six object fields are general slots whose meaning
 * depends on kind. Each constructor fixes which argument goes into which slot, and invoke casts
 * the slots back in that same arrangement before calling the target. The composer comes from the
 * call, while the changed flags come from the captured changedBits. A slot holding the wrong type
 * for its kind fails with a ClassCastException only when invoke runs.
 */
package app.ui.actions;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.navigation.NavHostController;

import app.socket.SocketManager;
import app.storage.TokenStore;
import app.moments.ui.CommentsScreenKt;
import app.navigation.AppNavGraphKt;
import app.repository.ProfileRepository;
import app.repository.SystemConfigRepository;
import app.repository.UploadRepository;
import app.ui.main.MessagesPageKt;
import app.ui.main.NotificationsPageKt;
import altatro.MyBrandScreenKt;
import ui.membership.MembershipComposablesKt;
import ui.profile.edit.EditProfileScreenKt;

import com.weather.react.data.model.CurrentProfileResponse;
import com.weather.react.data.model.MomentComment;
import com.weather.react.data.model.NotificationItem;
import com.weather.react.services.MembershipService;
import com.weather.react.services.PhotoService;
import com.weather.react.services.SponsorBrandService;
import com.weather.react.viewmodel.AuthViewModel;
import com.weather.react.viewmodel.ChatDetailViewModel;
import com.weather.react.viewmodel.ConversationsViewModel;
import com.weather.react.viewmodel.NotificationsViewModel;
import com.weather.react.viewmodel.ProfileViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda that re-invokes one of several composables with its captured
 * arguments; {@code kind} selects the target.
 */
public final class ComposeCallDispatcher implements Function2 {
    /**
     * Values 0 to 8 select their own target; 9 and every other value fall to the default branch,
     * which calls AppNavGraph.
     */
    public final int kind;
    /**
     * Slot names do not match a single role. In kind 2 the service slot holds the
     * NotificationsViewModel, and in kind 7 the callback slot holds the ProfileViewModel. Read the
     * constructor and its matching case together to see what each slot holds.
     */
    public final Object primary;
    public final Object viewModelOrState;
    public final Object callback;
    public final Object service;
    public final Object extra;
    public final Object modifier;
    /**
     * The caller's changed flags, kept so that every re-invocation passes them on with bit 0 set.
     */
    public final int changedBits;

    /**
     * General constructor with an explicit kind, whose argument types fit kinds 0 and 1. Kind 0
     * stores a String first, a TokenStore as extra and a Modifier last. Kind 1 expects a
     * ChatDetailViewModel first, a LazyListState in the second slot and a Function2 as extra.
     */
    public ComposeCallDispatcher(Object primary, Object viewModelOrState,
            Function1 callback, Function2 service, Object extra,
            Modifier modifier, int changedBits, int kind) {
        this.kind = kind;
        this.primary = primary;
        this.viewModelOrState = viewModelOrState;
        this.callback = callback;
        this.service = service;
        this.extra = extra;
        this.modifier = modifier;
        this.changedBits = changedBits;
    }

    /**
     * Fixes kind 2 for MessagesPage. The NotificationsViewModel goes into the service slot, and
     * the three Function0 values go into the second, extra and modifier slots, matching the casts
     * in case 2.
     */
    public ComposeCallDispatcher(ConversationsViewModel primary, NotificationsViewModel service,
            Function0 viewModelOrState, Function1 callback, Function0 extra,
            Function0 modifier, int changedBits) {
        this.kind = 2;
        this.primary = primary;
        this.viewModelOrState = viewModelOrState;
        this.callback = callback;
        this.service = service;
        this.extra = extra;
        this.modifier = modifier;
        this.changedBits = changedBits;
    }

    /**
     * Constructor with an explicit kind, shaped for kinds 3 and 4: four Function0 slots and one
     * Function1. The first slot holds a NotificationsViewModel for kind 3 or a NotificationItem
     * for kind 4.
     */
    public ComposeCallDispatcher(Object primary, Function0 viewModelOrState,
            Function0 service, Function0 extra, Function0 modifier,
            Function1 callback, int changedBits, int kind) {
        this.kind = kind;
        this.primary = primary;
        this.viewModelOrState = viewModelOrState;
        this.callback = callback;
        this.service = service;
        this.extra = extra;
        this.modifier = modifier;
        this.changedBits = changedBits;
    }

    /**
     * Fixes kind 5 for RewardCard, with four Strings in the first, callback, service and extra
     * slots. Because all four are Strings, putting them in the wrong slots would silently reorder
     * the card's texts with no cast error.
     */
    public ComposeCallDispatcher(String primary, String callback,
            String service, String extra, Function0 viewModelOrState,
            Modifier modifier, int changedBits) {
        this.kind = 5;
        this.primary = primary;
        this.viewModelOrState = viewModelOrState;
        this.callback = callback;
        this.service = service;
        this.extra = extra;
        this.modifier = modifier;
        this.changedBits = changedBits;
    }

    /**
     * Fixes kind 6 for CommentCard. The MomentComment sits in the service slot but is passed first
     * when invoked, ahead of the two Strings.
     */
    public ComposeCallDispatcher(MomentComment service, String primary,
            String extra, Function1 callback, Function0 viewModelOrState,
            Function0 modifier, int changedBits) {
        this.kind = 6;
        this.primary = primary;
        this.viewModelOrState = viewModelOrState;
        this.callback = callback;
        this.service = service;
        this.extra = extra;
        this.modifier = modifier;
        this.changedBits = changedBits;
    }

    /**
     * Fixes kind 7 for EditProfileScreen, spreading the profile response, view model and three
     * repositories across the slots. The Function0 kept in the second slot is passed last among
     * the data arguments.
     */
    public ComposeCallDispatcher(CurrentProfileResponse primary, ProfileViewModel callback,
            ProfileRepository service, UploadRepository extra, SystemConfigRepository modifier,
            Function0 viewModelOrState, int changedBits) {
        this.kind = 7;
        this.primary = primary;
        this.viewModelOrState = viewModelOrState;
        this.callback = callback;
        this.service = service;
        this.extra = extra;
        this.modifier = modifier;
        this.changedBits = changedBits;
    }

    /**
     * Fixes kind 8 for MyBrandScreen; the three services fill the first, service and extra slots.
     */
    public ComposeCallDispatcher(SponsorBrandService primary, MembershipService service,
            PhotoService extra, Function0 viewModelOrState, Function1 callback,
            Function0 modifier, int changedBits) {
        this.kind = 8;
        this.primary = primary;
        this.viewModelOrState = viewModelOrState;
        this.callback = callback;
        this.service = service;
        this.extra = extra;
        this.modifier = modifier;
        this.changedBits = changedBits;
    }

    /**
     * Fixes kind 9, which invoke reaches through the default branch. The NavHostController takes
     * the second slot and the String the first, yet AppNavGraph receives the controller first.
     */
    public ComposeCallDispatcher(NavHostController viewModelOrState, AuthViewModel callback,
            ProfileViewModel service, SocketManager extra, String primary,
            Modifier modifier, int changedBits) {
        this.kind = 9;
        this.primary = primary;
        this.viewModelOrState = viewModelOrState;
        this.callback = callback;
        this.service = service;
        this.extra = extra;
        this.modifier = modifier;
        this.changedBits = changedBits;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final Object invoke(Object compArg, Object flgsArg) {
        Composer composer = (Composer) compArg;
        ((Number) flgsArg).intValue();
        // Every branch takes its changed flags from changedBits, not from the flags passed to this
        // call.
        switch (kind) {
            case 0:
                // Each slot is cast back to the type the constructor stored. A changedBits of 4
                // becomes 5 before updateChangedFlags, so bit 0 is always set.
                ChatDetailScreenKt.ChatDetailScreen(
                        (String) primary,
                        (Function0) viewModelOrState,
                        (Function1) callback,
                        (Function2) service,
                        (TokenStore) extra,
                        (Modifier) modifier,
                        composer,
                        RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                break;
            case 1:
                // ChatMessageListView takes an extra trailing int, passed as 0; kinds 3, 7 and the
                // default do the same for their targets.
                ChatMessageListViewKt.ChatMessageListView(
                        (ChatDetailViewModel) primary,
                        (LazyListState) viewModelOrState,
                        (Function1) callback,
                        (Function2) service,
                        (Function2) extra,
                        (Modifier) modifier,
                        composer,
                        RecomposeScopeImplKt.updateChangedFlags(changedBits | 1), 0);
                break;
            case 2:
                // Argument order differs from slot order: the NotificationsViewModel in the
                // service slot is passed second, right after the ConversationsViewModel.
                MessagesPageKt.MessagesPage(
                        (ConversationsViewModel) primary,
                        (NotificationsViewModel) service,
                        (Function0) viewModelOrState,
                        (Function1) callback,
                        (Function0) extra,
                        (Function0) modifier,
                        composer,
                        RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                break;
            case 3:
                // Kinds 3 and 4 share one slot layout, so the same casts serve NotificationsPage
                // and NotificationCard; only the type of the first slot differs.
                NotificationsPageKt.NotificationsPage(
                        (NotificationsViewModel) primary,
                        (Function0) viewModelOrState,
                        (Function0) service,
                        (Function0) extra,
                        (Function0) modifier,
                        (Function1) callback,
                        composer,
                        RecomposeScopeImplKt.updateChangedFlags(changedBits | 1), 0);
                break;
            case 4:
                NotificationsPageKt.NotificationCard(
                        (NotificationItem) primary,
                        (Function0) viewModelOrState,
                        (Function0) service,
                        (Function0) extra,
                        (Function0) modifier,
                        (Function1) callback,
                        composer,
                        RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                break;
            case 5:
                MembershipComposablesKt.RewardCard(
                        (String) primary,
                        (String) callback,
                        (String) service,
                        (String) extra,
                        (Function0) viewModelOrState,
                        (Modifier) modifier,
                        composer,
                        RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                break;
            case 6:
                // The MomentComment comes from the service slot and leads the argument list.
                CommentsScreenKt.CommentCard(
                        (MomentComment) service,
                        (String) primary,
                        (String) extra,
                        (Function1) callback,
                        (Function0) viewModelOrState,
                        (Function0) modifier,
                        composer,
                        RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                break;
            case 7:
                // The first slot's profile response and the callback slot's ProfileViewModel lead
                // the argument list, followed by the repositories from the service, extra and
                // modifier slots.
                EditProfileScreenKt.EditProfileScreen(
                        (CurrentProfileResponse) primary,
                        (ProfileViewModel) callback,
                        (ProfileRepository) service,
                        (UploadRepository) extra,
                        (SystemConfigRepository) modifier,
                        (Function0) viewModelOrState,
                        composer,
                        RecomposeScopeImplKt.updateChangedFlags(changedBits | 1), 0);
                break;
            case 8:
                MyBrandScreenKt.MyBrandScreen(
                        (SponsorBrandService) primary,
                        (MembershipService) service,
                        (PhotoService) extra,
                        (Function0) viewModelOrState,
                        (Function1) callback,
                        (Function0) modifier,
                        composer,
                        RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                break;
            default:
                // Reached for kind 9 and for any other unmatched kind. An unmatched kind built by
                // a general constructor would fail here on the first cast unless its slots hold
                // these exact types.
                AppNavGraphKt.AppNavGraph(
                        (NavHostController) viewModelOrState,
                        (AuthViewModel) callback,
                        (ProfileViewModel) service,
                        (SocketManager) extra,
                        (String) primary,
                        (Modifier) modifier,
                        composer,
                        RecomposeScopeImplKt.updateChangedFlags(changedBits | 1), 0);
                break;
        }
        // Unit is returned once the target composable returns.
        return Unit.INSTANCE;
    }
}
