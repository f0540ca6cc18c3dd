/*
 * Runs one of two suspending view-model updates chosen by id. Id 0 likes or unlikes the moment of
 * the detail screen depending on flag. Any other id passes flag and a Context to the
 * friend-privacy settings view model.
 */
package app.moments.ui

import android.content.Context
import androidx.lifecycle.ViewModel
import app.moment.SocialRequestRunner
import com.weather.react.data.model.Moment
import com.weather.react.ui.moments.MomentDetailViewModel
import com.weather.react.ui.settings.FriendPrivacySettingsViewModel
import kotlinx.coroutines.CoroutineScope

internal class ViewModelUpdateLambda(
    private val flag: Boolean,
    private val viewModel: ViewModel,
    private val argument: Any?,
    private val id: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (id) {
            0 -> {
                val detailViewModel = viewModel as MomentDetailViewModel
                val momentId = detailViewModel.momentId
                // With flag true the moment is liked, and with flag false it is unliked; both
                // calls use the view model's momentId, not the passed argument.
                val result = if (flag) {
                    SocialRequestRunner.getInstance().likeMoment(momentId)
                } else {
                    SocialRequestRunner.getInstance().unlikeMoment(momentId)
                }
                val moment = argument as Moment
                // Only a failed result writes the state, and copy replaces just the moment field;
                // a success leaves the state untouched.
                if (result.exceptionOrNull() != null) {
                    // On failure the given moment is shown again
                    detailViewModel.mutableState.value = detailViewModel.mutableState.value.copy(moment = moment)
                }
            }
            // The settings view model saves the switch and reverts it on failure.
            else -> (viewModel as FriendPrivacySettingsViewModel).updateFriendPrivacy(flag, argument as Context)
        }
    }

}
