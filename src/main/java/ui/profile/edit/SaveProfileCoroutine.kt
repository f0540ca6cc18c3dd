/*
 * Saves the edited profile: it reads each state holder's current value once, normalizes it and
 * sends everything in one profileRepository.searchUsers call. It then clears isSaving. On success
 * it shows a toast, asks profileViewModel to reload with forceRefresh and calls onSuccess. On
 * failure it shows an error toast. Being suspend, it must be called from a coroutine.
 */
package ui.profile.edit

import android.content.Context
import androidx.compose.runtime.MutableState
import app.core.ToastManager
import app.repository.ProfileRepository
import com.weather.react.data.model.ProfilePhoto
import com.weather.react.viewmodel.ProfileViewModel

suspend fun saveProfile(
    profileRepository: ProfileRepository,
    avatarId: MutableState<String?>,
    nickname: MutableState<String>,
    bio: MutableState<String>,
    birthYear: MutableState<Int>,
    height: MutableState<Int>,
    weight: MutableState<Int>,
    occupation: MutableState<String>,
    education: MutableState<String>,
    mbti: MutableState<String>,
    zodiacSign: MutableState<String>,
    role: MutableState<String>,
    relationshipStatus: MutableState<String>,
    bodyType: MutableState<String>,
    purposes: MutableState<Set<String>>,
    preferredBodyTypes: MutableState<Set<String>>,
    favoriteSports: MutableState<Set<String>>,
    favoriteEntertainment: MutableState<Set<String>>,
    photos: MutableState<List<ProfilePhoto>>,
    showLargeImageMode: MutableState<Boolean>,
    isAvatarSelfDeclared: MutableState<Boolean>,
    isSaving: MutableState<Boolean>,
    context: Context,
    profileViewModel: ProfileViewModel?,
    onSuccess: () -> Unit,
) {
    // Only nickname and bio are trimmed. Bio, like the other text fields, becomes null when blank,
    // so "  " is sent as null, while nickname stays a string that may be empty. Sets become lists
    // and empty ones become null, but photoIds is always sent, even as an empty list.
    val result = profileRepository.searchUsers(
        avatarId = avatarId.value,
        nickname = nickname.value.trim(),
        bio = bio.value.trim().ifBlank { null },
        birthYear = birthYear.value,
        height = height.value,
        weight = weight.value,
        occupation = occupation.value.ifBlank { null },
        education = education.value.ifBlank { null },
        mbti = mbti.value.ifBlank { null },
        zodiacSign = zodiacSign.value.ifBlank { null },
        role = role.value.ifBlank { null },
        relationshipStatus = relationshipStatus.value.ifBlank { null },
        bodyType = bodyType.value.ifBlank { null },
        purposes = purposes.value.toList().ifEmpty { null },
        preferredBodyTypes = preferredBodyTypes.value.toList().ifEmpty { null },
        favoriteSports = favoriteSports.value.toList().ifEmpty { null },
        favoriteEntertainment = favoriteEntertainment.value.toList().ifEmpty { null },
        photoIds = photos.value.map { it.id },
        showLargeImageMode = showLargeImageMode.value,
        isAvatarSelfDeclared = isAvatarSelfDeclared.value,
    )
    // Cleared before the result is inspected, so the flag resets after both success and failure.
    isSaving.value = false
    result.onSuccess {
        ToastManager.showSuccess(context, "保存成功")
        // With a null profileViewModel the reload is skipped but onSuccess still runs. On failure
        // the toast shows the error's message, or "保存失败" when it has none.
        profileViewModel?.loadProfile(forceRefresh = true)
        onSuccess()
    }.onFailure { error ->
        ToastManager.showError(context, error.message ?: "保存失败")
    }
}
