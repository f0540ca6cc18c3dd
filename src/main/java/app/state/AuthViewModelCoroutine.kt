/*
 * Runs one of two auth actions chosen by caseIndex: 0 keeps bindingState in step with whether an
 * access token is stored, and any other value clears the tokens and resets auth state to Idle.
 */
package app.state

import com.weather.react.viewmodel.AuthViewModel
import kotlinx.coroutines.CoroutineScope
import app.storage.TokenStore

class AuthViewModelCoroutine(
    val viewModel: AuthViewModel,
    val caseIndex: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (caseIndex) {
            // Collects the stored preferences into the view model
            0 -> {
                val dataStore = TokenStore.storeProvider.getDataStore2(
                    viewModel.authRepository.store.context
                )
                // collect suspends for as long as the store keeps emitting, so bindingState
                // follows each later token write or removal.
                dataStore.data.collect { viewModel.bindingState.value = it[TokenStore.accessTokenKey] != null }
            }

            // Clears the stored tokens and resets the auth state
            else -> {
                viewModel.authRepository.store.clearTokens()
                viewModel.bindingState.value = false
                viewModel.authStateFlow.value = Idle
            }
        }
    }
}
