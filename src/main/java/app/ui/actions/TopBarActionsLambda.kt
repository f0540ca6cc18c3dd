package app.ui.actions

import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.IconButtonKt
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.Dp
import com.weather.react.data.model.ConversationDetail

class TopBarActionsLambda(
    @JvmField val menuExpanded: MutableState<Boolean>,
    @JvmField val conversation: State<ConversationDetail?>,
    @JvmField val onMenuAction: Function1<*, *>,
    @JvmField val pickerState: MutableState<*>
) : Function3<Any?, Any?, Any?, Any> {
    /**
     * Row content of the chat top bar: an overflow button and its dropdown, placed together in one
     * Box node.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        p1 as RowScope
        val composer = p2 as Composer
        val changed = (p3 as Number).toInt()
        // When the masked flags equal 16 and skipping is allowed, the button and the menu are both
        // left unchanged.
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1134738140, changed, -1, "com.weather.react.ui.chat.ChatDetailScreen.<anonymous>.<anonymous> (ChatDetailScreen.kt:174)")
            }
            val companion: Modifier.Companion = Modifier
            // Box node that anchors the overflow button and its dropdown menu
            val policy: MeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
            val currentCompositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
            val currentCompositionLocalMap: CompositionLocalMap = composer.currentCompositionLocalMap
            val modifier = ComposedModifierKt.materializeModifier(composer, companion)
            val companion1 = ComposeUiNode.Companion
            val constructor = companion1.Constructor
            if (composer.applier == null) {
                ComposablesKt.invalidApplier()
            }
            // A new node is created only while inserting; on recomposition the existing node is
            // reused. This must stay paired with endNode below.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            val composer1 = Updater.constructor_impl(composer)
            val function = androidx.collection.a_2.v(companion1, composer1, policy, composer1, currentCompositionLocalMap)
            // The composite key hash is written only on insert or when it differs from the stored
            // value, which avoids redundant writes.
            if (composer1.inserting || composer1.rememberedValue() != currentCompositeKeyHash) {
                androidx.collection.a_2.x(currentCompositeKeyHash, composer1, currentCompositeKeyHash, function)
            }
            Updater.set_impl_2(composer1, modifier, companion1.SetModifier)
            composer.startReplaceGroup(1164395227)
            // Open and dismiss actions are remembered without keys; menuExpanded is a stable
            // holder, so the first instances stay valid.
            var openMenu = composer.rememberedValue()
            if (openMenu == Composer.Empty) {
                openMenu = StateActionLambda(5, menuExpanded)
                composer.updateRememberedValue(openMenu)
            }
            composer.endReplaceGroup()
            val value = conversation.value
            IconButtonKt.IconButton(
                openMenu as Function0<Unit>,
                null,
                value?.participant != null,
                null,
                null,
                ChatComposables.menuIcon,
                composer,
                196614,
                26
            )
            val booleanValue = menuExpanded.value
            composer.startReplaceGroup(1164406492)
            var dismissMenu = composer.rememberedValue()
            if (dismissMenu == Composer.Empty) {
                dismissMenu = StateActionLambda(6, menuExpanded)
                composer.updateRememberedValue(dismissMenu)
            }
            composer.endReplaceGroup()
            // Expansion is read from menuExpanded, so anything that writes that state opens or
            // closes the menu.
            DropdownMenu(
                booleanValue,
                dismissMenu as Function0<Unit>,
                companion.widthIn(min = Dp(160.0f)),
                0L,
                null,
                null,
                null,
                0L,
                0.0f,
                0.0f,
                null,
                ComposableLambdaKt.rememberComposableLambda(
                    -1596823481,
                    true,
                    MenuSlotLambda(conversation, onMenuAction, menuExpanded, pickerState, 0),
                    composer,
                    54
                ),
                composer,
                432,
                48,
                2040
            )
            composer.endNode()
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        }
        return Unit
    }
}
