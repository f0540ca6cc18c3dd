/*
 * Builds the profile editing screen: `EditProfileScreen` seeds one remembered state holder per
 * editable field from the loaded profile, fetches the selectable options once, and chains its
 * launchers so a gallery pick or camera result goes through `AvatarCropLauncher` into the upload
 * launcher. The same state holders go both to `BaseStore` for the top bar and to
 * `EditProfileContent` for the body, so edits made in the body are what the top bar sees.
 * `PickerField` is a label over a tappable box that opens a dropdown of choices. `AvatarSection`
 * draws the avatar and an optional detection status row. `AvatarRuleBottomSheet` shows its content
 * in a modal sheet that opens fully expanded.
 */
@file:JvmName("EditProfileScreenKt")

package ui.profile.edit

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PhotoLibrary
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.weather.react.data.model.ConfigOptions
import com.weather.react.data.model.CurrentProfileResponse
import com.weather.react.data.model.DetectionResult
import com.weather.react.viewmodel.ProfileViewModel
import java.util.Calendar
import kotlinx.coroutines.launch
import app.repository.ProfileRepository
import app.repository.SystemConfigRepository
import app.repository.UploadRepository
import app.avatar.AvatarDefaults
import app.ui.actions.ActivityResultHandler
import ui.friends.AvatarSetupLambda
import app.onboarding.steps.AvatarCropLauncher
import app.region.ThemeColors

