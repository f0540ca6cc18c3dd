/*
 * Renders the top app bar of the conversation report screen: a static title lambda, a navigation
 * icon that wraps onBack, and an actions slot built from ReportSubmitButton. Every state object
 * and value given to the constructor is passed straight through to ReportSubmitButton; this class
 * only reads its own fields. The two remembered lambdas are created in the same order on every
 * composition, which the composer's positional memory relies on.
 */
package report.ui;

import android.content.Context;

import androidx.compose.material3.AppBarKt;
import androidx.compose.material3.TopAppBarDefaults;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import app.moments.ui.MomentLambda;
import app.region.ThemeColors;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.CoroutineScope;

/**
 * ReportConversationScreen 顶部应用栏的内容 lambda。
 */
public final class ReportConversationScaffold implements Function2 {
    /**
     * Every field is set once in the constructor. The MutableStates and the list are the same
     * objects the calling screen holds, so ReportSubmitButton and that screen share them.
     */
    public final Function0 onBack;
    public final Context context;
    public final CoroutineScope reportScope;
    public final String title;
    public final String subtitle;
    public final MutableState reasonState;
    public final MutableState typeState;
    public final SnapshotStateList listState;
    public final MutableState imageState;
    public final MutableState submitState;

    /**
     * The arguments to ReportSubmitButton below follow this parameter order, not the order of the
     * field declarations.
     */
    public ReportConversationScaffold(Context context, MutableState reasonState, MutableState typeState, MutableState imageState, MutableState submitState, SnapshotStateList listState, CoroutineScope reportScope, String title, String subtitle, Function0 onBack) {
        this.onBack = onBack;
        this.context = context;
        this.reportScope = reportScope;
        this.title = title;
        this.subtitle = subtitle;
        this.reasonState = reasonState;
        this.typeState = typeState;
        this.listState = listState;
        this.imageState = imageState;
        this.submitState = submitState;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        int bitsChanged = ((Number) p2).intValue();

        // Skips the whole bar only when the low two flag bits equal 2 and the composer permits
        // skipping. Otherwise the title, navigation and actions are rebuilt.
        if ((bitsChanged & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                        -1622534251,
                        bitsChanged,
                        -1,
                        "com.weather.react.ui.report.ReportConversationScreen.<anonymous> (ReportConversationScreen.kt:206)"
                );
            }

            // This static wrapper is shared by every composition, so the title needs no remember
            // call.
            ComposableLambda composableLambda = ReportConversationComposables.deleteIconLambda;

            // Remembered under key 1152744463, so the wrapper is kept across recompositions.
            // MomentLambda gets onBack with selector 13; the moment and user scaffolds pass 14 and
            // 15 instead.
            Function2 actions = ComposableLambdaKt.rememberComposableLambda(
                    1152744463,
                    true,
                    new MomentLambda(this.onBack, 13),
                    composer,
                    54
            );

            // These locals copy the fields one to one before they are passed into the actions
            // lambda.
            MutableState submitState2 = this.submitState;
            MutableState imageState2 = this.imageState;
            SnapshotStateList listState2 = this.listState;
            Context ctx = this.context;
            MutableState reasonState2 = this.reasonState;
            MutableState typeState2 = this.typeState;
            CoroutineScope scope2 = this.reportScope;
            String title2 = this.title;
            String subtitle2 = this.subtitle;
            Function0 cb = this.onBack;

            // Despite its name, this is the actions slot content: a ReportSubmitButton that holds
            // every report state, the scope, both strings and onBack, remembered under key
            // -1575800122.
            Function3 colorsProvider = ComposableLambdaKt.rememberComposableLambda(
                    -1575800122,
                    true,
                    new ReportSubmitButton(
                            ctx,
                            reasonState2,
                            typeState2,
                            imageState2,
                            submitState2,
                            listState2,
                            scope2,
                            title2,
                            subtitle2,
                            cb
                    ),
                    composer,
                    54
            );

            // Only the container color comes from ThemeColors.topBarColor. The other four color
            // arguments are given as 0L and are not set here.
            AppBarKt.TopAppBar_GHTll3U(
                    composableLambda,   // title
                    null,               // modifier
                    actions,            // navigationIcon
                    colorsProvider,     // actions
                    0.0F,               // expandedHeight
                    null,               // windowInsets
                    TopAppBarDefaults.INSTANCE.topAppBarColors_zjMxDiM(
                            ThemeColors.topBarColor(composer, 0),
                            0L, 0L, 0L, 0L,
                            composer,
                            TopAppBarDefaults.$stable << 15,
                            30
                    ),                  // colors
                    null,               // scrollBehavior
                    composer,
                    3462,
                    178
            );

            // Closes the trace section opened above, but only if tracing is still active.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
