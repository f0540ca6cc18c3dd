package ui.profile.edit

import android.content.Context
import androidx.compose.runtime.MutableState
import app.core.ToastManager
import app.repository.ProfileRepository
import com.weather.react.data.model.ProfilePhoto
import com.weather.react.viewmodel.ProfileViewModel

/**
 * Sends the edited fields in one call and reports the outcome through toasts.
 */
suspend fun saveProfile(
    profileRepository: ProfileRepository,
    mbtiType: MutableState<String?>,
    nickname: MutableState<String>,
    bio: MutableState<String>,
    height: MutableState<Int>,
    weight: MutableState<Int>,
    age: MutableState<Int>,
    occupation: MutableState<String>,
    school: MutableState<String>,
    company: MutableState<String>,
    hometown: MutableState<String>,
    interest: MutableState<String>,
    hobby: MutableState<String>,
    motto: MutableState<String>,
    selectedInterests: MutableState<Set<String>>,
    selectedPersonality: MutableState<Set<String>>,
    selectedLifestyle: MutableState<Set<String>>,
    selectedPreferences: MutableState<Set<String>>,
    photos: MutableState<List<ProfilePhoto>>,
    isPublic: MutableState<Boolean>,
    allowRecommendation: MutableState<Boolean>,
    isSaving: MutableState<Boolean>,
    context: Context,
    profileViewModel: ProfileViewModel?,
    onSuccess: () -> Unit,
) {
    // Blank optional text and empty tag sets are sent as null. The nickname is trimmed but always
    // sent, even when empty. Photo ids keep the order of the photos list.
    val result = profileRepository.searchUsers(
        mbtiType = mbtiType.value,
        nickname = nickname.value.trim(),
        bio = bio.value.trim().ifBlank { null },
        height = height.value,
        weight = weight.value,
        age = age.value,
        occupation = occupation.value.ifBlank { null },
        school = school.value.ifBlank { null },
        company = company.value.ifBlank { null },
        hometown = hometown.value.ifBlank { null },
        interest = interest.value.ifBlank { null },
        hobby = hobby.value.ifBlank { null },
        motto = motto.value.ifBlank { null },
        interestTags = selectedInterests.value.toList().ifEmpty { null },
        personalityTags = selectedPersonality.value.toList().ifEmpty { null },
        lifestyleTags = selectedLifestyle.value.toList().ifEmpty { null },
        preferences = selectedPreferences.value.toList().ifEmpty { null },
        photoIds = photos.value.map { it.id },
        isPublic = isPublic.value,
        allowRecommendation = allowRecommendation.value,
    )
    // Cleared before the result is inspected, so it resets on both success and failure.
    isSaving.value = false
    result.onSuccess {
        ToastManager.showSuccess(context, "保存成功")
        // Refreshes the profile before onSuccess runs. With a null view model, the refresh is
        // skipped.
        profileViewModel?.loadProfile(forceRefresh = true)
        onSuccess()
    }.onFailure { error ->
        ToastManager.showError(context, error.message ?: "保存失败")
    }
}
