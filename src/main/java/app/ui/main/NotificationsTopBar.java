/*
 * Draws a standard top app bar with transparent colors. Its navigation icon wraps a back callback,
 * and its actions come from content built around the notifications view model; both are captured
 * at construction.
 */
package app.ui.main;

import androidx.compose.material3.AppBarKt;
import androidx.compose.material3.TopAppBarDefaults;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.graphics.Color;

import app.ui.actions.ComposeSlot;

import com.weather.react.viewmodel.NotificationsViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/* compiled from: NotificationsPage.kt */
public final class NotificationsTopBar implements Function2 {
    public final Function0 $onNavigateBack;
    public final NotificationsViewModel $viewModel;

    public NotificationsTopBar(Function0 function0, NotificationsViewModel notificationsViewModel) {
        this.$onNavigateBack = function0;
        this.$viewModel = notificationsViewModel;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // Skips the group when the low two bits of the changed flags equal 2 and the composer may
        // skip; trace calls run only while tracing is in progress.
        if ((intValue & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-261421272, intValue, -1, "com.weather.react.ui.main.NotificationsPage.<anonymous> (NotificationsPage.kt:115)");
            }
            // Both slot lambdas are remembered under fixed keys, so recomposition reuses the same
            // lambda instances instead of creating new ones each pass.
            ComposableLambda navigationIcon = ComposableLambdaKt.rememberComposableLambda(1363371810, true, new ComposeSlot(this.$onNavigateBack, 8), composer, 54);
            ComposableLambda actions = ComposableLambdaKt.rememberComposableLambda(524064537, true, new MembershipPurchasesTopBarContent(this.$viewModel, 0), composer, 54);
            TopAppBarDefaults topAppBarDefaults = TopAppBarDefaults.INSTANCE;
            Color.Companion companion = Color.Companion;
            // No scroll behavior is passed, so the bar does not react to list scrolling; both
            // container colors are transparent in any case.
            AppBarKt.TopAppBar_GHTll3U(ChatContent.a, null, navigationIcon, actions, 0.0f, null, topAppBarDefaults.topAppBarColors_zjMxDiM(companion.getTransparent_0d7_KjU(), companion.getTransparent_0d7_KjU(), 0L, 0L, 0L, composer, (TopAppBarDefaults.$stable << 15) | 54, 28), null, composer, 3462, 178);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
