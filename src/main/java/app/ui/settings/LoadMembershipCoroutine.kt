package app.ui.settings

import android.content.Context
import androidx.compose.runtime.MutableState
import com.weather.react.services.MembershipService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ui.friends.AsyncActionLambda
import ui.membership.MembershipLoader

// Triggers the membership load, then starts both loaders on the given scope.
fun LoadMembershipCoroutine(
    membershipService: MembershipService,
    scope: CoroutineScope,
    context: Context,
    onUserLoaded: MutableState<Any?>,
    onError: MutableState<Any?>,
    onLoadingChanged: MutableState<Any?>,
    onTokenLoaded: MutableState<Any?>,
    onTextLoaded: MutableState<Any?>,
    onFailed: MutableState<Any?>,
    onSuccess: MutableState<Any?>,
    onApiFallback: MutableState<Any?>,
    onMessage: MutableState<Any?>
) {
    // load() is called before either coroutine is launched.
    membershipService.load()
    // Both launches are separate children of scope with no ordering between them. Cancelling scope
    // cancels both.
    scope.launch(
        block = AsyncActionLambda(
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
    scope.launch(
        block = MembershipLoader(onApiFallback, onMessage)
    )
}
