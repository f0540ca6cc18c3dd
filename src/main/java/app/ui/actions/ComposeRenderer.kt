/*
 * Wraps a set of Compose UI fragments in one class that can be called as a three-argument
 * function, so it can be passed where a composable lambda with a receiver is expected. Each
 * instance holds a kind code and three untyped slots. When invoked, it routes the receiver,
 * composer and change flags into the content lambda, and that lambda renders the branch chosen by
 * the kind. Each branch casts its slots to the types it needs, so the constructor used must put
 * the right objects in the right slots for that kind.
 */
package app.ui.actions

import android.content.Context

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember

import app.region.ThemeColors
import app.ui.main.ComposeLambdas2
import app.moments.ui.ChipLabelContent
import app.onboarding.steps.PickerItemAction
import report.ui.ReportConversationScreen
import ui.friends.FriendsComposableLambdas
import ui.friends.ItemLabelContent
import ui.friends.StateIconContent
import ui.membership.DeferredStringAction
import ui.membership.MembershipLambdas
import ui.nearby.SheetLambdas
import ui.userprofile.ViewModeIconLambda
import com.weather.react.data.model.ConversationDetail

/**
 * Every slot is cast in Content on each composition, so an object of the wrong type in a slot
 * throws ClassCastException during rendering.
 */
