/*
 * A callable object that draws the outlined Tune icon from the Material icon set, with a fixed
 * screen-reader description, inside a Box scope.
 */
package app.ui.main

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Tune
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

object NearbyFilterBadgeIcon {
    @Composable
    operator fun invoke(scope: BoxScope) {
        Icon(
            imageVector = Icons.Outlined.Tune,
            contentDescription = "更多筛选"
        )
    }
}
