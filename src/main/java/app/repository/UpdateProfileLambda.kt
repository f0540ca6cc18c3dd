package app.repository

import app.core.ErrorMessageParser
import com.weather.react.data.model.UpdateProfileRequest

/**
 * All inputs are fixed at construction, so each invoke() sends the same request. Only success or
 * failure is returned.
 */
class UpdateProfileLambda(
    private val mbtiType: String?,
    private val nickname: String?,
    private val bio: String?,
    private val height: Int?,
    private val weight: Int?,
    private val age: Int?,
    private val occupation: String?,
    private val school: String?,
    private val company: String?,
    private val hometown: String?,
    private val interest: String?,
    private val hobby: String?,
    private val motto: String?,
    private val interestTags: List<String>?,
    private val personalityTags: List<String>?,
    private val lifestyleTags: List<String>?,
    private val preferences: List<String>?,
    private val photoIds: List<String>?,
    private val isPublic: Boolean?,
    private val allowRecommendation: Boolean?,
    private val repository: ProfileRepository
) {
    suspend operator fun invoke(): Result<Unit> {
        return try {
            // Arguments are positional and must follow UpdateProfileRequest's parameter order.
            // Swapping same-typed neighbours such as height/weight/age still compiles.
            val request = UpdateProfileRequest(
                mbtiType, nickname, bio, height, weight, age,
                occupation, school, company, hometown, interest, hobby, motto,
                interestTags, personalityTags, lifestyleTags, preferences, photoIds, isPublic, allowRecommendation
            )
            val response = repository.apiService.updateUserProfile(request)
            if (response.success) {
                Result.success(Unit)
            } else {
                Result.failure(Exception(response.message ?: "更新资料失败"))
            }
        } catch (e: Exception) {
            Result.failure(Exception(ErrorMessageParser.getErrorMessage("网络请求失败", e)))
        }
    }
}
