/*
 * Builds a Compose screen for editing an extended set of nearby filters, plus the small themed
 * chip, slider, range slider and section widgets it is drawn with. MoreFiltersScreen turns every
 * initial value into a remembered MutableState and keeps a second, fixed copy of the opening
 * values. It compares the two on each recomposition to get a changed flag. It loads the option
 * lists in one coroutine, and the lists fill in as each call returns. The same state objects go to
 * both the top bar content and the body content, so an edit made in one is seen by the other, and
 * the caller's callback receives the edited values.
 */
package ui.nearby

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RangeSlider
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderColors
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberTopAppBarState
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.region.ChatThemeColors
import app.tasks2.BadgeSize
import app.tasks2.MembershipBadge
import com.weather.react.services.MembershipService
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import kotlinx.coroutines.launch
import kotlin.jvm.functions.FunctionN

// Readers of the screen's slider states for the Java section bodies: distance, height, weight.
fun readFloatState(state: MutableState<Float>): Float = state.value
/**
 * Reading state.value during composition subscribes the calling composable, so it recomposes
 * whenever the slider writes a new value; each reader returns the current Float unchanged.
 */
fun readFloatState1(state: MutableState<Float>): Float = state.value
fun readFloatState2(state: MutableState<Float>): Float = state.value
fun readFloatState3(state: MutableState<Float>): Float = state.value
fun readFloatState4(state: MutableState<Float>): Float = state.value
fun readFloatState5(state: MutableState<Float>): Float = state.value
fun readHeightMin(state: MutableState<Float>): Float = state.value
fun readHeightMax(state: MutableState<Float>): Float = state.value

/**
 * Stateless chip: whether it looks selected and what a tap does come entirely from the caller, so
 * the caller must flip its own state in onClick or the chip never changes. Unselected chips use
 * the theme background, and selected ones use the accent with a white label. Both are circular
 * with no border.
 */
@Composable
fun AppFilterChip(
    selected: Boolean,
    label: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    FilterChip(
        selected = selected,
        onClick = onClick,
        label = { Text(label) },
        modifier = modifier,
        shape = CircleShape,
        colors = FilterChipDefaults.filterChipColors(
            containerColor = ChatThemeColors.background(),
            selectedContainerColor = ChatThemeColors.accent,
            selectedLabelColor = Color.White
        ),
        border = null
    )
}

/**
 * Shared by AppSlider and AppRangeSlider so both look the same: the thumb and active track are the
 * accent, and the inactive track is the accent at 22% alpha. Tick colours are transparent, which
 * also hides ticks if a caller ever passes steps above 0.
 */
@Composable
private fun appSliderColors(): SliderColors {
    val accent = ChatThemeColors.accent
    return SliderDefaults.colors(
        thumbColor = accent,
        activeTrackColor = accent,
        activeTickColor = Color.Transparent,
        inactiveTrackColor = accent.copy(alpha = .22f),
        inactiveTickColor = Color.Transparent,
    )
}

/**
 * Continuous slider (steps = 0) that holds no value itself: the thumb only moves if onValueChange
 * writes the new value back into whatever feeds value. onValueChange fires on every drag movement,
 * while onValueChangeFinished fires once when the drag or tap ends, which suits work that should
 * not repeat per pixel.
 */
@Composable
fun AppSlider(
    value: Float,
    onValueChange: (Float) -> Unit,
    onValueChangeFinished: () -> Unit,
    valueRange: ClosedFloatingPointRange<Float>,
    modifier: Modifier?
) {
    // The modifier passed in (the section bodies pass null) is always extended with fillMaxWidth,
    // so callers cannot make the slider narrower through it.
    Slider(
        value = value,
        onValueChange = onValueChange,
        modifier = (modifier ?: Modifier).fillMaxWidth(),
        valueRange = valueRange,
        steps = 0,
        colors = appSliderColors(),
        onValueChangeFinished = onValueChangeFinished
    )
}

/**
 * Two-thumb version of AppSlider that passes start and end together as one range. It has no
 * finished callback, so callers only see the per-movement updates. It also widens any passed
 * modifier with fillMaxWidth, and a null modifier becomes a plain full-width one.
 */
