/*
 * Shows a count either as plain text or as a Material badge, chosen by kind. invoke casts the
 * untyped scope to the receiver that branch needs, so a mismatched scope throws
 * ClassCastException.
 */
package app.ui.main

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Badge
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

class BadgeContent(
    private val count: Int,
    private val kind: Int,
) {
    @Composable
    operator fun invoke(scope: Any) {
        when (kind) {
            0 -> (scope as RowScope).label()
            else -> (scope as BoxScope).badge()
        }
    }

    @Composable
    fun RowScope.label() {
        Text(count.toString())
    }

    @Composable
    fun BoxScope.badge() {
        // A zero or negative count shows no badge at all.
        if (count > 0) {
            Badge { label() }
        }
    }
}
