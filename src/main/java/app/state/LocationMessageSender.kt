/*
 * Sends a location chat message once a token is collected from a flow, and reports the outcome
 * through the chat view model's state. emit passes each collected token to sendLocation, which
 * builds a location request and posts it with a bearer header. On success the returned message is
 * appended to messagesState; otherwise errorState gets the response message. sendingState is set
 * back to false on each path that returns normally, but not when sendMessage throws.
 */
package app.state

import android.util.Log
import com.weather.react.data.model.Location
import com.weather.react.data.model.Message
import com.weather.react.data.model.SendMessageRequest
import com.weather.react.viewmodel.ChatDetailViewModel
import kotlinx.coroutines.flow.FlowCollector

class LocationMessageSender constructor(private val viewModel: ChatDetailViewModel, private val latitude: Double, private val longitude: Double) : FlowCollector<String?> {


    
    override suspend fun emit(value: String?) {
        return this@LocationMessageSender.sendLocation(value)
    }
    
    suspend fun sendLocation(token: String?) {
        // A null or empty token counts as signed out, so no request is made.
        if (token.isNullOrEmpty()) {
            viewModel.sendingState.value = false
            viewModel.errorState.value = "未登录"
            return
        }
        val request = SendMessageRequest(
            type = "location",
            content = "[位置]",
            location = Location(
                latitude = latitude,
                longitude = longitude
            )
        )
        val response = viewModel.apiService.sendMessage(viewModel.conversationId, "Bearer $token", request)
        if (response.success && response.data != null) {
            // 添加到消息列表
            val d = response.data

            // The stored message takes the local coordinates instead of any in the response, and
            // isSentByMe is always true.
            var newMessage = Message(
                id = d.id,
                conversationId = d.conversationId,
                senderId = d.senderId,
                receiverId = d.receiverId,
                type = d.type,
                content = d.content,
                location = Location(
                    latitude = latitude,
                    longitude = longitude
                ),
                photos = d.photos,
                status = d.status,
                moderationStatus = d.moderationStatus,
                sentAt = d.sentAt,
                isSentByMe = true
            )
            // The plus operator builds a new list, so the state gets a new value instead of having
            // its current list changed.
            viewModel.messagesState.value = viewModel.messagesState.value + newMessage
            Log.d("ChatMessage", "📍 newMessage with location = $newMessage")
        } else {
            viewModel.errorState.value = response.message
        }
        // Reached after both success and an error response.
        viewModel.sendingState.value = false
    }
}
