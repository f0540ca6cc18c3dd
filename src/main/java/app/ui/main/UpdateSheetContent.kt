package app.ui.main

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import app.ui.avatar.AvatarDefaults
import ui.friends.StateResetAction
import com.weather.react.data.model.VersionCheckResponse
import kotlin.jvm.functions.Function3

/**
 * Column body of the update sheet. It reads visibility from one state and closes through the
 * writable open state.
 */
internal class UpdateSheetContent(
    private val versionInfo: VersionCheckResponse,
    private val sheetVisibleState: State<Boolean>,
    private val sheetOpenState: MutableState<Boolean>
) : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(columnScope: ColumnScope, composer: Composer, intValue: Int) {
        Box(
            modifier = Modifier.Companion
                .fillMaxWidth()
                .heightIn(max = LocalConfiguration.current.screenHeightDp.dp * 0.83f),
            contentAlignment = Alignment.Companion.TopStart
        ) {
            // Visibility is read during composition, so a change to sheetVisibleState recomposes
            // the sheet.
            AvatarDefaults.UpdateSheet(
                versionInfo,
                sheetVisibleState.value,
                StateResetAction(25, sheetOpenState)
            )
        }
    }
}
