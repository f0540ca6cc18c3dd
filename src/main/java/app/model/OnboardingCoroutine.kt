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
    
    // Positional, in UpdateProfileRequest's order (the repository's parameter names are not the
    // keys): avatar, nickname, bio, birth year, height, weight, four unused, role, relationship
    // status, body type, purposes, preferred body types, the rest unused. The avatar is already on
    // the profile from its upload. Empty chip lists are sent as null rather than as empty lists.
    settingsRepo.searchUsers(
        null, bioContent, null,
        viewModel.interestsState.value, viewModel.tagsState.value, viewModel.photoState.value,
        null, null, null, null,
        viewModel.coverState.value, viewModel.emailState.value, viewModel.phoneState.value,
        viewModel.selectedIdsState.value.toList().takeIf { it.isNotEmpty() },
        viewModel.optionsState.value.toList().takeIf { it.isNotEmpty() },
        null, null, null, null, null
    ).onSuccess {
        // The profile is reloaded before loadingState is set to true.
        ProfileViewModel.Companion.getInstance().loadProfile(true)
        viewModel.loadingState.value = true
    }.onFailure { error ->
        viewModel.birthdayState.value = error.message ?: "提交资料失败"
    }
    
    viewModel.nicknameState.value = false
}
