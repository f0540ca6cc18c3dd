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
    membershipService: MembershipService = MembershipService.load(),
    onUpgradeClick: (() -> Unit)?,
) {
    val context = LocalContext.current
    // Tied to this composition, so work launched on it by the loader or the top bar is cancelled
    // when the screen leaves.
    val coroutineScope = rememberCoroutineScope()
    val state by membershipService.stateView.collectAsState()

    // Starts true and stays true until the loader reports otherwise through its first callback.
    var isLoading by remember { mutableStateOf(true) }
    var isSaving by remember { mutableStateOf(false) }

    var movementReminders by remember { mutableStateOf(false) }
    // Starts true, and its original below also starts true, so the screen is not dirty before
    // loading finishes.
    var healthConnectPull by remember { mutableStateOf(true) }
    var sedentaryReminder by remember { mutableStateOf(false) }
    var walkReminder by remember { mutableStateOf(false) }
    var weatherAlerts by remember { mutableStateOf(false) }
    var windAdvice by remember { mutableStateOf(false) }
    var weeklySummary by remember { mutableStateOf(false) }
    var sleepOptimisation by remember { mutableStateOf(false) }
    var watchSuggestionSync by remember { mutableStateOf(false) }
    // Also starts true, matching its original, for the same reason.
    var physioReminder by remember { mutableStateOf(true) }

    // Last loaded values, used to detect unsaved changes
    var originalMovementReminders by remember { mutableStateOf(false) }
    var originalHealthConnectPull by remember { mutableStateOf(true) }
    var originalSedentaryReminder by remember { mutableStateOf(false) }
    var originalWalkReminder by remember { mutableStateOf(false) }
    var originalWeatherAlerts by remember { mutableStateOf(false) }
    var originalWindAdvice by remember { mutableStateOf(false) }
    var originalWeeklySummary by remember { mutableStateOf(false) }
    var originalSleepOptimisation by remember { mutableStateOf(false) }
    var originalWatchSuggestionSync by remember { mutableStateOf(false) }
    var originalPhysioReminder by remember { mutableStateOf(true) }

    // Recomputed on each recomposition. Flipping a switch and back clears it again, because it
    // compares values, not whether anything was touched.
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

    // Keyed on Unit, so loading runs once when the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        // Arguments are positional, so their order must match the callback order MembershipLoader
        // expects. Swapping two lambdas would load one setting's value into another switch without
        // any compile error.
        MembershipLoader(
            membershipService,
            coroutineScope,
            context,
            { isLoading = it },
            {
                // Setting the live value and its original together keeps freshly loaded values
                // from counting as unsaved changes.
                healthConnectPull = it
                originalHealthConnectPull = it
            },
            {
                physioReminder = it
                originalPhysioReminder = it
            },
            {
                movementReminders = it
                originalMovementReminders = it
            },
            {
                sedentaryReminder = it
                originalSedentaryReminder = it
            },
            {
                walkReminder = it
                originalWalkReminder = it
            },
            {
                weatherAlerts = it
                originalWeatherAlerts = it
            },
            {
                windAdvice = it
                originalWindAdvice = it
            },
            {
                weeklySummary = it
                originalWeeklySummary = it
            },
            {
                sleepOptimisation = it
                originalSleepOptimisation = it
            },
            {
                watchSuggestionSync = it
                originalWatchSuggestionSync = it
            },
        )
    }

    // A null membership state counts as not premium.
    val isPremium = state?.isActive ?: false

    // The top bar and the content take these settings in different positional orders, so check
    // each call separately when adding a setting.
    Scaffold(
        topBar = {
            NotificationSettingsScaffold(
                context,
                isSaving,
                { isSaving = it },
                healthConnectPull,
                physioReminder,
                movementReminders,
                sedentaryReminder,
                walkReminder,
                weatherAlerts,
                windAdvice,
                weeklySummary,
                sleepOptimisation,
                watchSuggestionSync,
                coroutineScope,
                onNavigateBack,
                isDirty,
            )
        },
        content = { paddingValues ->
            NotificationSettingsContent(
                paddingValues,
                isLoading,
                isPremium,
                onUpgradeClick,
                healthConnectPull,
                { healthConnectPull = it },
                movementReminders,
                { movementReminders = it },
                sedentaryReminder,
                { sedentaryReminder = it },
                weatherAlerts,
                { weatherAlerts = it },
                walkReminder,
                { walkReminder = it },
                physioReminder,
                { physioReminder = it },
                windAdvice,
                { windAdvice = it },
                weeklySummary,
                { weeklySummary = it },
                watchSuggestionSync,
                { watchSuggestionSync = it },
                sleepOptimisation,
                { sleepOptimisation = it },
            )
        },
    )
}

/**
 * One labelled switch row. The parent owns the checked value; this row only reports toggles
 * through onToggle.
 */
@Composable
fun RestrictionToggleRow(
    label: String,
    description: String,
    enabled: Boolean,
    onToggle: (Boolean) -> Unit,
    requiresPremium: Boolean,
) {
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Takes all width left over, so the switch stays at the end and long descriptions wrap
        // instead of pushing it off screen.
        Column(modifier = Modifier.weight(1f)) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(label, fontSize = 14.sp, fontWeight = FontWeight.Medium)
                // The badge is only a marker. This row never blocks or disables the switch when
                // requiresPremium is true.
                if (requiresPremium) {
                    MembershipBadge(size = BadgeSize.Small)
                }
            }
            Text(
                description,
                modifier = Modifier.padding(top = 4.dp),
                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f),
                fontSize = 12.sp,
                lineHeight = 20.sp,
            )
        }
        Spacer(modifier = Modifier.width(12.dp))
        Switch(
            checked = enabled,
            onCheckedChange = onToggle,
        )
    }
}
