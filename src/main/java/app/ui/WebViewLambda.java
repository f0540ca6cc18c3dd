package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.theme.AppTheme;

import com.weather.react.ui.webview.PageState;
import com.weather.react.ui.webview.WebContent;
import com.weather.react.ui.webview.WebViewActivity;
import com.weather.react.ui.webview.WebViewActivityKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import ui.friends.ActionRunnable;

/**
 * kind 0 draws the web view screen. Any other kind wraps a kind 0 copy in AppTheme.
 */
public final class WebViewLambda implements Function2 {
    public final int kind;
    public final WebViewActivity activity;
    public final String title;
    public final String url;

    public WebViewLambda(String title, String url, WebViewActivity activity, int kind) {
        this.kind = kind;
        this.title = title;
        this.url = url;
        this.activity = activity;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) p1;
                int intValue = ((Number) p2).intValue();
                // Low two bits equal to 2 mean no inputs changed. If the composer allows skipping,
                // the whole group is skipped.
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        // Trace key 846436406 must match the key passed to
                        // rememberComposableLambda in the theme branch.
                        ComposerKt.traceEventStart(846436406, intValue, -1, "com.weather.react.ui.webview.WebViewActivity.onCreate.<anonymous>.<anonymous> (WebViewActivity.kt:57)");
                    }
                    composer.startReplaceGroup(1818543172);
                    WebViewActivity activity = this.activity;
                    boolean changed = composer.changed(activity);
                    Object remembered = composer.rememberedValue();
                    // The close action is rebuilt only when the activity instance changes or
                    // nothing is remembered yet. Otherwise the stored one is reused across
                    // recompositions.
                    if (changed || remembered == Composer.Companion.getEmpty()) {
                        remembered = new ActionRunnable(activity, 18);
                        composer.updateRememberedValue(remembered);
                    }
                    Function0 action = (Function0) remembered;
                    composer.endReplaceGroup();
                    WebViewActivityKt.WebViewScreen(new PageState(this.title, new WebContent.Url(this.url)), action, composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            default:
                Composer themeComposer = (Composer) p1;
                int themeFlags = ((Number) p2).intValue();
                if ((themeFlags & 3) == 2 && themeComposer.getSkipping()) {
                    themeComposer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1847874581, themeFlags, -1, "com.weather.react.ui.webview.WebViewActivity.onCreate.<anonymous> (WebViewActivity.kt:56)");
                    }
                    // The copy gets kind 0, so it always takes the screen branch with the same
                    // title, url and activity.
                    WebViewLambda content = new WebViewLambda(this.title, this.url, this.activity, 0);
                    // The remembered lambda key 846436406 is the same key the inner branch traces
                    // with.
                    AppTheme.Theme(false, (Function2) ComposableLambdaKt.rememberComposableLambda(846436406, true, content, themeComposer, 54), themeComposer, 384, 3);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
