/*
 * Draws the attributes and preferences steps of onboarding out of shared pieces: StepHeader tops
 * each step, TitledStepCard frames a group, and AttributeSelectionCard fills a group with
 * single-choice chips. Both steps read the server's options from the view model's config flow and
 * their current choices from other view-model flows, so a choice made through a chip returns as a
 * new collected value and redraws the chips. On entry each step copies the initial values it is
 * handed into any choice still unset and leaves choices already made as they are.
 */
package app.onboarding.steps

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.Person
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.moments.ui.ChipLabelContent
import app.region.ThemeColors
import com.weather.react.data.model.ConfigOptions
import com.weather.react.ui.onboarding.OnboardingViewModel

/** A titled card of chips of which one can be chosen; tapping one passes it to [onSelect]. */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun AttributeSelectionCard(title: String, subtitle: String, options: List<String>, selected: String?, onSelect: (String) -> Unit) {
    TitledStepCard(title, subtitle) {
        FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // A chip is marked by equality with selected, so a null selected marks none, and an
            // option listed twice marks both of its chips.
            options.forEach { option ->
                FilterChip(
                    selected = option == selected,
                    onClick = { onSelect(option) },
                    label = { ChipLabelContent(option, 8) },
                    shape = CircleShape,
                    colors = FilterChipDefaults.filterChipColors(
                        selectedContainerColor = ThemeColors.accent,
                        selectedLabelColor = MaterialTheme.colorScheme.onPrimary,
                    ),
                )
            }
        }
    }
}

/** The onboarding steps' card: a title, a subtitle under it, then [content]. */
@Composable
fun TitledStepCard(title: String, subtitle: String, content: @Composable ColumnScope.() -> Unit) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = ThemeColors.containerColor()),
    ) {
        // This spacing also separates the subtitle from the first element content adds, because
        // content runs inside this same ColumnScope.
        Column(Modifier.padding(16.dp), Arrangement.spacedBy(8.dp)) {
            Text(title, fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
            Text(subtitle, color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 13.sp)
            content()
        }
    }
}

/** A step's icon, title and subtitle, as the other steps show them. */
@Composable
private fun StepHeader(icon: ImageVector, title: String, subtitle: String) {
    // The fixed spacers give every step the same vertical layout: 40 dp above the icon and 32 dp
    // below the subtitle before the step's own content.
    Spacer(modifier = Modifier.height(40.dp))
    Icon(icon, null, Modifier.size(60.dp), tint = ThemeColors.accent)
    Spacer(modifier = Modifier.height(16.dp))
    Text(title, fontSize = 24.sp, fontWeight = FontWeight.Bold)
    Spacer(modifier = Modifier.height(8.dp))
    Text(subtitle, color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 14.sp)
    Spacer(modifier = Modifier.height(32.dp))
}

/**
 * Role, relationship status and body type from the server's options, each written to the view model
 * when tapped. [initialAttributes] (keys role, relationshipStatus, bodyType) fills what is not chosen
 * yet. A list the server sent empty shows no card.
 */
@Composable
fun OnboardingAttributesStep(initialAttributes: Map<String, String>?, onNext: OnboardingViewModel, modifier: Modifier = Modifier) {
    // The three choices come from the view model's cover, email and phone flows, in that order:
    // role, relationship status, then body type.
    val config by onNext.config.collectAsState()
    val role by onNext.cover.collectAsState()
    val relationship by onNext.email.collectAsState()
    val bodyType by onNext.phone.collectAsState()
    // Keyed on the view model, so the chips get the same three handler instances on every
    // recomposition. The order of this list must match the key list below, because both are read
    // by the same index.
    val fields = remember(onNext) {
        listOf(onNext.cover to OnboardingInputHandler(onNext, 0), onNext.email to OnboardingInputHandler(onNext, 1), onNext.phone to OnboardingInputHandler(onNext, 2))
    }

    // Runs on entry and again whenever a different map is passed. A key fills its field only while
    // the field is still null. For example, with {role=A} and cover null, handler 0 gets A; if
    // cover is already B, nothing changes. A missing key or a null map fills nothing.
    LaunchedEffect(initialAttributes) {
        listOf("role", "relationshipStatus", "bodyType").forEachIndexed { i, key ->
            val value = initialAttributes?.get(key)
            if (value != null && fields[i].first.value == null) fields[i].second(value)
        }
    }

    // verticalScroll comes before padding, so the horizontal padding lies inside the scrolled
    // content.
    Column(
        modifier = modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(horizontal = 20.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        StepHeader(Icons.Filled.Person, "个人属性", "选择最符合你的描述")
        Column(Modifier.fillMaxWidth(), Arrangement.spacedBy(16.dp)) {
            // Each card is shown with the same handler that fills initial values, so a tap and an
            // initial value set a choice through one path.
            if (config.roles.isNotEmpty()) AttributeSelectionCard("我的属性", "单选", config.roles, role, fields[0].second)
            if (config.relationshipStatuses.isNotEmpty()) AttributeSelectionCard("感情状态", "单选", config.relationshipStatuses, relationship, fields[1].second)
            if (config.bodyTypes.isNotEmpty()) AttributeSelectionCard("体型", "单选", config.bodyTypes, bodyType, fields[2].second)
        }
        Spacer(modifier = Modifier.height(40.dp))
    }
}

/**
 * Purposes and preferred body types, several of each, toggled in the view model by the chips.
 * [initialPreferences] (keys purposes, preferredBodyTypes) fills a set that is still empty.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun OnboardingPreferencesStep(initialPreferences: Map<String, List<String>>?, onComplete: OnboardingViewModel, modifier: Modifier = Modifier) {
    // config is kept as State rather than read here, so its value is read inside
    // PreferenceChipsContent.
    val config: State<ConfigOptions> = onComplete.config.collectAsState()
    val purposes = onComplete.selectedIds.collectAsState()
    val bodyTypes = onComplete.options.collectAsState()

    // Unlike the attributes step, this writes straight into selectedIdsState and optionsState, and
    // only when that set is empty. Duplicates collapse in the conversion to a set: [a, a, b]
    // becomes {a, b}.
    LaunchedEffect(initialPreferences) {
        initialPreferences?.get("purposes")?.let { if (onComplete.selectedIdsState.value.isEmpty()) onComplete.selectedIdsState.value = it.toSet() }
        initialPreferences?.get("preferredBodyTypes")?.let { if (onComplete.optionsState.value.isEmpty()) onComplete.optionsState.value = it.toSet() }
    }

    Column(
        modifier = modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(horizontal = 20.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        StepHeader(Icons.Filled.Favorite, "交友偏好", "告诉我们你想认识什么样的人")
        Column(Modifier.fillMaxWidth(), Arrangement.spacedBy(12.dp)) {
            Text("交友目的", fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
            // The first argument tells the two chip rows apart: 0 goes with the purposes state
            // here, and 1 goes with the body-type state below.
            FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) { PreferenceChipsContent(0, config, onComplete, purposes) }
            Spacer(modifier = Modifier.height(12.dp))
            Text("偏好体型", fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
            Text("可多选，系统会优先推荐符合偏好的用户", color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 13.sp)
            FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) { PreferenceChipsContent(1, config, onComplete, bodyTypes) }
        }
        Spacer(modifier = Modifier.height(40.dp))
    }
}
