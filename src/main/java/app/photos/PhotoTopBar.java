/*
 * Builds the photo screen's top app bar during composition. It picks colors and window insets,
 * remembers three composable slots for the title, navigation icon and actions, and hands them to
 * Material 3 TopAppBar. The title reads its count from selectedPhotos, the navigation slot is
 * built from cropAspectRatio, and TopBarActions builds the actions from both launchers, context,
 * photoUri and the selection state. needCrop steers both the insets and which title text appears.
 */
package app.photos;

import android.content.Context;

import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.foundation.layout.WindowInsetsKt;
import androidx.compose.material3.AppBarKt;
import androidx.compose.material3.TopAppBarColors;
import androidx.compose.material3.TopAppBarDefaults;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.graphics.Color;

import app.moments.ui.MomentLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class PhotoTopBar implements Function2 {
    /**
     * This flag is set from the showCrop argument; when it is true the bar drops its insets and
     * the title switches to the counting text.
     */
    public final boolean needCrop;
    /**
     * This value is set from the offsetPx argument, but it is only used as the maximum shown after
     * the slash in the title, e.g. the 9 in "(3/9)".
     */
    public final int cropAspect;
    /**
     * The shared selection list, passed both to the title and to TopBarActions.
     */
    public final MutableState selectedPhotos;
    /**
     * Set from onCropped and handed with 9 to MomentLambda to build the navigation slot.
     */
    public final Function0 cropAspectRatio;
    public final ManagedActivityResultLauncher takePhotoLauncher;
    public final ManagedActivityResultLauncher pickImageLauncher;
    public final Context context;
    public final Function1 photoUri;

    public PhotoTopBar(
        boolean showCrop,
        int offsetPx,
        MutableState selectedPhotos,
        Function0 onCropped,
        ManagedActivityResultLauncher takePhotoLauncher,
        ManagedActivityResultLauncher pickImageLauncher,
        Context context,
        Function1 photoUri
    ) {
        this.needCrop = showCrop;
        this.cropAspect = offsetPx;
        this.selectedPhotos = selectedPhotos;
        this.cropAspectRatio = onCropped;
        this.takePhotoLauncher = takePhotoLauncher;
        this.pickImageLauncher = pickImageLauncher;
        this.context = context;
        this.photoUri = photoUri;
    }

    @Override
    public final Object invoke(Object $composer, Object i) {
        Composer $composer2 = (Composer) $composer;
        int $changed = ((Number) i).intValue();
        if (($changed & 3) != 2 || !$composer2.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(88971230, $changed, -1, "com.weather.react.ui.photos.MyPhotosScreen.<anonymous> (MyPhotosScreen.kt:202)");
            }

            TopAppBarDefaults defaults = TopAppBarDefaults.INSTANCE;
            long transparent = Color.Companion.getTransparent_0d7_KjU();
            int stable = TopAppBarDefaults.$stable;
            // Only the container color is chosen, and it is transparent, so whatever lies behind
            // the bar shows through; the other four color slots are passed as 0L.
            TopAppBarColors colors = defaults.topAppBarColors_zjMxDiM(transparent, 0L, 0L,
            0L,
                    0L, $composer2, stable << 15 | 6, 30);
            WindowInsets insets;
            // The replace group wraps the branch that calls getWindowInsets with the composer, so
            // flipping needCrop swaps that group's contents without shifting the slots that
            // follow.
            $composer2.startReplaceGroup(1835450015);
            if (this.needCrop) {
                // Zero insets on all four sides let the bar reach the screen edges; otherwise the
                // Material default insets apply.
                insets = WindowInsetsKt.WindowInsets(0, 0, 0, 0);
            } else {
                insets = defaults.getWindowInsets($composer2, stable);
            }

            $composer2.endReplaceGroup();
            // rememberComposableLambda keeps one lambda per key across recompositions and updates
            // the body it holds, so the title keeps its identity as needCrop, the maximum or the
            // selection change.
            ComposableLambda title = ComposableLambdaKt.rememberComposableLambda
            (1630880418, true,
                    new SelectionCountLabel(this.cropAspect, this.selectedPhotos, this.needCrop), $composer2, 54);
            ComposableLambda navigationIcon = ComposableLambdaKt.rememberComposableLambda(-1761166300, true,
                    new MomentLambda(this.cropAspectRatio, 9), $composer2, 54);
            // The cast to Function3 is needed because TopAppBar's actions slot receives a row
            // scope in addition to the composer and changed flags.
            Function3 actions = (Function3) ComposableLambdaKt.rememberComposableLambda(-1572089203, true,
                    TopBarActionsKt.TopBarActions(this.takePhotoLauncher, this.pickImageLauncher,
                    this.context,
                    this.needCrop, this.photoUri, this.selectedPhotos), $composer2, 54);
            // The null modifier and null scroll behavior leave the bar without an extra modifier
            // and without scroll-linked collapsing.
            AppBarKt.TopAppBar_GHTll3U((Function2) title, null, (Function2) navigationIcon, actions, 0.0F, insets, colors, null,
                    $composer2, 3462, 146);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer2.skipToGroupEnd();

        }

        return Unit.INSTANCE;
    }

}
