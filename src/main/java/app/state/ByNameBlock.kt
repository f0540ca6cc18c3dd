package app.state

import android.util.Log
import com.google.gson.JsonObject
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects the socket's notifications (type, data) while a chat is open; they are only logged there.
 */
class ByNameBlock : FlowCollector<Pair<String, JsonObject?>> {
    override suspend fun emit(value: Pair<String, JsonObject?>) {
        Log.d("ChatDetailViewModel", "notification: ${value.first}")
    }
}
