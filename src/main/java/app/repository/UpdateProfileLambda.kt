package app.repository

import app.util.formatException
import com.weather.react.data.model.UpdateProfileRequest

/**
 * All inputs are fixed at construction, so each invoke() sends the same request. Only success or
 * failure is returned.
 */
class UpdateProfileLambda(
    private val nickname: String,
    private val avatarUrl: String,
    private val bio: String,
    private val age: Int?,
    private val height: Int?,
    private val weight: Int?,
    private val birthday: String,
    private val city: String,
    private val province: String,
    private val occupation: String,
    private val education: String,
    private val company: String,
    private val website: String,
    private val tags: List<Any?>?,
    private val hobbies: List<Any?>?,
    private val languages: List<Any?>?,
    private val skills: List<Any?>?,
    private val contacts: List<Any?>?,
    private val isPublic: Boolean?,
    private val isAgeVisible: Boolean?,
    private val repository: ProfileRepository
) {
    suspend operator fun invoke(): Result<Unit> {
        return try {
            // Arguments are positional and must follow UpdateProfileRequest's parameter order.
            // Swapping same-typed neighbours such as age/height/weight still compiles.
            val request = UpdateProfileRequest(
                nickname, avatarUrl, bio, age, height, weight,
                birthday, city, province, occupation, education, company, website,
                tags, hobbies, languages, skills, contacts, isPublic, isAgeVisible
            )
            val response = repository.apiService.updateUserProfile(request)
            if (response.success) {
                Result.success(Unit)
            } else {
                Result.failure(Exception(response.message ?: "更新资料失败"))
            }
        } catch (e: Exception) {
            Result.failure(Exception(formatException("网络请求失败", e)))
        }
    }
}