@Composable
fun EditProfileScreen(
    profile: CurrentProfileResponse,
    viewModel: ProfileViewModel,
    profileRepo: ProfileRepository = ProfileRepository.getInstance(),
    uploadRepo: UploadRepository = UploadRepository.getInstance(),
    systemConfigRepo: SystemConfigRepository = SystemConfigRepository(),
    onBack: () -> Unit
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()

    // Stays null until the fetch finishes; `getOrNull` turns a failed fetch into null, so every
    // option list below stays empty and the pickers open with no items.
    val options = remember { mutableStateOf<ConfigOptions?>(null) }
    // The `Unit` key makes the fetch run once per entry into composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        scope.launch { options.value = systemConfigRepo.fetchConfigOptions().getOrNull() as ConfigOptions? }
    }

    // Basic Info
    val nickname = remember { mutableStateOf(profile.nickname) }
    // Nullable text fields become empty strings, so the editors never receive null.
    val bio = remember { mutableStateOf(profile.bio.orEmpty()) }
    // Stats
    val birthYear = remember { mutableStateOf(profile.birthYear ?: Calendar.getInstance().get(Calendar.YEAR) - 25) }
    // The defaults of 170 and 65 lie inside `heightRange` (140..220) and `weightRange` (40..150),
    // so the pickers start on a listed value.
    val height = remember { mutableStateOf(profile.height ?: 170) }
    val weight = remember { mutableStateOf(profile.weight ?: 65) }

    // Personal Info
    val occupation = remember { mutableStateOf(profile.occupation.orEmpty()) }
    val education = remember { mutableStateOf(profile.education.orEmpty()) }
    val mbti = remember { mutableStateOf(profile.mbti.orEmpty()) }
    val zodiacSign = remember { mutableStateOf(profile.zodiacSign.orEmpty()) }

    // Enums
    val role = remember { mutableStateOf(profile.role.orEmpty()) }
    val relationshipStatus = remember { mutableStateOf(profile.relationshipStatus.orEmpty()) }
    val bodyType = remember { mutableStateOf(profile.bodyType.orEmpty()) }

    // Tags / Lists
    val purposesList = remember { mutableStateOf(profile.purposes?.toSet() ?: setOf<String>()) }
    val preferredBodyTypes = remember { mutableStateOf(profile.preferredBodyTypes?.toSet() ?: setOf<String>()) }
    val favoriteSports = remember { mutableStateOf(profile.favoriteSports?.toSet() ?: setOf<String>()) }
    val favoriteEntertainment = remember { mutableStateOf(profile.favoriteEntertainment?.toSet() ?: setOf<String>()) }

    // Avatar & Photos
    val avatarUrl = remember { mutableStateOf(profile.avatar) }
    // Starts null and is handed to both `AvatarSetupLambda` and `BaseStore`, so both see a chosen
    // but not yet saved avatar.
    val pendingAvatarUri = remember { mutableStateOf<String?>(null) }
    val avatarPreview = remember { mutableStateOf<Bitmap?>(null) }
    // While true, `AvatarSection` shows a spinner and ignores taps.
    val isUploadingAvatar = remember { mutableStateOf(false) }
    // Only `BaseStore` receives this flag.
    val isCheckingAvatarRule = remember { mutableStateOf(false) }
    val detectionResult = remember { mutableStateOf<DetectionResult?>(null) }
    // A null photo list becomes an empty list.
    val photoList = remember { mutableStateOf(profile.photos ?: emptyList()) }
    val isUploadingPhoto = remember { mutableStateOf(false) }
    val showLargeImageMode = remember { mutableStateOf(profile.showLargeImageMode ?: false) }
    // The avatar upload handler receives this holder and clears it after an upload.
    val isAvatarSelfDeclared = remember { mutableStateOf(profile.isAvatarSelfDeclared ?: false) }

    // Modals
    val showSaveRuleBottomSheet = remember { mutableStateOf(false) }
    val showAvatarRuleBottomSheet = remember { mutableStateOf(false) }

    // Crop results go to `AvatarSetupLambda`, which sets the preview and upload flag and starts
    // the upload; the upload writes the avatar id, clears the self-declared flag and stores the
    // detection result. The handler is rebuilt only when context, scope or `uploadRepo` change.
    val uploadLauncher = androidx.activity.compose.rememberLauncherForActivityResult(
        contract = androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(),
        onResult = remember(context, scope, uploadRepo) {
            AvatarSetupLambda(
                context,
                scope,
                avatarPreview,
                isUploadingAvatar,
                uploadRepo,
                pendingAvatarUri,
                isAvatarSelfDeclared,
                detectionResult
            )
        }
    )

    // Rebuilt when `context` or `uploadLauncher` changes; the gallery and camera handlers are
    // keyed on it, so they always forward to the current crop launcher.
    val cropLauncher = remember(context, uploadLauncher) { AvatarCropLauncher(context, uploadLauncher, 1) }

    // The photo picker result is a nullable `Uri`, which goes through `ActivityResultHandler` to
    // the crop launcher.
    val galleryLauncher = androidx.activity.compose.rememberLauncherForActivityResult(
        contract = androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia(),
        onResult = remember(cropLauncher) { ActivityResultHandler(cropLauncher, 4).let { handler -> { uri: android.net.Uri? -> handler(uri); Unit } } }
    )

    // Camera results arrive as an `ActivityResult` and reach the same crop launcher through a
    // second `ActivityResultHandler`.
    val photoCameraLauncher = androidx.activity.compose.rememberLauncherForActivityResult(
        contract = androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(),
        onResult = remember(cropLauncher) { ActivityResultHandler(cropLauncher, 5).let { handler -> { result: androidx.activity.result.ActivityResult -> handler(result); Unit } } }
    )

    // Recomputed on each recomposition, so the ranges follow the current year.
    val year = Calendar.getInstance().get(Calendar.YEAR)
    // Newest first. For a current year Y the list runs Y-18, Y-19 … Y-80: 63 entries.
    val yearOptions = ((year - 80)..(year - 18)).toList().reversed()
    // 81 heights and 111 weights, both ascending.
    val heightRange = (140..220).toList()
    val weightRange = (40..150).toList()
    // Each list falls back to empty while `options` is null or the field is missing.
    val roleOptions = options.value?.roles ?: emptyList()
    val occupationOptions = options.value?.occupations ?: emptyList()
    val educationOptions = options.value?.educations ?: emptyList()
    val relationshipOptions = options.value?.relationshipStatuses ?: emptyList()
    val bodyTypeOptions = options.value?.bodyTypes ?: emptyList()
    val purposesOptions = options.value?.purposes ?: emptyList()
    val sportsOptions = options.value?.sportsTypes ?: emptyList()
    val entertainmentOptions = options.value?.entertainmentTypes ?: emptyList()
    val zodiacSignOptions = options.value?.zodiacSigns ?: emptyList()
    // The content lambda passes the scaffold's inner padding straight to the object that
    // `EditProfileContent` returns.
    Scaffold(
        // BaseStore is called here, not passed: a class does not compile to a composable lambda.
        topBar = { BaseStore(context, nickname, isCheckingAvatarRule, pendingAvatarUri, bio, birthYear, height, weight, occupation, education, mbti, zodiacSign, role, relationshipStatus, bodyType, purposesList, preferredBodyTypes, favoriteSports, favoriteEntertainment, photoList, showLargeImageMode, isAvatarSelfDeclared, viewModel, scope, onBack, profileRepo)() },
        containerColor = ThemeColors.backgroundColor()
    ) { EditProfileContent(galleryLauncher, photoCameraLauncher, context, bodyTypeOptions, sportsOptions, entertainmentOptions, avatarUrl, avatarPreview, isUploadingAvatar, detectionResult, showAvatarRuleBottomSheet, isAvatarSelfDeclared, nickname, isUploadingPhoto, photoList, showLargeImageMode, yearOptions, heightRange, weightRange, occupationOptions, educationOptions, zodiacSignOptions, birthYear, height, weight, occupation, education, showSaveRuleBottomSheet, mbti, zodiacSign, roleOptions, relationshipOptions, role, relationshipStatus, bodyType, bio, purposesOptions, purposesList, preferredBodyTypes, favoriteSports, favoriteEntertainment).invoke(it) }
}