@Composable
fun AppRangeSlider(
    sliderValue: ClosedFloatingPointRange<Float>,
    onValueChange: (ClosedFloatingPointRange<Float>) -> Unit,
    valueRange: ClosedFloatingPointRange<Float>,
    modifier: Modifier?
) {
    RangeSlider(
        value = sliderValue,
        onValueChange = onValueChange,
        modifier = (modifier ?: Modifier).fillMaxWidth(),
        valueRange = valueRange,
        steps = 0,
        colors = appSliderColors()
    )
}

/**
 * Header row above a full-width rounded card that holds the section's content, with 12dp between
 * header and card. With the defaults (locked false, checked true) no badge is drawn, so a caller
 * must set locked and clear checked to show it.
 */
@Composable
fun FilterSection(
    title: String,
    locked: Boolean = false,
    checked: Boolean = true,
    content: @Composable () -> Unit
) {
    Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Row(
            modifier = Modifier.padding(horizontal = 10.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            Text(
                text = title,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleMedium
            )
            // Only one of the four combinations shows the badge, for example locked = true,
            // checked = false; locked = true with checked = true shows the plain title.
            if (locked && !checked) {
                MembershipBadge(size = BadgeSize.Small)
            }
        }

        Card(
            modifier = Modifier.fillMaxWidth(), shape = RoundedCornerShape(16.dp),
            colors = CardDefaults.cardColors(containerColor = ChatThemeColors.surface())
        ) {
            content()
        }
    }
}

