package app.state

import com.weather.react.viewmodel.UserProfileViewModel

class UserProfileContinuation(val viewModel: UserProfileViewModel) {

    // Resumes the view model call; its result is returned boxed
    suspend fun invokeSuspend(): Any? {
        // Both arguments are always passed as null by this wrapper.
        return viewModel.toggleInvisibleToUser(null, null)
    }
}