class ComposeRenderer private constructor(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * The kind is fixed at 8, which falls to the else branch; toggleState goes to the first slot
     * and pagerState to the second, not in parameter order.
     */
    constructor(pagerState: PagerState, toggleState: MutableState<*>, pageIndex: MutableIntState) :
        this(8, toggleState, pagerState, pageIndex)

    /**
     * Compared with the constructor below, this one places the second argument in the second slot,
     * while that one places it in the third slot; the overload is picked by whether that
     * argument's static type is State.
     */
    constructor(first: Any?, state: State<*>, third: Any?, kind: Int) : this(kind, first, state, third)

    /**
     * The second parameter, named third, is stored in the third slot, and the third parameter in
     * the second slot.
     */
    constructor(first: Any?, third: Any?, second: Any?, kind: Int) : this(kind, first, second, third)

    /**
     * The MutableState goes to the first slot, the first argument to the second slot and the
     * function to the third slot.
     */
    constructor(second: Any?, function: Function<*>, first: MutableState<*>, kind: Int) :
        this(kind, first, second, function)

    // Compiled, a composable lambda with a receiver takes the receiver, the composer and the change flags.
    private val content: @Composable Any?.() -> Unit = { Content() }

    /**
     * ph2 must be the Composer and ph3 the change flags as a Number; otherwise the casts throw.
     * The receiver ph1 is passed through but Content never reads it.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(ph1: Any?, ph2: Any?, ph3: Any?): Any? {
        (content as Function3<Any?, Composer, Int, Unit>)(ph1, ph2 as Composer, (ph3 as Number).toInt())
        return Unit
    }

    @Suppress("UNCHECKED_CAST")
    @Composable
    private fun Content() {
        when (kind) {
            0 -> {
                val reportState = first as MutableState<*>
                // remember has no keys here, so the setter built on the first composition is kept
                // even if the first slot later holds a different state.
                BackHandler(onBack = remember { BooleanStateSetter(3, reportState) })
                // The report screen is shown only while the observed conversation is non-null;
                // reading the State's value here makes this branch recompose whenever it changes.
                val convo = (second as State<*>).value as ConversationDetail?
                if (convo != null) {
                    val myUserId = third as String
                    ReportConversationScreen(
                        myUserId,
                        convo.participant.id,
                        convo.participant.nickname,
                        remember { BooleanStateSetter(4, reportState) }
                    )
                }
            }
            1 -> {
                val onSecondClick = third as () -> Unit
                val menuState = first as MutableState<*>
                val onFirstClick = second as () -> Unit
                // Both menu items share menuState; each click handler is remembered with its
                // callback as the key, so a new callback instance rebuilds that handler.
                DropdownMenuItem(
                    text = FriendsComposableLambdas.firstMenuText,
                    onClick = remember(onFirstClick) { MenuItemClick(onFirstClick, menuState, 1) },
                    leadingIcon = FriendsComposableLambdas.firstMenuIcon
                )
                DropdownMenuItem(
                    text = FriendsComposableLambdas.secondMenuText,
                    onClick = remember(onSecondClick) { MenuItemClick(onSecondClick, menuState, 2) },
                    leadingIcon = FriendsComposableLambdas.secondMenuIcon
                )
            }
            2 -> {
                IconButton(
                    onClick = first as () -> Unit,
                    content = StateIconContent(second as State<*>, 1)
                )
                IconButton(
                    onClick = third as () -> Unit,
                    content = ComposeLambdas2.actionIcon
                )
            }
            3 -> {
                // No button is shown while the state holds null; the handler is rebuilt when the
                // context, the string or the state changes.
                val value = (first as MutableState<*>).value as String?
                if (value != null) {
                    val context = third as Context
                    val state = second as State<*>
                    IconButton(
                        onClick = remember(context, value, state) { DeferredAction(context, value, state, 11) },
                        content = MembershipLambdas.actionIcon
                    )
                }
            }
            4 -> {
                val onConfirm = first as Function3<*, *, *, *>
                val holderRef = second as MutableFloatState
                val starRef = third as MutableFloatState
                // The handler is keyed only on onConfirm, so the two float states captured on
                // first composition stay in use until onConfirm changes.
                TextButton(
                    onClick = remember(onConfirm) { DeferredAction(onConfirm, holderRef, starRef, 13) },
                    content = SheetLambdas.confirmLabel
                )
            }
            5 -> {
                val values = first as List<String>
                val selected = third as String?
                val onSelect = second as (String) -> Unit
                // One chip per value, so an empty list renders nothing; with values ["a", "b"] and
                // selected "b", only the second chip is shown as selected, and a null selection
                // leaves every chip unselected.
                for (value in values) {
                    FilterChip(
                        selected = selected == value,
                        onClick = remember(onSelect, value) { DeferredStringAction(1, value, onSelect) },
                        label = { ChipLabelContent(value, 6) },
                        shape = CircleShape,
                        colors = FilterChipDefaults.filterChipColors(
                            containerColor = ThemeColors.containerColor(),
                            selectedContainerColor = ThemeColors.highlight,
                            selectedLabelColor = MaterialTheme.colorScheme.onPrimary
                        ),
                        border = null
                    )
                }
            }
            6 -> {
                val items = second as ArrayList<Pair<String, Any?>>
                val onClick = third as (Any?) -> Unit
                val expanded = first as MutableState<*>
                // Each pair is split into its label text and the value that is passed, together
                // with the expanded state, to the item's click action.
                for ((label, value) in items) {
                    DropdownMenuItem(
                        text = { ChipLabelContent(label, 7) },
                        onClick = remember(onClick, value) { PickerItemAction(onClick, value, expanded, 0) }
                    )
                }
            }
            7 -> {
                val entries = second as List<Any?>
                val onClick = third as (Any?) -> Unit
                val expanded = first as MutableState<*>
                // Each entry supplies both its label content and its click value, and its handler
                // is remembered per callback and entry.
                for (entry in entries) {
                    DropdownMenuItem(
                        text = ItemLabelContent(entry, 3),
                        onClick = remember(onClick, entry) { PickerItemAction(onClick, entry, expanded, 1) }
                    )
                }
            }

            else -> {
                // Reached for kind 8 from the pager constructor and for any kind not matched
                // above; the click handler is keyed only on pagerState.
                val toggleState = first as MutableState<*>
                val pagerState = second as PagerState
                val pageIndex = third as MutableIntState
                IconButton(
                    onClick = remember(pagerState) { DeferredAction(pagerState, toggleState, pageIndex, 15, false) },
                    content = ViewModeIconLambda(toggleState)
                )
            }
        }
    }

}
