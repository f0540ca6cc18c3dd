/*
 * Renders an IconButton wired to onClick, choosing the icon content by kind. Every branch repeats
 * the same Compose steps: read the changed mask, skip when nothing changed and skipping is
 * allowed, and otherwise call IconButton, with trace events around it only while tracing is
 * active. ImagePickerRow creates kind 0 for its back button, and its remember key matches the
 * trace key of that branch.
 */
package altatro;

import androidx.compose.material3.IconButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.ui.ComposeLambdas;

import momentlist.ComposableSingletons;
import ui.userprofile.PhotoPreviewSingletons;

import ui.update.UpdateIconLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ChangePhoneCallbackRef implements Function2 {
    public final Function0 onClick;
    public final int kind; // selects which screen's icon button is drawn

    public ChangePhoneCallbackRef(Function0 onClick, int kind) {
        this.kind = kind;
        this.onClick = onClick;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        // Kinds 0 to 3 each pick a fixed icon. Any other value, negative ones included, falls to
        // the default branch, so kind 9 draws the same button as kind 4.
        switch (kind) {
            case 0: {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // With changed 2, 2 & 3 = 2, so a skipping composer jumps to the group end and keeps the
        // previous button. With changed 0 or 1 the low bits differ from 2, and the button is
        // drawn.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // traceEventStart and traceEventEnd sit behind the same isTraceInProgress check, so
            // each section started here is closed right after the button call.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1229196228, changed, -1, "com.weather.react.ui.altatro.AltaTroListScreen.<anonymous>.<anonymous> (AltaTroListScreen.kt:103)");
            }
            // sponsorIconLambda comes from BrandComposables, the same holder that supplies
            // ImagePickerRow's title.
            IconButtonKt.IconButton(onClick, null, false, null, null, (Function2) BrandComposables.sponsorIconLambda, composer, 196608, 30);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
            }

            case 1: {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1675086149, changed, -1, "com.weather.react.ui.update.UpdateView.<anonymous>.<anonymous> (UpdateView.kt:107)");
            }
            // This branch differs from kind 0 only in its trace key and icon lambda.
            IconButtonKt.IconButton(onClick, null, false, null, null, (Function2) UpdateIconLambda.instance, composer, 196608, 30);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
            }

            case 2: {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-89254160, changed, -1, "com.weather.react.ui.userprofile.PhotoPreviewScreenInternal.<anonymous>.<anonymous> (PhotoPreviewScreen.kt:104)");
            }
            IconButtonKt.IconButton(onClick, null, false, null, null, (Function2) PhotoPreviewSingletons.closeIcon, composer, 196608, 30);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
            }

            case 3: {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-615082900, changed, -1, "com.weather.react.ui.userprofile.UserProfileScreen.<anonymous>.<anonymous> (UserProfileScreen.kt:387)");
            }
            IconButtonKt.IconButton(onClick, null, false, null, null, (Function2) ComposableSingletons.lambda, composer, 196608, 30);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
            }

            default: {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(197012366, changed, -1, "com.weather.react.ui.webview.WebViewScreen.<anonymous>.<anonymous> (WebViewActivity.kt:79)");
            }
            // The explicit import of app.ui.ComposeLambdas shadows altatro.ComposeLambdas in this
            // file, so webViewContent is read from the app.ui class.
            IconButtonKt.IconButton(onClick, null, false, null, null, (Function2) ComposeLambdas.webViewContent, composer, 196608, 30);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
            }

        }
    }
}
