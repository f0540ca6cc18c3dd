package app.moment

import androidx.compose.runtime.snapshots.SnapshotStateList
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

    suspend fun updateMomentTags(momentId: String, tags: List<String>): Result<Any?> = withContext(Dispatchers.IO) {
        TODO()
    }

    suspend fun likeMoment(momentId: String): Result<Any?> = withContext(Dispatchers.IO) {
        TODO()
    }

    suspend fun loadMoments(page: Int): Result<Any?> = withContext(Dispatchers.IO) {
        TODO()
    }

    suspend fun loadMyMoments(page: Int): Result<Any?> = withContext(Dispatchers.IO) {
        TODO()
    }

    suspend fun unlikeMoment(momentId: String): Result<Any?> = withContext(Dispatchers.IO) {
        TODO()
    }

    suspend fun loadComments(momentId: String, page: Int): Result<Any?> = withContext(Dispatchers.IO) {
        TODO()
    }

    suspend fun deleteMoment(momentId: String): Result<Any?> = withContext(Dispatchers.IO) {
        TODO()
    }

    suspend fun deleteComment(commentId: String): Result<Any?> = withContext(Dispatchers.IO) {
        TODO()
    }

    suspend fun publishMoment(
        content: String,
        weather: String,
        location: String,
        latitude: String,
        longitude: String,
        images: SnapshotStateList<String>
    ): Result<Any?> = withContext(Dispatchers.IO) {
        TODO()
    }

    suspend fun loadMomentDetail(momentId: String): Result<Any?> = withContext(Dispatchers.IO) {
        TODO()
    }
}
