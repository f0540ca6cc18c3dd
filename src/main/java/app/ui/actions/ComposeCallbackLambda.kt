/*
 * Serves as a one-argument function whose kind picks one of four behaviours over four untyped
 * captured values. Kind 0 builds a ChatDetailOnDispose, kind 1 opens a photo full screen after a
 * flash-read response, kind 2 saves a friend remark and closes its dialog, and any other kind adds
 * one navigation-suite item per LabelItem. The captured values are cast on every call, so their
 * positions must match what the chosen kind expects. The secondary constructor fixes kind 2 and
 * puts the values into that kind's order.
 */
package app.ui.actions

import android.content.Context
import androidx.compose.material3.adaptive.navigationsuite.NavigationSuiteScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.lifecycle.viewModelScope
import app.ui.composables.LabelLambda
import app.ui.main.LabelItem
import com.weather.react.data.model.FlashReadResponse
import com.weather.react.data.model.Friend
import com.weather.react.data.model.MessagePhoto
import com.weather.react.ui.chat.ChatDetailOnDispose
import com.weather.react.ui.friends.FriendListViewModel
import com.weather.react.viewmodel.ChatDetailViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ComposeCallbackLambda(
    val kind: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
) : (Any?) -> Any? {

    /**
     * The arguments are reordered so that selectedFriend lands in second and the context in third,
     * which is the order kind 2 reads.
     */
    constructor(
        friendListViewModel: FriendListViewModel,
        remarkContext: Context,
        selectedFriend: MutableState<Friend?>,
        showRemarkDialog: MutableState<Boolean>,
    ) : this(
        2,
        friendListViewModel,
        selectedFriend,
        remarkContext,
        showRemarkDialog,
    )

    /**
     * Returns the ChatDetailOnDispose for kind 0 and Unit for every other kind.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val chatViewModel = first as ChatDetailViewModel
                val scope = second as CoroutineScope
                val applicationContext = third as Context
                val chatId = fourth as String
                return ChatDetailOnDispose(
                    chatViewModel,
                    scope,
                    applicationContext,
                    chatId,
                )
            }

            1 -> {
                val photo = first as MessagePhoto
                val selectedImageUrl = second as MutableState<Any?>
                val selectedFlashReadSeconds = third as MutableState<Any?>
                val showFullImage = fourth as MutableState<Any?>
                val it = p1 as FlashReadResponse
                // The URL and the seconds are written before showFullImage is set, so both are
                // already in place when the viewer opens.
                selectedImageUrl.value = photo.url
                // A remainingSeconds of 0 or -3 becomes 1, so the viewer never receives a duration
                // below one second.
                selectedFlashReadSeconds.value = it.remainingSeconds.coerceAtLeast(1)
                showFullImage.value = true
            }

            2 -> {
                val friendListViewModel = first as FriendListViewModel
                val selectedFriend = second as MutableState<Friend?>
                val remarkContext = third as Context
                val showRemarkDialog = fourth as MutableState<Boolean>
                val it = p1 as String
                // If no friend is selected, !! throws NullPointerException; the id is read now, so
                // changing the selection later does not change which friendship is updated.
                val friendshipId = selectedFriend.value!!.id
                // The update runs in the view model's scope, which is not tied to this
                // composition, and the dialog below closes at once without waiting for the update
                // to finish.
                friendListViewModel.viewModelScope.launch(
                    block = FriendUpdateLambda(friendListViewModel, friendshipId, it, remarkContext, null, 2),
                )
                showRemarkDialog.value = false
            }

            else -> {
                val selectedItem = first as MutableState<LabelItem>
                val topNavBadgeCounts = second as State<Int?>
                val profilePhotoUrl = third as State<String?>
                val editProfilePhotoUrl = fourth as State<String?>
                val it = p1 as NavigationSuiteScope
                // Items appear in the order of LabelItem.entries, and an item is marked selected
                // when it equals the current value of selectedItem.
                LabelItem.entries.forEach { item ->
                    it.item(
                        selected = item == selectedItem.value,
                        onClick = ActionLambda(5, item, selectedItem),
                        icon = composableLambdaInstance(
                            1694769079,
                            true,
                            ComposeLambda(item, topNavBadgeCounts, profilePhotoUrl, editProfilePhotoUrl, 2),
                        ),
                        label = composableLambdaInstance(-1536534380, true, LabelLambda(item, 1)),
                    )
                }
            }
        }
        return Unit
    }
}
