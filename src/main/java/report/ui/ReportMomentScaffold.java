/*
 * Renders the top app bar of the moment report screen. It places the static momentTitleLambda as
 * the title, a remembered MomentLambda around onBack as the navigation icon, and a remembered
 * AcceptFriendRequestContinuation as the actions. Every report state, the scope, both strings,
 * onBack and the SocialRequestRunner are forwarded unchanged to that actions lambda. The colors
 * are computed into locals first, then handed to TopAppBar; the order of composer calls is the
 * same on each composition.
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

import app.moment.SocialRequestRunner;
import app.moments.ui.MomentLambda;
import app.region.ThemeColors;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.CoroutineScope;

/**
 * ReportMomentScreen 顶部应用栏的内容 lambda。
 */
public final class ReportMomentScaffold implements Function2 {
    /**
     * Every field is set once by the constructor. The MutableStates and the list are the caller's
     * own objects, shared with the actions lambda.
     */
    public final Function0 onBack;
    public final Context context;
    public final CoroutineScope reportScope;
    public final String title;
    public final String subtitle;
    public final MutableState reasonState;
    public final MutableState typeState;
    public final MutableState momentState;
    public final SocialRequestRunner holder;
    public final SnapshotStateList listState;
    public final MutableState submitState;

    /**
     * holder is the last parameter here and the last argument to AcceptFriendRequestContinuation.
     * The other arguments keep this parameter order too.
     */
    public ReportMomentScaffold(Context context, MutableState reasonState, MutableState typeState, MutableState momentState, MutableState submitState, SnapshotStateList listState, CoroutineScope reportScope, String title, String subtitle, Function0 onBack, SocialRequestRunner holder) {
        this.onBack = onBack;
        this.context = context;
        this.reportScope = reportScope;
        this.title = title;
        this.subtitle = subtitle;
        this.reasonState = reasonState;
        this.typeState = typeState;
        this.momentState = momentState;
        this.holder = holder;
        this.listState = listState;
        this.submitState = submitState;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        int intVal = ((Number) p2).intValue();

        // The bar is skipped only when the low two flag bits equal 2 and the composer allows
        // skipping; any other flags rebuild it.
        if ((intVal & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                        -1180894565,
                        intVal,
                        -1,
                        "com.weather.react.ui.report.ReportMomentScreen.<anonymous> (ReportMomentScreen.kt:181)"
                );
            }

            // This static wrapper is created once and shared, so it is not remembered here.
            ComposableLambda composableLambda =
                    ReportMomentComposables.momentTitleLambda;

            // Remembered under key -110115307. MomentLambda gets onBack with selector 14, where
            // the conversation and user bars use 13 and 15.
            Function2 actions = ComposableLambdaKt.rememberComposableLambda(
                    -110115307,
                    true,
                    new MomentLambda(this.onBack, 14),
                    composer,
                    54
            );

            // These locals copy the fields one to one before they are passed into the actions
            // lambda.
            MutableState submitState2 = this.submitState;
            SnapshotStateList listState2 = this.listState;
            SocialRequestRunner holderRef = this.holder;
            String title2 = this.title;
            String subtitle2 = this.subtitle;
            Function0 onBack2 = this.onBack;
            Context ctx = this.context;
            MutableState reasonState2 = this.reasonState;
            MutableState typeState2 = this.typeState;
            MutableState momentState2 = this.momentState;
            CoroutineScope scope2 = this.reportScope;

            // Despite its name, this is the actions slot: AcceptFriendRequestContinuation with all
            // eleven values, remembered under key 1012438860.
            Function3 colorsProvider = ComposableLambdaKt.rememberComposableLambda(
                    1012438860,
                    true,
                    new AcceptFriendRequestContinuation(
                            ctx,
                            reasonState2,
                            typeState2,
                            momentState2,
                            submitState2,
                            listState2,
                            scope2,
                            title2,
                            subtitle2,
                            onBack2,
                            holderRef
                    ),
                    composer,
                    54
            );

            // The theme lookup and color creation run before TopAppBar, in the same order each
            // composition. Only the container color is set; the other four colors are passed as
            // 0L.
            TopAppBarDefaults topBarDefaults = TopAppBarDefaults.INSTANCE;
            long containerColor = ThemeColors.topBarColor(composer, 0);
            TopAppBarColors colors = topBarDefaults.topAppBarColors_zjMxDiM(
                    containerColor,
                    0L, 0L, 0L, 0L,
                    composer,
                    TopAppBarDefaults.$stable << 15,
                    30
            );

            // The expanded height of 0, the null window insets and the null scroll behaviour are
            // passed as in the other two report bars.
            AppBarKt.TopAppBar_GHTll3U(
                    composableLambda,   // title
                    null,               // modifier
                    actions,            // navigationIcon
                    colorsProvider,     // actions
                    0.0F, null,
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
