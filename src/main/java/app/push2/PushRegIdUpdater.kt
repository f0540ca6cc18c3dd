/*
 * Saves a push registration id only when a local token exists, routing it by kind: kind 2 goes to
 * ConfigRepository, and kinds 0, 1 and 3 each set their own PushManager flow before startSync
 * runs. Exceptions are swallowed except CancellationException, which is rethrown so the caller's
 * coroutine still stops.
 */
package app.push2

import ads.PushManager
import android.content.Context
import android.util.Log
import kotlin.coroutines.cancellation.CancellationException
import app.repository.ConfigRepository
import app.storage.TokenStore

class PushRegIdUpdater(private val kind: Int, private val context: Context, private val registrationId: String) {



    suspend fun update() {
        try {
            val token = TokenStore.getInstance(context).readTokensOnce()
            // 使用本地 Token 判断登录态
            if (token.isNullOrEmpty()) return

            // Kind 2 passes the id as the third saveValues argument, with every other argument
            // null.
            if (kind == 2) {
                // 获取 ConfigRepository 实例并保存 regId
                val configRepo = ConfigRepository.getInstance(context)
                configRepo.saveValues(null, null, registrationId, null, null, null)
            } else {
                // 获取 PushManager 实例并更新对应字段
                val pm = PushManager.getInstance(context)
                // A kind outside 0 to 3 sets no flow but still reaches startSync.
                when (kind) {
                    0 -> pm.pushState.value = registrationId
                    1 -> pm.deviceTokenFlow.value = registrationId
                    3 -> pm.registerIdFlow.value = registrationId
                }
                // 触发同步
                pm.startSync()
            }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            // Only kind 2 failures are logged; other kinds fail silently.
            if (kind == 2) {
                Log.e("OppoPushReceiver", "❌ 更新 OPPO RegId 异常", e)
            }
        }
    }
}
