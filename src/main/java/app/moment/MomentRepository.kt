/*
 * Passes each moment operation unchanged to one MomentRemoteDataSource built over
 * RetrofitClient.apiService and returns its Result as-is. The companion object lazily creates and
 * holds a single shared repository.
 */
package app.moment

import app.repository.MomentRemoteDataSource
import com.weather.react.data.api.RetrofitClient
import com.weather.react.data.model.Moment
import com.weather.react.data.model.MomentsResponse

class MomentRepository {
    /**
     * Each repository builds its own data source, so callers that go through getInstance all share
     * this one.
     */
    private val remoteSource = MomentRemoteDataSource(RetrofitClient.apiService)
    suspend fun publishMoment(content: String?, images: String?, location: String?, visibility: String?): Result<String?> { return remoteSource.publishMoment(content, images, location, visibility) }
    suspend fun unlikeMoment(momentId: String?): Result<Any?> { return remoteSource.unlikeMoment(momentId) }
    suspend fun fetchMomentPage(page: Int): Result<MomentsResponse?> { return remoteSource.fetchMomentPage(page) }
    suspend fun fetchMomentsRange(page: Int, pageSize: Int): Result<MomentsResponse?> { return remoteSource.fetchMomentsRange(page, pageSize) }
    suspend fun fetchMomentById(id: Int): Result<Moment?> { return remoteSource.fetchMomentById(id) }
    suspend fun deleteMoment(momentId: String?): Result<Any?> { return remoteSource.deleteMoment(momentId) }
    suspend fun fetchMomentDetail(momentId: String?): Result<Moment?> { return remoteSource.fetchMomentDetail(momentId) }
    /**
     * Because replyToUserId defaults to null, callers that reply only by replyTo can leave it out.
     */
    suspend fun addComment(momentId: String?, content: String?, replyTo: String?, replyToUserId: String? = null): Result<String?> { return remoteSource.addComment(momentId, content, replyTo, replyToUserId) }
    suspend fun reportMoment(momentId: String?, reason: String?): Result<String?> { return remoteSource.reportMoment(momentId, reason) }
    companion object {
        // Shared repository instance
        @Volatile
        private var instance: MomentRepository? = null

        fun getInstance(): MomentRepository = instance ?: synchronized(this) { instance ?: MomentRepository().also { instance = it } }
    }
}
