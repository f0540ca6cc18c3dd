package ui.profile.edit

import android.content.Context
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.region.ThemeColors
import app.repository.ProfileRepository
import com.weather.react.viewmodel.ProfileViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
internal fun RowScope.AdViewHistoryCard(
    context: Context,
    coroutineScope: CoroutineScope,
    repository: ProfileRepository,
    viewModel: ProfileViewModel,
    onDone: () -> Unit,
    nickname: MutableState<String>,
    isSaving: MutableState<Boolean>,
    avatarUrl: MutableState<String>,
    birthday: MutableState<String>,
    gender: MutableState<String>,
    region: MutableState<String>,
    bio: MutableState<String>,
    hobbies: MutableState<Set<String>>,
    leisure: MutableState<Set<String>>,
    selectedHobbies: MutableState<Set<String>>,
    phone: MutableState<String>,
    email: MutableState<String>,
    occupation: MutableState<String>,
    education: MutableState<String>,
    height: MutableState<String>,
    weight: MutableState<String>,
    smoking: MutableState<String>,
    drinking: MutableState<String>,
    pets: MutableState<String>,
    languages: MutableState<Set<String>>,
    visibility: MutableState<String>
) {
    // Only the listed dependencies rebuild this lambda. The state holders themselves go to
    // saveProfile, so their values are read when the save runs.
    val onSave: () -> Unit = remember(context, coroutineScope, repository, viewModel, onDone) {
        {
            // Set before the coroutine starts, so the button disables on the next frame and a
            // second tap cannot start another save.
            isSaving.value = true
            coroutineScope.launch {
                saveProfile(
                    context, nickname, isSaving, avatarUrl,
                    birthday, gender, region, bio, hobbies, leisure, selectedHobbies,
                    phone, email, occupation, education, height, weight, smoking, drinking, pets, languages, visibility,
                    viewModel, onDone, repository
                )
            }
        }
    }

    // Disabled for as long as isSaving is true, which blocks repeated saves.
    TextButton(
        onClick = onSave,
        enabled = !isSaving.value
    ) {
        // A spinner stands in for the label while a save is in flight.
        if (isSaving.value) {
            CircularProgressIndicator(
                modifier = Modifier.size(20.dp),
                strokeWidth = 2.dp
            )
        } else {
            Text("保存", color = ThemeColors.primary)
        }
    }
}
