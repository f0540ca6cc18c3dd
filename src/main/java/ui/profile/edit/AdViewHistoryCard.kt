/*
 * Renders the save button for the profile edit screen and, on tap, runs a suspending saveProfile
 * call on the given coroutine scope with every form field's MutableState holder. The isSaving
 * holder is shared between the click handler and the button. The handler sets it to true before
 * launching, and while it stays true the button is disabled and shows a spinner instead of the
 * "保存" label. Nothing here sets isSaving back to false; saveProfile receives the same holder along
 * with onDone.
 */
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
import com.weather.react.data.model.ProfilePhoto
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
    avatarId: MutableState<String?>,
    bio: MutableState<String>,
    birthYear: MutableState<Int>,
    height: MutableState<Int>,
    weight: MutableState<Int>,
    occupation: MutableState<String>,
    education: MutableState<String>,
    mbti: MutableState<String>,
    zodiacSign: MutableState<String>,
    role: MutableState<String>,
    relationshipStatus: MutableState<String>,
    bodyType: MutableState<String>,
    purposes: MutableState<Set<String>>,
    preferredBodyTypes: MutableState<Set<String>>,
    favoriteSports: MutableState<Set<String>>,
    favoriteEntertainment: MutableState<Set<String>>,
    photos: MutableState<List<ProfilePhoto>>,
    showLargeImageMode: MutableState<Boolean>,
    isAvatarSelfDeclared: MutableState<Boolean>
) {
    // Keyed only on the non-state arguments, so the same lambda is reused across recompositions
    // while those stay equal. The state holders it captures are passed on as objects, not as
    // snapshots of their current values.
    val onSave: () -> Unit = remember(context, coroutineScope, repository, viewModel, onDone) {
        {
            // Set synchronously before the coroutine is launched, so the button recomposes as
            // disabled right away rather than after the save work begins.
            isSaving.value = true
            coroutineScope.launch {
                saveProfile(
                    repository, avatarId, nickname, bio, birthYear, height, weight,
                    occupation, education, mbti, zodiacSign, role, relationshipStatus, bodyType,
                    purposes, preferredBodyTypes, favoriteSports, favoriteEntertainment, photos,
                    showLargeImageMode, isAvatarSelfDeclared, isSaving, context, viewModel, onDone
                )
            }
        }
    }

    TextButton(
        onClick = onSave,
        enabled = !isSaving.value
    ) {
        // While a save is pending, a 20.dp spinner with a 2.dp stroke takes the place of the text
        // label inside the same TextButton.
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
