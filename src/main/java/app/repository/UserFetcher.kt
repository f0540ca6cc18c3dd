/*
 * Wraps GET auth/me in a Result through one shared instance.
 */
package app.repository

import com.weather.react.data.api.RetrofitClient
import com.weather.react.data.model.User

/** The signed-in user (GET auth/me), for UserViewModel. */
class UserFetcher {
    suspend fun getCurrentUser(): Result<User> = runCatching {
        val response = RetrofitClient.apiService.getCurrentUser()
        // A failed response, or a successful one without data, throws with the server message;
        // runCatching turns that into a failure.
        response.data?.takeIf { response.success } ?: throw Exception(response.message)
    }

    companion object {
        val instance = UserFetcher()
    }
}
