/*
 * Renders one full-width list row that shows either a progress spinner or a text button. The
 * caller fixes both the loading flag and the click action at construction, because the flag is a
 * plain Boolean rather than a State, so showing a change in loading needs a new instance.
 */
package app.ui.settings

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Action button item in membership screen
 */
class MembershipActionItem(
    private val isLoading: Boolean,
    private val onClick: () -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            contentAlignment = Alignment.Center
        ) {
            // While loading, the button is not composed at all, so onClick cannot fire again until
            // the caller passes isLoading as false.
            if (isLoading) {
                CircularProgressIndicator(
                    modifier = Modifier.size(24.dp)
                )
            } else {
                TextButton(onClick = onClick) {
                    Text("激活会员权益")
                }
            }
        }
    }
}
