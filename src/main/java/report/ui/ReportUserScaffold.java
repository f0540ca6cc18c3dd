/*
 * Renders the top app bar of the user report screen: the static userTitleLambda as the title, a
 * remembered MomentLambda around onBack as the navigation icon, and a remembered BulletNoteText as
 * the actions. Unlike the conversation and moment bars, it carries no subtitle and adds a
 * userState. Every state, the scope, the title and onBack are forwarded to BulletNoteText without
 * being read here.
 */
package report.ui;

import android.content.Context;

import androidx.compose.material3.AppBarKt;
import androidx.compose.material3.TopAppBarColors;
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
 * ReportUserScreen 顶部应用栏的内容 lambda。
 */
public final class ReportUserScaffold implements Function2 {
    /**
     * Every field is set once by the constructor. The states and the list are the caller's own
     * objects, shared with BulletNoteText.
     */
    public final Function0 onBack;
    public final Context context;
    public final CoroutineScope reportScope;
    public final String title;
    public final MutableState reasonState;
    public final MutableState typeState;
    public final MutableState userState;
    public final SnapshotStateList listState;
    public final MutableState submitState;

    /**
     * The BulletNoteText call below passes its nine arguments in this same parameter order.
     */
    public ReportUserScaffold(Context context, MutableState reasonState, MutableState typeState, MutableState userState, MutableState submitState, SnapshotStateList listState, CoroutineScope reportScope, String title, Function0 onBack) {
        this.onBack = onBack;
        this.context = context;
        this.reportScope = reportScope;
        this.title = title;
        this.reasonState = reasonState;
        this.typeState = typeState;
        this.userState = userState;
        this.listState = listState;
        this.submitState = submitState;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        int intInt = ((Number) p2).intValue();

        // The bar is skipped only when the low two flag bits equal 2 and the composer allows
        // skipping.
        if ((intInt & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                        210504122,
                        intInt,
                        -1,
                        "com.weather.react.ui.report.ReportUserScreen.<anonymous> (ReportUserScreen.kt:204)"
                );
            }

            // This static wrapper is shared across compositions and needs no remember call.
            ComposableLambda composableLambda =
                    ReportUserComposables.userTitleLambda;

            // Remembered under key -1018845568. MomentLambda gets onBack with selector 15, where
            // the conversation and moment bars use 13 and 14.
            Function2 actions = ComposableLambdaKt.rememberComposableLambda(
                    -1018845568,
                    true,
                    new MomentLambda(this.onBack, 15),
                    composer,
                    54
            );

            // These locals copy the fields one to one before they are passed into the actions
            // lambda.
            MutableState submitState2 = this.submitState;
            SnapshotStateList listState2 = this.listState;
            Context ctx = this.context;
            MutableState reasonState2 = this.reasonState;
            MutableState typeState2 = this.typeState;
            MutableState userState2 = this.userState;
            CoroutineScope scope2 = this.reportScope;
            String title2 = this.title;
            Function0 cb = this.onBack;

            // Despite its name, this is the actions slot: a BulletNoteText built from all nine
            // values and remembered under key 802386345.
            Function3 colorsProvider = ComposableLambdaKt.rememberComposableLambda(
                    802386345,
                    true,
                    new BulletNoteText(
                            ctx,
                            reasonState2,
                            typeState2,
                            userState2,
                            submitState2,
                            listState2,
                            scope2,
                            title2,
                            cb
                    ),
                    composer,
                    54
            );

            // Only the container color comes from the theme; the other four colors are passed as
            // 0L, as in the other report bars.
            TopAppBarDefaults defaults = TopAppBarDefaults.INSTANCE;
            long containerColor = ThemeColors.topBarColor(composer, 0);
            TopAppBarColors colors = defaults.topAppBarColors_zjMxDiM(
                    containerColor,
                    0L, 0L, 0L, 0L,
                    composer,
                    TopAppBarDefaults.$stable << 15,
                    30
            );

            // The expanded height of 0, the null insets and the null scroll behaviour match the
            // conversation and moment bars.
            AppBarKt.TopAppBar_GHTll3U(
                    composableLambda,   // title
                    null,               // modifier
                    actions,            // navigationIcon
                    colorsProvider,     // actions
                    0.0F,
                    null,
                    colors,
                    null,
                    composer,
                    3462,
                    178
            );

            // Closes the trace section only if tracing is active.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
