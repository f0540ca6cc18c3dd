/*
 * Renders the user's photos as an adaptive grid in one of two modes: a manage mode for uploading,
 * deleting and checking moderation status, or a picker capped at a maximum count. MyPhotosScreen
 * turns the photo list, loading flag and paging flag from a PhotoService into state. It asks the
 * service to load on entry and whenever the mode changes, and to load more when the grid nears its
 * end. Images from two launchers go through ImageCompressor and are uploaded, and each successful
 * upload reloads the list. PhotoGridItem and PhotoSelectionItem draw one tile per mode, while the
 * screen's own state drives the selection and the two dialogs.
 */
package app.photos

import android.widget.Toast
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.AddCircle
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp

import app.region.ChatThemeColors

import coil.compose.AsyncImage

import com.weather.react.data.model.UserPhoto
import com.weather.react.services.PhotoService

import kotlinx.coroutines.launch

/**
 * Shows the user's photos either as a manageable gallery or, when selectionMode is true, as a
 * picker limited to maxSelection items. The selection is reported through onSelectionChanged only
 * when Done is pressed; leaving through onBackClick alone discards it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MyPhotosScreen(
    selectionMode: Boolean = false,
    currentSelection: List<UserPhoto> = emptyList(),
    maxSelection: Int = 20,
    onSelectionChanged: (List<UserPhoto>) -> Unit = {},
    viewModel: PhotoService = PhotoService.getInstance(),
    onBackClick: () -> Unit
) {
    // The launcher callbacks use context for toasts and compression. The scope runs that work in a
    // coroutine tied to this composition, so the work is cancelled when the screen leaves.
    val context = LocalContext.current
    val scope = androidx.compose.runtime.rememberCoroutineScope()

    // Each flow becomes Compose state, so a new value from the service recomposes the grid. The
    // screen never changes these values directly, only through service calls.
    val photos by viewModel.photos.collectAsState()
    val isLoading by viewModel.isLoading.collectAsState()
    val hasMore by viewModel.hasMore.collectAsState()

    // Seeded from currentSelection only on first composition, because remember has no key, so a
    // later currentSelection from the caller does not replace it. The list keeps tap order, which
    // drives the numbers shown on the tiles.
    var selectedClientPhotos by remember { androidx.compose.runtime.mutableStateOf(currentSelection) }
    var showDeleteDialog by remember { androidx.compose.runtime.mutableStateOf(false) }
    // Each of these holds the photo its dialog is about. The delete dialog also needs
    // showDeleteDialog, while the review dialog opens whenever reviewPhoto is non-null.
    var photoToDelete by remember { androidx.compose.runtime.mutableStateOf<UserPhoto?>(null) }
    var reviewPhoto by remember { androidx.compose.runtime.mutableStateOf<UserPhoto?>(null) }

    val gridState = androidx.compose.foundation.lazy.grid.rememberLazyGridState()

    // True once the grid is scrolled near its end and more pages are available
    val shouldLoadMore by remember {
        androidx.compose.runtime.derivedStateOf {
            // With no visible items the index falls back to 0. totalItemsCount also counts the
            // empty-state and spinner cells, not only photos.
            val lastVisibleItem = gridState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0
            val totalItems = gridState.layoutInfo.totalItemsCount
            // Example: with 30 cells and the last visible at index 20, 20 >= 20 is true when
            // hasMore is set. An empty grid stays false because of totalItems > 0. Reading hasMore
            // here makes the derived value follow the service's flag as well as the scroll
            // position.
            lastVisibleItem >= totalItems - 10 && totalItems > 0 && hasMore
        }
    }
    // Keyed on the Boolean, so this runs only when shouldLoadMore flips, and loadMore is not
    // called again while it stays true. isLoading is read when the effect starts. If a load was
    // running at the flip, no request is made until the flag changes again.
    LaunchedEffect(shouldLoadMore) {
        if (shouldLoadMore && !isLoading) {
            viewModel.loadMore()
        }
    }

    // Runs on first composition and again whenever selectionMode changes, passing the mode to
    // loadPhotos.
    LaunchedEffect(selectionMode) {
        viewModel.loadPhotos(selectionMode)
    }

    // The system photo picker contract caps one pick at 6 images. An empty result, as when the
    // user cancels, does nothing.
    val multiPickerLauncher = androidx.activity.compose.rememberLauncherForActivityResult(
        contract = ActivityResultContracts.PickMultipleVisualMedia(6)
    ) { uris ->
        if (uris.isNotEmpty()) {
            scope.launch {
                val toastMsg = Toast.makeText(context, "Uploading to moderation queue...", Toast.LENGTH_SHORT)
                toastMsg.show()

                // Files for which compress returns null are dropped silently. Only successfully
                // compressed images are uploaded, and the dropped ones produce no error toast.
                val compressedFiles = uris.mapNotNull { uri ->
                    ImageCompressor.compress(context, uri)
                }

                // Each successful upload triggers its own full reload, so N accepted files cause
                // up to N reloads. A failure shows its error.
                compressedFiles.forEach { file ->
                    viewModel.uploadPhotoToModeration(file.absolutePath) { response, error ->
                        if (response != null && response.success) {
                            viewModel.loadPhotos(selectionMode)
                        } else {
                            Toast.makeText(context, error ?: "Upload failed", Toast.LENGTH_SHORT).show()
                        }
                    }
                }

                // Shown as soon as every upload call has been made. Nothing here waits for the
                // callbacks, so this toast can appear before their reloads or error toasts.
                Toast.makeText(context, "Process complete!", Toast.LENGTH_SHORT).show()
            }
        }
    }

    // Second entry point, for a single image whose intent comes from
    // ImageCompressor.createPickerIntent. Only a RESULT_OK result carrying a non-null URI goes on
    // to compression.
    val singlePickerLauncher = androidx.activity.compose.rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == android.app.Activity.RESULT_OK) {
            result.data?.data?.let { uri ->
                scope.launch {
                    val compressed = ImageCompressor.compress(context, uri)
                    // A null from compress ends the flow with no message. An upload failure, by
                    // contrast, shows the error or the fallback text.
                    if (compressed != null) {
                        viewModel.uploadPhotoToModeration(compressed.absolutePath) { response, error ->
                            if (response != null && response.success) {
                                viewModel.loadPhotos(selectionMode)
                            } else {
                                Toast.makeText(context, error ?: "Upload failed", Toast.LENGTH_SHORT).show()
                            }
                        }
                    }
                }
            }
        }
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = {
                    Column {
                        Text(
                            text = if (selectionMode) "Select Photos" else "Photos",
                            style = MaterialTheme.typography.titleLarge
                        )
                        // The counter compares the local selection size with maxSelection, for
                        // example "3/20 selected", and updates on each toggle before Done is
                        // pressed.
                        if (selectionMode) {
                            Text(
                                text = "${selectedClientPhotos.size}/$maxSelection selected",
                                style = MaterialTheme.typography.labelMedium,
                                color = MaterialTheme.colorScheme.onSurfaceVariant
                            )
                        }
                    }
                },
                navigationIcon = {
                    IconButton(onClick = onBackClick) {
                        Icon(
                            imageVector = if (selectionMode) Icons.Default.Close else Icons.Default.ArrowBack,
                            contentDescription = if (selectionMode) "Close" else "Back"
                        )
                    }
                },
                actions = {
                    if (selectionMode) {
                        // Hands the selection to the caller and then leaves. The button is
                        // disabled while the selection is empty, so an empty selection cannot be
                        // confirmed here.
                        TextButton(
                            onClick = {
                                onSelectionChanged(selectedClientPhotos)
                                onBackClick()
                            },
                            enabled = selectedClientPhotos.isNotEmpty()
                        ) {
                            Text("Done", color = if (selectedClientPhotos.isNotEmpty()) ChatThemeColors.Accent else Color.Gray)
                        }
                    } else {
                        // Opens the multi-image picker filtered to images only, while the second
                        // button opens the single-image intent. Both paths end in
                        // uploadPhotoToModeration.
                        IconButton(onClick = {
                            multiPickerLauncher.launch(
                                PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
                            )
                        }) {
                            Icon(Icons.Default.Add, contentDescription = "Add Photos")
                        }
                        IconButton(onClick = {
                            singlePickerLauncher.launch(ImageCompressor.createPickerIntent())
                        }) {
                            Icon(Icons.Default.AddCircle, contentDescription = "Add Photo")
                        }
                    }
                }
            )
        },
        floatingActionButton = {}
    ) { paddingValues ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
        ) {
            // Adaptive columns fit as many cells of at least 120dp as the width allows, so the
            // column count varies with screen width. The spinner and empty-state cells share this
            // grid and count toward totalItemsCount.
            LazyVerticalGrid(
                columns = GridCells.Adaptive(minSize = 120.dp),
                state = gridState,
                contentPadding = PaddingValues(16.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                modifier = Modifier.fillMaxSize()
            ) {
                // The placeholder appears only when the list is empty and nothing is loading, so a
                // first load shows the spinner cell instead.
                if (photos.isEmpty() && !isLoading) {
                    item {
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .aspectRatio(1f),
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Text(
                                text = "No photos ready yet",
                                style = MaterialTheme.typography.bodyMedium,
                                color = ChatThemeColors.TextGray
                            )
                            Spacer(modifier = Modifier.height(8.dp))
                            Text(
                                text = "Uploads are scanned automatically by PixelGrid AI",
                                style = MaterialTheme.typography.labelSmall,
                                color = ChatThemeColors.TextGray.copy(alpha = 0.5f)
                            )
                        }
                    }
                }

                items(photos) { photo ->
                    if (selectionMode) {
                        // Selection is matched by id rather than object equality, so a reloaded
                        // UserPhoto with the same id stays selected.
                        val isSelected = selectedClientPhotos.any { it.id == photo.id }
                        PhotoSelectionItem(
                            photo = photo,
                            isSelected = isSelected,
                            selectionIndex = selectedClientPhotos.indexOfFirst { it.id == photo.id }.takeIf { it >= 0 },
                            isLocked = selectedClientPhotos.size >= maxSelection && !isSelected,
                            onToggle = {
                                if (isSelected) {
                                    // Removal filters by id. Adding re-checks the limit even
                                    // though locked tiles cannot be clicked, so a toggle never
                                    // takes the list past maxSelection.
                                    selectedClientPhotos = selectedClientPhotos.filter { it.id != photo.id }
                                } else {
                                    if (selectedClientPhotos.size < maxSelection) {
                                        selectedClientPhotos = selectedClientPhotos + photo
                                    }
                                }
                            }
                        )
                    } else {
                        PhotoGridItem(
                            photo = photo,
                            onDelete = {
                                photoToDelete = photo
                                showDeleteDialog = true
                            },
                            onTap = {
                                if (photo.status == "pending" || photo.status == "rejected") {
                                    reviewPhoto = photo
                                }
                            }
                        )
                    }
                }

                // A spinner cell is appended after the photos while loading, including while a
                // further page is loading.
                if (isLoading) {
                    item {
                        Box(
                            modifier = Modifier
                                .aspectRatio(1f)
                                .padding(8.dp),
                            contentAlignment = Alignment.Center
                        ) {
                            CircularProgressIndicator()
                        }
                    }
                }
            }
        }
    }

    // Delete confirmation dialog
    if (showDeleteDialog && photoToDelete != null) {
        // Confirm calls deletePhoto with the id and only hides the dialog. photoToDelete stays set
        // until the next delete tap overwrites it. Whether the tile disappears depends on the
        // service updating its photos flow.
        AlertDialog(
            onDismissRequest = { showDeleteDialog = false },
            title = { Text("Delete Photo?", color = Color.White) },
            text = { Text("Are you sure you want to delete this photo? This action cannot be undone.", color = Color.Gray) },
            confirmButton = {
                TextButton(
                    onClick = {
                        photoToDelete?.let { viewModel.deletePhoto(it.id) }
                        showDeleteDialog = false
                    }
                ) {
                    Text("Delete", color = Color.Red)
                }
            },
            dismissButton = {
                TextButton(onClick = { showDeleteDialog = false }) {
                    Text("Cancel", color = Color.Gray)
                }
            }
        )
    }

    // Opened by tapping a pending or rejected tile. Both the Close button and a dismiss clear
    // reviewPhoto, which removes the dialog.
    if (reviewPhoto != null) {
        AlertDialog(
            onDismissRequest = { reviewPhoto = null },
            confirmButton = {
                TextButton(onClick = { reviewPhoto = null }) {
                    Text("Close", color = Color.White)
                }
            },
            text = {
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Loads the full url rather than the thumbnail that the grid tiles prefer.
                    AsyncImage(
                        model = reviewPhoto?.url,
                        contentDescription = "Review Photo",
                        contentScale = androidx.compose.ui.layout.ContentScale.Crop,
                        modifier = Modifier
                            .height(300.dp)
                            .fillMaxWidth()
                            .clip(RoundedCornerShape(8.dp))
                    )

                    Spacer(modifier = Modifier.height(16.dp))

                    // The two branches match the only statuses that onTap lets set reviewPhoto, so
                    // one of them always shows text.
                    if (reviewPhoto?.status == "pending") {
                        Text("Status: Reviewing", color = Color(0xFFFFD700))
                        Spacer(modifier = Modifier.height(8.dp))
                        Text("This photo will go live momentarily if approved by Mod-Vision.", color = Color.Gray, style = MaterialTheme.typography.labelSmall)
                    } else if (reviewPhoto?.status == "rejected") {
                        Text("Status: Rejected", color = Color.Red)
                        Spacer(modifier = Modifier.height(8.dp))
                        Text("This photo was flagged as NSFW and is hidden from others.", color = Color.Gray, style = MaterialTheme.typography.labelSmall)
                    }
                }
            }
        )
    }
}

/**
 * Draws the square tile for manage mode: a cropped image, a status badge at the top start for
 * pending or rejected photos, and a delete button at the top end.
 */
