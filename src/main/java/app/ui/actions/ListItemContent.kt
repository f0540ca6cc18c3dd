/*
 * Renders one row of a lazy list for four different lists, picking the row type by the integer
 * kind and reading the row's data at the given index. One of two constructors fills the five
 * untyped fields, and invoke casts them back to concrete types. What each field holds depends on
 * kind, so the same field can be a view model, a callback, a Context or a State. Any kind other
 * than 0, 1 or 2 falls through to the comment row. If kind and the stored types disagree, the
 * error shows up only as a cast failure when the row is composed.
 */
package app.ui.actions

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import user.AppConstants
import app.moments.ui.CommentCard
import app.moments.ui.MomentsClickAction
import app.ui.main.ActionCallback
import app.ui.main.NotificationCard
import com.weather.react.data.model.ConversationDetail
import com.weather.react.data.model.ConversationParticipant
import com.weather.react.data.model.MembershipTier
import com.weather.react.data.model.Message
import com.weather.react.data.model.MessagePhoto
import com.weather.react.data.model.MomentComment
import com.weather.react.data.model.NotificationItem
import com.weather.react.ui.moments.CommentsViewModel
import com.weather.react.viewmodel.ChatDetailViewModel
import com.weather.react.viewmodel.NotificationsViewModel
import ui.membership.MembershipStatus
import ui.membership.MembershipUi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Lazy list item content shared by several lists; [kind] selects which one:
 * 0 chat messages, 1 notifications, 2 membership tiers, otherwise moment comments.
 */
public class ListItemContent : @Composable (LazyItemScope, Int) -> Unit {
    /**
     * This value selects the branch in invoke and must match how the other fields were filled.
     */
    public val kind: Int
    public val items: List<*>
    /**
     * For kind 0 this holds a ChatDetailViewModel, for kind 1 a NotificationsViewModel, and for
     * kind 2 a CoroutineScope. For any other kind it holds the moment author's id as a String.
     */
    public val owner: Any?
    public val onReply: Any?
    public val onClick: Any?
    public val extra: Any?
    public val stateHolder: Any?

    public constructor(
        items: List<*>,
        model: NotificationsViewModel,
        onClick: () -> Unit,
        extra: () -> Unit,
        stateHolder: () -> Unit,
        onReply: (Any?) -> Unit
    ) {
        // The notification constructor fixes kind at 1 and stores three no-argument callbacks in
        // onClick, extra and stateHolder. Here stateHolder is a function, not a State, which
        // matches the cast in branch 1.
        this.kind = 1
        this.items = items
        this.owner = model
        this.onReply = onReply
        this.onClick = onClick
        this.extra = extra
        this.stateHolder = stateHolder
    }

    /**
     * The general constructor types stateHolder as a State, which the chat, membership and comment
     * branches read or write. The untyped arguments must match the casts in the branch that kind
     * selects.
     */
    public constructor(
        items: List<*>,
        owner: Any?,
        onReply: Any?,
        onClick: Any?,
        extra: Any?,
        stateHolder: State<*>,
        kind: Int
    ) {
        this.kind = kind
        this.items = items
        this.owner = owner
        this.onReply = onReply
        this.onClick = onClick
        this.extra = extra
        this.stateHolder = stateHolder
    }

