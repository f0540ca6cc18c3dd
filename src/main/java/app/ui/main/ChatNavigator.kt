package app.ui.main

import androidx.navigation.NavHostController
import ads.DefaultStore
import ads.OpenConversationEvent
import kotlinx.coroutines.flow.FlowCollector

/** Opens what a notification tap asks for: a conversation's chat, or the notifications list. */
class ChatNavigator(private val navController: NavHostController) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        when (value) {
            is OpenConversationEvent -> navController.navigate("chat_detail/${value.conversationId}")
            is DefaultStore -> navController.navigate("notifications")
        }
    }
}
