package app.tasks

import android.app.Activity
import app.core.PayResult
import com.alipay.sdk.app.PayTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Pays an Alipay order string through the cashier (a blocking call, run off the main thread by
 * the caller) and hands the PayResult to [callback] on the main thread. "9000" alone is success.
 */
class AlipayPayAction(
    val activity: Activity,
    val orderString: String,
    val callback: (PayResult) -> Unit,
    val continuation: Any?,
    val kind: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val raw = PayTask(activity).payV2(orderString, true)
        val status = raw["resultStatus"] ?: ""
        val result = PayResult(status, raw["result"] ?: "", raw["memo"] ?: "", status == "9000")
        withContext(Dispatchers.Main) { callback(result) }
    }
}
