package ui.profile.edit

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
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

/**
 * Implements a composable function type, so an instance can be passed directly as padding-aware
 * screen content. It holds no state of its own: every field is read or written through the
 * MutableState instances the caller supplies.
 */
class EditProfileContent(
    private val cameraLauncher: ManagedActivityResultLauncher<*, *>,
    private val galleryLauncher: ManagedActivityResultLauncher<*, *>,
    private val context: Context,
    private val photos: List<String>,
    private val banners: List<String?>,
    private val notices: List<String?>,
    private val displayName: MutableState<String>,
    private val avatarBitmap: MutableState<Bitmap?>,
    private val isSaving: MutableState<Boolean>,
    private val detectionResult: MutableState<DetectionResult?>,
    private val showPermissionDialog: MutableState<Boolean>,
    private val headerState: MutableState<ChatMessage?>,
    private val accountState: MutableState<ChatMessage?>,
    private val showBottomSheet: MutableState<Boolean>,
    private val sheetSelection: MutableState<Int>,
    private val tagsState: MutableState<DragState?>,
    private val hobbies: List<String?>,
    private val interests: List<String>,
    private val skills: List<String>,
    private val languages: List<String>,
    private val links: List<String>,
    private val socials: List<String>,
    private val dateState: MutableState<String?>,
    private val genderState: MutableState<String?>,
    private val locationState: MutableState<String?>,
    private val urlState: MutableState<String?>,
    private val phoneState: MutableState<String?>,
    private val showEditor: MutableState<Boolean>,
    private val editorText: MutableState<String>,
    private val cityState: MutableState<DragState?>,
    private val tags: List<String>,
    private val groups: List<String>,
    private val emailState: MutableState<DragState?>,
    private val bioState: MutableState<String?>,
    private val privacyState: MutableState<PinnedXmlResult?>,
    private val bannerState: MutableState<FavoriteResult?>,
    private val items: List<String>,
    private val selectedItem: MutableState<String?>,
    private val photoSelection: MutableState<Uri?>,
    private val removeState: MutableState<Uri?>,
    private val noticeState: MutableState<Uri?>,
) : @Composable (PaddingValues) -> Unit {
    @Composable
    override fun invoke(paddingValues: PaddingValues) {
        // Order matters. The outer insets are applied before verticalScroll, so they stay fixed
        // while the content scrolls. The 16.dp after it pads the scrolled content itself.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
                .verticalScroll(rememberScrollState())
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // Shared by every card, apart from the one that sets its own colours.
            val cardModifier = Modifier.fillMaxWidth()
            val cardColors = CardDefaults.cardColors(containerColor = ThemeColors.cardContainer)

            // The callback only sets the flag. The sheet itself is drawn by the
            // showPermissionDialog branch after the column.
            avatarSection(displayName.value, avatarBitmap.value, isSaving.value, detectionResult.value, { showPermissionDialog.value = true })

            Card(modifier = cardModifier, colors = cardColors) {
                // Each section is built as an object and invoked at once with the trailing (). A
                // new instance is made on every recomposition, so sections keep state only in the
                // MutableState they are given.
                ChatContent(headerState)()
            }

            Card(modifier = cardModifier, colors = cardColors) {
                ChatMessageListContent(accountState)()
            }

            Card(modifier = cardModifier, colors = cardColors) {
                AccountContent(
                    showSheet = showBottomSheet,
                    selectedOption = sheetSelection,
                )()
            }

            Card(modifier = cardModifier, colors = cardColors) {
                ByIndexBlock(tagsState)()
            }

            Card(modifier = cardModifier, colors = cardColors) {
                BadgeLambdaSource(
                    hobbies = hobbies,
                    interests = interests,
                    skills = skills,
                    languages = languages,
                    links = links,
                    socials = socials,
                    selectedDate = dateState,
                    selectedGender = genderState,
                    location = locationState,
                    website = urlState,
                    phoneNumber = phoneState,
                    showEditor = showEditor,
                    socialText = editorText,
                    showSocialDialog = cityState,
                )()
            }

            Card(modifier = cardModifier, colors = cardColors) {
                ByPageBlock(
                    hobbies = tags,
                    interests = groups,
                    skills = photos,
                    languages = emailState,
                    links = bioState,
                    socials = privacyState,
                )()
            }

            // This card alone takes the theme surface colour instead of the shared cardContainer
            // colour.
            Card(
                modifier = cardModifier,
                colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
            ) {
                BannerContent(bannerState)()
            }

            Card(modifier = cardModifier, colors = cardColors) {
                AcceptFriendRequestContinuation(
                    items = items,
                    selectedItem = selectedItem,
                )()
            }

            // These sections only appear when their list has entries
            if (photos.isNotEmpty()) {
                Card(modifier = cardModifier, colors = cardColors) {
                    BlockedUsersSource(photos, photoSelection)()
                }
            }

            if (banners.isNotEmpty()) {
                Card(modifier = cardModifier, colors = cardColors) {
                    AuthScreen(banners, removeState)()
                }
            }

            if (notices.isNotEmpty()) {
                Card(modifier = cardModifier, colors = cardColors) {
                    ImagePickerRow(notices, noticeState)()
                }
            }
        }

        // Sheet and dialogs are drawn outside the scrolling column
        if (showBottomSheet.value) {
            // Created inside the if, so each opening starts from fresh state.
            // skipPartiallyExpanded opens the sheet fully, with no half-height stop.
            val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
            ModalBottomSheet(
                onDismissRequest = { showBottomSheet.value = false },
                sheetState = sheetState,
            ) {
                SheetSelectionContent(sheetSelection, showBottomSheet)()
            }
        }
        if (showPermissionDialog.value) {
            avatarRuleBottomSheet(
                onDismiss = { showPermissionDialog.value = false },
                showPermissionDialog = remember(cameraLauncher, galleryLauncher, context) {
                    BlockedUserItem(cameraLauncher, galleryLauncher, context, showPermissionDialog, 0)
                },
            )
        }
        if (showEditor.value) {
            AppSliderScope.slider(
                target = editorText.value,
                onDismiss = { showEditor.value = false },
                onConfirm = remember { LoadingResult(editorText, showEditor, 5) },
            )
        }
    }
}