/**
 * onApplyFilters takes 25 values in the same order as the initial parameters above it: five
 * Booleans, the two Doubles, roles, the sunny flag, the query, educations, the four height and
 * weight Ints, seven sets ending with purposes, then distance, showMap and display mode. Changing
 * a parameter means keeping this type and every caller's argument order in step. onMembership may
 * be null, and then the membership request does nothing.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MoreFiltersScreen(
    initialShowOpenNow: Boolean,
    initialShowPromotions: Boolean,
    initialShowRatings: Boolean,
    initialShowPromotionsbar: Boolean,
    initialShowFavorites: Boolean,
    initialMinTemperature: Double,
    initialMaxTemperature: Double,
    basicSelectedRoles: Set<String>,
    initialSunnySelected: Boolean,
    initialSearchQuery: String?,
    selectedEducations: Set<String>,
    initialHeightMin: Int?,
    initialHeightMax: Int?,
    initialWeightMin: Int?,
    initialWeightMax: Int?,
    selectedBodyTypes: Set<String>,
    selectedSports: Set<String>,
    selectedEntertainment: Set<String>,
    selectedMbtiTypes: Set<String>,
    selectedZodiacSigns: Set<String>,
    selectedRelationshipStatuses: Set<String>,
    selectedPurposes: Set<String>,
    initialDistance: Int,
    initialShowMap: Boolean,
    displayMode: String,
    onApplyFilters: (
        Boolean, Boolean, Boolean, Boolean, Boolean, Double, Double, Set<String>, Boolean, String?,
        Set<String>, Int?, Int?, Int?, Int?, Set<String>, Set<String>, Set<String>, Set<String>, Set<String>,
        Set<String>, Set<String>, Int, Boolean, String
    ) -> Unit,
    onNavigateBack: () -> Unit,
    onMembership: (() -> Unit)?
) {
    val context: Context = LocalContext.current
    // Coroutines launched on this scope are cancelled when the screen leaves composition, so the
    // option loads below stop if the user backs out first.
    val scope = rememberCoroutineScope()
    // Pinned behaviour keeps the top bar in place; it only takes effect because the Scaffold's
    // nestedScroll modifier below connects the body's scrolling to it.
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior(rememberTopAppBarState())
    // collectAsState recomposes this screen on every new membership state, which is then handed to
    // the body as membershipStatus.
    val membershipState = MembershipService.lock.load().stateView.collectAsState()

    // Each filter has a state object and a delegated var over the same value: the object is what
    // the top bar and body receive so they can write to it, and the var is read here for the
    // change check. remember has no keys, so initial values are read only on first composition,
    // and new values passed in later are ignored.
    val showOpenNowState = remember { mutableStateOf(initialShowOpenNow) }

    var showOpenNow by showOpenNowState
    val showPromotionsState = remember { mutableStateOf(initialShowPromotions) }
    var showPromotions by showPromotionsState
    val showRatingsState = remember { mutableStateOf(initialShowRatings) }
    var showRatings by showRatingsState
    val showPromotionsbarState = remember { mutableStateOf(initialShowPromotionsbar) }
    var showPromotionsbar by showPromotionsbarState
    val showFavoritesState = remember { mutableStateOf(initialShowFavorites) }
    var showFavorites by showFavoritesState
    // These two Double states are what the body receives as ageMin and ageMax.
    val minTemperatureState = remember { mutableStateOf(initialMinTemperature) }
    var minTemperature by minTemperatureState
    val maxTemperatureState = remember { mutableStateOf(initialMaxTemperature) }
    var maxTemperature by maxTemperatureState
    val selectedRolesState = remember { mutableStateOf(basicSelectedRoles) }
    var selectedRoles by selectedRolesState
    val isSunnySelectedState = remember { mutableStateOf(initialSunnySelected) }
    var isSunnySelected by isSunnySelectedState
    val searchQueryState = remember { mutableStateOf(initialSearchQuery) }
    var searchQuery by searchQueryState
    val selectedSchoolsState = remember { mutableStateOf(selectedEducations) }
    var selectedSchools by selectedSchoolsState
    // A null bound is shown as 140 here, and the matching snapshot below uses the same fallback,
    // so an untouched slider does not count as a change. Apply (FilterStateReset) sends a pair
    // left at its full range (140-220, 40-150) back as null. Keep the four fallbacks in step with
    // the snapshot lines.
    val heightMinState = remember { mutableStateOf((initialHeightMin ?: 140).toFloat()) }
    var heightMin by heightMinState
    val heightMaxState = remember { mutableStateOf((initialHeightMax ?: 220).toFloat()) }
    var heightMax by heightMaxState
    val weightMinState = remember { mutableStateOf((initialWeightMin ?: 40).toFloat()) }
    var weightMin by weightMinState
    val weightMaxState = remember { mutableStateOf((initialWeightMax ?: 150).toFloat()) }
    var weightMax by weightMaxState
    val currentBodyTypesState = remember { mutableStateOf(selectedBodyTypes) }
    var currentBodyTypes by currentBodyTypesState
    val currentSportsState = remember { mutableStateOf(selectedSports) }
    var currentSports by currentSportsState
    val currentEntertainmentState = remember { mutableStateOf(selectedEntertainment) }
    var currentEntertainment by currentEntertainmentState
    val currentMbtiTypesState = remember { mutableStateOf(selectedMbtiTypes) }
    var currentMbtiTypes by currentMbtiTypesState
    val currentZodiacSignsState = remember { mutableStateOf(selectedZodiacSigns) }
    var currentZodiacSigns by currentZodiacSignsState
    val currentRelationshipStatusesState = remember { mutableStateOf(selectedRelationshipStatuses) }
    var currentRelationshipStatuses by currentRelationshipStatusesState
    val currentPurposesState = remember { mutableStateOf(selectedPurposes) }
    var currentPurposes by currentPurposesState
    // Held as a Float because sliders work in Float; originalDistance is converted the same way,
    // so an Int of 25 becomes 25.0f on both sides and compares equal until moved.
    val distanceState = remember { mutableStateOf(initialDistance.toFloat()) }
    var distance by distanceState
    val showMapState = remember { mutableStateOf(initialShowMap) }
    var showMap by showMapState
    val currentDisplayModeState = remember { mutableStateOf(displayMode) }
    var currentDisplayMode by currentDisplayModeState

    var showPriceRatingDialog by remember { mutableStateOf(false) }

    // Values the screen was opened with, used to detect changes
    val originalShowOpenNow = remember { initialShowOpenNow }
    val originalShowPromotions = remember { initialShowPromotions }
    val originalShowRatings = remember { initialShowRatings }
    val originalShowPromotionsbar = remember { initialShowPromotionsbar }
    val originalShowFavorites = remember { initialShowFavorites }
    // Doubles are compared exactly by the change check, so a slider left even a fraction away from
    // its opening value counts as a change.
    val originalMinTemperature = remember { initialMinTemperature }
    val originalMaxTemperature = remember { initialMaxTemperature }
    // Sets are compared by content, not identity or order, so selecting an item and then
    // deselecting it gives a set equal to this one again and clears the changed flag.
    val originalSelectedRoles = remember { basicSelectedRoles }
    val originalSunnySelected = remember { initialSunnySelected }
    val originalSearchQuery = remember { initialSearchQuery }
    val originalSelectedSchools = remember { selectedEducations }
    // Uses the same null fallbacks as the live states above; if either side's number changes
    // alone, an untouched slider with a null initial value would start out as changed.
    val originalHeightMin = remember { (initialHeightMin ?: 140).toFloat() }
    val originalHeightMax = remember { (initialHeightMax ?: 220).toFloat() }
    val originalWeightMin = remember { (initialWeightMin ?: 40).toFloat() }
    val originalWeightMax = remember { (initialWeightMax ?: 150).toFloat() }
    val originalBodyTypes = remember { selectedBodyTypes }
    val originalSports = remember { selectedSports }
    val originalEntertainment = remember { selectedEntertainment }
    val originalMbtiTypes = remember { selectedMbtiTypes }
    val originalZodiacSigns = remember { selectedZodiacSigns }
    val originalRelationshipStatuses = remember { selectedRelationshipStatuses }
    val originalPurposes = remember { selectedPurposes }
    val originalDistance = remember { initialDistance.toFloat() }
    val originalShowMap = remember { initialShowMap }
    val originalDisplayMode = remember { displayMode }

    // Every option list starts as null and stays null until its load below assigns it, so the body
    // is composed first with null lists and again as each one arrives.
    var searchHints by remember { mutableStateOf<List<NearbyFilters.MoreHints>?>(null) }
    var educationLevels by remember { mutableStateOf<List<String>?>(null) }
    var bodyTypeOptions by remember { mutableStateOf<List<String>?>(null) }
    var sportsOptions by remember { mutableStateOf<List<String>?>(null) }
    var entertainmentOptions by remember { mutableStateOf<List<String>?>(null) }
    var mbtiOptions by remember { mutableStateOf<List<String>?>(null) }
    var zodiacOptions by remember { mutableStateOf<List<String>?>(null) }
    var normalRoles by remember { mutableStateOf<List<String>?>(null) }
    var relationshipOptions by remember { mutableStateOf<List<String>?>(null) }
    var availablePurposes by remember { mutableStateOf<List<String>?>(null) }

    // Load filter options
    LaunchedEffect(Unit) {
        scope.launch {
            searchHints = NearbyFilters.Store.getSearchHints()
            educationLevels = NearbyFilters.Store.getEducationLevels()
            bodyTypeOptions = NearbyFilters.Store.getBodyTypes()
            sportsOptions = NearbyFilters.Store.getSportsOptions()
            entertainmentOptions = NearbyFilters.Store.getEntertainmentOptions()
            mbtiOptions = NearbyFilters.Store.getMbtiOptions()
            zodiacOptions = NearbyFilters.Store.getZodiacOptions()
            normalRoles = NearbyFilters.Store.getRoles()
            relationshipOptions = NearbyFilters.Store.getRelationshipOptions()
            availablePurposes = NearbyFilters.Store.getPurposes()
        }
    }

    // Recomputed on every recomposition from the current state values: true as soon as any one of
    // the 25 values differs from its opening copy. For example, turning open-now on gives true,
    // and turning it off again gives false. A null initial height shown at 140 and never moved
    // compares 140f with 140f and stays false.
    val hasFiltersChanged = showOpenNow != originalShowOpenNow ||
            showPromotions != originalShowPromotions ||
            showRatings != originalShowRatings ||
            showPromotionsbar != originalShowPromotionsbar ||
            showFavorites != originalShowFavorites ||
            minTemperature != originalMinTemperature ||
            maxTemperature != originalMaxTemperature ||
            selectedRoles != originalSelectedRoles ||
            isSunnySelected != originalSunnySelected ||
            searchQuery != originalSearchQuery ||
            selectedSchools != originalSelectedSchools ||
            heightMin != originalHeightMin || heightMax != originalHeightMax ||
            weightMin != originalWeightMin || weightMax != originalWeightMax ||
            currentBodyTypes != originalBodyTypes ||
            currentSports != originalSports ||
            currentEntertainment != originalEntertainment ||
            currentMbtiTypes != originalMbtiTypes ||
            currentZodiacSigns != originalZodiacSigns ||
            currentRelationshipStatuses != originalRelationshipStatuses ||
            currentPurposes != originalPurposes ||
            distance != originalDistance ||
            showMap != originalShowMap ||
            currentDisplayMode != originalDisplayMode

    // The top bar and the body get the same state objects, so values edited in the body are what
    // the top bar's reset and apply act on. The toggles list is ordered open-now, promotions,
    // ratings, promotions bar, favorites, then sunny and show-map last, which differs from the
    // parameter order. initialDistance passes the opening distance, not the live one. A null
    // onMembership makes onMembershipRequired a no-op.
    Scaffold(
        modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = {
            // Reset and apply (FilterStateReset) read these states when tapped; apply reports
            // heights and weights left at their full ranges as null, then leaves the screen.
            MoreFiltersScreenContent(
                scrollBehavior, onNavigateBack, onApplyFilters as FunctionN<*>, hasFiltersChanged,
                showOpenNowState, showPromotionsState, showRatingsState, showPromotionsbarState, showFavoritesState, minTemperatureState, maxTemperatureState, selectedRolesState, isSunnySelectedState, searchQueryState, selectedSchoolsState, heightMinState, heightMaxState, weightMinState, weightMaxState, currentBodyTypesState, currentSportsState, currentEntertainmentState, currentMbtiTypesState, currentZodiacSignsState, currentRelationshipStatusesState, currentPurposesState, distanceState, showMapState, currentDisplayModeState
            ).invoke(currentComposer, 0)
        },
        containerColor = ChatThemeColors.background(),
    ) { paddingValues ->
        MoreFiltersContent3(
            paddingValues = paddingValues,
            displayMode = currentDisplayModeState,
            toggles = listOf(showOpenNowState, showPromotionsState, showRatingsState, showPromotionsbarState, showFavoritesState, isSunnySelectedState, showMapState),
            ageMin = minTemperatureState,
            ageMax = maxTemperatureState,
            heightMin = heightMinState,
            heightMax = heightMaxState,
            weightMin = weightMinState,
            weightMax = weightMaxState,
            roleOptions = normalRoles,
            roleSelection = selectedRolesState,
            bodyTypeOptions = bodyTypeOptions,
            bodyTypeSelection = currentBodyTypesState,
            relationshipOptions = relationshipOptions,
            relationshipSelection = currentRelationshipStatusesState,
            purposeOptions = availablePurposes,
            purposeSelection = currentPurposesState,
            sportsOptions = sportsOptions,
            sportsSelection = currentSportsState,
            entertainmentOptions = entertainmentOptions,
            entertainmentSelection = currentEntertainmentState,
            queryDistanceKm = distanceState,
            initialDistance = originalDistance,
            occupationHints = searchHints,
            occupation = searchQueryState,
            educationOptions = educationLevels,
            educationSelection = selectedSchoolsState,
            mbtiOptions = mbtiOptions,
            mbtiSelection = currentMbtiTypesState,
            zodiacOptions = zodiacOptions,
            zodiacSelection = currentZodiacSignsState,
            membershipStatus = membershipState,
            onMembershipRequired = { onMembership?.invoke() },
        )

    }
}

