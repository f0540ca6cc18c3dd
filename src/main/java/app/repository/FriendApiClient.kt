/*
 * Wraps the friend endpoints of ApiService so that each call returns a Kotlin Result instead of
 * throwing. Read calls return the response data and fail when success is false or data is null,
 * using the server message as the exception text. Accept and send also map the two friend-limit
 * error codes to FriendLimitException. They check both a normal response and the error body of an
 * HTTP error for those codes. The only state is the injected service and one Gson instance used to
 * parse error bodies.
 */
package app.repository

import com.google.gson.Gson
import com.weather.react.data.api.ApiService
import com.weather.react.data.model.AcceptFriendRequestRequest
import com.weather.react.data.model.ApiResponse
import com.weather.react.data.model.Friend
import com.weather.react.data.model.FriendLimitException
import com.weather.react.data.model.FriendRequest
import com.weather.react.data.model.FriendRequestsResponse
import com.weather.react.data.model.FriendsResponse
import com.weather.react.data.model.FriendshipStatus
import com.weather.react.data.model.Pagination
import com.weather.react.data.model.RejectFriendRequestRequest
import com.weather.react.data.model.SendFriendRequestRequest
import com.weather.react.data.model.SendFriendRequestResponse
import com.weather.react.data.model.SentFriendRequest
import com.weather.react.data.model.SentFriendRequestsResponse
import com.weather.react.data.model.UpdateFriendRemarkRequest
import retrofit2.HttpException

