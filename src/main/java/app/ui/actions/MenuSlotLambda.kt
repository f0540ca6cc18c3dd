package app.ui.actions

import app.auth.Function0Lambda
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

class MenuSlotLambda(
    @JvmField val payload: Any?,
    @JvmField val onAction: Function<*>,
    @JvmField val menuState: MutableState<*>,
    @JvmField val pickerState: MutableState<*>,
    @JvmField val kind: Int
) : Function3<Any?, Any?, Any?, Any> {
    /**
     * kind 0 treats p1 as a ColumnScope for menu items; any other value treats it as a RowScope
     * for the top bar. p3 carries the changed flags.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        when (kind) {
            0 -> invokeMenu(
                p1 as ColumnScope,
                p2 as Composer,
                (p3 as Number).toInt()
            )
            else -> invokeTopBar(
                p1 as RowScope,
                p2 as Composer,
                (p3 as Number).toInt()
            )
        }
        return Unit
    }

    /**
     * Column slot of the overflow dropdown: a participant item, then an item that uses the shared
     * menu and picker states.
     */
    private fun invokeMenu(scope: ColumnScope, composer: Composer, changed: Int) {
        val onMenuAction = onAction as Function1<*, *>
        val conversation = payload as State<*>

        // When the masked flags equal 0x10 and the composer may skip, both menu items are left
        // exactly as last composed.
        if ((changed and 0x11) == 0x10 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1596823481, changed, -1, "com.weather.react.ui.chat.ChatDetailScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ChatDetailScreen.kt:190)")
            }
            val location = ChatComposables.picker
            composer.startReplaceGroup(-1941583712)
            // Uses "or" rather than "||" so both changed() calls always run and each argument is
            // recorded, even when the first already reports a change.
            val invalid = composer.changed(conversation) or composer.changed(onMenuAction)
            var remembered = composer.rememberedValue()
            // The picker action is rebuilt only when the conversation state or the callback
            // changes, so the click handler never holds a stale callback.
            if (invalid || remembered == Composer.Empty) {
                remembered = ParticipantPicker(menuState, conversation, onMenuAction)
                composer.updateRememberedValue(remembered)
            }
            composer.endReplaceGroup()
            DropdownMenuItem(
                location,
                remembered as Function0<Unit>,
                null,
                ChatComposables.pickerIcon,
                null,
                false,
                null,
                null,
                null,
                composer,
                3078,
                500
            )
            val location2 = ChatComposables.napIcon
            composer.startReplaceGroup(-1941566617)
            // This group has no key, so the first instance is kept for the whole composition and
            // always refers to the menuState and pickerState given then.
            var remembered2 = composer.rememberedValue()
            if (remembered2 == Composer.Empty) {
                remembered2 = Function0Lambda(menuState, pickerState, 1)
                composer.updateRememberedValue(remembered2)
            }
            composer.endReplaceGroup()
            DropdownMenuItem(
                location2,
                remembered2 as Function0<Unit>,
                null,
                ChatComposables.napItemIcon,
                null,
                false,
                null,
                null,
                null,
                composer,
                3126,
                500
            )
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        }
    }

    /**
     * Top-bar slot: the send action. Here payload must be a Function3 and onAction a Function0.
     * With menu types, the casts below fail.
     */
    private fun invokeTopBar(scope: RowScope, composer: Composer, changed: Int) {
        val onNavigate = onAction as Function0<Unit>
        val value = payload as Function3<*, *, *, *>

        if ((changed and 0x11) == 0x10 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-489921751, changed, -1, "com.weather.react.ui.chat.LocationPickerScreen.<anonymous>.<anonymous> (LocationPickerScreen.kt:74)")
            }
            composer.startReplaceGroup(-1623774346)
            // Again "or", not "||", so both values are recorded on every pass.
            val invalid = composer.changed(value) or composer.changed(onNavigate)
            var remembered = composer.rememberedValue()
            // Keyed only on the send callback and the navigate action; the two states are stable
            // holders, so they are captured once.
            if (invalid || remembered == Composer.Empty) {
                remembered = SendLocationAction(menuState, value, onNavigate, pickerState)
                composer.updateRememberedValue(remembered)
            }
            composer.endReplaceGroup()
            // The send button is only enabled once a location has been picked
            TextButton(
                remembered as Function0<Unit>,
                null,
                menuState.value != null,
                null,
                null,
                null,
                null,
                null,
                null,
                LocationPickerComposables.sendButtonContent,
                composer,
                805306368,
                506
            )
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        }
    }
}
