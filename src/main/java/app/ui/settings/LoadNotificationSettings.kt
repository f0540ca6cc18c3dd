/*
 * Fetches the notification settings from the API and writes each returned flag into two
 * MutableStates: a working value and its Copy, so both hold the loaded value. loading is true for
 * the whole call and is reset in finally, whether the call succeeds, fails or is cancelled. A
 * response that is not successful or has null data leaves every flag unchanged and shows nothing.
 * A thrown exception shows an error toast instead.
 */
package app.ui.settings

import android.content.Context
import androidx.compose.runtime.MutableState
import app.core.ToastManager
import com.weather.react.data.api.RetrofitClient
import kotlin.coroutines.cancellation.CancellationException

/**
 * 加载通知设置
 */
suspend fun LoadNotificationSettings(
    context: Context, 
    loading: MutableState<Boolean>, 
    allowReceiveMessage: MutableState<Boolean>, 
    allowReceiveMessageCopy: MutableState<Boolean>, 
    allowAddFriend: MutableState<Boolean>, 
    allowAddFriendCopy: MutableState<Boolean>, 
    allowAvatarPersonMessage: MutableState<Boolean>, 
    allowAvatarPersonMessageCopy: MutableState<Boolean>, 
    allowAvatarSelfDeclaredMessage: MutableState<Boolean>, 
    allowAvatarSelfDeclaredMessageCopy: MutableState<Boolean>, 
    allowMemberMessage: MutableState<Boolean>, 
    allowMemberMessageCopy: MutableState<Boolean>, 
    allowPhotosMessage: MutableState<Boolean>, 
    allowPhotosMessageCopy: MutableState<Boolean>, 
    allowAvatarPersonFriendRequest: MutableState<Boolean>, 
    allowAvatarPersonFriendRequestCopy: MutableState<Boolean>, 
    allowAvatarSelfDeclaredFriendRequest: MutableState<Boolean>, 
    allowAvatarSelfDeclaredFriendRequestCopy: MutableState<Boolean>, 
    allowMemberFriendRequest: MutableState<Boolean>, 
    allowMemberFriendRequestCopy: MutableState<Boolean>, 
    allowPhotosFriendRequest: MutableState<Boolean>, 
    allowPhotosFriendRequestCopy: MutableState<Boolean>
) {
    // This is set before the suspending request, so a loading indicator stays up for the whole
    // wait.
    loading.value = true
    try {
        // Failures that are thrown here reach the catch blocks below. A response with success
        // false returns normally and is ignored.
        val response = RetrofitClient.apiService.getNotificationSettings()
        if (response.success && response.data != null) {
            // This reads response.data again; the null check on the line above guards it.
            val settings = response.data!!
            // The state names do not match the API names for the restriction flags. For example,
            // allowAvatarPersonMessage takes allowOnlyAvatarContainsPersonMessage, and
            // allowPhotosFriendRequest takes allowOnlyHasPhotosFriendRequest.
            allowReceiveMessage.value = settings.allowReceiveMessage
            allowReceiveMessageCopy.value = settings.allowReceiveMessage
            allowAddFriend.value = settings.allowAddFriend
            allowAddFriendCopy.value = settings.allowAddFriend
            allowAvatarPersonMessage.value = settings.allowOnlyAvatarContainsPersonMessage
            allowAvatarPersonMessageCopy.value = settings.allowOnlyAvatarContainsPersonMessage
            allowAvatarSelfDeclaredMessage.value = settings.allowOnlyAvatarSelfDeclaredMessage
            allowAvatarSelfDeclaredMessageCopy.value = settings.allowOnlyAvatarSelfDeclaredMessage
            allowMemberMessage.value = settings.allowOnlyMemberMessage
            allowMemberMessageCopy.value = settings.allowOnlyMemberMessage
            allowPhotosMessage.value = settings.allowOnlyHasPhotosMessage
            allowPhotosMessageCopy.value = settings.allowOnlyHasPhotosMessage
            allowAvatarPersonFriendRequest.value = settings.allowOnlyAvatarContainsPersonFriendRequest
            allowAvatarPersonFriendRequestCopy.value = settings.allowOnlyAvatarContainsPersonFriendRequest
            allowAvatarSelfDeclaredFriendRequest.value = settings.allowOnlyAvatarSelfDeclaredFriendRequest
            allowAvatarSelfDeclaredFriendRequestCopy.value = settings.allowOnlyAvatarSelfDeclaredFriendRequest
            allowMemberFriendRequest.value = settings.allowOnlyMemberFriendRequest
            allowMemberFriendRequestCopy.value = settings.allowOnlyMemberFriendRequest
            allowPhotosFriendRequest.value = settings.allowOnlyHasPhotosFriendRequest
            allowPhotosFriendRequestCopy.value = settings.allowOnlyHasPhotosFriendRequest
        }
    } catch (e: CancellationException) {
        // CancellationException is an Exception, so without this rethrow the catch below would
        // swallow cancellation of the caller's scope and show an error toast.
        throw e
    } catch (e: Exception) {
        // The fixed "加载失败" text is used when the exception has no message.
        ToastManager.showError(context, e.message ?: "加载失败")
    } finally {
        // This runs on cancellation too, so the loading state never stays true after the coroutine
        // ends.
        loading.value = false
    }
}