class FriendApiClient(
    private val apiService: ApiService
) {
    /**
     * Used only to parse HttpException error bodies into ApiResponse so that the server's
     * errorCode and message can be read.
     */
    private val gson = Gson()

    /**
     * Succeeds only when the server reports success. Every other outcome becomes a failure, and no
     * exception escapes this method.
     */
    suspend fun acceptFriendRequest(requestId: String, userId: String, selfId: String, targetId: String): Result<Unit> {
        return try {
            // userId carries the remark for the new friend (blank for none). selfId and targetId
            // are not sent to the server and are used only to build FriendLimitException.
            val request = AcceptFriendRequestRequest(requestId = requestId, remark = userId.ifBlank { null })
            val response = apiService.acceptFriendRequest(request)
            if (response.success) {
                Result.success(Unit)
            } else if (response.errorCode != null && (response.errorCode == "FRIEND_LIMIT_SELF" || response.errorCode == "FRIEND_LIMIT_TARGET")) {
                Result.failure(FriendLimitException(response.message, response.errorCode, selfId, targetId))
            } else {
                Result.failure(Exception(response.message))
            }
        } catch (e: HttpException) {
            // The error body may carry the server's error code and message
            try {
                val errorBody = e.response()?.errorBody()?.string()
                if (!errorBody.isNullOrEmpty()) {
                    // If the body is not valid ApiResponse JSON, or parses to null, the exception
                    // thrown here is caught by the parseError handler, which falls back to the
                    // HTTP status message.
                    val errorResponse = gson.fromJson(errorBody, ApiResponse::class.java)
                    if (errorResponse.errorCode == "FRIEND_LIMIT_SELF" || errorResponse.errorCode == "FRIEND_LIMIT_TARGET") {
                        Result.failure(FriendLimitException(errorResponse.message, errorResponse.errorCode, selfId, targetId))
                    } else {
                        Result.failure(Exception(errorResponse.message))
                    }
                } else {
                    // An empty or missing error body leaves only Retrofit's HTTP status message to
                    // report.
                    Result.failure(Exception(e.message()))
                }
            } catch (parseError: Exception) {
                Result.failure(Exception(e.message()))
            }
        } catch (e: Exception) {
            // Network and other failures are passed through unchanged.
            Result.failure(e)
        }
    }

    /**
     * A successful response with null data is treated as a failure, just like success being false.
     */
    suspend fun checkFriendship(userId: String): Result<FriendshipStatus> {
        return runCatching {
            val response = apiService.checkFriendship(userId)
            if (response.success && response.data != null) {
                response.data!!
            } else {
                throw Exception(response.message)
            }
        }
    }

    /**
     * The page number is passed through unchanged. The requests and their pagination are returned
     * together so callers can tell whether more pages follow.
     */
    suspend fun getFriendRequests(page: Int): Result<Pair<List<FriendRequest>, Pagination>> {
        return runCatching {
            val response = apiService.getFriendRequests(page)
            if (response.success && response.data != null) {
                response.data!!.requests to response.data!!.pagination
            } else {
                throw Exception(response.message)
            }
        }
    }

    /**
     * Same unwrapping as getFriendRequests, except that the page size is chosen by the caller.
     */
    suspend fun getFriends2(page: Int, pageSize: Int): Result<Pair<List<Friend>, Pagination>> {
        return runCatching {
            val response = apiService.getFriends(page, pageSize)
            if (response.success && response.data != null) {
                response.data!!.friends to response.data!!.pagination
            } else {
                throw Exception(response.message)
            }
        }
    }

    suspend fun getSentFriendRequests(page: Int): Result<Pair<List<SentFriendRequest>, Pagination>> {
        return runCatching {
            val response = apiService.getSentFriendRequests(page)
            if (response.success && response.data != null) {
                response.data!!.requests to response.data!!.pagination
            } else {
                throw Exception(response.message)
            }
        }
    }

    /**
     * Nothing is returned on success. The thrown exception becomes the failure value through
     * runCatching.
     */
    suspend fun rejectFriendRequest(requestId: String): Result<Unit> {
        return runCatching {
            val request = RejectFriendRequestRequest(requestId = requestId)
            val response = apiService.rejectFriendRequest(request)
            if (!response.success) {
                throw Exception(response.message)
            }
        }
    }

    /**
     * Fails with the server message when success is false, and succeeds otherwise.
     */
    suspend fun removeFriend(friendId: String): Result<Unit> {
        return runCatching {
            val response = apiService.removeFriend(friendId)
            if (!response.success) {
                throw Exception(response.message)
            }
        }
    }

    /**
     * On success, returns the requestId assigned by the server. Unlike acceptFriendRequest, the
     * FriendLimitException built here carries no user ids.
     */
    suspend fun sendFriendRequest(userId: String, message: String, source: String, remark: String? = null): Result<String> {
        return try {
            val request = SendFriendRequestRequest(toUserId = userId, message = message, remark = remark, source = source)
            val response = apiService.sendFriendRequest(request)
            if (response.success && response.data != null) {
                Result.success(response.data!!.requestId)
            } else if (response.errorCode != null && (response.errorCode == "FRIEND_LIMIT_SELF" || response.errorCode == "FRIEND_LIMIT_TARGET")) {
                Result.failure(FriendLimitException(response.message, response.errorCode))
            } else {
                Result.failure(Exception(response.message))
            }
        } catch (e: HttpException) {
            // Same error-body handling as acceptFriendRequest: a limit code gives
            // FriendLimitException, any other parsed body gives its message, and an unparsable or
            // empty body gives the HTTP status message.
            try {
                val errorBody = e.response()?.errorBody()?.string()
                if (!errorBody.isNullOrEmpty()) {
                    val errorResponse = gson.fromJson(errorBody, ApiResponse::class.java)
                    if (errorResponse.errorCode == "FRIEND_LIMIT_SELF" || errorResponse.errorCode == "FRIEND_LIMIT_TARGET") {
                        Result.failure(FriendLimitException(errorResponse.message, errorResponse.errorCode))
                    } else {
                        Result.failure(Exception(errorResponse.message))
                    }
                } else {
                    Result.failure(Exception(e.message()))
                }
            } catch (parseError: Exception) {
                Result.failure(Exception(e.message()))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * The remark is sent exactly as given. Unlike acceptFriendRequest, a blank remark is not
     * turned into null here.
     */
    suspend fun updateFriendRemark(friendId: String, remark: String): Result<Unit> {
        return runCatching {
            val request = UpdateFriendRemarkRequest(remark = remark)
            val response = apiService.updateFriendRemark(friendId, request)
            if (!response.success) {
                throw Exception(response.message)
            }
        }
    }

}
