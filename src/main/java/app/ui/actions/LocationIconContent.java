/*
 * Stateless composable content lambda, shared through the single instance. It draws the filled
 * LocationOn icon from the default Material icon set, tinted with the onSurface color of the
 * current MaterialTheme color scheme.
 */
package app.ui.actions;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.LocationOnKt;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LocationIconContent implements Function2 {

  public static final LocationIconContent instance = new LocationIconContent();

  @Override
  public final Object invoke(Object composer, Object changedFlags) {
    Composer composer2 = (Composer) composer;

    int changed = ((Number) changedFlags).intValue();

    // Only a value of 2 in the low two bits, together with a skipping composer, skips the draw:
    // changed 2 & 3 = 2 may skip, changed 1 & 3 = 1 always draws.
    if ((changed & 3) == 2 && composer2.getSkipping()) {
      composer2.skipToGroupEnd();
    } else {
      boolean     isTrace = ComposerKt.isTraceInProgress();
      if (isTrace) {
        ComposerKt.traceEventStart(686183308, changed, -1, "com.weather.react.ui.chat.ComposableSingletons$ChatPlusActionSheetViewKt.lambda-7.<anonymous> (ChatPlusActionSheetView.kt:303)");
      }

      MaterialTheme theme = MaterialTheme.INSTANCE;
      int stableFlags = MaterialTheme.$stable;

      IconKt.Icon_ww6aTOc((LocationOnKt.getLocationOn( Icons.INSTANCE.getDefault()
          )), null, null,
                        theme.getColorScheme(composer2, stableFlags).getOnSurface_0d7_KjU(),
                        composer2, 48, 4
                        );


      // The trace flag is read again so the end event is emitted only while a trace is running.
      isTrace = ComposerKt.isTraceInProgress();
      if (isTrace) {
        ComposerKt.traceEventEnd();
      }
    }

    return Unit.INSTANCE;
  }
}
