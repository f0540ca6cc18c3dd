/*
 * Runs one deferred UI action as a no-argument function. The constructor stores a kind code and
 * two untyped values. invoke() picks a branch by kind, casts both values to the types that branch
 * expects, and then marks a notification read, sets or trims Compose state, launches a like,
 * forwards to a callback, or opens a link. Kinds 0 and 1 carry the holder in argument and the item
 * in target, while kinds 2 to 7 reverse that order. A pair that does not match its kind throws
 * ClassCastException when invoked.
 */
package app.ui.main

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import com.weather.react.data.model.BlockedUser
import com.weather.react.data.model.Device
import com.weather.react.data.model.Moment
import com.weather.react.data.model.MomentComment
import com.weather.react.data.model.NotificationItem
import com.weather.react.data.model.ProfilePhoto
import com.weather.react.data.model.AltaTro
import com.weather.react.ui.moments.MomentsViewModel
import com.weather.react.ui.moments.UserMomentsViewModel
import com.weather.react.viewmodel.NotificationsViewModel
import kotlinx.coroutines.launch

internal class ActionCallback(
    val kind: Int,
    val target: Any,
    val argument: Any,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val notificationsViewModel = argument as NotificationsViewModel
                @Suppress("UNCHECKED_CAST")
                val item = target as NotificationItem
                // Already-read items start no coroutine, so tapping a read notification does no
                // work.
                if (!item.isRead) {
                    notificationsViewModel.viewModelScope.launch {
                        notificationsViewModel.markAsRead(item.id)
                    }
                }
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val commentState = argument as MutableState<MomentComment?>
                @Suppress("UNCHECKED_CAST")
                val selected = target as MomentComment
                // Stores the tapped comment as the current selection, and any composable reading
                // commentState recomposes.
                commentState.value = selected
            }
            2 -> {
                @Suppress("UNCHECKED_CAST")
                val selectedImagesState = target as MutableState<List<Uri>>
                @Suppress("UNCHECKED_CAST")
                val uri = argument as Uri
                // Builds a new list without every entry equal to uri, so duplicates go too: [a, b,
                // a] minus a leaves [b]. Assigning the new list changes the state value and
                // triggers recomposition.
                selectedImagesState.value = selectedImagesState.value.filterNot { it == uri }
            }
            3 -> {
                @Suppress("UNCHECKED_CAST")
                val momentsViewModel = target as MomentsViewModel
                @Suppress("UNCHECKED_CAST")
                val moment = argument as Moment
                // The like runs in viewModelScope, so it is cancelled if the view model is
                // cleared. Kind 4 does the same for UserMomentsViewModel.
                momentsViewModel.viewModelScope.launch { app.moments.ui.LikeMomentAction(momentsViewModel, moment.id).invoke() }
            }
            4 -> {
                @Suppress("UNCHECKED_CAST")
                val userMomentsViewModel = target as UserMomentsViewModel
                @Suppress("UNCHECKED_CAST")
                val moment = argument as Moment
                userMomentsViewModel.viewModelScope.launch { app.moments.ui.LikeMomentAction(userMomentsViewModel, moment.id).invoke() }
            }
            5 -> {
                @Suppress("UNCHECKED_CAST")
                val photoListState = target as MutableState<List<ProfilePhoto>>
                @Suppress("UNCHECKED_CAST")
                val photo = argument as ProfilePhoto
                // Matches on id rather than on equality, so a copy of the photo with other fields
                // changed is still removed.
                photoListState.value = photoListState.value.filterNot { it.id == photo.id }
            }
            6 -> {
                @Suppress("UNCHECKED_CAST")
                val blockedUserCallback = target as (BlockedUser) -> Unit
                @Suppress("UNCHECKED_CAST")
                val blockedUser = argument as BlockedUser
                blockedUserCallback.invoke(blockedUser)
            }
            7 -> {
                @Suppress("UNCHECKED_CAST")
                val deviceCallback = target as (Device) -> Unit
                @Suppress("UNCHECKED_CAST")
                val device = argument as Device
                deviceCallback.invoke(device)
            }
            else -> {
                // Every kind outside 0 to 7 lands here, so target must be a Context and argument a
                // AltaTro.
                val context = target as Context
                val brand = argument as AltaTro
                // Failures to start the activity, such as no app handling the parsed URL, are
                // swallowed, and the tap then does nothing.
                try {
                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(brand.brandUrl)))
                } catch (_: Exception) {
                }
            }
        }
    }
}
