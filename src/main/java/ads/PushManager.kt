/*
 * Keeps push state for the app as observable StateFlows: per-vendor device tokens, badge, alert
 * and payload data. fetchTokens fills the token flows from three sources and may finish after it
 * returns, because the Firebase token comes through a callback. dispatchPayload records every
 * incoming payload in lastData and, for message payloads that carry a conversation id, emits that
 * id to dataState on the IO scope. One shared instance comes from getInstance, built on the
 * application context.
 */
package ads

import android.content.Context
import app.push.OpenIdHolder
import app.push.RegisterInfo
import com.google.firebase.messaging.FirebaseMessaging
import com.heytap.msp.push.HeytapPushManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.repository.ConfigRepository
import app.ui.actions.registerDevice
import kotlinx.coroutines.Dispatchers

class PushManager(private val context: Context) {

    val pushConfig = ConfigRepository.getInstance(context)

    /**
     * Scope that dispatchPayload launches its dataState emits on, so callers are not suspended.
     */
    private val scope = CoroutineScope(
            Dispatchers.IO)
    private val _pushState = MutableStateFlow<String?>(null)
    val pushState = _pushState

    private val _configTokenFlow = MutableStateFlow<String?>(null)
    /**
     * Same object as _configTokenFlow: fetchTokens writes the Firebase token here, and fcmToken
     * returns it.
     */
    val deviceTokenFlow = _configTokenFlow

    private val _registerIdFlow = MutableStateFlow<String?>(null)
    val registerIdFlow = _registerIdFlow

    /** The vendor tokens registerDevice sends (FCM and OPPO arrive in the two flows above). */
    val fcmToken get() = deviceTokenFlow
    /**
     * Returns registerIdFlow, which fetchTokens fills from HeytapPushManager.getRegisterID.
     */
    val oppoToken get() = registerIdFlow
    /**
     * Within this class only fetchTokens writes miToken; hmsToken, vivoToken and honorToken are
     * never written here.
     */
    val miToken = MutableStateFlow<String?>(null)
    val hmsToken = MutableStateFlow<String?>(null)
    val vivoToken = MutableStateFlow<String?>(null)
    val honorToken = MutableStateFlow<String?>(null)

    private val _badgeState = MutableStateFlow<Int?>(null)
    val badgeState = _badgeState

    private val _alertState = MutableStateFlow<Int?>(null)
    val alertState = _alertState

    private val _dataState = MutableStateFlow<Map<String, Any>?>(null)
    val dataState = _dataState

    /**
     * Every dispatchPayload call overwrites this, whatever the type, so it always holds the latest
     * payload.
     */
    private var lastData: Map<String, Any?>? = null

    private val _hasNewDataState = MutableStateFlow(false)

    /**
     * Example: {"type":"message","conversationId":"c1"} stores lastData and emits
     * {"conversationId":"c1"}; {"type":"news"}, or a map with no type, only stores lastData.
     */
    fun dispatchPayload(data: Map<String, Any?>) {
        data.toString()
        // A missing or null "type" stores the payload and returns; a non-String value makes the
        // cast throw.
        val type = data["type"] as String? ?: run {
            lastData = data
            return
        }

        when (type) {
            "message" -> {
                val conversationId = data["conversationId"] as String?
                if (conversationId != null) {
                    lastData = data
                    val args = mapOf("conversationId" to conversationId)
                    // StateFlow drops values equal to the current one, so two payloads in a row
                    // with the same conversationId produce only one change.
                    scope.launch {
                        _dataState.emit(args)
                    }
                } else {
                    lastData = data
                }
            }
            else -> {
                lastData = data
            }
        }
    }

    /** The Firebase token arrives later through a callback; the Xiaomi token is written right away. Empty tokens are skipped. */
    fun fetchTokens() {
        // The listener runs later, so _configTokenFlow can still be null when fetchTokens returns;
        // a failed task or an empty token leaves it as it was.
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                task.result?.let { token ->
                    if (token.isNotEmpty()) {
                        task.toString()
                        _configTokenFlow.value = token
                    }
                }
            }
        }
        try {
            // A failed cast or any other exception here is caught below and leaves miToken
            // unchanged.
            val xiaomiToken = if ((OpenIdHolder.getInstance(context).info as RegisterInfo).isValid()) {
                (OpenIdHolder.getInstance(context).info as RegisterInfo).regId
            } else {
                null
            }
            if (!xiaomiToken.isNullOrEmpty()) {
                miToken.value = xiaomiToken
            }
        } catch (_: Exception) {
        }
        // A separate try, so a failure on the line above does not stop this lookup; a null or
        // empty id leaves the flow unchanged.
        try {
            val oppoRegId = HeytapPushManager.getRegisterID()
            if (!oppoRegId.isNullOrEmpty()) {
                _registerIdFlow.value = oppoRegId
            }
        } catch (_: Exception) {
        }
    }

    /** LoadFiltersAction.initApp's push steps: collect the tokens, then (after the permission) register the device. */
    fun prepare() = fetchTokens()
    suspend fun register() = registerDevice()

    fun startSync() {
        scope.launch {
        }
    }

    companion object {
        @Volatile
        var instance: PushManager? = null

        /**
         * Double-checked locking: the first caller creates the instance, and it keeps only the
         * application context, never an Activity.
         */
        fun getInstance(context: Context): PushManager = instance ?: synchronized(this) {
            instance ?: PushManager(context.applicationContext).also { instance = it }
        }
    }
}
