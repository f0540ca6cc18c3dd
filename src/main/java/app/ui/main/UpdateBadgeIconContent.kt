/*
 * Draws the update icon, with a content description for accessibility services, inside the calling
 * Box.
 */
package app.ui.main

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Update
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

private object UpdateBadgeIconContent {
    @Composable
    fun BoxScope.invoke() {
        Icon(Icons.Outlined.Update, contentDescription = "更新")
    }
}