@Composable
fun PhotoGridItem(
    photo: UserPhoto,
    onDelete: () -> Unit,
    onTap: () -> Unit
) {
    Box(
        modifier = Modifier
            .aspectRatio(1f)
            .clickable(onClick = onTap)
    ) {
        // Falls back to the full url when thumbnailUrl is null.
        AsyncImage(
            model = photo.thumbnailUrl ?: photo.url,
            contentDescription = null,
            contentScale = ContentScale.Crop,
            modifier = Modifier
                .fillMaxSize()
        )

        if (photo.status == "pending") {
            Surface(
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .padding(4.dp),
                color = Color(0xFFFF9800).copy(alpha = 0.9f),
                shape = RoundedCornerShape(4.dp)
            ) {
                Text(
                    text = "Reviewing",
                    color = Color.Black,
                    style = MaterialTheme.typography.labelSmall,
                    fontWeight = androidx.compose.ui.text.font.FontWeight.Bold,
                    modifier = Modifier.padding(horizontal = 6.dp, vertical = 2.dp)
                )
            }
        } else if (photo.status == "rejected") {
            Surface(
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .padding(4.dp),
                color = Color.Red.copy(alpha = 0.9f),
                shape = RoundedCornerShape(4.dp)
            ) {
                Text(
                    text = "Rejected",
                    color = Color.White,
                    style = MaterialTheme.typography.labelSmall,
                    fontWeight = androidx.compose.ui.text.font.FontWeight.Bold,
                    modifier = Modifier.padding(horizontal = 6.dp, vertical = 2.dp)
                )
            }
        }

        // Photos of type "avatar" get no delete button, so they cannot be deleted from this grid.
        // The button has its own clickable, so pressing it calls onDelete rather than the tile's
        // onTap.
        if (photo.type != "avatar") {
            Surface(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(4.dp)
                    .size(28.dp)
                    .clickable(onClick = onDelete),
                shape = CircleShape,
                color = Color.Black.copy(alpha = 0.5f)
            ) {
                Icon(
                    imageVector = Icons.Default.Close,
                    contentDescription = "Delete",
                    tint = Color.White,
                    modifier = Modifier.padding(4.dp)
                )
            }
        }

    }
}

