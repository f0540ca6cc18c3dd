/*
 * Supplies the item content for a lazy list of moments, with kind choosing between
 * MomentsViewModel (0) and UserMomentsViewModel (any other value). Each call checks the caller's
 * change flags and may skip the item. Otherwise it builds the card callbacks, caches each in the
 * composer's remembered slots keyed on what it closes over, and passes them to
 * MomentCards.MomentCard. Replace groups and remembered reads are positional, so their order and
 * start/end pairing must stay the same on every composition. The expanded, reply, like and count
 * holders are one set shared by all items.
 */
package app.moments.ui

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.lifecycle.ViewModel
import user.AppConstants
import app.ui.main.ActionCallback
import com.weather.react.data.model.Moment
import com.weather.react.data.model.MomentComment
import com.weather.react.ui.moments.MomentsViewModel
import com.weather.react.ui.moments.UserMomentsViewModel

/**
 * viewModel is cast to the type that kind selects, so a mismatch throws ClassCastException the
 * first time an item composes. The four state holders go into every item's CommentSelectedHandler,
 * so all cards share one selection state.
 */
class MomentListItemLambda(
    val moments: List<Moment>,
    val viewModel: ViewModel,
    val context: Context,
    val onMomentAction: Function3<Any?, Any?, Any?, Unit>,
    val onReplyClick: (MomentComment) -> Unit,
    val onLikeClick: (MomentComment, Boolean) -> Unit,
    val expandedState: MutableState<Boolean>,
    val replyState: MutableState<String?>,
    val likeState: MutableState<Boolean>,
    val countState: MutableIntState,
    val kind: Int
) : (LazyItemScope, Int, Composer, Int) -> Unit {

    /**
     * index must lie within moments, or moments[index] throws. changed carries flags from the
     * caller, and the bits the caller left empty are filled in from the composer.
     */
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                val vm = viewModel as MomentsViewModel
                // Mask 0x6 holds the scope bits and 0x30 the index bits. When the caller gives
                // none, 0x4 or 0x20 marks a change and 0x2 or 0x10 marks no change. Example:
                // changed 0x80 with both unchanged gives 0x80|0x2|0x10 = 0x92, and 0x92 and 0x93 =
                // 0x92, so the item skips if the composer is skipping. A changed index adds 0x20
                // instead, giving 0xA2, which fails the check.
                var bits = changed
                if ((changed and 0x6) == 0) {
                    bits = bits or (if (composer.changed(scope)) 0x4 else 0x2)
                }
                if ((changed and 0x30) == 0) {
                    bits = bits or (if (composer.changed(index)) 0x20 else 0x10)
                }
                // Skip when the scope and the index are unchanged
                if ((bits and 0x93) == 0x92 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                // Tracing starts only after the skip check, and traceEventEnd closes it at the end
                // of this branch, so the skip path returns with no open trace event.
                if (isTraceInProgress()) {
                    traceEventStart(
                        -632812321,
                        bits,
                        -0x1,
                        "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:152)"
                    )
                }
                val moment = moments[index]
                // Opens the item's outer group, which is closed after the card. Every group
                // started inside it must end before it does, in the same order on every pass.
                composer.startReplaceGroup(1352589183)
                // Without a current user id, no moment counts as own. A moment with no user
                // compares null with a non-null id, so it is not own either.
                val isOwnMoment = if (AppConstants.currentUserId != null) {
                    moment.user?.id == AppConstants.currentUserId
                } else {
                    false
                }
                composer.startReplaceGroup(-1064740834)
                // rememberedValue reads the next slot and yields Empty on first composition. The
                // non-short-circuit or runs both changedInstance checks every time, so each keeps
                // its slot. The callback is rebuilt when the view model or moment instance differs
                // from the last pass.
                val changedVm = composer.changedInstance(vm)
                val changedMoment = composer.changedInstance(moment)
                var onThoughtClick = composer.rememberedValue()
                if (changedVm or changedMoment || onThoughtClick == Composer.Companion.Empty) {
                    // This branch builds ActionCallback with 3, and the user-moments branch uses
                    // 4.
                    onThoughtClick = ActionCallback(3, vm, moment)
                    composer.updateRememberedValue(onThoughtClick)
                }
                val onCommentClick = onThoughtClick as Function0<Unit>
                composer.endReplaceGroup()
                composer.startReplaceGroup(-1064738191)
                val changedMoment2 = composer.changedInstance(moment)
                var onReadyForSelection = composer.rememberedValue()
                if (changedMoment2 or (onReadyForSelection == Composer.Companion.Empty)) {
                    // Rebuilt only when the moment instance changes, with the shared holders
                    // captured at build time. The last argument is 0 here and 1 in the other
                    // branch.
                    onReadyForSelection = CommentSelectedHandler(
                        moment, expandedState, replyState, likeState, countState, 0
                    )
                    composer.updateRememberedValue(onReadyForSelection)
                }
                val onCommentLongClick = onReadyForSelection as Function1<MomentComment, Unit>
                composer.endReplaceGroup()
                composer.startReplaceGroup(-1064730583)
                val changedVm2 = composer.changedInstance(vm)
                val changedContext = composer.changedInstance(context)
                val changedMoment3 = composer.changedInstance(moment)
                var momentsClickAction = composer.rememberedValue()
                if (changedVm2 or changedContext or changedMoment3 || momentsClickAction == Composer.Companion.Empty) {
                    // Always built in this branch, so every feed row receives onShareClick. The
                    // user-moments branch offers its counterpart only on own moments.
                    momentsClickAction = MomentsClickAction(vm, context, moment, 1)
                    composer.updateRememberedValue(momentsClickAction)
                }
                val onShareClick = momentsClickAction as Function0<Unit>
                composer.endReplaceGroup()
                composer.startReplaceGroup(-1064728059)
                val changedMoment4 = composer.changedInstance(moment)
                // The function is compared with changed, which uses equality, while the moment
                // uses changedInstance, which uses identity.
                val changedFun = composer.changed(onMomentAction)
                var userProfileClickAction = composer.rememberedValue()
                if (changedMoment4 or changedFun || userProfileClickAction == Composer.Companion.Empty) {
                    userProfileClickAction = UserProfileClickAction(moment, onMomentAction, 0)
                    composer.updateRememberedValue(userProfileClickAction)
                }
                val onUserClick = userProfileClickAction as Function0<Unit>
                composer.endReplaceGroup()
                MomentCards.MomentCard(
                    moment,
                    isOwnMoment,
                    false,
                    onCommentClick,
                    onCommentLongClick,
                    onShareClick,
                    onUserClick,
                    onReplyClick,
                    onLikeClick,
                    null,
                    composer,
                    0,
                    0x204
                )
                // Closes the outer group opened for this moment.
                composer.endReplaceGroup()
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }

            else -> {
                // Runs for every kind other than 0, with the same flag check and skip as the feed
                // branch.
                val vm = viewModel as UserMomentsViewModel
                var bits = changed
                if ((changed and 0x6) == 0) {
                    bits = bits or (if (composer.changed(scope)) 0x4 else 0x2)
                }
                if ((changed and 0x30) == 0) {
                    bits = bits or (if (composer.changed(index)) 0x20 else 0x10)
                }
                // Skip when the scope and the index are unchanged
                if ((bits and 0x93) == 0x92 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                if (isTraceInProgress()) {
                    traceEventStart(
                        -632812321,
                        bits,
                        -0x1,
                        "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:152)"
                    )
                }
                val moment = moments[index]
                composer.startReplaceGroup(-2114774910)
                // Stays null unless the moment is the user's own. It is passed to the card in the
                // slot where the feed branch passes onShareClick.
                var ownerAction: Function0<Unit>? = null
                val isOwnMoment = if (AppConstants.currentUserId != null) {
                    moment.user?.id == AppConstants.currentUserId
                } else {
                    false
                }
                composer.startReplaceGroup(-1592233357)
                val changedVm = composer.changedInstance(vm)
                val changedMoment = composer.changedInstance(moment)
                var onThoughtClick = composer.rememberedValue()
                if (changedVm or changedMoment || onThoughtClick == Composer.Companion.Empty) {
                    onThoughtClick = ActionCallback(4, vm, moment)
                    composer.updateRememberedValue(onThoughtClick)
                }
                val onCommentClick = onThoughtClick as Function0<Unit>
                composer.endReplaceGroup()
                composer.startReplaceGroup(-1592230714)
                val changedMoment2 = composer.changedInstance(moment)
                var onReadyForSelection = composer.rememberedValue()
                if (changedMoment2 or (onReadyForSelection == Composer.Companion.Empty)) {
                    onReadyForSelection = CommentSelectedHandler(
                        moment, expandedState, replyState, likeState, countState, 1
                    )
                    composer.updateRememberedValue(onReadyForSelection)
                }
                val onCommentLongClick = onReadyForSelection as Function1<MomentComment, Unit>
                composer.endReplaceGroup()
                // This group always opens, whether or not the inner one runs. That way the slots
                // read after it keep the same positions when isOwnMoment flips between
                // compositions.
                composer.startReplaceGroup(-1592223046)
                // The owner action is only offered on the user's own moments
                if (isOwnMoment) {
                    composer.startReplaceGroup(-1592222082)
                    val changedVm2 = composer.changedInstance(vm)
                    val changedContext = composer.changedInstance(context)
                    val changedMoment3 = composer.changedInstance(moment)
                    var momentsClickAction = composer.rememberedValue()
                    if (changedVm2 or changedContext or changedMoment3 || momentsClickAction == Composer.Companion.Empty) {
                        // Same caching as the feed branch, but with 2 instead of 1.
                        momentsClickAction = MomentsClickAction(vm, context, moment, 2)
                        composer.updateRememberedValue(momentsClickAction)
                    }
                    ownerAction = momentsClickAction as Function0<Unit>
                    composer.endReplaceGroup()
                }
                composer.endReplaceGroup()
                composer.startReplaceGroup(-1592218650)
                val changedMoment4 = composer.changedInstance(moment)
                val changedFun = composer.changed(onMomentAction)
                var userProfileClickAction2 = composer.rememberedValue()
                if (changedMoment4 or changedFun || userProfileClickAction2 == Composer.Companion.Empty) {
                    // Takes 1 where the feed branch passes 0.
                    userProfileClickAction2 = UserProfileClickAction(moment, onMomentAction, 1)
                    composer.updateRememberedValue(userProfileClickAction2)
                }
                val userClickAction = userProfileClickAction2 as Function0<Unit>
                composer.endReplaceGroup()
                // ownerAction may be null here. The other arguments follow the feed branch.
                MomentCards.MomentCard(
                    moment,
                    isOwnMoment,
                    false,
                    onCommentClick,
                    onCommentLongClick,
                    ownerAction,
                    userClickAction,
                    onReplyClick,
                    onLikeClick,
                    null,
                    composer,
                    0,
                    0x204
                )
                composer.endReplaceGroup()
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }
    }
}
