/*
 * Serves every option list of the more-filters screen from one config-options response held in
 * Store. The first call fetches it from the server, and a successful result is kept for all later
 * calls; each getter then just picks one field from it.
 */
package ui.nearby

import com.weather.react.data.api.RetrofitClient
import com.weather.react.data.model.ConfigOptions

// Option lists of the more-filters screen, from the server's config options (empty when it fails).
object NearbyFilters {
    // An occupation suggestion for the occupation search field.
    data class MoreHints(val text: String)

    object Store {
        private var loaded: ConfigOptions? = null

        /**
         * Returns the kept options when there are any. Otherwise it asks the server, and any
         * thrown error becomes null. Non-null data is kept, while a null or failed result falls
         * back to a new ConfigOptions() that is not kept, so the next call asks the server again.
         */
        private suspend fun options(): ConfigOptions = loaded
            ?: runCatching { RetrofitClient.apiService.getConfigOptions().data }.getOrNull()?.also { loaded = it }
            ?: ConfigOptions()

        /**
         * Wraps each occupation name in MoreHints, keeping the server's order.
         */
        suspend fun getSearchHints() = options().occupations.map { MoreHints(it) }
        suspend fun getEducationLevels() = options().educations
        suspend fun getBodyTypes() = options().bodyTypes
        suspend fun getSportsOptions() = options().sportsTypes
        suspend fun getEntertainmentOptions() = options().entertainmentTypes
        suspend fun getMbtiOptions() = options().mbtiTypes
        suspend fun getZodiacOptions() = options().zodiacSigns
        suspend fun getRoles() = options().roles
        suspend fun getRelationshipOptions() = options().relationshipStatuses
        suspend fun getPurposes() = options().purposes
    }
}
