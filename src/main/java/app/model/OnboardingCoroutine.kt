package app.model

import com.weather.react.data.model.ConfigOptions
import com.weather.react.ui.onboarding.OnboardingViewModel
import com.weather.react.viewmodel.ProfileViewModel

/**
 * Only a successful result updates configState; on failure it keeps its previous value.
 */
suspend fun loadConfig(viewModel: OnboardingViewModel) {
    val settingsRepo = viewModel.notificationRepository
    
    settingsRepo.fetchConfigOptions()
        .onSuccess { options ->
            viewModel.configState.value = options as ConfigOptions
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
    
    // Empty chip lists are sent as null rather than as empty lists.
    settingsRepo.searchUsers(
        mbtiType = null,
        nickname = bioContent,
        bio = null,
        height = null,
        weight = null,
        age = null,
        occupation = null,
        school = null,
        company = null,
        hometown = null,
        interest = null,
        hobby = null,
        motto = null,
        interestTags = viewModel.selectedIdsState.value.toList().takeIf { it.isNotEmpty() },
        personalityTags = viewModel.optionsState.value.toList().takeIf { it.isNotEmpty() },
        lifestyleTags = null,
        preferences = null,
        photoIds = null,
        isPublic = null,
        allowRecommendation = null
    ).onSuccess {
        // The profile is reloaded before loadingState is set to true.
        ProfileViewModel.Companion.getInstance().loadProfile(true)
        viewModel.loadingState.value = true
    }.onFailure { error ->
        viewModel.birthdayState.value = error.message ?: "提交资料失败"
    }
    
    viewModel.nicknameState.value = false
}
