/*
 * Builds a Compose settings screen that holds switch states and a list of InvisibleUser entries,
 * along with the small pieces it is drawn from. InvisibleSettingsScreen keeps all state in
 * remembered MutableState holders. It passes the holders themselves, not their values, to a
 * one-time loader, the top bar and the body, so any of them can write a value and the others
 * recompose. InfoRow, InvisibleSettingCard and InvisibleUserItem are stateless: they only draw
 * what they are given and report taps through callbacks.
 */
@file:JvmName("InvisibleSettingsKt")

package app.ui.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.weather.react.data.model.InvisibleUser
import com.weather.react.services.MembershipService
import app.region.ChatThemeColors

@Composable
fun InfoRow(text: String) {
    // Top alignment and a fixed 10dp bullet column keep the bullet on the first line and line up
    // wrapped text across neighbouring rows.
    Row(horizontalArrangement = Arrangement.spacedBy(6.dp), verticalAlignment = Alignment.Top) {
        Text("•", color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f), modifier = Modifier.width(10.dp))
        Text(text = text, fontSize = 12.sp, lineHeight = 22.sp, color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f))
    }
}

@Composable
fun InvisibleSettingCard(
    title: String,
    description: String,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    enabled: Boolean,
) {
    // The content lambda runs with the Card's ColumnScope receiver, and the lambda returned by
    // InvisibleSettingCardContent is invoked with that scope. Arguments go in the order checked,
    // onCheckedChange, description, title, enabled, which must match that function's parameters,
    // not this one's.
    androidx.compose.material3.Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = ChatThemeColors.cardBackground()),
        content = { InvisibleSettingCardContent(checked, onCheckedChange, description, title, enabled)(this) },
    )
}

@Composable
fun InvisibleSettingsScreen(
    onNavigateBack: () -> Unit,
    membershipService: MembershipService?,
    onNearbyChanged: (() -> Unit)?,
) {
    // A null service means the shared one.
    val membershipService = membershipService ?: MembershipService.load()
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val membershipState by membershipService.stateView.collectAsState()

    // Starts true so the body's first frame shows the loading state; the same holder goes to both
    // the loader and the body.
    val isLoading = remember { mutableStateOf(true) }
    // True while the top bar's save runs.
    val isSaving = remember { mutableStateOf(false) }
    // The invisible list's loading flag.
    val hiddenFromNearbyByAgeRange = remember { mutableStateOf(false) }
    val hiddenFromAllNearby = remember { mutableStateOf(false) }
    val hiddenFromNearbyByDistance = remember { mutableStateOf(false) }
    val hiddenFromNearbyBySpecific = remember { mutableStateOf(false) }
    // The last loaded (saved) values of the three switches above, so the save shows only after a change.
    val hiddenFromNearbyByPhone = remember { mutableStateOf(false) }
    val hiddenFromNearbyByEmail = remember { mutableStateOf(false) }
    val hiddenFromNearbyByGender = remember { mutableStateOf(false) }
    // Null means no list has arrived yet, which keeps it distinct from an empty list.
    val invisibleUsers = remember { mutableStateOf<List<InvisibleUser>?>(null) }
    // The listed user whose removal is running.
    val selectedUser = remember { mutableStateOf<InvisibleUser?>(null) }
    // A null membership state counts as inactive, so the nearby option is treated as off until the
    // state arrives.
    val isNearbyEnabled = membershipState?.isActive ?: false

    // Keyed on Unit, the effect starts once when the screen enters composition and is not
    // restarted by recomposition; it is cancelled if the screen leaves. Because it receives the
    // holders, its writes reach the UI directly.
    androidx.compose.runtime.LaunchedEffect(Unit) {
        LoadMembershipCoroutine(
            membershipService,
            scope,
            context,
            isLoading,
            hiddenFromAllNearby,
            hiddenFromNearbyByDistance,
            hiddenFromNearbyBySpecific,
            hiddenFromNearbyByPhone,
            hiddenFromNearbyByEmail,
            hiddenFromNearbyByGender,
            hiddenFromNearbyByAgeRange,
            invisibleUsers,
        )
    }

    // The top bar gets isSaving and six switch holders but not the age-range holder or the list.
    // Its builder's returned composable is called with the current composer and a zero change
    // mask. The body gets the list and selectedUser. A null onNearbyChanged becomes a no-op
    // lambda, and the Scaffold padding is passed on so the body clears the top bar.
    Scaffold(
        topBar = {
            InvisibleSettingsScreenContent(
                context,
                isSaving,
                hiddenFromAllNearby,
                hiddenFromNearbyByDistance,
                hiddenFromNearbyBySpecific,
                hiddenFromNearbyByPhone,
                hiddenFromNearbyByEmail,
                hiddenFromNearbyByGender,
                scope,
                onNavigateBack,
            ).invoke(currentComposer, 0)
        },
        content = { padding ->
            InvisibleSettingsContent(
                isLoading,
                isNearbyEnabled,
                onNearbyChanged ?: {},
                hiddenFromAllNearby,
                hiddenFromNearbyByDistance,
                hiddenFromNearbyBySpecific,
                invisibleUsers,
                scope,
                context,
                selectedUser,
            )(padding)
        },
    )
}

@Composable
fun InvisibleUserItem(
    user: InvisibleUser,
    onRemove: () -> Unit,
) {
    // Clip comes before background so the surface colour is rounded, and padding comes after it so
    // the 12dp inset lies inside the coloured area.
    Row(
        modifier = Modifier.fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(MaterialTheme.colorScheme.surface)
            .padding(12.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the avatar and text all the width left after the fixed 32dp remove
        // button, so a long nickname cannot push the button off the row.
        Row(
            modifier = Modifier.weight(1f),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Clipping and then applying the background draws a round surfaceVariant circle that
            // shows while the image loads or if it fails. The nickname doubles as the
            // accessibility label.
            AsyncImage(
                model = user.avatar,
                contentDescription = user.nickname,
                modifier = Modifier
                    .size(40.dp)
                    .clip(CircleShape)
                    .background(MaterialTheme.colorScheme.surfaceVariant),
            )
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = androidx.compose.ui.Alignment.Start) {
                Text(user.nickname, fontWeight = FontWeight.Medium, style = MaterialTheme.typography.bodyMedium)
                // The note line is left out entirely when note is null, so rows without a note are
                // shorter.
                user.note?.let {
                    Text(it, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
                }
            }
        }
        // A tap only calls onRemove; the row holds no state, so the caller decides what removal
        // does.
        IconButton(
            onClick = onRemove,
            modifier = Modifier.size(32.dp),
            content = { Icon(Icons.Default.Close, contentDescription = "删除", modifier = Modifier.size(16.dp)) },
        )
    }
}