    /**
     * The casts to generic function and State types cannot check their type arguments at runtime.
     * A wrong parameter type therefore fails only when the value is used, not at the cast.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    public override fun invoke(item: LazyItemScope, index: Int) {
        // The LazyItemScope is never used. Every branch looks up items[index], so index must lie
        // within items.
        when (kind) {
            0 -> {
                val viewModel: ChatDetailViewModel = owner as ChatDetailViewModel
                val onPhotoClick = onClick as Function2<List<String>, Int, Unit>
                val message: Message = items[index] as Message
                // Reading .value subscribes this row to the conversation state, so the row
                // recomposes when the detail changes. A null detail yields a null participant.
                val value: ConversationDetail? = (stateHolder as State<ConversationDetail?>).value
                val participant: ConversationParticipant? = value?.participant
                // This falls back to an empty string when no current user id is set, so
                // messageBubbleView always receives a non-null id.
                val currentUserId: String = AppConstants.currentUserId ?: ""
                // Both wrappers are remembered and keyed on what they wrap, so they are rebuilt
                // only when the photo callback or the view model changes.
                val photoUrlCollector = remember(onPhotoClick) { PhotoUrlCollector(onPhotoClick) }
                val messageClickHandler = remember(viewModel) { MessageClickHandler(viewModel) }
                // The photo-click lambda passes the message's photos, or an empty list when they
                // are null, together with the tapped index to the collector.
                messageBubbleView(
                    message,
                    participant,
                    currentUserId,
                    viewModel,
                    onReply as Function1<MessagePhoto, Unit>,
                    { m, i -> photoUrlCollector(m.photos.orEmpty(), i) },
                    extra as Function2<Double, Double, Unit>,
                    messageClickHandler,
                )
            }

            1 -> {
                val notificationsModel: NotificationsViewModel = owner as NotificationsViewModel
                val notificationItem: NotificationItem = items[index] as NotificationItem
                // The callback is keyed on both the item and the model. When a row is reused for a
                // different notification, it gets a callback bound to that notification.
                val actionCallback = remember(notificationItem, notificationsModel) {
                    ActionCallback(0, notificationItem, notificationsModel)
                }
                NotificationCard(
                    notificationItem,
                    actionCallback,
                    onClick as Function0<Unit>,
                    extra as Function0<Unit>,
                    stateHolder as Function0<Unit>,
                    onReply as Function1<String, Unit>,
                )
            }

            2 -> {
                val tier: MembershipTier = items[index] as MembershipTier
                // Reading both states ties this row to the membership status and to the current
                // selection, so it recomposes when either one changes.
                val status: MembershipStatus? = (extra as MutableState<MembershipStatus?>).value
                val selectedTierState = stateHolder as MutableState<MembershipTier?>
                val membershipTier: MembershipTier? = selectedTierState.value
                // Selection compares tier types, not instances. For example, a selected tier with
                // the same type as this row marks this row as selected even if it is a different
                // object.
                val isSelected = membershipTier?.type == tier.type
                // This is true only when a status exists, auto-renew is on, and the status's
                // product id equals MembershipUi.toProductId of this tier's type. An auto-renewing
                // status for another tier's product leaves it false.
                val isRenewing = status != null && status.isAutoRenew &&
                    status.productId == MembershipUi.toProductId(tier.type)
                // In this branch the fields owner, onReply and onClick hold the scope, the list
                // state and the context.
                val scope = owner as CoroutineScope
                val listState = onReply as LazyListState
                val context = onClick as Context
                // index is a key because the action captures it together with the list state, so a
                // tier at a new position gets a fresh action: it selects the tier and scrolls to it.
                val tierClickAction: () -> Unit = remember(tier, scope, listState, index, context) {
                    { selectedTierState.value = tier; scope.launch { listState.animateScrollToItem(index) } }
                }
                MembershipUi.compactMembershipCard(
                    tier = tier,
                    isSelected = isSelected,
                    isRenewing = isRenewing,
                    onClick = tierClickAction,
                )
            }

            else -> {
                // In this branch extra holds the Context and onClick holds the CommentsViewModel.
                // owner holds the moment author's id, onReply the user-click callback, and
                // stateHolder the MutableState handed to the reply callback.
                val context = extra as Context
                val viewModel: CommentsViewModel = onClick as CommentsViewModel
                val comment: MomentComment = items[index] as MomentComment
                val userId: String? = AppConstants.currentUserId
                // The reply callback is keyed only on the comment. A different stateHolder passed
                // in later is not picked up until the comment itself changes.
                val actionCallback = remember(comment) {
                    ActionCallback(1, comment, stateHolder as MutableState<*>)
                }
                // The delete action is rebuilt whenever the view model, the context or the comment
                // changes.
                val deleteAction = remember(viewModel, context, comment) {
                    MomentsClickAction(viewModel, context, comment, 0)
                }
                // Unlike the chat branch, currentUserId may be null here, because it is passed
                // without a fallback.
                CommentCard(
                    comment = comment,
                    currentUserId = userId,
                    momentUserId = owner as String,
                    onUserClick = onReply as Function1<String, Unit>,
                    onReply = actionCallback,
                    onDelete = deleteAction,
                )
            }
        }
    }
}
