package com.weather.react.viewmodel

import android.app.Application
import android.content.Context
import android.location.Location
import android.location.LocationManager
import app.core.MockLocationDetector
import app.ui.main.LocateNearbyCoroutine
import com.weather.react.data.model.MembershipActivityResponse
import com.weather.react.data.model.Profile
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.state.NearbyFilters
import app.state.NearbyProfilesLoader
import app.state.NearbyUiState
import com.google.gson.Gson
import com.weather.react.data.api.RetrofitClient
import com.weather.react.data.model.UpdateLocationRequest
import com.weather.react.services.MembershipService
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * View model for the nearby-people discovery feed.
 *
 * Responsibilities:
 *  - Holds the load state, the nearby profiles, paging and all filter parameters.
 *  - Persists the user's last-used filter selections to SharedPreferences so they survive restarts.
 *  - Updates the backend with the user's device location.
 */
class NearbyViewModel(application: Application) : AndroidViewModel(application) {

    // Backend service used to update the user's location.
    internal val apiService = RetrofitClient.apiService

    // SharedPreferences used to remember the user's last-chosen filter settings.
    private val prefs = application.getSharedPreferences("nearby_filters", Context.MODE_PRIVATE)

    // Shared JSON serializer/deserializer used to serialize and restore filter objects.
    private val gson = Gson()

    // Backing store for the screen's load state.
    internal val mutableLocation = MutableStateFlow<NearbyUiState>(NearbyUiState.Idle)

    // Public read-only view of the load state for the UI layer.
    val uiState: StateFlow<NearbyUiState> = mutableLocation.asStateFlow()

    // The same load state under the name the nearby page reads.
    val location: StateFlow<NearbyUiState> get() = uiState

    // True while a first-page load started by refresh() runs; drives pull-to-refresh.
    internal val mutableLoading = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = mutableLoading.asStateFlow()

    // Backing store for the list of nearby profile objects to display.
    internal val mutableResults = MutableStateFlow(emptyList<Profile>())

    // Public read-only view of the nearby profiles list.
    val results: StateFlow<List<Profile>> = mutableResults.asStateFlow()

    // Backing store for the current pagination page number.
    internal val mutablePage = MutableStateFlow(1)

    // Backing store for whether the feed is enabled in the UI.
    internal val mutableEnabled = MutableStateFlow(true)

    // Public read-only view of the feed enabled flag.
    val enabled: StateFlow<Boolean> = mutableEnabled.asStateFlow()

    // Page size of the nearby list, despite the name: the loader takes it from the response's
    // pagination.limit and NearbyContent counts the free pages in it (30 until a page arrives).
    internal val mutableRadiusKm = MutableStateFlow(30)

    // Public read-only view of the page size.
    val radiusKm: StateFlow<Int> = mutableRadiusKm.asStateFlow()

    // Backing store for the currently active user-selected filters.
    internal val mutableFilters = MutableStateFlow(NearbyFilters())

    // Public read-only view of the active filters for the UI layer.
    val filters: StateFlow<NearbyFilters> = mutableFilters.asStateFlow()

    /**
     * Starts as null.
     */
    internal val mutableSelected = MutableStateFlow<MembershipActivityResponse?>(null)

    val selected: StateFlow<MembershipActivityResponse?> = mutableSelected.asStateFlow()

    /**
     * Restores previously saved filter settings from SharedPreferences and
     * validates them against the current membership status.
     */
    init {
        // Read once here, so a membership change after construction does not re-check the saved
        // filters.
        val membershipService = MembershipService.getInstance()
        // Any failure while reading or parsing the saved filters leaves the default NearbyFilters
        // in place.
        try {
            val saved = prefs.getString("filters", null)
            if (saved != null) {
                // Saved JSON can lack displayMode and leave it null, which is why both branches
                // below fall back to "grid".
                val f = gson.fromJson(saved, NearbyFilters::class.java)
                val membership = membershipService.stateView.value
                // A null membership state counts as inactive.
                val membershipActive = membership?.isActive ?: false
                if (!membershipActive) {
                    // Without an active membership the filter fields not listed here fall back
                    // to their defaults, and the result is written back.
                    mutableFilters.value = NearbyFilters(
                        isFavoriteOnly = f.isFavoriteOnly,
                        isOnlineOnly = f.isOnlineOnly,
                        avatarContainsFaceOnly = f.avatarContainsFaceOnly,
                        avatarContainsBodyOnly = f.avatarContainsBodyOnly,
                        avatarSelfDeclaredOnly = f.avatarSelfDeclaredOnly,
                        minAge = f.minAge,
                        maxAge = f.maxAge,
                        selectedRoles = f.selectedRoles,
                        showNewFaces = f.showNewFaces,
                        minHeight = f.minHeight,
                        maxHeight = f.maxHeight,
                        minWeight = f.minWeight,
                        maxWeight = f.maxWeight,
                        selectedBodyTypes = f.selectedBodyTypes,
                        selectedSports = f.selectedSports,
                        selectedEntertainment = f.selectedEntertainment,
                        selectedMbtiTypes = f.selectedMbtiTypes,
                        selectedZodiacSigns = f.selectedZodiacSigns,
                        selectedRelationshipStatuses = f.selectedRelationshipStatuses,
                        selectedPurposes = f.selectedPurposes,
                        displayMode = f.displayMode ?: "grid"
                    )
                    // The stripped filters are written back, so fields reset for a non-member stay
                    // reset on later starts even if membership is active then.
                    prefs.edit().putString("filters", gson.toJson(mutableFilters.value)).apply()
                } else {
                    // An active member keeps every saved field; only a missing displayMode is
                    // filled in.
                    mutableFilters.value = f.copy(displayMode = f.displayMode ?: "grid")
                }
            }
        } catch (_: Exception) {
        }
    }

