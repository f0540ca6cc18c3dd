/*
 * Draws a white close icon with content description "删除" and 4 dp of padding on every side. It is
 * a stateless composable body reached through the single INSTANCE. ReportConversationComposables
 * wraps it under key -2056179898, the same key this code sends to tracing, so trace events match
 * that wrapper.
 */
package report.ui;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.CloseKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.unit.Dp;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * ComposableSingletons$ReportConversationScreenKt 的 Lambda 常量 5（关闭图标）。
 */
public final class ConversationDeleteIcon implements Function2 {
    /**
     * The class has no fields, so this one shared instance serves every composition.
     */
    public static final ConversationDeleteIcon INSTANCE = new ConversationDeleteIcon();

    @Override
    public Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        int iInt = ((Number) p2).intValue();

        // Skips only when the low two bits of the flags equal 2 and the composer reports it may
        // skip. For example, flags 2 with skipping allowed jump straight to the group end, while
        // flags 3 always redraw the icon.
        if ((iInt & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Trace start and trace end each check tracing on their own, so no trace events are
            // emitted unless tracing is active.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                        -2056179898,
                        iInt,
                        -1,
                        "com.weather.react.ui.report.ComposableSingletons$ReportConversationScreenKt"
                                + ".lambda-5.<anonymous> (ReportConversationScreen.kt:480)");
            }
            // The icon is the filled Close vector from the default icon set, tinted white.
            ImageVector iv = CloseKt.getClose(Icons.INSTANCE.getDefault());
            long white = Color.Companion.getWhite_0d7_KjU();
            IconKt.Icon_ww6aTOc(
                    iv,
                    "删除",
                    PaddingKt.padding_3ABfNKs(Modifier.Companion, Dp.constructor_impl(4)),
                    white,
                    composer,
                    3504,
                    0
            );
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
