/*
 * Draws the top app bar for a screen that works with seven boolean states, the context, a
 * coroutine scope and a back callback. The title is the shared SettingsComposables.lambda1, and
 * the navigation icon wraps MomentLambda with onBackClick and 22. The actions slot is
 * InvisibleSettingsActions, which receives every captured value. This class only carries those
 * values from its caller into the bar and reads none of the states itself, so whoever constructs
 * it owns them.
 */
package app.ui.settings;

import android.content.Context;

import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.foundation.layout.WindowInsetsKt;
import androidx.compose.material3.AppBarKt;
import androidx.compose.material3.TopAppBarColors;
import androidx.compose.material3.TopAppBarDefaults;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.graphics.Color;

import kotlinx.coroutines.CoroutineScope;
import app.moments.ui.MomentLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/* JADX INFO: compiled from: InvisibleSettingsScreen.kt */
public final class InvisibleSettingsScreenContent implements Function2<Composer, Integer, Unit> {
    /**
     * Each MutableState field is passed on unchanged to InvisibleSettingsActions; seven of them
     * share one type, so a swapped order in that call or in this constructor would still compile
     * and silently wire the wrong toggle.
     */
    public final /* synthetic */ MutableState<Boolean> $ageState;
    public final /* synthetic */ Context $context;
    public final /* synthetic */ CoroutineScope $coroutineScope;
    public final /* synthetic */ MutableState<Boolean> $emailState;
    public final /* synthetic */ MutableState<Boolean> $genderState;
    public final /* synthetic */ MutableState<Boolean> $hiddenState;
    public final /* synthetic */ Function0<Unit> $onBackClick;
    public final /* synthetic */ MutableState<Boolean> $phoneState;
    public final /* synthetic */ MutableState<Boolean> $regionState;
    public final /* synthetic */ MutableState<Boolean> $wechatState;

    @Override // kotlin.jvm.functions.Function2
    public /* bridge */ /* synthetic */ Unit invoke(Composer composer, Integer num) {
        invoke(composer, num.intValue());
        return Unit.INSTANCE;
    }

    public InvisibleSettingsScreenContent(Context $context, MutableState<Boolean> $hiddenState, MutableState<Boolean> $phoneState, MutableState<Boolean> $emailState, MutableState<Boolean> $wechatState, MutableState<Boolean> $genderState, MutableState<Boolean> $ageState, MutableState<Boolean> $regionState, CoroutineScope $coroutineScope, Function0<Unit> $onBackClick) {
        this.$onBackClick = $onBackClick;
        this.$coroutineScope = $coroutineScope;
        this.$context = $context;
        this.$hiddenState = $hiddenState;
        this.$phoneState = $phoneState;
        this.$emailState = $emailState;
        this.$wechatState = $wechatState;
        this.$genderState = $genderState;
        this.$ageState = $ageState;
        this.$regionState = $regionState;
    }

    public final void invoke(Composer $composer, int $changed) {
        // The bar is skipped only when the low two bits of $changed equal 2 and the composer is
        // skipping; then the earlier bar is kept.
        if (($changed & 3) != 2 || !$composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1009291840, $changed, -1, "com.weather.react.ui.settings.InvisibleSettingsScreen.<anonymous> (InvisibleSettingsScreen.kt:194)");
            }
            // Normal and scrolled container colours are both transparent, so the bar shows
            // whatever lies beneath it in either case.
            TopAppBarColors colors = TopAppBarDefaults.INSTANCE.topAppBarColors_zjMxDiM(Color.Companion.getTransparent_0d7_KjU(), Color.Companion.getTransparent_0d7_KjU(), 0L, 0L, 0L, $composer, TopAppBarDefaults.$stable << 15 | 0x36, 28);
            // Zero insets on every side stop the bar from padding itself for system bars, so any
            // such spacing has to come from the surrounding layout.
            WindowInsets insets = WindowInsetsKt.WindowInsets(0, 0, 0, 0);
            // Both slot lambdas are remembered under their own keys, so recomposition updates
            // their captured values rather than making new instances; the actions lambda is cast
            // to Function3 because that slot takes a receiver scope as well as the composer and
            // flags.
            AppBarKt.TopAppBar_GHTll3U((Function2) SettingsComposables.lambda1, null, (Function2) ComposableLambdaKt.rememberComposableLambda(-1226642426, true, new MomentLambda(this.$onBackClick, 22), $composer, 54), (Function3) ComposableLambdaKt.rememberComposableLambda(1589873007, true, new InvisibleSettingsActions(this.$context, this.$hiddenState, this.$phoneState, this.$emailState, this.$wechatState, this.$genderState, this.$ageState, this.$regionState, this.$coroutineScope, this.$onBackClick), $composer, 54), 0.0f, insets, colors, null, $composer, 3462, 146);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return;
            }
            return;
        }
        $composer.skipToGroupEnd();
    }
}
