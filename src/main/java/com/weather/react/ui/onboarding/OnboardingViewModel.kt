package com.weather.react.ui.onboarding

import android.net.Uri
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.weather.react.data.model.ConfigOptions
import app.model.OnboardingStep
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.repository.ProfileRepository
import app.repository.SystemConfigRepository
import app.repository.UploadRepository

/**
 * Stability is inferred with no type parameters.
 */
@StabilityInferred(parameters = 0)
class OnboardingViewModel : ViewModel() {
    val profileRepository = UploadRepository()
    val settingsRepository = ProfileRepository(1)
    val notificationRepository = SystemConfigRepository()

    val avatarState = MutableStateFlow(OnboardingStep.AVATAR)
    val avatar: StateFlow<OnboardingStep> = avatarState
    val loadingState = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = loadingState
    val nicknameState = MutableStateFlow(false)
    val nickname: StateFlow<Boolean> = nicknameState
    val birthdayState = MutableStateFlow<String?>(null)
    val birthday: StateFlow<String?> = birthdayState
    val genderState = MutableStateFlow<String?>(null)
    val gender: StateFlow<String?> = genderState
    val configState = MutableStateFlow(ConfigOptions())
    val config: StateFlow<ConfigOptions> = configState
    val cityState = MutableStateFlow<String?>(null)
    val city: StateFlow<String?> = cityState
    val districtState = MutableStateFlow<String?>(null)
    val district: StateFlow<String?> = districtState
    val bioState = MutableStateFlow("")
    val bio: StateFlow<String> = bioState
    val interestsState = MutableStateFlow<String?>(null)
    val interests: StateFlow<String?> = interestsState
    val tagsState = MutableStateFlow<String?>(null)
    val tags: StateFlow<String?> = tagsState
    val photoState = MutableStateFlow<Uri?>(null)
    val photo: StateFlow<Uri?> = photoState
    val coverState = MutableStateFlow<Uri?>(null)
    val cover: StateFlow<Uri?> = coverState
    val emailState = MutableStateFlow<String?>(null)
    val email: StateFlow<String?> = emailState
    val phoneState = MutableStateFlow<String?>(null)
    val phone: StateFlow<String?> = phoneState
    val selectedIdsState = MutableStateFlow(emptySet<String>())
    val selectedIds: StateFlow<Set<String>> = selectedIdsState
    val optionsState = MutableStateFlow(emptySet<String>())
    val options: StateFlow<Set<String>> = optionsState
    val doneState = MutableStateFlow(false)
    val done: StateFlow<Boolean> = doneState

    /**
     * Emits the array of the twelve latest values whenever any one changes. Until a subscriber
     * arrives the value is false, not an array, so readers must check the type. Upstream stays
     * active 5000 ms after the last subscriber leaves.
     */
    val combinedState = combine(
        avatar,
        city,
        bio,
        interests,
        tags,
        photo,
        cover,
        email,
        phone,
        selectedIds,
        options,
        done,
    ) { args: Array<Any?> ->
        args
    }.let { flow ->
        flow.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), false)
    }

    init {
        viewModelScope.launch {
            // Both a thrown error and a null data payload leave config at default ConfigOptions(),
            // never at a partial value.
            runCatching { notificationRepository.fetchConfigOptions().getOrThrow() }
                .onSuccess { data ->
                    configState.value = data as? ConfigOptions ?: ConfigOptions()
                }
                .onFailure {
                    // Same default as the initial value, so a failed fetch looks like no config
                    // was ever loaded.
                    configState.value = ConfigOptions()
                }
        }
    }
}
