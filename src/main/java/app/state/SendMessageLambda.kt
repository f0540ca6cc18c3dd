/*
 * Suspend body for one location send: the token is read once and passed with the coordinates to
 * LocationMessageSender.
 */
package app.state

import com.weather.react.viewmodel.ChatDetailViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlin.coroutines.Continuation

/**
 * Sends one location message with the access token stored at that moment.
 */
class SendMessageLambda(
    private val viewModel: ChatDetailViewModel,
    private val latitude: Double,
    private val longitude: Double,
    completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // first() takes only the token stored now, possibly null, rather than following later
        // changes.
        LocationMessageSender(viewModel, latitude, longitude).emit(viewModel.tokenManager.tokenFlow().first())
    }
}
