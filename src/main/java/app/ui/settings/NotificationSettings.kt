/*
 * Shows a notification settings screen with ten on/off toggles, a loading flag, a saving flag and
 * a premium flag that comes from the membership service. Each toggle keeps two remembered states:
 * a live value the user edits and an original value. One LaunchedEffect hands both states of every
 * toggle to MembershipLoader, which fills them. Comparing the two sets gives isDirty. The top bar
 * receives the live states, the saving state and isDirty, while the body receives the loading
 * state, the premium flag and the live states. RestrictionToggleRow draws one titled, described
 * switch row.
 */
package app.ui.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.tasks2.BadgeSize
import app.tasks2.MembershipBadge
import com.weather.react.services.MembershipService

@Composable
fun NotificationSettingsScreen(
    onNavigateBack: () -> Unit,
    membershipService: MembershipService?,
    onUpgradeClick: (() -> Unit)?,
) {
    // A null service means the shared one.
    val membershipService = membershipService ?: MembershipService.load()
    // Read here in composition because a composition local cannot be read from inside the suspend
    // LaunchedEffect block or the helpers that run later.
    val context = LocalContext.current
    // Tied to this composition, so coroutines launched through it by the loader or the top bar are
    // cancelled when the screen leaves composition.
    val coroutineScope = rememberCoroutineScope()
    // Since no initial value is given, stateView must be a StateFlow, and each emission recomposes
    // the screen; state may be null.
    val state by membershipService.stateView.collectAsState()

    // Starts true and stays true until the loader reports otherwise through isLoadingState.
    val isLoadingState = remember { mutableStateOf(true) }
    var isLoading by isLoadingState
    val isSavingState = remember { mutableStateOf(false) }
    var isSaving by isSavingState

    // Each toggle is kept as a State object plus a delegated var: the object goes to the helpers
    // so they can write it, and the var is read here for isDirty. Only healthConnectPull and
    // physioReminder start true.
    val movementRemindersState = remember { mutableStateOf(false) }
    var movementReminders by movementRemindersState
    val healthConnectPullState = remember { mutableStateOf(true) }
    var healthConnectPull by healthConnectPullState
    val sedentaryReminderState = remember { mutableStateOf(false) }
    var sedentaryReminder by sedentaryReminderState
    val walkReminderState = remember { mutableStateOf(false) }
    var walkReminder by walkReminderState
    val weatherAlertsState = remember { mutableStateOf(false) }
    var weatherAlerts by weatherAlertsState
    val windAdviceState = remember { mutableStateOf(false) }
    var windAdvice by windAdviceState
    val weeklySummaryState = remember { mutableStateOf(false) }
    var weeklySummary by weeklySummaryState
    val sleepOptimisationState = remember { mutableStateOf(false) }
    var sleepOptimisation by sleepOptimisationState
    val watchSuggestionSyncState = remember { mutableStateOf(false) }
    var watchSuggestionSync by watchSuggestionSyncState
    val physioReminderState = remember { mutableStateOf(true) }
    var physioReminder by physioReminderState

    // Last loaded values, used to detect unsaved changes
    val originalMovementRemindersState = remember { mutableStateOf(false) }
    var originalMovementReminders by originalMovementRemindersState
    val originalHealthConnectPullState = remember { mutableStateOf(true) }
    var originalHealthConnectPull by originalHealthConnectPullState
    val originalSedentaryReminderState = remember { mutableStateOf(false) }
    var originalSedentaryReminder by originalSedentaryReminderState
    val originalWalkReminderState = remember { mutableStateOf(false) }
    var originalWalkReminder by originalWalkReminderState
    val originalWeatherAlertsState = remember { mutableStateOf(false) }
    var originalWeatherAlerts by originalWeatherAlertsState
    val originalWindAdviceState = remember { mutableStateOf(false) }
    var originalWindAdvice by originalWindAdviceState
    val originalWeeklySummaryState = remember { mutableStateOf(false) }
    var originalWeeklySummary by originalWeeklySummaryState
    val originalSleepOptimisationState = remember { mutableStateOf(false) }
    var originalSleepOptimisation by originalSleepOptimisationState
    val originalWatchSuggestionSyncState = remember { mutableStateOf(false) }
    var originalWatchSuggestionSync by originalWatchSuggestionSyncState
    val originalPhysioReminderState = remember { mutableStateOf(true) }
    var originalPhysioReminder by originalPhysioReminderState

    // Recomputed on every recomposition because it reads all twenty states. For example, flipping
    // weatherAlerts from false to true makes it true, and flipping it back to false makes it false
    // again unless another pair differs.
    val isDirty =
        healthConnectPull != originalHealthConnectPull ||
            movementReminders != originalMovementReminders ||
            sedentaryReminder != originalSedentaryReminder ||
            walkReminder != originalWalkReminder ||
            weatherAlerts != originalWeatherAlerts ||
            windAdvice != originalWindAdvice ||
            weeklySummary != originalWeeklySummary ||
            sleepOptimisation != originalSleepOptimisation ||
            watchSuggestionSync != originalWatchSuggestionSync ||
            physioReminder != originalPhysioReminder

    // The Unit key runs this block once each time the screen enters composition, not on
    // recomposition, so user edits are not overwritten by a reload.
    LaunchedEffect(Unit) {
        // The loaded values go to both the live and the "original" state of each toggle, in the
        // order LoadNotificationSettings takes them (private chat first, then friend requests).
        MembershipLoader(
            membershipService,
            coroutineScope,
            context,
            isLoadingState,
            healthConnectPullState, originalHealthConnectPullState,
            physioReminderState, originalPhysioReminderState,
            movementRemindersState, originalMovementRemindersState,
            sedentaryReminderState, originalSedentaryReminderState,
            walkReminderState, originalWalkReminderState,
            weatherAlertsState, originalWeatherAlertsState,
            windAdviceState, originalWindAdviceState,
            weeklySummaryState, originalWeeklySummaryState,
            sleepOptimisationState, originalSleepOptimisationState,
            watchSuggestionSyncState, originalWatchSuggestionSyncState,
        )
    }

    // A null membership state counts as not premium.
    val isPremium = state?.isActive ?: false

    // The top bar gets the live states but not the originals, so it can only see whether anything
    // changed through isDirty. A null onUpgradeClick becomes a lambda that does nothing, which
    // means the body always has a callback to call.
    Scaffold(
        topBar = {
            NotificationSettingsScaffold(
                context,
                isSavingState,
                healthConnectPullState,
                physioReminderState,
                movementRemindersState,
                sedentaryReminderState,
                walkReminderState,
                weatherAlertsState,
                windAdviceState,
                weeklySummaryState,
                sleepOptimisationState,
                watchSuggestionSyncState,
                coroutineScope,
                onNavigateBack,
                isDirty,
            ).invoke(currentComposer, 0)
        },
        content = { paddingValues ->
            NotificationSettingsContent2(
                isLoadingState,
                isPremium,
                onUpgradeClick ?: {},
                healthConnectPullState,
                movementRemindersState,
                sedentaryReminderState,
                weatherAlertsState,
                walkReminderState,
                physioReminderState,
                windAdviceState,
                weeklySummaryState,
                watchSuggestionSyncState,
                sleepOptimisationState,
            )(paddingValues)
        },
    )
}

