package app.model

import com.weather.react.ui.onboarding.OnboardingViewModel
import com.weather.react.viewmodel.ProfileViewModel

/**
 * Only a successful result updates configState; on failure it keeps its previous value.
 */
suspend fun loadConfig(viewModel: OnboardingViewModel) {
    val settingsRepo = viewModel.notificationRepository
    
    settingsRepo.fetchConfigOptions()
        .onSuccess { options ->
            viewModel.configState.value = options
        }
}

/**
 * 提交资料
 */
suspend fun submitProfile(viewModel: OnboardingViewModel) {
    // nicknameState stays true for the whole request and is reset at the end after both success
    // and failure.
    viewModel.nicknameState.value = true
    
    val settingsRepo = viewModel.settingsRepository
    val bioContent = viewModel.bioState.value
    
    // Empty photo id lists are sent as null rather than as empty lists.
    settingsRepo.searchUsers(
        nickname = viewModel.cityState.value,
        bio = bioContent,
        avatar = null,
        interestTags = viewModel.interestsState.value,
        bioPrivacy = viewModel.tagsState.value,
        avatarPrivacy = viewModel.photoState.value,
        nicknamePrivacy = null,
        genderPrivacy = null,
        locationPrivacy = null,
        interestTagsPrivacy = null,
        cover = viewModel.coverState.value,
        email = viewModel.emailState.value,
        phone = viewModel.phoneState.value,
        addPhotos = viewModel.selectedIdsState.value.toList().takeIf { it.isNotEmpty() },
        delPhotos = viewModel.optionsState.value.toList().takeIf { it.isNotEmpty() },
        latitude = null,
        longitude = null,
        detailAddress = null,
        shortAddress = null,
        countryCode = null
    ).onSuccess {
        // The profile is reloaded before loadingState is set to true.
        ProfileViewModel.Companion.getInstance().loadProfile(true)
        viewModel.loadingState.value = true
    }.onFailure { error ->
        viewModel.birthdayState.value = error.message ?: "提交资料失败"
    }
    
    viewModel.nicknameState.value = false
}
