/*
 * Sends a profile update built from the values captured at construction through the profile
 * repository's API service, and reports the outcome as Result<Unit>. Every field is nullable. The
 * lambda forwards the fields unchanged and does no validation or filtering of its own.
 */
package app.repository

import app.core.ErrorMessageParser
import com.weather.react.data.model.UpdateProfileRequest

class UpdateProfileLambda(
    private val avatarId: String?,
    private val nickname: String?,
    private val bio: String?,
    private val birthYear: Int?,
    private val height: Int?,
    private val weight: Int?,
    private val occupation: String?,
    private val education: String?,
    private val mbti: String?,
    private val zodiacSign: String?,
    private val role: String?,
    private val relationshipStatus: String?,
    private val bodyType: String?,
    private val purposes: List<String>?,
    private val preferredBodyTypes: List<String>?,
    private val favoriteSports: List<String>?,
    private val favoriteEntertainment: List<String>?,
    private val photoIds: List<String>?,
    private val showLargeImageMode: Boolean?,
    private val isAvatarSelfDeclared: Boolean?,
    private val repository: ProfileRepository
) {
    /**
     * Each call builds and sends a fresh request, so invoking the same instance twice repeats the
     * update.
     */
    suspend operator fun invoke(): Result<Unit> {
        return try {
            // Arguments are positional and must follow UpdateProfileRequest's parameter order.
            // Swapping same-typed neighbours such as birthYear/height/weight still compiles.
            val request = UpdateProfileRequest(
                avatarId, nickname, bio, birthYear, height, weight,
                occupation, education, mbti, zodiacSign, role, relationshipStatus, bodyType,
                purposes, preferredBodyTypes, favoriteSports, favoriteEntertainment, photoIds, showLargeImageMode, isAvatarSelfDeclared
            )
            val response = repository.apiService.updateUserProfile(request)
            // Only the success flag decides the outcome, and the response body is not read.
            if (response.success) {
                Result.success(Unit)
            } else {
                Result.failure(Exception(response.message ?: "更新资料失败"))
            }
        } catch (e: Exception) {
            // Any exception from the network call ends up here as a failure carrying
            // ErrorMessageParser's message.
            Result.failure(Exception(ErrorMessageParser.getErrorMessage("网络请求失败", e)))
        }
    }
}