/**
 * Draws the square tile for the picker. Clicks are disabled while isLocked. The corner circle
 * shows the selection number when selected, turns grey when locked and is pale and empty
 * otherwise.
 */
@Composable
fun PhotoSelectionItem(
    photo: UserPhoto,
    isSelected: Boolean,
    selectionIndex: Int?,
    isLocked: Boolean,
    onToggle: () -> Unit
) {
    Box(
        modifier = Modifier
            .aspectRatio(1f)
            .clickable(enabled = !isLocked, onClick = onToggle)
    ) {
        AsyncImage(
            model = photo.thumbnailUrl ?: photo.url,
            contentDescription = null,
            contentScale = ContentScale.Crop,
            modifier = Modifier
                .fillMaxSize()
                .then(
                    if (isSelected) {
                        Modifier.background(Color.Black.copy(alpha = 0.3f))
                    } else if (isLocked) {
                        Modifier.background(Color.Black.copy(alpha = 0.6f))
                    } else {
                        Modifier
                    }
                )
        )

        Surface(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(4.dp)
                .size(24.dp),
            shape = CircleShape,
            color = when {
                isSelected -> ChatThemeColors.Accent
                isLocked -> Color.Gray.copy(alpha = 0.5f)
                else -> Color.White.copy(alpha = 0.8f)
            }
        ) {
            Box(contentAlignment = Alignment.Center) {
                // selectionIndex is 0-based, so it is shown plus one. The caller derives it from
                // the same id match as isSelected, so a selected tile always has an index.
                if (isSelected && selectionIndex != null) {
                    Text(
                        text = (selectionIndex + 1).toString(),
                        style = MaterialTheme.typography.labelSmall.copy(
                            fontWeight = androidx.compose.ui.text.font.FontWeight.Bold
                        ),
                        textAlign = androidx.compose.ui.text.style.TextAlign.Center,
                        color = Color.White
                    )
                } else {
                    // The transparent tint leaves the circle looking empty while an icon is still
                    // laid out inside it.
                    Icon(
                        imageVector = Icons.Default.CheckCircle,
                        contentDescription = "Select",
                        tint = Color.Transparent
                    )
                }
            }
        }
    }
}
