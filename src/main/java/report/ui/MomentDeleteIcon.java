/*
 * Draws a white close icon with content description "删除", fixed at 16 dp square. It is a stateless
 * composable body reached through the single INSTANCE. ReportMomentComposables wraps it under key
 * -603679602, the same key this code sends to tracing, so trace events match that wrapper.
 */
package report.ui;

import androidx.compose.foundation.layout.SizeKt;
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
 * ComposableSingletons$ReportMomentScreenKt 的 Lambda 常量 5（关闭图标）。
 */
public final class MomentDeleteIcon implements Function2 {
    /**
     * The class has no fields, so this one shared instance serves every composition.
     */
    public static final MomentDeleteIcon INSTANCE = new MomentDeleteIcon();

    @Override
    public Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        int iInt = ((Number) p2).intValue();

        // Skips only when the low two bits of the flags equal 2 and the composer allows skipping.
        // For example, flags 2 while skipping go straight to the group end, and flags 3 always
        // redraw.
        if ((iInt & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                        -603679602,
                        iInt,
                        -1,
                        "com.weather.react.ui.report.ComposableSingletons$ReportMomentScreenKt.lambda-5"
                                + ".<anonymous> (ReportMomentScreen.kt:451)"
                );
            }
            ImageVector iv = CloseKt.getClose(Icons.INSTANCE.getDefault());
            long color = Color.Companion.getWhite_0d7_KjU();
            // The size modifier fixes the icon itself at 16 by 16 dp, unlike the conversation and
            // user variants, which add 4 dp of padding instead.
            Modifier mod = Modifier.Companion;
            IconKt.Icon_ww6aTOc(
                    iv,
                    "删除",
                    SizeKt.size_3ABfNKs(mod, Dp.constructor_impl(16)),
                    color,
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
