/*
 * Restarts one of seventeen composables when Compose invokes it with a Composer. The action id
 * fixed at construction picks a screen, row or dialog, and the three captured Object slots are
 * cast to the types that target expects. They are then passed in order, together with the adjusted
 * changed mask. The two constructors fill the same fields and differ only in which slot takes
 * which function. The second int argument of invoke is never read, and every branch returns Unit.
 */
package app.auth;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

import app.moments.ui.MomentInteractionsKt;

import app.photos.MyPhotosScreenKt;

import app.qrcode.AvatarLoader;

import app.repository.ProfileRepository;

import app.socket.ConnectionState;

import app.tasks2.ConnectionStatusBarKt;

import app.ui.actions.ContentSheetKt;

import app.ui.actions.LocationPickerKt;

import app.ui.main.MessagesPageKt;
import app.ui.main.ProfilePageKt;

import app.ui.settings.AccountDeletionScreenKt;
import app.ui.settings.DevicesScreenKt;

import com.weather.react.data.model.ConversationItem;
import com.weather.react.data.model.Device;
import com.weather.react.data.model.FriendRequest;
import com.weather.react.data.model.MembershipStatusResponse;
import com.weather.react.data.model.MomentInteraction;
import com.weather.react.data.model.UserPhoto;
import com.weather.react.data.model.WechatInfo;
import com.weather.react.ui.friends.SentFriendRequestsViewModel;
import com.weather.react.viewmodel.AuthViewModel;
import com.weather.react.viewmodel.UserViewModel;

import java.util.List;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import ui.friends.SentFriendRequestsScreenKt;

import ui.membership.MediaData;
import ui.membership.MediaHeader;
import ui.membership.MembershipComposablesKt;

import ui.profile.edit.FriendRequestRowContent;

import ui.userprofile.UserProfileBannedView;
import ui.userprofile.UserProfileBasicInfoSection;

public final class PageRenderer implements Function2 {
    public final int action;
    public final Object subject;
    public final Object companion;
    public final Object extra;
    public final int changed;

    /**
     * General constructor: the slots are filled in the order subject, companion, extra; the fourth
     * parameter is the changed mask and the fifth is the action id.
     */
    public PageRenderer(Object object, Object object2, Object object3, int n, int n2) {
        this.action = n2;
        this.subject = object;
        this.companion = object2;
        this.extra = object3;
        this.changed = n;
    }

    /**
     * Function-first constructor: the Function0 goes into companion and the other function into
     * subject, the reverse of the parameter order. Branches 1, 4 and 13 read the slots in this
     * layout.
     */
    public PageRenderer(Function0 function0, Function function, Object object, int n, int n2) {
        this.action = n2;
        this.companion = function0;
        this.subject = function;
        this.extra = object;
        this.changed = n;
    }

