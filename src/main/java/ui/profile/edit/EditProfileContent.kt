/*
 * Renders a scrolling profile editor whose fields all live in MutableState objects supplied by the
 * caller, so the caller owns the data and this class only reads it and passes it on. Sections are
 * stacked in cards in a fixed order, and each one receives the state it edits; the avatar section
 * instead gets plain values plus a callback. Three boolean flags, showPhotoSheet,
 * showAvatarRuleSheet and showMbtiSheet, are passed to or set from the column and checked after
 * it, where the matching bottom sheet is composed. Each sheet's dismiss clears its flag, which
 * takes the sheet out of composition on the next recomposition.
 */
package ui.profile.edit

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.region.ThemeColors
import app.ui.actions.LoadingResult
import com.weather.react.data.model.DetectionResult
import com.weather.react.data.model.ProfilePhoto

/**
 * Implements a composable function type that takes PaddingValues, so an instance can be passed
 * wherever such a content lambda is expected, such as a Scaffold body. The option lists are fixed
 * inputs. Each MutableState is read through .value during invoke, so a change to any of them
 * recomposes the parts that read it.
 */
class EditProfileContent(
    private val galleryLauncher: ManagedActivityResultLauncher<PickVisualMediaRequest, Uri?>,
    private val documentLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val context: Context,
    private val bodyTypeOptions: List<String>,
    private val sportsOptions: List<String>,
    private val entertainmentOptions: List<String>,
    private val avatarUrl: MutableState<String?>,
    private val avatarBitmap: MutableState<Bitmap?>,
    private val isUploadingAvatar: MutableState<Boolean>,
    private val detectionResult: MutableState<DetectionResult?>,
    private val showAvatarRuleSheet: MutableState<Boolean>,
    private val isAvatarSelfDeclared: MutableState<Boolean>,
    private val nickname: MutableState<String>,
    private val showPhotoSheet: MutableState<Boolean>,
    private val photoList: MutableState<List<ProfilePhoto>>,
    private val showLargeImageMode: MutableState<Boolean>,
    private val yearOptions: List<Int>,
    private val heightRange: List<Int>,
    private val weightRange: List<Int>,
    private val occupationOptions: List<String>,
    private val educationOptions: List<String>,
    private val zodiacSignOptions: List<String>,
    private val birthYear: MutableState<Int>,
    private val height: MutableState<Int>,
    private val weight: MutableState<Int>,
    private val occupation: MutableState<String>,
    private val education: MutableState<String>,
    private val showMbtiSheet: MutableState<Boolean>,
    private val mbti: MutableState<String>,
    private val zodiacSign: MutableState<String>,
    private val roleOptions: List<String>,
    private val relationshipOptions: List<String>,
    private val role: MutableState<String>,
    private val relationshipStatus: MutableState<String>,
    private val bodyType: MutableState<String>,
    private val bio: MutableState<String>,
    private val purposesOptions: List<String>,
    private val purposes: MutableState<Set<String>>,
    private val preferredBodyTypes: MutableState<Set<String>>,
    private val favoriteSports: MutableState<Set<String>>,
    private val favoriteEntertainment: MutableState<Set<String>>,
) : @Composable (PaddingValues) -> Unit {
    // The opt-in is needed because ModalBottomSheet and rememberModalBottomSheetState are
    // experimental Material3 APIs.
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    override fun invoke(paddingValues: PaddingValues) {
        // Modifier order matters here. padding(paddingValues) comes before verticalScroll, so the
        // outer insets stay fixed outside the scroll area. padding(16.dp) comes after it, so it
        // applies to the scrolled content and that margin scrolls with the cards.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
                .verticalScroll(rememberScrollState())
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // These two values are built once per invoke and shared by every card except the bio
            // card.
            val cardModifier = Modifier.fillMaxWidth()
            val cardColors = CardDefaults.cardColors(containerColor = ThemeColors.cardContainer)

            // The callback only sets the flag. The sheet itself is drawn by the
            // showAvatarRuleSheet branch after the column.
            AvatarSection(avatarUrl.value, avatarBitmap.value, isUploadingAvatar.value, detectionResult.value) { showAvatarRuleSheet.value = true }

            Card(modifier = cardModifier, colors = cardColors) {
                // Sections keep state only in the MutableState they are given.
                AvatarDeclarationSection(isAvatarSelfDeclared)
            }

            Card(modifier = cardModifier, colors = cardColors) {
                NicknameSection(nickname)
            }

            Card(modifier = cardModifier, colors = cardColors) {
                // PhotoWallSection gets the sheet flag alongside the list. The sheet that flag
                // controls is composed after the column and works on the same photoList state.
                PhotoWallSection(photoList, showPhotoSheet)
            }

            Card(modifier = cardModifier, colors = cardColors) {
                LargeImageModeSection(showLargeImageMode)
            }

            Card(modifier = cardModifier, colors = cardColors) {
                // The integer option lists are converted to strings on every recomposition. For
                // example, a heightRange of [160, 161] becomes ["160", "161"], while birthYear,
                // height and weight stay Int states.
                BasicInfoSection(
                    birthYear, height, weight, occupation, education, mbti, showMbtiSheet, zodiacSign,
                    yearOptions.map { it.toString() }, heightRange.map { it.toString() }, weightRange.map { it.toString() },
                    occupationOptions, educationOptions, zodiacSignOptions,
                )
            }

            Card(modifier = cardModifier, colors = cardColors) {
                // bodyTypeOptions also feeds the conditional card below, so both cards draw on one
                // list.
                PersonalAttributesSection(role, relationshipStatus, bodyType, roleOptions, relationshipOptions, bodyTypeOptions)
            }

            // Only this card overrides the shared colors, using the theme's surface color instead
            // of ThemeColors.cardContainer.
            Card(
                modifier = cardModifier,
                colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
            ) {
                BioSection(bio)
            }

            Card(modifier = cardModifier, colors = cardColors) {
                PurposeSection(purposesOptions, purposes)
            }

            // These sections only appear when their list has entries
            if (bodyTypeOptions.isNotEmpty()) {
                // If bodyTypeOptions is empty, this card is skipped, but the
                // PersonalAttributesSection card above still renders with the same empty list.
                Card(modifier = cardModifier, colors = cardColors) {
                    BlockedUsersSource(bodyTypeOptions, preferredBodyTypes)
                }
            }

            if (sportsOptions.isNotEmpty()) {
                Card(modifier = cardModifier, colors = cardColors) {
                    // ChipsSection is reused with a different title and option list for sports and
                    // entertainment. Each use writes its own Set state, so a choice is held at
                    // most once.
                    ChipsSection("喜欢的运动", sportsOptions, favoriteSports)
                }
            }

            if (entertainmentOptions.isNotEmpty()) {
                Card(modifier = cardModifier, colors = cardColors) {
                    ChipsSection("喜欢的娱乐", entertainmentOptions, favoriteEntertainment)
                }
            }
        }

        // Sheet and dialogs are drawn outside the scrolling column
        if (showPhotoSheet.value) {
            // The sheet state is created inside the flag check, so it is forgotten when the flag
            // clears and each opening starts fresh. skipPartiallyExpanded = true opens the sheet
            // fully, with no half-height stop.
            val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
            ModalBottomSheet(
                onDismissRequest = { showPhotoSheet.value = false },
                sheetState = sheetState,
            ) {
                // The cast copies nothing, so SheetContent reads and writes the same state object
                // as photoList. Because type arguments are erased at runtime, the cast does not
                // check the list's elements.
                @Suppress("UNCHECKED_CAST")
                SheetContent(photoList as MutableState<List<Any>>, showPhotoSheet)
            }
        }
        // Keying remember on the launchers and context keeps the same confirm lambda across
        // recompositions; it is rebuilt only when one of those three changes.
        if (showAvatarRuleSheet.value) {
            // Confirming closes the rules sheet, then opens the picker; its pick goes on to the crop.
            AvatarRuleBottomSheet(
                onDismiss = { showAvatarRuleSheet.value = false },
                onConfirm = remember(galleryLauncher, documentLauncher, context) {
                    { pickImageFromMenu(galleryLauncher, documentLauncher, context, showAvatarRuleSheet) }
                },
            )
        }
        // LoadingResult is remembered without keys inside this branch. It is therefore built once
        // each time the sheet enters composition and dropped when showMbtiSheet turns false.
        // initialMbti takes mbti's value at the moment the sheet opens.
        if (showMbtiSheet.value) {
            @Suppress("UNCHECKED_CAST")
            MbtiSelectionBottomSheet(
                initialMbti = mbti.value,
                onDismiss = { showMbtiSheet.value = false },
                onConfirm = remember { LoadingResult(mbti as MutableState<Any?>, showMbtiSheet as MutableState<Any?>, 5) },
            )
        }
    }
}