@Composable
fun PickerField(
    label: String,
    value: String,
    options: List<String>,
    onSelected: (String) -> Unit
) {
    // Each field keeps its own open state, so opening one dropdown does not affect another.
    val expanded = remember { mutableStateOf(false) }
    Column {
        androidx.compose.material3.Text(
            text = label,
            style = androidx.compose.material3.MaterialTheme.typography.labelMedium,
            color = androidx.compose.material3.MaterialTheme.colorScheme.onSurfaceVariant
        )
        // `clickable` comes before `padding`, so taps anywhere in the box, padding included, open
        // the menu.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { expanded.value = true }
                .background(ThemeColors.backgroundColor(), RoundedCornerShape(8.dp))
                .padding(16.dp)
        ) {
            // Shows `value` as given; it is not checked against `options`, so a value missing from
            // the list is still displayed.
            androidx.compose.material3.Text(
                text = value,
                style = androidx.compose.material3.MaterialTheme.typography.bodyLarge
            )
        }
        // With empty `options` the menu still opens but has no items.
        DropdownMenu(
            expanded = expanded.value,
            onDismissRequest = { expanded.value = false },
            modifier = Modifier.widthIn(min = 160.dp)
        ) {
            // Selection reports the item first and then closes the menu; the caller must write the
            // value back for the box text to change.
            options.forEach { item ->
                DropdownMenuItem(
                    text = { androidx.compose.material3.Text(item) },
                    onClick = {
                        onSelected(item)
                        expanded.value = false
                    }
                )
            }
        }
    }
}

@Composable
fun AvatarSection(
    avatarUrl: String?,
    previewBitmap: Bitmap?,
    isUploadingAvatar: Boolean,
    detectionResult: DetectionResult?,
    onAvatarClick: () -> Unit
) {
    val context = LocalContext.current
    isSystemInDarkTheme()
    val defaultAvatarUrl = AvatarDefaults.defaultAvatar()
    val avatarErrorRes = AvatarDefaults.errorImageRes()

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Taps are disabled during an upload, so a second pick cannot start while one is running.
        Box(
            modifier = Modifier
                .size(100.dp)
                .clickable(enabled = !isUploadingAvatar, onClick = onAvatarClick),
            contentAlignment = Alignment.Center
        ) {
            // Local preview first, then the remote avatar, then the default avatar
            if (isUploadingAvatar) {
                // The spinner takes priority over any preview or remote image.
                CircularProgressIndicator(
                    modifier = Modifier.size(40.dp),
                    color = ThemeColors.primary
                )
            } else if (previewBitmap != null) {
                Image(
                    bitmap = previewBitmap.asImageBitmap(),
                    contentDescription = "头像",
                    modifier = Modifier
                        .fillMaxSize()
                        .clip(CircleShape),
                    contentScale = ContentScale.Crop
                )
            } else if (!avatarUrl.isNullOrBlank()) {
                AsyncImage(
                    model = ImageRequest.Builder(context).data(avatarUrl).crossfade(true).error(avatarErrorRes).build(),
                    contentDescription = "头像",
                    modifier = Modifier
                        .fillMaxSize()
                        .clip(CircleShape),
                    contentScale = ContentScale.Crop
                )
            } else {
                // The default avatar uses the same error resource, so a failed load still shows an
                // image.
                AsyncImage(
                    model = ImageRequest.Builder(context).data(defaultAvatarUrl).crossfade(true).error(avatarErrorRes).build(),
                    contentDescription = "默认头像",
                    modifier = Modifier
                        .fillMaxSize()
                        .clip(CircleShape),
                    contentScale = ContentScale.Crop
                )
            }
            // The edit badge is hidden while uploading, matching the disabled click.
            if (!isUploadingAvatar) {
                Surface(
                    modifier = Modifier
                        .size(32.dp)
                        .align(Alignment.BottomEnd),
                    shape = CircleShape,
                    color = ThemeColors.primary
                ) {
                    Icon(
                        imageVector = Icons.Default.PhotoLibrary,
                        contentDescription = "更换头像",
                        modifier = Modifier.padding(6.dp)
                    )
                }
            }
        }

        Text(
            text = "点击更换头像",
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.onSurfaceVariant
        )

        // The status row appears only after the upload handler has stored a detection result.
        if (detectionResult != null) {
            val status = detectionResult.status
            // The status colour is used at full strength for the icon and text and at 10% alpha
            // for the row background.
            val statusColor = Color(status.colorHex)
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                modifier = Modifier
                    .wrapContentWidth()
                    .background(statusColor.copy(alpha = 0.1f), RoundedCornerShape(8.dp))
                    .padding(horizontal = 16.dp, vertical = 12.dp)
            ) {
                Text(
                    text = status.icon,
                    style = MaterialTheme.typography.bodyLarge,
                    color = statusColor
                )
                Text(
                    text = status.message,
                    style = MaterialTheme.typography.bodySmall,
                    color = statusColor
                )
            }
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AvatarRuleBottomSheet(
    onDismiss: () -> Unit,
    onConfirm: () -> Unit
) {
    val isDark = isSystemInDarkTheme()
    val configuration = LocalConfiguration.current
    // The screen height in dp is passed down so the sheet content can size itself against it.
    val screenHeight = configuration.screenHeightDp.dp
    // `onDismiss` serves both as the sheet's dismiss request and as the content's own dismiss
    // action, so swiping away and an in-sheet cancel take the same path.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    ) {
        AvatarRuleBottomSheetContent(
            screenHeight = screenHeight,
            onConfirm = onConfirm,
            onDismiss = onDismiss,
            isDark = isDark
        )
    }
}
