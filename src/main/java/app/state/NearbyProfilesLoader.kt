/*
 * Loads data for the nearby screen on behalf of NearbyViewModel, choosing one of three jobs by
 * caseIndex. Case 0 fetches membership activity into mutableSelected. Case 1 fetches the next page
 * of nearby profiles and appends it, and any other value restarts from page 1 and replaces the
 * list. Both profile paths read the current filter snapshot and write the users, the hasMore flag
 * and mutableRadiusKm. They move mutableLocation through a loading state to Success or Error, and
 * case 1 builds on whatever page the previous load left in mutablePage.
 */
package app.state

import com.weather.react.viewmodel.NearbyViewModel
import kotlinx.coroutines.CoroutineScope

class NearbyProfilesLoader(
    val viewModel: NearbyViewModel,
    val caseIndex: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // 0: membership activity, 1: next page of nearby profiles, else: first page
        when (caseIndex) {
            // Only a successful response with data replaces mutableSelected; an unsuccessful
            // response or an exception leaves the previous value in place.
            0 -> {
                try {
                    val response = viewModel.apiService.getMembershipActivity()
                    if (response.success && response.data != null) {
                        viewModel.mutableSelected.value = response.data
                    }
                } catch (e: Exception) {
                    // Failures are ignored
                }
            }

            1 -> {
                val page = viewModel.mutablePage
                val state = viewModel.mutableLocation
                val filters = viewModel.mutableFilters
                try {
                    // This is distinct from the Loading state that a first-page load sets.
                    state.value = NearbyUiState.LoadingMore
                    // The page is advanced before the request so the call asks for it, e.g. page 2
                    // becomes 3; the failure paths below step it back.
                    page.value += 1
                    // f is read once, so filter edits made during the request do not affect this
                    // call.
                    val f = filters.value
                    // Boolean filters are sent as true when on and null when off, never false;
                    // each list filter becomes null when empty, else a comma-joined string such as
                    // ["a","b"] to "a,b".
                    val response = viewModel.apiService.getNearbyProfiles(
                        page = page.value,
                        maxDistanceKm = f.maxDistanceKm,
                        minAge = f.minAge,
                        maxAge = f.maxAge,
                        favoritesOnly = if (f.isFavoriteOnly) true else null,
                        onlineOnly = if (f.isOnlineOnly) true else null,
                        avatarContainsFace = if (f.avatarContainsFaceOnly) true else null,
                        avatarContainsBody = if (f.avatarContainsBodyOnly) true else null,
                        avatarSelfDeclared = if (f.avatarSelfDeclaredOnly) true else null,
                        occupation = f.selectedOccupation,
                        roles = f.selectedRoles.takeIf { it.isNotEmpty() }?.joinToString(","),
                        educations = f.selectedEducations.takeIf { it.isNotEmpty() }?.joinToString(","),
                        mbtiTypes = f.selectedMbtiTypes.takeIf { it.isNotEmpty() }?.joinToString(","),
                        minHeight = f.minHeight,
                        maxHeight = f.maxHeight,
                        minWeight = f.minWeight,
                        maxWeight = f.maxWeight,
                        bodyTypes = f.selectedBodyTypes.takeIf { it.isNotEmpty() }?.joinToString(","),
                        entertainmentTypes = f.selectedEntertainment.takeIf { it.isNotEmpty() }?.joinToString(","),
                        zodiacSigns = f.selectedZodiacSigns.takeIf { it.isNotEmpty() }?.joinToString(","),
                        purposes = f.selectedPurposes.takeIf { it.isNotEmpty() }?.joinToString(","),
                        sportsTypes = f.selectedSports.takeIf { it.isNotEmpty() }?.joinToString(","),
                        relationshipStatuses = f.selectedRelationshipStatuses.takeIf { it.isNotEmpty() }?.joinToString(","),
                        recentlyJoined = if (f.showNewFaces) true else null,
                        hasPhotos = if (f.hasPhotos) true else null,
                        membershipOnly = if (f.membershipOnly) true else null
                    )
                    // A response counts as usable only when success is true and data is non-null;
                    // anything else takes the failure branch.
                    if (response.success && response.data != null) {
                        // New users are appended to the existing list; a null users field appends
                        // nothing.
                        viewModel.mutableResults.value = viewModel.mutableResults.value + (response.data.users ?: emptyList())
                        // A missing pagination block or hasMore value turns further paging off.
                        viewModel.mutableEnabled.value = response.data.pagination?.hasMore ?: false
                        // mutableRadiusKm takes the pagination limit converted to Int, and keeps
                        // its old value when limit is absent.
                        response.data.pagination?.limit?.let { l ->
                            viewModel.mutableRadiusKm.value = l.toInt()
                        }
                        state.value = NearbyUiState.Success
                    } else {
                        // Undoing the increment keeps mutablePage on the last page actually
                        // loaded, so a retry asks for the same page again; e.g. 3 goes back to 2.
                        page.value -= 1
                        state.value = NearbyUiState.Error("加载失败")
                    }
                } catch (e: Exception) {
                    // The same rollback applies when the request throws; the exception message, or
                    // a fixed fallback text when it has none, becomes the error.
                    page.value -= 1
                    state.value = NearbyUiState.Error(e.message ?: "网络错误")
                }
            }

            else -> {
                val page = viewModel.mutablePage
                val state = viewModel.mutableLocation
                val filters = viewModel.mutableFilters
                try {
                    // Resetting to 1 before the request means a failure here leaves the page at 1,
                    // so no rollback is needed.
                    page.value = 1
                    state.value = NearbyUiState.Loading
                    val f = filters.value
                    val response = viewModel.apiService.getNearbyProfiles(
                        page = page.value,
                        maxDistanceKm = f.maxDistanceKm,
                        minAge = f.minAge,
                        maxAge = f.maxAge,
                        favoritesOnly = if (f.isFavoriteOnly) true else null,
                        onlineOnly = if (f.isOnlineOnly) true else null,
                        avatarContainsFace = if (f.avatarContainsFaceOnly) true else null,
                        avatarContainsBody = if (f.avatarContainsBodyOnly) true else null,
                        avatarSelfDeclared = if (f.avatarSelfDeclaredOnly) true else null,
                        occupation = f.selectedOccupation,
                        roles = f.selectedRoles.takeIf { it.isNotEmpty() }?.joinToString(","),
                        educations = f.selectedEducations.takeIf { it.isNotEmpty() }?.joinToString(","),
                        mbtiTypes = f.selectedMbtiTypes.takeIf { it.isNotEmpty() }?.joinToString(","),
                        minHeight = f.minHeight,
                        maxHeight = f.maxHeight,
                        minWeight = f.minWeight,
                        maxWeight = f.maxWeight,
                        bodyTypes = f.selectedBodyTypes.takeIf { it.isNotEmpty() }?.joinToString(","),
                        entertainmentTypes = f.selectedEntertainment.takeIf { it.isNotEmpty() }?.joinToString(","),
                        zodiacSigns = f.selectedZodiacSigns.takeIf { it.isNotEmpty() }?.joinToString(","),
                        purposes = f.selectedPurposes.takeIf { it.isNotEmpty() }?.joinToString(","),
                        sportsTypes = f.selectedSports.takeIf { it.isNotEmpty() }?.joinToString(","),
                        relationshipStatuses = f.selectedRelationshipStatuses.takeIf { it.isNotEmpty() }?.joinToString(","),
                        recentlyJoined = if (f.showNewFaces) true else null,
                        hasPhotos = if (f.hasPhotos) true else null,
                        membershipOnly = if (f.membershipOnly) true else null
                    )
                    if (response.success && response.data != null) {
                        // The first page replaces the list instead of appending to it, discarding
                        // any earlier pages.
                        viewModel.mutableResults.value = response.data.users ?: emptyList()
                        viewModel.mutableEnabled.value = response.data.pagination?.hasMore ?: false
                        response.data.pagination?.limit?.let { l ->
                            viewModel.mutableRadiusKm.value = l.toInt()
                        }
                        state.value = NearbyUiState.Success
                    } else {
                        state.value = NearbyUiState.Error("加载失败")
                    }
                } catch (e: Exception) {
                    state.value = NearbyUiState.Error(e.message ?: "网络错误")
                }
            }
        }
    }
}
