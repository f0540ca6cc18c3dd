package app.moment

import androidx.compose.runtime.snapshots.SnapshotStateList
import com.weather.react.data.model.Moment
import com.weather.react.data.model.MomentInteraction
import com.weather.react.data.model.Pagination
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 统一发起 I/O 类挂起请求：内部使用 Dispatchers.IO，调用方在 Main 可直接 await。
 * 请求在 IO 线程执行，结果回到调用方上下文。
 */
class SocialRequestRunner {

    companion object {
        /**
         * Volatile so a thread that skips the lock still sees an instance fully published by
         * another thread.
         */
        @Volatile
        private var instance: SocialRequestRunner? = null

        fun getInstance(): SocialRequestRunner {
            // The unlocked read avoids locking once the instance is set. The second check inside
            // the lock stops two racing callers from each creating an instance.
            return instance ?: synchronized(this) {
                instance ?: SocialRequestRunner().also { instance = it }
            }
        }
    }

    /** Publishes a moment with the uploaded photo ids; gives the new moment id. */
    suspend fun submitWithList(content: String, imageUrls: List<String>?): Result<String> = withContext(Dispatchers.IO) {
        CreateMomentAction(content, imageUrls).invoke()
    }

    suspend fun likeMoment(momentId: String): Result<Unit> = withContext(Dispatchers.IO) {
        LikeMomentLambda(momentId)()
    }

    /** One page of the friends' moments. */
    suspend fun loadMoments(page: Int): Result<Pair<List<Moment>, Pagination>> = withContext(Dispatchers.IO) {
        FriendsMomentsCall(page)()
    }

    /** One page of the likes and comments on the user's moments. */
    suspend fun loadInteractions(page: Int): Result<Pair<List<MomentInteraction>, Pagination?>> = withContext(Dispatchers.IO) {
        MomentInteractionsCall(page)()
    }

    suspend fun unlikeMoment(momentId: String): Result<Unit> = withContext(Dispatchers.IO) {
        UnlikeMomentAction(momentId).execute()
    }

    /** One page of one user's moments. */
    suspend fun loadUserMoments(userId: String, page: Int): Result<Pair<List<Moment>, Pagination>> = withContext(Dispatchers.IO) {
        FetchFriendsMomentsLambda(page, userId)()
    }

    suspend fun deleteMoment(momentId: String): Result<Unit> = withContext(Dispatchers.IO) {
        DeleteMomentAction(momentId).invoke()
    }

    suspend fun markMomentsAsRead(momentId: String): Result<Unit> = withContext(Dispatchers.IO) {
        MarkMomentsAsReadLambda(momentId)()
    }

    /** Reports a moment; gives the report id. */
    suspend fun reportMoment(
        reportedUserId: String,
        momentId: String,
        reportType: String,
        reason: String,
        description: String?,
        evidence: SnapshotStateList<String>
    ): Result<String> = withContext(Dispatchers.IO) {
        ReportMomentLambda(reportedUserId, momentId, reportType, reason, description, evidence.toList())()
    }

    suspend fun loadMomentDetail(momentId: String): Result<Moment> = withContext(Dispatchers.IO) {
        MomentDetailCall(momentId)()
    }
}
