/*
 * Content for two rows of the settings screen, chosen by $r8$classId at construction. Id 0 draws a
 * help and feedback entry; any other id draws a notifications and permissions entry. Each branch
 * caches an ActionHandler built from the captured Context in the composition, then passes it to
 * SettingsUi.settingsItem as the row's click callback.
 */
package app.ui.settings;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.auth.ActionHandler;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SettingsEntryAction implements Function2 {

    public final int $r8$classId;
    public final Context $context;

    public SettingsEntryAction(Context context, int i) {
        this.$r8$classId = i;
        this.$context = context;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$r8$classId) {
            case 0:
                Composer $composer = (Composer) obj;
                int $dirty = ((Number) obj2).intValue();
                // With the low two mask bits equal to 2 and a skipping composer, the row is reused
                // as it is and no handler is looked up or created.
                if (($dirty & 3) != 2 || !$composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1666225338, $dirty, -1, "com.weather.react.ui.settings.SettingsScreen.<anonymous>.<anonymous>.<anonymous> (SettingsScreen.kt:134)");
                    }
                    // The replace group scopes the remembered slot. It must be balanced by
                    // endReplaceGroup before the row is drawn, or the composer's group structure
                    // is broken.
                    $composer.startReplaceGroup(41107486);
                    boolean changed = $composer.changedInstance(this.$context);
                    Object value$iv = $composer.rememberedValue();
                    // The handler is rebuilt only when a different Context instance arrives or
                    // nothing is stored yet. Later passes with the same context reuse the cached
                    // object, so the row keeps a stable callback.
                    if (changed || value$iv == Composer.Companion.getEmpty()) {
                        // Built with 8 here and with 9 in the other branch; that number is the
                        // only difference between the two handlers.
                        value$iv = new ActionHandler(this.$context, 8);
                        $composer.updateRememberedValue(value$iv);
                    }
                    Function0 it = (Function0) value$iv;
                    $composer.endReplaceGroup();
                    // The title reads "Help and feedback", and the subtitle lists reports,
                    // feedback, product suggestions, business cooperation and contacting customer
                    // service. 0L and false fill the remaining value parameters.
                    SettingsUi.settingsItem("帮助与反馈", "举报、反馈、产品意见、商务合作、联系客服", 0L, it, false, $composer, 54, 20);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                    return Unit.INSTANCE;
                }
                $composer.skipToGroupEnd();
                return Unit.INSTANCE;
            default:
                Composer $composer2 = (Composer) obj;
                int $dirty2 = ((Number) obj2).intValue();
                if (($dirty2 & 3) != 2 || !$composer2.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-861712401, $dirty2, -1, "com.weather.react.ui.settings.SettingsScreen.<anonymous>.<anonymous>.<anonymous> (SettingsScreen.kt:145)");
                    }
                    $composer2.startReplaceGroup(41115831);
                    boolean changed2 = $composer2.changedInstance(this.$context);
                    Object value$iv2 = $composer2.rememberedValue();
                    if (changed2 || value$iv2 == Composer.Companion.getEmpty()) {
                        // Built from the same Context as in case 0, with 9 as the second argument.
                        value$iv2 = new ActionHandler(this.$context, 9);
                        $composer2.updateRememberedValue(value$iv2);
                    }
                    Function0 it2 = (Function0) value$iv2;
                    $composer2.endReplaceGroup();
                    // The title reads "Notifications and permissions", and the subtitle is about
                    // managing notifications, location and other system permissions.
                    SettingsUi.settingsItem("通知和权限", "管理通知、定位等系统权限", 0L, it2, false, $composer2, 54, 20);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                    return Unit.INSTANCE;
                }
                $composer2.skipToGroupEnd();
                return Unit.INSTANCE;
        }
    }
}
