package app.moments.ui

import app.repository.ProfileRepository
import com.weather.react.data.model.CurrentProfileResponse
import com.weather.react.ui.moments.MomentInteractionsViewModel
import com.weather.react.viewmodel.ProfileViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Loads run in a view model's scope: a page of the moment interactions (kind 0), or the user's own
 * profile (the ProfileViewModel form).
 */
class ViewModelLoadTask private constructor(
    private val target: Any,
    private val forceRefresh: Boolean,
    private val kind: Int
) : suspend (CoroutineScope) -> Unit {

    constructor(viewModel: MomentInteractionsViewModel, forceRefresh: Boolean, continuation: Continuation<*>?, kind: Int) :
        this(viewModel, forceRefresh, kind)

    constructor(forceRefresh: Boolean, viewModel: ProfileViewModel) : this(viewModel, forceRefresh, 1)

    override suspend fun invoke(scope: CoroutineScope) = execute()

    suspend fun execute() {
        if (kind == 0) loadInteractions(target as MomentInteractionsViewModel) else loadProfile(target as ProfileViewModel)
    }

    private suspend fun loadInteractions(viewModel: MomentInteractionsViewModel) {
        val state = viewModel._state
        state.value = state.value.copy(isLoading = true, errorMessage = null)
        viewModel.repository.loadInteractions(viewModel.page).fold(
            onSuccess = { (items, pagination) ->
                state.value = state.value.copy(
                    interactions = if (forceRefresh || viewModel.page == 1) items else state.value.interactions + items,
                    isLoading = false,
                    hasMore = pagination?.hasMore ?: false
                )
                viewModel.page++
            },
            onFailure = { e -> state.value = state.value.copy(isLoading = false, errorMessage = e.message ?: "加载失败") }
        )
    }

    private suspend fun loadProfile(viewModel: ProfileViewModel) {
        val state = viewModel._state
        state.value = if (forceRefresh) state.value.copy(isRefreshing = true, error = null) else state.value.copy(isLoading = true, error = null)
        ProfileRepository.getInstance().fetchCurrentProfile().fold(
            onSuccess = { state.value = state.value.copy(isLoading = false, isRefreshing = false, profile = it as CurrentProfileResponse) },
            onFailure = { e -> state.value = state.value.copy(isLoading = false, isRefreshing = false, error = e.message) }
        )
    }
}
