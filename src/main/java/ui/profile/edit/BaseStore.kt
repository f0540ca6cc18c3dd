/*
 * Draws the edit-profile top bar as a composable function object, so an instance can fill a () ->
 * Unit composable slot. It holds the screen's context, coroutine scope, view model, repository,
 * back callback and the state of each editable field. Each invoke builds a TopAppBar: the back
 * arrow calls onBack directly, and the actions slot passes everything to AdViewHistoryCard in one
 * call. Nothing here reads the states; the same MutableState objects are passed on, so anything
 * written through them lands in the screen's own fields.
 */
package ui.profile.edit

import android.content.Context
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.region.ThemeColors
import app.repository.ProfileRepository
import com.weather.react.data.model.ProfilePhoto
import com.weather.react.viewmodel.ProfileViewModel
import kotlinx.coroutines.CoroutineScope

/** Edit-profile top bar: back, title and the save button, which saves every field held by the screen. */
class BaseStore(
    private val context: Context,
    private val nickname: MutableState<String>,
    private val isSaving: MutableState<Boolean>,
    private val avatarId: MutableState<String?>,
    private val bio: MutableState<String>,
    private val birthYear: MutableState<Int>,
    private val height: MutableState<Int>,
    private val weight: MutableState<Int>,
    private val occupation: MutableState<String>,
    private val education: MutableState<String>,
    private val mbti: MutableState<String>,
    private val zodiacSign: MutableState<String>,
    private val role: MutableState<String>,
    private val relationshipStatus: MutableState<String>,
    private val bodyType: MutableState<String>,
    private val purposes: MutableState<Set<String>>,
    private val preferredBodyTypes: MutableState<Set<String>>,
    private val favoriteSports: MutableState<Set<String>>,
    private val favoriteEntertainment: MutableState<Set<String>>,
    private val photos: MutableState<List<ProfilePhoto>>,
    private val showLargeImageMode: MutableState<Boolean>,
    private val isAvatarSelfDeclared: MutableState<Boolean>,
    private val viewModel: ProfileViewModel,
    private val scope: CoroutineScope,
    private val onBack: () -> Unit,
    private val repository: ProfileRepository
) : @Composable () -> Unit {
    /**
     * invoke is the body of the () -> Unit composable type this class implements, so it runs in
     * composition whenever the slot holding the instance is drawn.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    override fun invoke() {
        // AdViewHistoryCard takes every value by position, and several neighbours share a type:
        // many are MutableState<String>, and four are MutableState<Set<String>>. Swapping two of
        // them still compiles but saves one field's value as another. The back icon is the
        // auto-mirrored arrow, so it flips in right-to-left layouts.
        TopAppBar(
            title = { Text("编辑资料") },
            navigationIcon = {
                IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回") }
            },
            actions = {
                AdViewHistoryCard(
                    context, scope, repository, viewModel, onBack, nickname, isSaving, avatarId, bio, birthYear,
                    height, weight, occupation, education, mbti, zodiacSign, role, relationshipStatus, bodyType,
                    purposes, preferredBodyTypes, favoriteSports, favoriteEntertainment, photos,
                    showLargeImageMode, isAvatarSelfDeclared
                )
            },
            colors = TopAppBarDefaults.topAppBarColors(containerColor = ThemeColors.backgroundColor())
        )
    }
}