    /**
     * Reloads the nearby profiles.
     */
    fun refresh() {
        // The loader is handed this view model and runs in viewModelScope, so it is cancelled when
        // the view model is cleared.
        viewModelScope.launch {
            mutableLoading.value = true
            try { NearbyProfilesLoader(this@NearbyViewModel, 2).invoke(this) } finally { mutableLoading.value = false }
        }
    }

    fun setEnabled(enabled: Boolean) {
        mutableEnabled.value = enabled
    }

    /**
     * Next page when [continueSearch] (skipped while a load runs or no page is left); otherwise
     * loads the membership activity, takes a location fix (LocateNearbyCoroutine: last known fix,
     * else one live fix under a 10 s timeout), sends it and reloads the first page.
     */
    fun queryNearby(reset: Boolean = false, continueSearch: Boolean = false) {
        val state = mutableLocation.value
        if (continueSearch) {
            if (state is NearbyUiState.Loading || state is NearbyUiState.LoadingMore || !mutableEnabled.value) return
            viewModelScope.launch { NearbyProfilesLoader(this@NearbyViewModel, 1).invoke(this) }
            return
        }
        if (!reset && state is NearbyUiState.Loading) return
        mutableLocation.value = NearbyUiState.Loading
        val context = getApplication<Application>()
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        viewModelScope.launch {
            NearbyProfilesLoader(this@NearbyViewModel, 0).invoke(this)
            LocateNearbyCoroutine(locationManager, this@NearbyViewModel, context, viewModelScope).invoke(this)
        }
    }

    // A live fix arrived: send it (flagged when it comes from a mock provider), then reload.
    suspend fun onLocationReceived(context: Context, location: Location) {
        updateLocation(location.latitude, location.longitude, MockLocationDetector.detectMockLocation(context, location))
        refresh()
    }

    // No fix within the timeout: reload with the location the server already has.
    fun onLocationUnavailable() {
        refresh()
    }

    /**
     * Applies a new set of [NearbyFilters] from the filter panel.
     * Copies the filter object with the display mode defaulting to "grid", persists the result
     * to SharedPreferences, and immediately triggers a refresh to show updated results.
     */
    fun applyFilters(newFilters: NearbyFilters) {
        // Same "grid" fallback as on restore, so the in-memory and persisted filters never hold a
        // null displayMode.
        val copy = newFilters.copy(displayMode = newFilters.displayMode ?: "grid")
        mutableFilters.value = copy
        // A failed write is ignored; the new filters still apply for this session.
        try { prefs.edit().putString("filters", gson.toJson(copy)).apply() } catch (_: Exception) {}
        // Called after mutableFilters is set, so the reload sees the new filters.
        refresh()
    }

    /**
     * Updates the user's physical location on the server.
     *
     * @param latitude  Current device latitude.
     * @param longitude Current device longitude.
     * @param sharing   Whether location sharing is enabled.
     * @return `true` if the server accepted the update; `false` on any failure.
     */
    suspend fun updateLocation(latitude: Double, longitude: Double, sharing: Boolean): Boolean {
        // Any exception, including network or parsing errors, is reported as false rather than
        // thrown.
        return try {
            val body = UpdateLocationRequest(
                latitude,
                longitude,
                null,
                sharing
            )
            val resp = apiService.updateUserLocation(body)
            // True only when the response reports success.
            resp.success
        } catch (e: Exception) { false }
    }
}
