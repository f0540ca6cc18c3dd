/*
 * Lays out a full-screen map screen with controls floating over it. A MapView, built by a factory
 * that receives the caller's shared states and the location launcher, fills a padded Box. A
 * bottom-aligned column draws above it with a full-width button and, while an address is known, a
 * card showing it. Reading addressText during composition means a change to it recomposes the
 * overlay. AndroidViewCallback links AndroidView's release and update hooks to the MapView's
 * lifecycle.
 */
package app.ui.actions

import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.amap.api.maps.MapView
import app.auth.ActionHandler
import app.region.ChatThemeColors

/**
 * The caller owns the states. Four of them are star-projected, so this class can only pass them on
 * to the map factory, while addressText is read directly.
 */
class LocationPickerContent(
    private val modifier: Modifier,
    private val locationLauncher: ManagedActivityResultLauncher<String, Boolean>,
    private val mapCenter: MutableState<*>,
    private val markerLabel: MutableState<*>,
    private val selectedPlace: MutableState<*>,
    private val cameraState: MutableState<*>,
    private val addressText: MutableState<String?>,
    private val context: Context,
) {
    /**
     * Being an operator invoke, an instance is called like a composable function with the padding
     * supplied by the surrounding layout.
     */
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
            // Box children stack in declaration order, so the map is drawn first and the column
            // sits on top of it.
            Box(
                modifier = modifier
                    .fillMaxSize()
                    .padding(paddingValues),
                contentAlignment = Alignment.TopStart
            ) {
                // The view factory is rebuilt only when the launcher instance changes
                AndroidView(
                    factory = remember(locationLauncher) {
                        // The factory object is used as AndroidView's (Context) -> MapView
                        // creator. The two lifecycle callbacks are remembered without keys, so
                        // each is created once for this composition.
                        ScreenContentLambda2(mapCenter, locationLauncher, markerLabel, selectedPlace, cameraState, addressText)
                    } as (Context) -> MapView,
                    modifier = Modifier.fillMaxSize(),
                    onRelease = remember { AndroidViewCallback(3) },
                    update = remember { AndroidViewCallback(4) }
                )
                // The column is pinned to the bottom-left corner with a 16dp inset, and the button
                // and card are 12dp apart.
                Column(
                    modifier = Modifier.align(Alignment.BottomStart).fillMaxWidth().padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    // Keying on context means a new click handler is built only when the Context
                    // instance changes.
                    Button(
                        onClick = remember(context) { ActionHandler(context, 1) },
                        modifier = Modifier.fillMaxWidth(),
                        shape = RoundedCornerShape(8.dp),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = ChatThemeColors.Accent.copy(alpha = 0.1f),
                            contentColor = ChatThemeColors.Accent
                        ),
                        content = SafetyTipButtonContent
                    )
                    // A null address hides the card entirely, and any non-null value shows one.
                    addressText.value?.let { address ->
                        Card(
                            modifier = Modifier.fillMaxWidth(),
                            shape = RoundedCornerShape(12.dp),
                            colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
                            content = { with(LocationHintContent(address)) { Content() } }
                        )
                    }
                }
            }
    }
}

/** The map view's lifecycle in AndroidView: 3 on release (destroy), 4 on update (resume). */
class AndroidViewCallback(private val kind: Int) : (MapView) -> Unit {
    /**
     * Only kind 3 destroys the view; every other value, 4 included, resumes it.
     */
    override fun invoke(view: MapView) {
        if (kind == 3) view.onDestroy() else view.onResume()
    }
}
