/*
 * Holds the onboarding screen's state as pairs of flows: a MutableStateFlow written here, and a
 * read-only StateFlow of the same name without the suffix. avatar is the current OnboardingStep,
 * and the steps follow the enum's declaration order. canProceed combines avatar with the fields
 * each step checks. nextStep either moves to the next entry or, past the last one, hands the whole
 * view model to submitProfile. uploadAvatar decodes and uploads a picture, writing its busy flag,
 * preview, URL and error into separate flows. The init block loads config options once and falls
 * back to defaults on any failure.
 */
package com.weather.react.ui.onboarding

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.weather.react.data.model.ConfigOptions
import com.weather.react.data.model.DetectionResult
import app.model.OnboardingStep
import app.model.submitProfile
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.repository.ProfileRepository
import app.repository.SystemConfigRepository
import app.repository.UploadRepository

@StabilityInferred(parameters = 0)
class OnboardingViewModel : ViewModel() {
    /**
     * The repositories are created for each view model instance: profileRepository does the avatar
     * upload and notificationRepository supplies the config options.
     */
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
    val genderState = MutableStateFlow<DetectionResult?>(null)
    val gender: StateFlow<DetectionResult?> = genderState
    val configState = MutableStateFlow(ConfigOptions())
    val config: StateFlow<ConfigOptions> = configState
    val cityState = MutableStateFlow<String?>(null)
    val city: StateFlow<String?> = cityState
    val districtState = MutableStateFlow<Bitmap?>(null)
    val district: StateFlow<Bitmap?> = districtState
    val bioState = MutableStateFlow("")
    val bio: StateFlow<String> = bioState
    val interestsState = MutableStateFlow<Int?>(null)
    val interests: StateFlow<Int?> = interestsState
    val tagsState = MutableStateFlow<Int?>(null)
    val tags: StateFlow<Int?> = tagsState
    val photoState = MutableStateFlow<Int?>(null)
    val photo: StateFlow<Int?> = photoState
    val coverState = MutableStateFlow<String?>(null)
    val cover: StateFlow<String?> = coverState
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
     * Merges twelve flows into the raw array of their latest values, in the order listed, so a
     * collector gets a new array whenever any of them changes. Upstream collection stops 5 seconds
     * after the last subscriber leaves. Until the first combination arrives, the value is false
     * rather than an array.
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
            // runCatching also catches the exception rethrown by getOrThrow, so a failed Result
            // and a thrown error both end in onFailure. A success whose value is not a
            // ConfigOptions is replaced by defaults as well.
            runCatching { notificationRepository.fetchConfigOptions().getOrThrow() }
                .onSuccess { data ->
                    configState.value = data as? ConfigOptions ?: ConfigOptions()
                }
                .onFailure {
                    configState.value = ConfigOptions()
                }
        }
    }

    /**
     * Uploads the cropped avatar: nickname is the uploading flag, district the preview, city the
     * stored URL; a failure goes to birthday, the screen's error text.
     */
    fun uploadAvatar(context: Context, uri: Uri) {
        viewModelScope.launch {
            // The flag is raised before the stream is opened, so it also covers the decode, not
            // just the upload.
            nicknameState.value = true
            // openInputStream can return null, and decodeStream returns null for data it cannot
            // decode as an image; either case leads to the read-failure text below.
            val bitmap = context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
            if (bitmap == null) {
                birthdayState.value = "图片读取失败"
            } else {
                // The preview and URL are written only after the upload succeeds, so canProceed
                // stays false after a failed first upload. A later failure leaves any earlier
                // preview and URL in place.
                profileRepository.uploadAvatar(bitmap)
                    .onSuccess { upload ->
                        districtState.value = bitmap
                        cityState.value = upload.url
                    }
                    .onFailure { birthdayState.value = it.message ?: "头像上传失败" }
            }
            // Cleared after both branches, whether the read failed, the upload failed or it
            // succeeded.
            nicknameState.value = false
        }
    }

    /** The step's own condition for going on: an uploaded avatar, a non-blank nickname, a birth year. */
    val canProceed: StateFlow<Boolean> = combine(avatar, city, bio, interests) { step, avatarUrl, nickname, birthYear ->
        when (step) {
            // city holds the uploaded URL, so this step passes only after a successful upload.
            OnboardingStep.AVATAR -> avatarUrl != null
            // Whitespace-only input does not count: "  " gives false.
            OnboardingStep.NICKNAME -> nickname.isNotBlank()
            // interests holds the birth year; any non-null value passes.
            OnboardingStep.BASIC_INFO -> birthYear != null
            else -> true
        }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /** Moves to the next step; after the last one the profile is submitted. */
    fun nextStep() {
        // On the last entry, ordinal + 1 equals entries.size, so getOrNull returns null instead of
        // throwing, and the submit branch runs.
        val next = OnboardingStep.entries.getOrNull(avatarState.value.ordinal + 1)
        if (next != null) avatarState.value = next
        else viewModelScope.launch { submitProfile(this@OnboardingViewModel) }
    }

    /**
     * Removes the text uploadAvatar put into birthday, so the screen can hide its error.
     */
    fun clearError() {
        birthdayState.value = null
    }

    // done is the location step's flag: whether location access is granted.
    fun grantLocation() {
        doneState.value = true
    }

    fun denyLocation() {
        doneState.value = false
    }

    /**
     * Takes the result of an outside permission check, while grantLocation and denyLocation set
     * fixed values.
     */
    fun markLocationAvailable(granted: Boolean) {
        doneState.value = granted
    }
}
