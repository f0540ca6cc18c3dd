package app.state

import com.weather.react.viewmodel.UserProfileViewModel

class UserProfileContinuation(val viewModel: UserProfileViewModel) {

    // Resumes the view model call; its result is returned boxed
    suspend fun invokeSuspend(): Any? {
        // Toggles for the profile's own user: "remove" while hidden from them, else "add".
        val action = if (viewModel.uiState.value.isInvisibleTo) "remove" else "add"
        return viewModel.toggleInvisibleToUser(viewModel.userId, action)
    }
}
