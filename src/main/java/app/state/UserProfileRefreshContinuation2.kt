package app.state

import com.weather.react.viewmodel.UserProfileViewModel

class UserProfileRefreshContinuation2(val viewModel: UserProfileViewModel) {

    // Resumes the view model call; its result is returned boxed
    suspend fun invokeSuspend(): Any? {
        // Reloads the profile and relation; the view model's result passes through unchanged.
        return viewModel.loadInitialState()
    }
}