    /**
     * Nothing checks types up front, so an action id that does not match the captured objects
     * fails with a ClassCastException at the first cast of its branch.
     */
    @Override
    public final Object invoke(Object object, Object object2) {
        // The action id selects which composable this instance recomposes.
        switch (this.action) {
            case 0: {
                WechatInfo wechatInfo = (WechatInfo) this.subject;
                Function0 onDismiss = (Function0) this.companion;
                AuthViewModel authViewModel = (AuthViewModel) this.extra;
                Composer composer = (Composer) object;
                // The stored mask gets bit 0 set and passes through updateChangedFlags here and in
                // every other branch, so the restarted call sees adjusted flags rather than the
                // raw value captured at construction.
                WechatSignInButtonKt.WechatInfoDialog(wechatInfo, onDismiss, authViewModel, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 1: {
                Function0 onDismiss = (Function0) this.companion;
                // Companion supplies the dismiss callback and subject the sheet content, which
                // matches the function-first constructor.
                Function3 content = (Function3) this.subject;
                Modifier modifier = (Modifier) this.extra;
                Composer composer = (Composer) object;
                ContentSheetKt.ContentSheet(onDismiss, content, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 2: {
                // Subject must be a ConnectionState; companion is the click callback and extra the
                // modifier, passed in that order.
                ConnectionState connectionState = (ConnectionState) this.subject;
                Function0 onClick = (Function0) this.companion;
                Modifier modifier = (Modifier) this.extra;
                Composer composer = (Composer) object;
                ConnectionStatusBarKt.ConnectionStatusBar(connectionState, onClick, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 3: {
                FriendRequest friendRequest = (FriendRequest) this.subject;
                Function0 onClick = (Function0) this.companion;
                // Extra is a one-argument callback here, not a Function0, so the third slot
                // carries a different type than in rows such as 5 or 10.
                Function1 onAction = (Function1) this.extra;
                Composer composer = (Composer) object;
                FriendRequestRowContent.Content(friendRequest, onClick, onAction, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 4: {
                Function0 onBack = (Function0) this.companion;
                // Subject holds the one-argument callback and companion the back callback, again
                // following the function-first constructor; extra is the view model.
                Function1 onAction = (Function1) this.subject;
                SentFriendRequestsViewModel viewModel = (SentFriendRequestsViewModel) this.extra;
                Composer composer = (Composer) object;
                SentFriendRequestsScreenKt.SentFriendRequestsScreen(onBack, onAction, viewModel, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 5: {
                ConversationItem conversationItem = (ConversationItem) this.subject;
                Function0 onClick = (Function0) this.companion;
                Function0 onLongClick = (Function0) this.extra;
                Composer composer = (Composer) object;
                // Both callbacks are Function0, with companion passed second and extra third, so
                // swapping them at construction swaps click and long-click.
                MessagesPageKt.ConversationRow(conversationItem, onClick, onLongClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 6: {
                // Subject is cast to a raw List, so the element type is not checked at this point.
                List items = (List) this.subject;
                Function0 onClick = (Function0) this.companion;
                Function0 onMore = (Function0) this.extra;
                Composer composer = (Composer) object;
                ProfilePageKt.ProfileList(items, onClick, onMore, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 7: {
                MembershipStatusResponse membershipStatus = (MembershipStatusResponse) this.subject;
                Function0 onClick = (Function0) this.companion;
                Modifier modifier = (Modifier) this.extra;
                Composer composer = (Composer) object;
                // The status card gets the status object, then companion as its callback and extra
                // as its modifier.
                MembershipComposablesKt.MembershipStatusCard(membershipStatus, onClick, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 8: {
                MediaData mediaData = (MediaData) this.subject;
                String firstText = (String) this.companion;
                String secondText = (String) this.extra;
                Composer composer = (Composer) object;
                // Both text slots are cast to String, and companion goes before extra in the call.
                MediaHeader.Content(mediaData, firstText, secondText, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 9: {
                MomentInteraction momentInteraction = (MomentInteraction) this.subject;
                Function0 onClick = (Function0) this.companion;
                Function0 onAvatarClick = (Function0) this.extra;
                Composer composer = (Composer) object;
                // Same pattern as rows 5, 10 and 14: the item comes from subject, then two
                // callbacks in companion-then-extra order.
                MomentInteractionsKt.MomentInteractionItem(momentInteraction, onClick, onAvatarClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 10: {
                UserPhoto userPhoto = (UserPhoto) this.subject;
                Function0 onClick = (Function0) this.companion;
                Function0 onDelete = (Function0) this.extra;
                Composer composer = (Composer) object;
                MyPhotosScreenKt.PhotoItem(userPhoto, onClick, onDelete, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 11: {
                String text = (String) this.subject;
                Function0 onDismiss = (Function0) this.companion;
                Function1 onSelected = (Function1) this.extra;
                Composer composer = (Composer) object;
                // Text comes from subject, the dismiss callback from companion, and a one-argument
                // selection callback from extra.
                LocationPickerKt.LocationPicker(text, onDismiss, onSelected, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 12: {
                ProfileRepository profileRepository = (ProfileRepository) this.subject;
                Function0 onClick = (Function0) this.companion;
                Function0 onDismiss = (Function0) this.extra;
                Composer composer = (Composer) object;
                // Subject must be the ProfileRepository instance, and the two callbacks follow in
                // companion-then-extra order.
                AvatarLoader.Content(profileRepository, onClick, onDismiss, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 13: {
                Function0 onBack = (Function0) this.companion;
                Function0 onDeleted = (Function0) this.subject;
                UserViewModel userViewModel = (UserViewModel) this.extra;
                Composer composer = (Composer) object;
                // The back callback from companion goes ahead of the callback from subject, and
                // the view model sits in extra.
                AccountDeletionScreenKt.AccountDeletionScreen(onBack, onDeleted, userViewModel, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 14: {
                Device device = (Device) this.subject;
                Function0 onClick = (Function0) this.companion;
                Function0 onRemove = (Function0) this.extra;
                Composer composer = (Composer) object;
                DevicesScreenKt.DeviceItem(device, onClick, onRemove, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 15: {
                String firstText = (String) this.subject;
                String secondText = (String) this.companion;
                Modifier modifier = (Modifier) this.extra;
                Composer composer = (Composer) object;
                // Two strings and then a modifier, taken in subject, companion, extra order.
                UserProfileBannedView.Content(firstText, secondText, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            // Every id above 15 reaches this branch, which expects label and value strings plus an
            // ImageVector icon.
            default: {
                String label = (String) this.subject;
                String value = (String) this.companion;
                ImageVector icon = (ImageVector) this.extra;
                Composer composer = (Composer) object;
                UserProfileBasicInfoSection.InfoRow(label, value, icon, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
