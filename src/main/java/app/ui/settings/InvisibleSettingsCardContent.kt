/*
 * Renders a padded column listing invisible users from shared state. A header shows the count out
 * of five, and each user gets an item whose remove handler is a MultiActionLauncher built from
 * that user, the coroutine scope, the context and both state holders.
 */
package app.ui.settings

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.auth.MultiActionLauncher
import com.weather.react.data.model.InvisibleUser
import kotlinx.coroutines.CoroutineScope

/**
 * Both MutableState holders are handed to each launcher as holder objects; reading invisibleUsers
 * here subscribes this composable to that list.
 */
internal class InvisibleSettingsCardContent(
    private val context: Context,
    private val invisibleUsers: MutableState<List<InvisibleUser>?>,
    private val selectedUser: MutableState<InvisibleUser?>,
    private val userActions: CoroutineScope
) {
    /**
     * The ColumnScope argument is not used; content is laid out in its own nested Column.
     */
    @Composable
    operator fun invoke(p1: ColumnScope) {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // A null list counts as zero, so the header reads (0/5); the 5 is fixed text and is
            // not compared with the list size.
            Text(
                text = "隐身用户列表 (${invisibleUsers.value.orEmpty().size}/5)",
                style = androidx.compose.material3.MaterialTheme.typography.titleMedium,
                fontWeight = FontWeight.Bold
            )

            // A null or empty list renders no items, leaving only the header.
            for (user in invisibleUsers.value.orEmpty()) {
                InvisibleUserItem(
                    user = user,
                    // Handler is kept across recompositions until the scope, context or user changes
                    onRemove = remember(userActions, context, user) {
                        // selectedUser and invisibleUsers are not remember keys; they are passed
                        // as holders rather than values, so the remembered launcher is not tied to
                        // a snapshot of their contents.
                        MultiActionLauncher(
                            user,
                            userActions,
                            context,
                            selectedUser,
                            invisibleUsers
                        )
                    }
                )
            }
        }
    }
}
