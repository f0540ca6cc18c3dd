package app.ui.settings

import android.content.Context
import androidx.compose.runtime.MutableState
import com.weather.react.services.MembershipService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ui.friends.AsyncActionLambda
import com.weather.react.data.model.InvisibleUser
import ui.membership.loadMembershipData

// Triggers the membership load, then starts both loaders on the given scope: the invisible
// settings (into the three switches and their loaded copies) and the invisible user list.
suspend fun LoadMembershipCoroutine(
    membershipService: MembershipService,
    scope: CoroutineScope,
    context: Context,
    onUserLoaded: MutableState<Boolean>,
    onError: MutableState<Boolean>,
    onLoadingChanged: MutableState<Boolean>,
    onTokenLoaded: MutableState<Boolean>,
    onTextLoaded: MutableState<Boolean>,
    onFailed: MutableState<Boolean>,
    onSuccess: MutableState<Boolean>,
    onApiFallback: MutableState<Boolean>,
    onMessage: MutableState<List<InvisibleUser>?>
) {
    // load() is called before either coroutine is launched.
    membershipService.load()
    // Both launches are separate children of scope with no ordering between them. Cancelling scope
    // cancels both.
    scope.launch(
        block = AsyncActionLambda(
            6,
            context,
            onUserLoaded,
            onError,
            onLoadingChanged,
            onTokenLoaded,
            onTextLoaded,
            onFailed,
            onSuccess
        )
    )
    // Only onApiFallback and onMessage go to this loader. The other seven states go to the first
    // launch.
    scope.launch { loadMembershipData(onApiFallback, onMessage, 1) }
}
