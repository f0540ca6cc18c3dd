/*
 * Snapshot of one moment detail load: the moment, the loading flag and the error text.
 */
package app.moments.ui

import com.weather.react.data.model.Moment

data class MomentDetailUiState(
    val moment: Moment?,
    val isLoading: Boolean,
    val errorMessage: String?
)
