/*
 * A one-argument callback whose behaviour is chosen by kind. Both target and the argument are cast
 * to the types that kind expects, so a mismatch throws ClassCastException. Kind 0 updates a
 * FlagStore, kind 1 returns a disposable for the messages page, kind 2 applies nearby filters and
 * kind 3 tests two comments for equal ids. Any other kind calls a boolean function. Cases with no
 * explicit return yield Unit.
 */
package app.ui.main

import ads.FlagStore
import androidx.compose.runtime.DisposableEffectScope
import app.state.NearbyFilters
import com.weather.react.data.model.MomentComment
import com.weather.react.ui.main.MessagesPageDisposable
import com.weather.react.viewmodel.ConversationsViewModel
import com.weather.react.viewmodel.NearbyViewModel

internal class MultiCallback(
    private val target: Any,
    private val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(p: Any?): Any? {
        when (kind) {
            0 -> {
                val target1 = target as FlagStore
                val p1 = p as Boolean
                target1.enabled.value = p1
                // trySend does not suspend. If the channel is full or closed, the value is
                // dropped, but enabled has already been set.
                target1.eventChannel.trySend(p1)
            }
            1 -> {
                val target1 = target as ConversationsViewModel
                p as DisposableEffectScope
                // The messages page's own result, returned so Compose runs it when the effect
                // leaves composition.
                return MessagesPageDisposable(target1)
            }
            2 -> {
                val target1 = target as NearbyViewModel
                val p1 = p as Boolean
                target1.applyFilters(NearbyFilters(p1))
            }
            3 -> {
                // Returns a Boolean, so the callback can act as a predicate that matches the
                // target comment by id.
                return (p as MomentComment).id == (target as MomentComment).id
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val target1 = target as (Boolean) -> Any?
                p as String
                // The String cast only checks the argument's type. The string itself is never
                // passed on, and the function always gets false.
                target1(false)
            }
        }
        return Unit
    }
}
