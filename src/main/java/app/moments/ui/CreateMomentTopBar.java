/*
 * Composable content for the top app bar of the create-moment screen. The title is a fixed shared
 * lambda from CreateMomentComposables, and the navigation icon is a ComposeSlot wrapping onBack.
 * The actions slot is built from CreateMomentTopBarButton, which receives mode, maxLength,
 * context, the four form states, scope, onDone, repository and session. The bar's first color
 * argument is the theme's primary color. The class holds no state of its own; it only forwards the
 * values captured when it was constructed.
 */
package app.moments.ui;

import android.content.Context;

import androidx.compose.material3.AppBarKt;
import androidx.compose.material3.TopAppBarDefaults;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.moment.SocialRequestRunner;
import app.region.ThemeColors;
import app.repository.UploadRepository;
import app.ui.actions.ComposeSlot;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.CoroutineScope;

public final class CreateMomentTopBar implements Function2 {
    public final Function0 onBack;
    public final CoroutineScope scope;
    public final Context context;
    public final int mode;
    public final int maxLength;
    public final UploadRepository repository;
    public final Function0 onDone;
    public final SocialRequestRunner session;
    public final MutableState titleState;
    public final MutableState bodyState;
    public final MutableState tagState;
    public final MutableState flagState;

    public CreateMomentTopBar(Function0 onBack, CoroutineScope scope, Context context, int mode, int maxLength, UploadRepository repository, Function0 onDone, SocialRequestRunner session, MutableState titleState, MutableState bodyState, MutableState tagState, MutableState flagState) {
        this.onBack = onBack;
        this.scope = scope;
        this.context = context;
        this.mode = mode;
        this.maxLength = maxLength;
        this.repository = repository;
        this.onDone = onDone;
        this.session = session;
        this.titleState = titleState;
        this.bodyState = bodyState;
        this.tagState = tagState;
        this.flagState = flagState;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int intValue = ((Number) changedArg).intValue();
        // Skips the body when the parent reports no change and skipping is allowed. In that case
        // the values captured at construction are not looked at again.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(882542893, intValue, -1, "com.weather.react.ui.moments.CreateMomentScreen.<anonymous> (CreateMomentScreen.kt:134)");
            }
            // The title is a singleton, so it never depends on this instance's fields.
            ComposableLambda title = CreateMomentComposables.titleLambda;
            // rememberComposableLambda keeps one lambda per key across recompositions and updates
            // its block. The icon slot therefore keeps its identity while onBack may change.
            ComposableLambda navigationIcon = ComposableLambdaKt.rememberComposableLambda(1427408167, true, new ComposeSlot(this.onBack, 27), composer, 54);
            MutableState tagState = this.tagState;
            MutableState flagState = this.flagState;
            int mode = this.mode;
            int maxLength = this.maxLength;
            Context context = this.context;
            MutableState titleState = this.titleState;
            MutableState bodyState = this.bodyState;
            CoroutineScope scope = this.scope;
            Function0 onDone = this.onDone;
            UploadRepository repository = this.repository;
            SocialRequestRunner session = this.session;
            // The actions slot is also remembered, but a new CreateMomentTopBarButton is built on
            // every pass from the current fields. The remembered lambda therefore always holds the
            // latest states and callbacks.
            AppBarKt.TopAppBar_GHTll3U((Function2) title, null, (Function2) navigationIcon, (Function3) ComposableLambdaKt.rememberComposableLambda(2051022622, true, new CreateMomentTopBarButton(mode, maxLength, context, titleState, bodyState, tagState, flagState, scope, onDone, repository, session), composer, 54), 0.0f, null, TopAppBarDefaults.INSTANCE.topAppBarColors_zjMxDiM(ThemeColors.primary(composer, 0), 0L, 0L, 0L, 0L, composer, TopAppBarDefaults.$stable << 15, 30), null, composer, 3462, 178);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
