package app.moments.ui

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import user.AppConstants
import com.weather.react.ui.moments.MomentDetailViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Used as a list item body. The LazyItemScope receiver arrives as itemScope and is not read.
 */
class MomentDetailItem(
    private val context: Context,
    private val selectedIndexState: MutableIntState,
    private val menuVisibleState: MutableState<Boolean>,
    private val errorState: MutableState<Boolean>,
    private val momentState: State<MomentDetailUiState>,
    private val viewModel: MomentDetailViewModel,
    private val coroutineScope: CoroutineScope,
    private val currentUserId: String,
    private val momentId: String,
    private val onDismiss: () -> Unit,
    private val onAction: (Int) -> Unit,
    private val onPhotoClick: (List<String>, Int) -> Unit,
    private val onReport: (String, String, Boolean) -> Unit
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        // Throws if no moment is loaded, so this item may only be composed once momentState holds
        // one.
        val moment = momentState.value.moment!!
        // Counts as own when either the author or currentUserId matches AppConstants.userId.
        val isOwnMoment = moment.user?.id == AppConstants.userId || currentUserId == AppConstants.userId
        ActionButton(
            moment,
            isOwnMoment,
            true,
            { viewModel.toggleMenu() },
            { _ ->
                menuVisibleState.value = false
                // Closing the menu also clears the error flag and resets the selection to index 0.
                errorState.value = false
                selectedIndexState.intValue = 0
            },
            {
                // onDismiss runs inside a coroutine, not directly in the click callback.
                coroutineScope.launch {
                    onDismiss()
                }
            },
            { onReport(moment.id, moment.user?.id.orEmpty(), false) },
            onAction,
            onPhotoClick
        )
    }
}
