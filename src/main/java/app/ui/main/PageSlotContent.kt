/*
 * Renders one of three slot contents chosen by kind, and treats payload as a different type in
 * each. Kind 0 gives a refresh action in a row, kind 1 gives profile chips in a flow row, and any
 * other kind runs a caller-supplied composable in a column. invoke casts both scope and payload,
 * so kind, scope and payload must agree or a ClassCastException is thrown. The file-wide opt-in
 * covers FlowRowScope's experimental layout API.
 */
@file:OptIn(androidx.compose.foundation.layout.ExperimentalLayoutApi::class)

package app.ui.main

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import app.tasks2.ChipSize
import app.tasks2.Tag
import app.theme.mutedColor
import com.weather.react.data.model.CurrentProfileResponse
import com.weather.react.viewmodel.NotificationsViewModel

class PageSlotContent(
    private val payload: Any,
    private val kind: Int,
) {
    @Composable
    operator fun invoke(scope: Any) {
        when (kind) {
            0 -> (scope as RowScope).topBarAction()
            1 -> (scope as FlowRowScope).userInfo()
            else -> (scope as ColumnScope).section()
        }
    }

    @Composable
    fun RowScope.topBarAction() {
        val nms = payload as NotificationsViewModel
        // Each tap calls refresh on the view model passed as payload; nothing here waits for its
        // result or shows it.
        TextButton(onClick = { nms.refresh() }) {
            Icon(Icons.Default.Refresh, contentDescription = "刷新")
        }
    }

    @Composable
    fun FlowRowScope.userInfo() {
        val u = payload as CurrentProfileResponse
        // A chip appears only when its field is non-null, so a profile with just role set shows a
        // single chip. Weight and height get unit suffixes, while role and body type are shown as
        // they are.
        u.weight?.let { w -> Tag(androidx.compose.foundation.text.selection.a_2.m(w.toInt(), "kg"), size = ChipSize.Small, backgroundColor = mutedColor(), textColor = MaterialTheme.colorScheme.onSurfaceVariant) }
        u.height?.let { h -> Tag(androidx.compose.foundation.text.selection.a_2.m(h.toInt(), "cm"), size = ChipSize.Small, backgroundColor = mutedColor(), textColor = MaterialTheme.colorScheme.onSurfaceVariant) }
        u.role?.let { r -> Tag(r, size = ChipSize.Small, backgroundColor = mutedColor(), textColor = MaterialTheme.colorScheme.onSurfaceVariant) }
        u.bodyType?.let { bt -> Tag(bt, size = ChipSize.Small, backgroundColor = mutedColor(), textColor = MaterialTheme.colorScheme.onSurfaceVariant) }
    }

    @Composable
    fun ColumnScope.section() {
        (payload as @Composable () -> Unit)()
    }
}