/**
 * Stateless row: it shows value and passes the switch's requested new value to onToggle without
 * storing it.
 */
@Composable
fun RestrictionToggleRow(
    title: String,
    desc: String,
    value: Boolean,
    onToggle: (Boolean) -> Unit,
    fullyDisabled: Boolean,
) {
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The weight makes the text column take the width left after the spacer and switch, so
        // long descriptions wrap instead of pushing the switch off the row.
        Column(modifier = Modifier.weight(1f)) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The title and the optional badge sit 8dp apart on one centred line.
                Text(title, fontSize = 14.sp, fontWeight = FontWeight.Medium)
                // The badge is only a marker. This row never blocks or disables the switch when
                // fullyDisabled is true.
                if (fullyDisabled) {
                    MembershipBadge(size = BadgeSize.Small)
                }
            }
            // The description is drawn in onSurface at 60% alpha, which makes it lighter than the
            // title.
            Text(
                desc,
                modifier = Modifier.padding(top = 4.dp),
                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f),
                fontSize = 12.sp,
                lineHeight = 20.sp,
            )
        }
        // Keeps a fixed 12dp gap between the text column and the switch, even when the text fills
        // its weighted width.
        Spacer(modifier = Modifier.width(12.dp))
        // Controlled switch: checked comes only from value, so a tap moves it only if onToggle
        // updates the caller's state and the row is recomposed.
        Switch(
            checked = value,
            onCheckedChange = onToggle,
        )
    }
}
