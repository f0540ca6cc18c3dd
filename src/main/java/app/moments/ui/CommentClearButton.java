/*
 * Composable content that draws a 20 dp IconButton with the shared clear icon, but only while
 * selectedComment holds a non-null MomentComment; when it is null, nothing is emitted. The click
 * handler is a StateSetterAction built from the same selectedComment state. It is remembered
 * inside a replace group, so every recomposition reuses one instance. Trace start and end calls
 * wrap the body only while a trace is in progress.
 */
package app.moments.ui;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import app.ui.main.StateSetterAction;

import com.weather.react.data.model.MomentComment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class CommentClearButton implements Function2 {
    /**
     * Read on every composition. A non-null value decides whether the button exists, and the same
     * state object is handed to the click action.
     */
    public final MutableState selectedComment;

    public CommentClearButton(MutableState selectedComment) {
        this.selectedComment = selectedComment;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int intValue = ((Number) changedArg).intValue();
        // When the low two bits of the changed mask equal 2 and the composer allows skipping, the
        // whole body is skipped.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(902002243, intValue, -1, "com.weather.react.ui.moments.CommentsListScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (CommentsListScreen.kt:150)");
            }
            MutableState selectedComment = this.selectedComment;
            if (((MomentComment) selectedComment.getValue()) != null) {
                composer.startReplaceGroup(1997636341);
                Object rememberedValue = composer.rememberedValue();
                Object empty = Composer.Companion.getEmpty();
                // The remembered value is the empty marker only on the first composition at this
                // slot. The action is built and stored then, and later passes reuse it, so the
                // IconButton keeps a stable onClick.
                if (rememberedValue == empty) {
                    rememberedValue = new StateSetterAction(16, selectedComment);
                    composer.updateRememberedValue(rememberedValue);
                }
                Function0 onClick = (Function0) rememberedValue;
                composer.endReplaceGroup();
                IconButtonKt.IconButton(onClick, SizeKt.size_3ABfNKs(Modifier.Companion, Dp.constructor_impl(20)), false, null, null, (Function2) ButtonIcons.clearIcon, composer, 196662, 28);
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
