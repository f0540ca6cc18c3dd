/*
 * Renders chat message bubbles with Jetpack Compose, including view-once photos and texts,
 * location cards and a swipeable stack of photos. messageBubbleView is the entry point: it
 * branches on the revoked flag and the message type, keeps per-message dialog and viewer state
 * keyed on the message id, and hands opening, revoking and screenshot reporting to
 * ChatDetailViewModel or to the caller's callbacks. Multi-photo messages flow through
 * photosGridView into photosSwiperStackView, which draws each card with photoStackCard. A tapped
 * view-once photo opens flashPhotoViewer, whose countdown and screen-capture watch report back
 * through onViewed and onExpire.
 */
@file:JvmName("MessageBubbleViewKt")
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package app.ui.actions

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.PackageManager
import android.database.ContentObserver
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.widget.FrameLayout
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.Bolt
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.material.icons.filled.Textsms
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.zIndex
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import coil.compose.AsyncImage
import com.vdurmont.emoji.EmojiParser
import com.weather.react.data.model.ConversationParticipant
import com.weather.react.data.model.Message
import com.weather.react.data.model.MessagePhoto
import com.weather.react.viewmodel.ChatDetailViewModel
import app.region.ChatThemeColors
import app.tls.MediaUtils.formatDateTime
import kotlinx.coroutines.delay
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * Draws the closed view-once photo tile. The thumbnail, or the full URL when there is no
 * thumbnail, is cropped into a 200 by 280 dp rounded box and blurred so it cannot be read: 20 dp
 * for the sender, 30 dp for the receiver. A pill label sits on top. The tile has no click handling
 * of its own, so the caller attaches taps through modifier.
 */
@Composable
fun flashPhotoBubbleView(
    photo: MessagePhoto,
    sent: Boolean,
    modifier: Modifier
) {
    // The caller's modifier comes first in the chain, so any click it adds covers the whole
    // clipped tile.
    Box(
        modifier = modifier
            .width(200.dp)
            .height(280.dp)
            .clip(RoundedCornerShape(18.dp)),
        contentAlignment = Alignment.Center
    ) {
        // Blurred background
        AsyncImage(
            model = photo.thumbnailUrl ?: photo.url,
            contentDescription = "闪图",
            modifier = Modifier
                .fillMaxSize()
                .blur(if (sent) 20.dp else 30.dp),
            contentScale = ContentScale.Crop
        )
        // Overlay text
        Row(
            modifier = Modifier
                .clip(RoundedCornerShape(999.dp))
                .background(Color.Black.copy(alpha = 0.45f))
                .padding(horizontal = 14.dp, vertical = 10.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // The icon has a null description because the text beside it carries the meaning.
            Icon(
                imageVector = Icons.Default.Bolt,
                contentDescription = null,
                modifier = Modifier.size(13.dp),
                tint = Color.White
            )
            // The label depends only on sent: the sender sees a sent notice and the receiver a
            // tap-to-view prompt.
            Text(
                text = if (sent) "闪照（已发送）" else "点击查看闪照",
                color = Color.White,
                fontSize = 12.sp
            )
        }
    }
}

/**
 * Shows a view-once photo full screen for a limited time. remainingSeconds seeds a one-second
 * countdown that calls onViewed when it reaches zero, while close or back calls onClose. A screen
 * capture made while the photo is in view fires onExpire. On API 34 and later this uses the
 * activity's screen capture callback; on older versions it watches the media store for new images
 * whose name mentions a screenshot, which first needs image read permission. Most state is
 * remembered with imageUrl as key, so a new URL restarts the timer, the flags and the opening
 * time.
 */
@Composable
fun flashPhotoViewer(
    imageUrl: String,
    remainingSeconds: Int,
    onClose: () -> Unit,
    onViewed: () -> Unit,
    onExpire: () -> Unit
) {
    val ctx = LocalContext.current
    // Walks the ContextWrapper chain until it meets an Activity, because LocalContext can be a
    // wrapper around it. The screen capture callback can only be registered on an Activity.
    val activity = remember(ctx) {
        var c: Context? = ctx
        while (c is ContextWrapper) {
            if (c is Activity) break
            c = c.baseContext
        }
        // If the chain ends at a context that is neither a wrapper nor an Activity, the as? cast
        // yields null and the API 34 capture watch is not installed.
        c as? Activity
    }
    // Used to track whether the screen is in the foreground, since a paused screen does not count
    // as viewing.
    val lifecycleOwner = LocalLifecycleOwner.current

    // Timer state
    val displaySecond = remember(imageUrl) { mutableStateOf(max(1, remainingSeconds)) }
    // Set by the first detected capture. It turns isViewing off, so one capture reports onExpire
    // once and any later captures are ignored.
    val screenCaptured = remember(imageUrl) { mutableStateOf(false) }
    // Wall-clock time the viewer opened, in milliseconds. The media-store check only counts images
    // added at or after this moment.
    val openedAt = remember(imageUrl) { System.currentTimeMillis() }
    // Starts true, then follows ON_RESUME and ON_PAUSE from the lifecycle observer below.
    val isInForeground = remember(imageUrl) { mutableStateOf(true) }
    // Limits the permission prompt to at most one launch per image URL, even if the user denies
    // it.
    val permissionRequested = remember(imageUrl) { mutableStateOf(false) }

    // Save permission
    val saveImageHasPermission = remember(imageUrl) {
        // The initial value is the current grant. API 33 and up check READ_MEDIA_IMAGES and older
        // versions check READ_EXTERNAL_STORAGE, matching the permission requested later.
        mutableStateOf(
            if (Build.VERSION.SDK_INT >= 33) {
                ContextCompat.checkSelfPermission(ctx, Manifest.permission.READ_MEDIA_IMAGES) ==
                        PackageManager.PERMISSION_GRANTED
            } else {
                ContextCompat.checkSelfPermission(ctx, Manifest.permission.READ_EXTERNAL_STORAGE) ==
                        PackageManager.PERMISSION_GRANTED
            }
        )
    }
    // The result callback stores the user's answer. A change in this state rekeys the effects
    // below, so the media observer is registered once permission is granted.
    val permLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestPermission()
    ) { granted ->
        saveImageHasPermission.value = granted
    }

    // Screenshots only count while the photo is actually being shown
    val isViewing = remember {
        // Example: with 3 seconds left, the app in the foreground and no capture yet, this is
        // true. Once the countdown reaches 0, or after ON_PAUSE, a new capture is not reported.
        derivedStateOf { isInForeground.value && !screenCaptured.value && displaySecond.value > 0 }
    }

    // Lifecycle
    DisposableEffect(lifecycleOwner, imageUrl) {
        // Maps resume and pause to isInForeground; every other event leaves it unchanged.
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_RESUME -> isInForeground.value = true
                Lifecycle.Event.ON_PAUSE -> isInForeground.value = false
                else -> Unit
            }
        }
        // The observer is added in the effect and removed in onDispose, so it never outlives the
        // composition or a change of owner or URL.
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }

    // Countdown
    LaunchedEffect(imageUrl) {
        // The countdown starts at remainingSeconds but never below 1, so a zero or negative input
        // still shows one second before onViewed runs. Example: remainingSeconds 5 shows 5, 4, 3,
        // 2, 1, then after about five seconds reaches 0 and leaves the loop.
        while (displaySecond.value > 0) {
            delay(1000)
            // The tick continues while the app is paused; only screenshot counting checks
            // isInForeground.
            displaySecond.value -= 1
        }
        // Runs once the count reaches zero. If the viewer leaves composition earlier, the effect
        // is cancelled inside delay and onViewed is not called from here.
        onViewed()
    }

    // Screen capture detection
    if (Build.VERSION.SDK_INT >= 34 && activity != null) {
        // Keyed on activity and imageUrl, so the callback is registered again for a new activity
        // or photo.
        DisposableEffect(activity, imageUrl) {
            val callback = Activity.ScreenCaptureCallback {
                // The system calls this for captures of this activity's window; only one made
                // while the photo is being viewed counts.
                if (isViewing.value) {
                    screenCaptured.value = true
                    onExpire()
                }
            }
            // The main executor runs the callback on the main thread, where the Compose state is
            // written.
            activity.registerScreenCaptureCallback(ctx.mainExecutor, callback)
            onDispose { activity.unregisterScreenCaptureCallback(callback) }
        }
    }

    // Older systems: watch new images in the media store for screenshots
    if (Build.VERSION.SDK_INT < 34) {
        // Asks for image read permission once when it is missing. The keys make the effect re-run
        // after the grant state or the requested flag changes, and permissionRequested prevents a
        // second prompt.
        LaunchedEffect(imageUrl, saveImageHasPermission.value, permissionRequested.value) {
            if (!saveImageHasPermission.value && !permissionRequested.value) {
                permissionRequested.value = true
                // Inside this below-34 branch, only API 33 asks for READ_MEDIA_IMAGES; lower
                // versions ask for READ_EXTERNAL_STORAGE.
                permLauncher.launch(
                    if (Build.VERSION.SDK_INT >= 33) Manifest.permission.READ_MEDIA_IMAGES
                    else Manifest.permission.READ_EXTERNAL_STORAGE
                )
            }
        }
        // Keyed on the grant state. Without a grant no observer is registered, and a later grant
        // disposes this pass and registers a fresh observer.
        DisposableEffect(ctx, imageUrl, saveImageHasPermission.value) {
            val resolver = ctx.contentResolver
            // A Handler on the main looper delivers onChange on the main thread, where the Compose
            // state is read and written.
            val observer = object : ContentObserver(Handler(Looper.getMainLooper())) {
                override fun onChange(selfChange: Boolean, uri: Uri?) {
                    // Changes without a URI, or arriving while the photo is not in view, are
                    // dropped before any query.
                    if (uri == null || !isViewing.value) return
                    val projection = arrayOf(
                        MediaStore.Images.Media.DISPLAY_NAME,
                        MediaStore.Images.Media.DATE_ADDED
                    )
                    // Queries only the display name and the date added of the changed item. use
                    // closes the cursor on every path, including the early return for an empty
                    // cursor.
                    resolver.query(uri, projection, null, null, null)?.use { cursor ->
                        if (!cursor.moveToFirst()) return
                        val name = getCursorString(cursor, MediaStore.Images.Media.DISPLAY_NAME)
                        // DATE_ADDED is read as text. A missing or non-numeric value becomes 0,
                        // which never passes the time check below.
                        val addedAtSeconds = getCursorString(cursor, MediaStore.Images.Media.DATE_ADDED).toLongOrNull() ?: 0L
                        // DATE_ADDED is in seconds and openedAt in milliseconds, hence the
                        // multiplication by 1000. Example: with openedAt 5_000_500 ms, an image
                        // added at second 5_001 gives 5_001_000 >= 5_000_500, so a file whose name
                        // contains "Screenshot" counts. An image added at second 5_000 gives
                        // 5_000_000 and is treated as older.
                        if (addedAtSeconds * 1000 >= openedAt && name.contains("screenshot", ignoreCase = true)) {
                            screenCaptured.value = true
                            onExpire()
                        }
                    }
                }
            }
            // Registration happens only with the read grant. The true flag includes descendants,
            // so changes to individual image URIs under the external collection are reported.
            if (saveImageHasPermission.value) {
                resolver.registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, observer)
            }
            // Disposal runs when any key changes or the viewer leaves composition.
            onDispose { resolver.unregisterContentObserver(observer) }
        }
    }

    // Full screen dialog
    Dialog(
        onDismissRequest = onClose,
        properties = DialogProperties(
            usePlatformDefaultWidth = false,
            decorFitsSystemWindows = false
        )
    ) {
        // Black full-screen backdrop. The dialog opts out of the platform width and of fitting
        // system windows, so the content can cover the whole screen.
        Box(modifier = Modifier.fillMaxSize().background(Color.Black)) {
            // Fit keeps the whole photo visible, letterboxed on black, unlike the cropped bubble
            // tile.
            AsyncImage(
                model = imageUrl,
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Fit
            )
            // Top bar with countdown and close button
            Row(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Shows the remaining seconds and recomposes on every tick of the countdown.
                Text(
                    text = displaySecond.value.toString(),
                    color = Color.White,
                    fontSize = 14.sp
                )
                // Close only calls onClose, not onViewed; what closing means for the photo is left
                // to the caller.
                IconButton(onClick = onClose) {
                    Icon(
                        imageVector = Icons.Default.Close,
                        contentDescription = null,
                        tint = Color.White
                    )
                }
            }
        }
    }
}

/**
 * Small pill that tags a message as a view-once text. It is drawn above every flash_text bubble,
 * in all three of its states.
 */
@Composable
fun flashTextBadgeView() {
    Row(
        modifier = Modifier
            .clip(RoundedCornerShape(999.dp))
            .background(ChatThemeColors.receivedBubble())
            .padding(horizontal = 8.dp, vertical = 4.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            imageVector = Icons.Default.Textsms,
            contentDescription = null,
            modifier = Modifier.size(10.dp),
            tint = MaterialTheme.colorScheme.onSurfaceVariant
        )
        Text(
            text = "闪文",
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            fontSize = 10.sp
        )
    }
}

/**
 * Location card: a 150 dp map area on top and a footer row with a pin, a label and a chevron. The
 * whole card takes tap and long press. A tap is forwarded as-is, and a long press calls
 * onLongClick only when one is given. Whether an embedded native view or a gradient placeholder
 * fills the map area depends on whether one specific map app package is installed.
 */
@Composable
fun locationMessageView(
    latitude: Double,
    longitude: Double,
    sent: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    onLongClick: (() -> Unit)?
) {
    val ctx = LocalContext.current
    // getPackageInfo throws NameNotFoundException when the package is absent, so the try turns
    // presence into a Boolean. It is remembered without keys, so the check runs once each time the
    // card enters composition.
    val hasAmap = remember {
        try {
            ctx.packageManager.getPackageInfo("com.autonavi.minimap", 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }
    // Holds the FrameLayout created below once the AndroidView factory runs; it stays null until
    // then.
    val mapContainer = remember { mutableStateOf<FrameLayout?>(null) }

    // Clipping comes before the background and the click, so both follow the rounded corners.
    Column(
        modifier = modifier
            .width(200.dp)
            .clip(RoundedCornerShape(12.dp))
            .background(ChatThemeColors.receivedBubble())
            .combinedClickable(onLongClick = { onLongClick?.invoke() }, onClick = onClick),
        verticalArrangement = Arrangement.Top
    ) {
        // Map area
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(150.dp),
            contentAlignment = Alignment.Center
        ) {
            if (hasAmap) {
                // The factory runs once per view instance and stores the latitude and longitude
                // pair as the view's tag. update and onRelease do nothing, so later coordinate
                // changes do not reach an existing view.
                AndroidView(
                    factory = { viewContext ->
                        FrameLayout(viewContext).also {
                            it.tag = latitude to longitude
                            mapContainer.value = it
                        }
                    },
                    modifier = Modifier.fillMaxSize(),
                    onRelease = { },
                    update = { }
                )
            } else {
                // Placeholder for when the package is missing: a faint vertical gradient from the
                // theme's primary container to its secondary container, with a large pin and a tap
                // prompt.
                Box(
                    modifier = Modifier.fillMaxSize().background(
                        Brush.verticalGradient(
                            colors = listOf(
                                MaterialTheme.colorScheme.primaryContainer.copy(alpha = 0.3f),
                                MaterialTheme.colorScheme.secondaryContainer.copy(alpha = 0.3f)
                            )
                        )
                    ),
                    contentAlignment = Alignment.Center
                ) {
                    Column(
                        horizontalAlignment = Alignment.CenterHorizontally,
                        verticalArrangement = Arrangement.Center
                    ) {
                        Icon(
                            imageVector = Icons.Default.LocationOn,
                            contentDescription = null,
                            modifier = Modifier.size(48.dp),
                            tint = ChatThemeColors.accent
                        )
                        Spacer(Modifier.height(8.dp))
                        Text(
                            text = "点击查看位置",
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            fontSize = 12.sp
                        )
                    }
                }
            }
        }
        // Footer
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    if (sent) ChatThemeColors.accent.copy(alpha = 0.1f) else ChatThemeColors.receivedBubble()
                )
                .padding(horizontal = 12.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The footer background uses a faint accent for sent messages and the received bubble
            // color otherwise.
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    imageVector = Icons.Default.LocationOn,
                    contentDescription = null,
                    modifier = Modifier.size(14.dp),
                    tint = MaterialTheme.colorScheme.onSurfaceVariant
                )
                Text(
                    text = "位置",
                    color = MaterialTheme.colorScheme.onSurface,
                    fontSize = 14.sp
                )
            }
            Icon(
                imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                contentDescription = null,
                modifier = Modifier.size(14.dp),
                tint = MaterialTheme.colorScheme.onSurfaceVariant
            )
        }
    }
}

// ==================== Main Message Bubble View ====================

@Composable
fun messageBubbleView(
    message: Message,
    participant: ConversationParticipant?,
    currentUserId: String,
    viewModel: ChatDetailViewModel,
    onPhotoTap: (MessagePhoto) -> Unit,
    onCopy: (Message, Int) -> Unit,
    onSelect: (Double, Double) -> Unit,
    onDelete: (Message) -> Unit
) {
    // The context is passed to the view model when a screenshot of a view-once photo is reported.
    val ctx = LocalContext.current
    // Used for long-press copy of text messages that cannot be revoked.
    val clipboard = LocalClipboardManager.current
    val focusManager = LocalFocusManager.current
    val isSent = message.isSentByMe
    // All local UI state below is remembered with message.id as key. When this call is reused for
    // another message, the dialogs, the viewer and the consumed flags start fresh instead of
    // carrying over.
    var showRevokeConfirm by remember(message.id) { mutableStateOf(false) }
    var showFlashPhotoViewer by remember(message.id) { mutableStateOf(false) }
    // URL and seconds come back from openFlashPhoto. The viewer opens only when the URL is not
    // blank.
    var flashPhotoUrl by remember(message.id) { mutableStateOf("") }
    var flashPhotoTimer by remember(message.id) { mutableStateOf(0) }
    var showFlashText by remember(message.id) { mutableStateOf(false) }
    // Filled from the openFlashText callback and shown in the flash text dialog.
    var flashTextContent by remember(message.id) { mutableStateOf("") }
    // These local flags hide a view-once photo or text right after use, before the message itself
    // reports it as expired or consumed.
    var flashPhotoViewed by remember(message.id) { mutableStateOf(false) }
    var flashTextConsumed by remember(message.id) { mutableStateOf(false) }
    // Only the sender's own messages that are not yet revoked offer revoke on long press. A null
    // isRevoked counts as not revoked.
    val canLongPressToRevoke = isSent && message.isRevoked != true

    // Mark the flash photo as viewed once its viewer has been closed
    LaunchedEffect(showFlashPhotoViewer, flashPhotoTimer) {
        // Closing the viewer early also uses up the photo. Example: openFlashPhoto returns 10
        // seconds and the viewer opens. If the user closes it after 3 seconds,
        // showFlashPhotoViewer turns false while flashPhotoTimer is still 10, so flashPhotoViewed
        // becomes true. On first composition the timer is 0, so nothing is marked.
        if (!showFlashPhotoViewer && flashPhotoTimer > 0) {
            flashPhotoViewed = true
        }
    }

    // Sent bubbles align to the end and received bubbles to the start.
    Row(
        modifier = Modifier.fillMaxWidth().padding(vertical = 0.dp),
        horizontalArrangement = if (isSent) Arrangement.End else Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // weight with fill set to false lets the column shrink to its content while never
        // exceeding the row's width.
        Column(
            modifier = Modifier.weight(1f, fill = false),
            horizontalAlignment = if (isSent) Alignment.End else Alignment.Start
        ) {
            // A revoked message replaces all type-specific content with a grey line. The line
            // shows the message content when it has non-blank text and a default notice otherwise.
            if (message.isRevoked == true) {
                Text(
                    text = message.content.ifBlank { "撤回了一条消息" },
                    modifier = Modifier.padding(horizontal = 8.dp, vertical = 6.dp),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    fontSize = 13.sp
                )
            } else {
                // Types not listed here draw no bubble, but the moderation and status rows below
                // still render.
                when (message.type) {
                    "flash_text" -> {
                        // Either the server flag or the local flag set on opening switches the
                        // receiver to the used-up state.
                        val consumed = message.isFlashTextConsumed == true || flashTextConsumed
                        // The sender always sees the text in a sent-style bubble, and long press
                        // offers revoke.
                        if (isSent) {
                            Column(
                                verticalArrangement = Arrangement.spacedBy(6.dp),
                                horizontalAlignment = Alignment.End
                            ) {
                                flashTextBadgeView()
                                Text(
                                    text = message.content,
                                    modifier = Modifier
                                        .background(ChatThemeColors.sentBubble(), bubbleShape(true, 18.dp))
                                        .combinedClickable(
                                            onLongClick = { if (canLongPressToRevoke) showRevokeConfirm = true },
                                            onClick = { }
                                        )
                                        .padding(16.dp, 10.dp),
                                    color = Color.White,
                                    fontSize = 16.sp
                                )
                            }
                        } else if (consumed) {
                            // Receiver after use: a placeholder with a hidden-eye icon and no
                            // click handling, so the text can neither be reopened nor revoked from
                            // here.
                            Column(
                                verticalArrangement = Arrangement.spacedBy(6.dp),
                                horizontalAlignment = Alignment.Start
                            ) {
                                flashTextBadgeView()
                                Row(
                                    modifier = Modifier
                                        .background(ChatThemeColors.receivedBubble(), bubbleShape(false, 12.dp))
                                        .padding(horizontal = 16.dp, vertical = 12.dp),
                                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    Icon(
                                        Icons.Default.VisibilityOff,
                                        null,
                                        Modifier.size(14.dp),
                                        tint = MaterialTheme.colorScheme.onSurfaceVariant
                                    )
                                    Text("闪文已查看", color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 14.sp)
                                }
                            }
                        } else {
                            // Receiver before use: a tap asks the view model to open the text. The
                            // bubble only flips to used-up when the callback returns content.
                            Column(
                                verticalArrangement = Arrangement.spacedBy(6.dp),
                                horizontalAlignment = Alignment.Start
                            ) {
                                flashTextBadgeView()
                                Row(
                                    modifier = Modifier
                                        .background(ChatThemeColors.receivedBubble(), bubbleShape(false, 12.dp))
                                        .combinedClickable(
                                            onLongClick = { if (canLongPressToRevoke) showRevokeConfirm = true },
                                            onClick = {
                                                viewModel.openFlashText(message) { content ->
                                                    flashTextContent = content
                                                    // Set together with the content, so the bubble
                                                    // switches to used-up in the same recomposition that
                                                    // opens the dialog.
                                                    flashTextConsumed = true
                                                    showFlashText = true
                                                }
                                            }
                                        )
                                        .padding(horizontal = 16.dp, vertical = 12.dp),
                                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    Icon(
                                        Icons.Default.Textsms,
                                        null,
                                        Modifier.size(14.dp),
                                        tint = MaterialTheme.colorScheme.onSurface
                                    )
                                    Text(
                                        text = "点击查看闪文（仅可查看一次）",
                                        color = MaterialTheme.colorScheme.onSurface,
                                        fontSize = 14.sp
                                    )
                                }
                            }
                        }
                    }
                    "text" -> {
                        // Emoji-only messages are drawn at 60 sp, with no bubble color and with
                        // tighter padding.
                        val isEmoji = isSingleEmoji(message.content)
                        val bubbleColor = if (isEmoji) Color.Transparent
                        else if (isSent) ChatThemeColors.sentBubble() else ChatThemeColors.receivedBubble()
                        Text(
                            text = message.content,
                            modifier = Modifier
                                .background(bubbleColor, bubbleShape(isSent, 18.dp))
                                .combinedClickable(
                                    onLongClick = {
                                        if (canLongPressToRevoke) {
                                            // For revocable messages, long press opens the revoke
                                            // dialog instead of copying. Copying is reached only
                                            // when revoke is not allowed.
                                            showRevokeConfirm = true
                                        } else {
                                            // Copies the raw content string without styling.
                                            clipboard.setText(AnnotatedString(message.content))
                                        }
                                    },
                                    onClick = { }
                                )
                                .padding(
                                    horizontal = if (isEmoji) 8.dp else 16.dp,
                                    vertical = if (isEmoji) 8.dp else 10.dp
                                ),
                            color = if (isEmoji) Color.Unspecified
                            else if (isSent) Color.White else MaterialTheme.colorScheme.onSurface,
                            fontSize = if (isEmoji) 60.sp else 16.sp
                        )
                    }
                    "image" -> {
                        // An expired image message shows a fixed-size failure panel.
                        // photoExpiredMessage replaces the default expiry text when present.
                        if (message.isPhotoExpired == true) {
                            Column(
                                modifier = Modifier
                                    .width(200.dp)
                                    .height(280.dp)
                                    .clip(RoundedCornerShape(12.dp))
                                    .background(
                                        if (isSent) ChatThemeColors.sentBubble().copy(alpha = 0.1f)
                                        else ChatThemeColors.receivedBubble().copy(alpha = 0.6f)
                                    ),
                                horizontalAlignment = Alignment.CenterHorizontally,
                                verticalArrangement = Arrangement.Center
                            ) {
                                Icon(
                                    painterResource(android.R.drawable.ic_menu_report_image),
                                    "图片加载失败",
                                    Modifier.size(30.dp),
                                    tint = MaterialTheme.colorScheme.onSurfaceVariant
                                )
                                Spacer(Modifier.height(8.dp))
                                Text("图片加载失败", color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 12.sp)
                                Text(
                                    text = message.photoExpiredMessage ?: "图片已过期",
                                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                                    fontSize = 12.sp
                                )
                            }
                        } else {
                            // A null or empty photo list draws nothing. A tap on photo index i is
                            // forwarded as onCopy(message, i).
                            message.photos?.let { photos ->
                                if (photos.isNotEmpty()) {
                                    // Long press is wired only when the message is revocable.
                                    // Passing null leaves photos with a long press that does
                                    // nothing.
                                    photosGridView(
                                        list = photos,
                                        sent = isSent,
                                        onPhotoTap = { index -> onCopy(message, index) },
                                        onLongClick = if (canLongPressToRevoke) {{ showRevokeConfirm = true }} else null
                                    )
                                }
                            }
                        }
                    }
                    "flash_image" -> {
                        // Only the first photo of a view-once image message is used.
                        val firstPhoto = message.photos?.firstOrNull()
                        val status = firstPhoto?.status
                        // hasImage requires a photo with a non-blank URL; a thumbnail alone is not
                        // enough.
                        val hasImage = firstPhoto != null && firstPhoto.url.isNotBlank()

                        // The checks run in order: expired or locally viewed first, then missing
                        // image, then the blurred tile. A viewed photo therefore never shows its
                        // tile again, even if a URL is still present.
                        if (message.isPhotoExpired == true || flashPhotoViewed) {
                            Column(
                                modifier = Modifier
                                    .width(200.dp)
                                    .height(280.dp)
                                    .clip(RoundedCornerShape(12.dp))
                                    .background(
                                        if (isSent) ChatThemeColors.sentBubble().copy(alpha = 0.1f)
                                        else ChatThemeColors.receivedBubble()
                                    ),
                                horizontalAlignment = Alignment.CenterHorizontally,
                                verticalArrangement = Arrangement.Center
                            ) {
                                Icon(Icons.Default.Bolt, null, Modifier.size(18.dp), tint = MaterialTheme.colorScheme.onSurfaceVariant)
                                Spacer(Modifier.height(8.dp))
                                Text(message.photoExpiredMessage ?: "闪照已过期", color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 14.sp)
                            }
                        } else if (!hasImage) {
                            Column(
                                modifier = Modifier
                                    .width(200.dp)
                                    .height(280.dp)
                                    .clip(RoundedCornerShape(12.dp))
                                    .background(
                                        if (isSent) ChatThemeColors.sentBubble().copy(alpha = 0.1f)
                                        else ChatThemeColors.receivedBubble()
                                    ),
                                horizontalAlignment = Alignment.CenterHorizontally,
                                verticalArrangement = Arrangement.Center
                            ) {
                                Icon(Icons.Default.Bolt, null, Modifier.size(18.dp), tint = MaterialTheme.colorScheme.onSurfaceVariant)
                                Spacer(Modifier.height(8.dp))
                                // The missing-image label follows the first photo's status. A null
                                // or unknown status falls back to a load-failure text.
                                val label = when (status) {
                                    "deleted" -> "闪照已删除"
                                    "rejected" -> "闪照审核未通过"
                                    "pending" -> "闪照审核中"
                                    else -> "闪照加载失败"
                                }
                                Text(label, color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 13.sp)
                            }
                        } else {
                            // hasImage being true means firstPhoto is not null, so the !! cannot
                            // throw here.
                            val photo = firstPhoto!!
                            flashPhotoBubbleView(
                                photo = photo,
                                sent = isSent,
                                modifier = Modifier.combinedClickable(
                                    onLongClick = { if (canLongPressToRevoke) showRevokeConfirm = true },
                                    onClick = {
                                        if (isSent) {
                                            // The sender's tap goes to onCopy with index 0 and
                                            // does not open the timed viewer.
                                            onCopy(message, 0)
                                        } else {
                                            // The receiver's tap asks the view model to open the
                                            // photo. The callback supplies the URL and the number
                                            // of seconds it may be shown, and the viewer opens
                                            // only after the callback returns.
                                            viewModel.openFlashPhoto(message, photo) { url, seconds ->
                                                flashPhotoUrl = url
                                                flashPhotoTimer = seconds
                                                showFlashPhotoViewer = true
                                            }
                                        }
                                    }
                                )
                            )
                        }
                    }
                    "location" -> {
                        // A location message without a location draws nothing. A tap forwards the
                        // coordinates to onSelect.
                        message.location?.let { loc ->
                            locationMessageView(
                                latitude = loc.latitude,
                                longitude = loc.longitude,
                                sent = isSent,
                                onClick = { onSelect(loc.latitude, loc.longitude) },
                                onLongClick = if (canLongPressToRevoke) {{ showRevokeConfirm = true }} else null
                            )
                        }
                    }
                }
            }
            // Moderation status indicator
            if (isSent && message.moderationStatus == "rejected") {
                // Moderation rejection is shown only on the sender's own messages.
                Row(
                    modifier = Modifier.padding(top = 4.dp)
                        .background(MaterialTheme.colorScheme.errorContainer, RoundedCornerShape(8.dp))
                        .padding(horizontal = 8.dp, vertical = 4.dp),
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Warning label drawn in the theme's error color.
                    Text("\u26a0\ufe0f \u5ba1\u6838\u672a\u901a\u8fc7", color = MaterialTheme.colorScheme.error, fontSize = 12.sp)
                }
            }
            // Timestamp + status
            Row(
                modifier = Modifier.padding(horizontal = 4.dp, vertical = 2.dp),
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Without sentAt there is no timestamp text.
                message.sentAt?.let { ts ->
                    Text(
                        text = formatDateTime(ts),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        fontSize = 11.sp
                    )
                }
                if (isSent) {
                    // Maps the known delivery states to labels. An unknown status yields an empty
                    // Text that still takes its place in the row.
                    val statusText = when (message.status) {
                        "failed" -> "发送失败"
                        "delivered" -> "已送达"
                        "read" -> "已读"
                        "sent" -> "已发送"
                        "sending" -> "发送中"
                        else -> ""
                    }
                    Text(text = statusText, color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 11.sp)
                }
            }
        }
    }

    // Revoke confirm dialog
    if (showRevokeConfirm) {
        // Confirming closes the dialog and then calls onDelete with the message. Dismissing or
        // cancelling only closes it.
        AlertDialog(
            onDismissRequest = { showRevokeConfirm = false },
            confirmButton = {
                TextButton(onClick = {
                    showRevokeConfirm = false
                    onDelete(message)
                }) {
                    Text("撤回")
                }
            },
            dismissButton = {
                TextButton(onClick = { showRevokeConfirm = false }) {
                    Text("取消")
                }
            },
            title = { Text("撤回消息") },
            text = { Text("确定要撤回这条消息吗？") }
        )
    }

    // Flash photo viewer
    if (showFlashPhotoViewer && flashPhotoUrl.isNotBlank()) {
        // When the countdown ends, onViewed marks the photo used and closes the viewer. onClose
        // only closes it, and the effect above then marks it used. A detected capture is reported
        // through the view model with the context and the message.
        flashPhotoViewer(
            imageUrl = flashPhotoUrl,
            remainingSeconds = flashPhotoTimer,
            onClose = { showFlashPhotoViewer = false },
            onViewed = {
                flashPhotoViewed = true
                showFlashPhotoViewer = false
            },
            onExpire = { viewModel.reportFlashPhotoScreenshot(ctx, message) }
        )
    }

    // Flash text dialog
    if (showFlashText) {
        // Shows the text returned by openFlashText. Closing only hides the dialog, while
        // flashTextConsumed keeps the bubble in its used-up state.
        AlertDialog(
            onDismissRequest = { showFlashText = false },
            confirmButton = {
                TextButton(onClick = { showFlashText = false }) {
                    Text("关闭")
                }
            },
            title = { Text("闪文") },
            text = { Text(flashTextContent) }
        )
    }
}

// MARK: - Photos Grid View

@Composable
@JvmName("photoStackCard")
fun photoStackCard(
    photo: MessagePhoto,
    sent: Boolean,
    width: Dp,
    height: Dp,
    radius: Dp,
    modifier: Modifier,
    onClick: () -> Unit,
    onLongClick: (() -> Unit)?
) {
    // Any status other than approved, including null, blurs the photo.
    val isApproved = photo.status == "approved"
    // A blank URL, whether empty or whitespace only, selects the failure panel instead of loading
    // an image.
    val urlBlank = photo.url.isBlank()

    Box(contentAlignment = Alignment.TopStart, modifier = modifier) {
        if (urlBlank) {
            // The failure panel uses the card's own size and radius. It still takes tap and long
            // press, like a loaded photo.
            Column(
                modifier = Modifier.width(width).height(height).clip(RoundedCornerShape(radius))
                    .background(if (sent) ChatThemeColors.receivedBubble() else ChatThemeColors.receivedBubble())
                    .combinedClickable(onLongClick = { onLongClick?.invoke() }, onClick = onClick),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Center
            ) {
                Icon(painterResource(android.R.drawable.ic_menu_report_image), "图片加载失败", Modifier.size(30.dp), tint = MaterialTheme.colorScheme.onSurfaceVariant)
                Spacer(Modifier.height(8.dp))
                Text("图片加载失败", color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 12.sp)
                // Status note under the panel: pending, rejected and deleted each get a colored
                // label, and any other value adds only the spacer.
                photo.status?.let { status ->
                    Spacer(Modifier.height(4.dp))
                    val (label, color) = when (status) {
                        "pending" -> "(审核中)" to Color(0xFFFF9800)
                        "rejected" -> "(审核未通过)" to Color(0xFFF44336)
                        "deleted" -> "(已删除)" to Color.Gray
                        else -> null to null
                    }
                    if (label != null && color != null) {
                        Text(label, color = color, fontSize = 11.sp)
                    }
                }
            }
        } else {
            // Prefers the thumbnail URL when set. A load error shows the system broken-image
            // drawable.
            AsyncImage(
                model = photo.thumbnailUrl ?: photo.url,
                contentDescription = "消息图片",
                modifier = Modifier
                    .width(width)
                    .height(height)
                    .clip(RoundedCornerShape(radius))
                    .then(if (!isApproved) Modifier.blur(20.dp) else Modifier)
                    .combinedClickable(onLongClick = { onLongClick?.invoke() }, onClick = onClick),
                error = painterResource(android.R.drawable.ic_menu_report_image),
                contentScale = ContentScale.Crop
            )
        }
    }
}

/**
 * Chooses the layout for an image message's photos. Exactly one photo becomes a single 200 by 280
 * dp tile, and any other count goes to the swipe stack. A single photo with a URL is loaded
 * blurred unless approved, and a tap reports index 0. An empty URL shows a failure panel with a
 * status note, and tapping that panel does nothing.
 */
@Composable
fun photosGridView(
    list: List<MessagePhoto>,
    sent: Boolean,
    onPhotoTap: (Int) -> Unit,
    modifier: Modifier = Modifier,
    onLongClick: (() -> Unit)?
) {
    when {
        list.size == 1 -> {
            val photo = list[0]
            val isApproved = photo.status == "approved"
            Box(contentAlignment = Alignment.TopStart, modifier = modifier) {
                // Only an empty string selects the panel here; a whitespace-only URL still goes to
                // the image loader.
                if (photo.url.isEmpty() || photo.url == "") {
                    Column(
                        modifier = Modifier.width(200.dp).height(280.dp).clip(RoundedCornerShape(12.dp))
                            .background(if (sent) ChatThemeColors.accent.copy(alpha = 0.1f) else ChatThemeColors.receivedBubble().copy(alpha = 0.6f))
                            .combinedClickable(onLongClick = { onLongClick?.invoke() }, onClick = { }),
                        horizontalAlignment = Alignment.CenterHorizontally,
                        verticalArrangement = Arrangement.Center
                    ) {
                        Icon(painterResource(android.R.drawable.ic_menu_report_image), "图片加载失败", Modifier.size(30.dp), tint = MaterialTheme.colorScheme.onSurfaceVariant)
                        Spacer(Modifier.height(8.dp))
                        Text("图片加载失败", color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 12.sp)
                        photo.status?.let { status ->
                            Spacer(Modifier.height(4.dp))
                            val (label, color) = when (status) {
                                "pending" -> "(审核中)" to Color(0xFFFF9800)
                                "rejected" -> "(审核未通过)" to Color(0xFFF44336)
                                "deleted" -> "(被用户删除)" to Color.Gray
                                else -> null to null
                            }
                            if (label != null && color != null) {
                                Text(label, color = color, fontSize = 11.sp)
                            }
                        }
                    }
                } else {
                    // Loads photo.url directly, not the thumbnail that the stack cards use.
                    AsyncImage(
                        model = photo.url,
                        contentDescription = "消息图片",
                        modifier = Modifier.width(200.dp).height(280.dp).clip(RoundedCornerShape(12.dp))
                            .then(if (!isApproved) Modifier.blur(20.dp) else Modifier)
                            .combinedClickable(onLongClick = { onLongClick?.invoke() }, onClick = { onPhotoTap(0) }),
                        error = painterResource(android.R.drawable.ic_menu_report_image),
                        contentScale = ContentScale.Crop
                    )
                }
            }
        }
        else -> {
            // An empty list also lands here. The stack then has no visible indices and draws
            // nothing.
            Box(contentAlignment = Alignment.TopStart, modifier = modifier) {
                photosSwiperStackView(list, sent, onPhotoTap, onLongClick)
            }
        }
    }
}

/**
 * Swipeable stack of photo cards with page dots. currentIndex picks the top card, and dragOffset
 * tracks the finger during a horizontal drag. On release, the index moves by one if the drag
 * passed 48 dp. Every visible card then springs toward its new offset, scale and tilt. Only cards
 * within two positions of the current index are composed.
 */
@Composable
fun photosSwiperStackView(
    list: List<MessagePhoto>,
    sent: Boolean,
    onPhotoTap: (Int) -> Unit,
    onLongClick: (() -> Unit)?
) {
    // Remembered without keys, so the index persists across recompositions while this call stays
    // in place.
    var currentIndex by remember { mutableStateOf(0) }
    // Pixels dragged since the gesture began, negative to the left. It is reset to 0 on drag end
    // and on cancel.
    var dragOffset by remember { mutableStateOf(0f) }
    val cardWidth = 200.dp
    val cardHeight = 280.dp
    val cardCornerRadius = 18.dp

    // Horizontal drag distance needed to switch cards
    val swipeThreshold = with(LocalDensity.current) { 48.dp.toPx() }

    // Visible cards logic
    val visibleIndices = remember(currentIndex, list.size) {
        // A window of at most five indices around the current one, clipped to the list. Example:
        // currentIndex 3 in a list of 5 gives 1..4, and sorting by distance gives 3, 2, 4, 1.
        // Stacking order comes from zIndex, not from this order.
        val start = max(0, currentIndex - 2)
        val end = min(list.lastIndex, currentIndex + 2)
        (start..end).toList().sortedBy { abs(it - currentIndex) }
    }

    Column(verticalArrangement = Arrangement.spacedBy(8.dp), horizontalAlignment = Alignment.Start) {
        // Card stack area
        Box(
            modifier = Modifier
                .width(cardWidth)
                .height(cardHeight)
                .pointerInput(currentIndex, list.size) {
                    // The keys restart gesture detection whenever the index or the list size
                    // changes. Example: at density 2 the threshold is 96 px. A drag ending at -120
                    // px with a next card present moves forward. A drag ending at +60 px leaves
                    // the index unchanged, and the card springs back.
                    detectHorizontalDragGestures(
                        onDragEnd = {
                            if (dragOffset < -swipeThreshold && currentIndex < list.lastIndex) {
                                // The bounds checks keep the index within 0..lastIndex. A swipe
                                // past either end only resets the offset.
                                currentIndex += 1
                            } else if (dragOffset > swipeThreshold && currentIndex > 0) {
                                currentIndex -= 1
                            }
                            dragOffset = 0f
                        },
                        onDragCancel = { dragOffset = 0f },
                        onHorizontalDrag = { change, dragAmount ->
                            change.consume()
                            dragOffset += dragAmount
                        }
                    )
                },
            contentAlignment = Alignment.Center
        ) {
            // Each visible card gets its transform from its distance to the current index.
            visibleIndices.forEach { idx ->
                val relative = idx - currentIndex
                val offsetX: Float
                val scale: Float
                val angle: Float

                when {
                    // The top card follows the finger, shrinks slightly and tilts. Example:
                    // dragOffset 52 gives a scale of 1 - min(52/1800, 0.03), about 0.971, and an
                    // angle of 2 degrees. From 78 px the angle stays at 3 degrees, and from 54 px
                    // the scale stays at 0.97.
                    relative == 0 -> {
                        offsetX = dragOffset
                        scale = 1f - min(abs(dragOffset) / 1800f, 0.03f)
                        angle = (dragOffset / 26f).coerceIn(-3f, 3f)
                    }
                    else -> {
                        // Cards behind fan out by 10 px per step and shift slightly with the drag.
                        // Example: relative 1 gives scale 0.945 and angle 0.96 degrees, while
                        // relative -2 gives scale 0.89 and angle -1.92 degrees. The 0.86 floor
                        // would only apply beyond distance 2.
                        offsetX = relative * 10f + dragOffset * 0.06f
                        scale = max(0.86f, 1f - abs(relative) * 0.055f)
                        angle = min(abs(relative), 2) * 0.8f * (if (relative < 0) -1f else 1f) * 1.2f
                    }
                }

                // The springs smooth the jump in targets when the index changes and when
                // dragOffset returns to 0 after release.
                val animatedOffsetX by animateFloatAsState(targetValue = offsetX, animationSpec = spring(dampingRatio = 0.9f), label = "photoCardOffset")
                val animatedScale by animateFloatAsState(targetValue = scale, animationSpec = spring(dampingRatio = 0.88f), label = "photoCardScale")
                val animatedAngle by animateFloatAsState(targetValue = angle, animationSpec = spring(dampingRatio = 0.88f), label = "photoCardRotation")

                // The current card gets zIndex 100, and each step away lowers it by 1, so nearer
                // cards draw above farther ones. A tap reports the card's own index, not the
                // current one.
                photoStackCard(
                    photo = list[idx],
                    sent = sent,
                    width = cardWidth,
                    height = cardHeight,
                    radius = cardCornerRadius,
                    // Reverse z-index: top card has highest zIndex
                    modifier = Modifier
                        .graphicsLayer {
                            // translationX is in pixels, matching the pixel drag offset.
                            translationX = animatedOffsetX
                            scaleX = animatedScale
                            scaleY = animatedScale
                            rotationZ = animatedAngle
                        }
                        .zIndex((100 - abs(relative)).toFloat()),
                    onClick = { onPhotoTap(idx) },
                    onLongClick = onLongClick
                )
            }
        }

        // Page dots
        if (list.size > 1) {
            // Dots appear only for more than one photo. The current page's dot uses 0.4 alpha and
            // the others 0.1.
            Row(
                modifier = Modifier
                    .background(
                        if (sent) ChatThemeColors.accent.copy(alpha = 0.2f) else ChatThemeColors.receivedBubble(),
                        RoundedCornerShape(12.dp)
                    )
                    .padding(horizontal = 12.dp, vertical = 6.dp),
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.Top
            ) {
                for (i in 0 until list.size) {
                    Box(
                        modifier = Modifier
                            .size(6.dp)
                            .clip(CircleShape)
                            .background(
                                MaterialTheme.colorScheme.primary.copy(
                                    alpha = if (currentIndex == i) 0.4f else 0.1f
                                )
                            )
                    )
                }
            }
        }
    }
}

/**
 * Reads a column as text and returns an empty string when the column is not in the cursor
 * (getColumnIndex gives -1) or the value is null, so callers never handle null.
 */
internal fun getCursorString(cursor: Cursor, columnName: String): String {
    val index = cursor.getColumnIndex(columnName)
    if (index >= 0 && !cursor.isNull(index)) {
        val value = cursor.getString(index)
        if (value != null) {
            return value
        }
    }
    return ""
}

/**
 * Example: a lone emoji with spaces around it is true after trimming. Two emojis give a list of
 * size 2, and a word plus an emoji leaves extra text, so both are false. Blank text is false.
 */
fun isSingleEmoji(text: String): Boolean {
    val trimmed = text.trim()
    // extractEmojis returns the emojis found in the text. Requiring exactly one result equal to
    // the whole trimmed text ensures nothing else is present.
    return trimmed.isNotEmpty() && EmojiParser.extractEmojis(trimmed).let { it.size == 1 && it[0] == trimmed }
}

/**
 * The corner on the speaker's side stays square: bottom end for sent bubbles, bottom start for
 * received ones.
 */
private fun bubbleShape(sent: Boolean, radius: Dp): RoundedCornerShape {
    return RoundedCornerShape(
        topStart = radius,
        topEnd = if (sent) radius else radius,
        bottomEnd = if (sent) 0.dp else radius,
        bottomStart = if (sent) radius else 0.dp
    )
}

/**
 * Writing the value makes composables that read this state recompose.
 */
fun setBooleanState(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

/**
 * Reading the value inside composition subscribes the caller to later changes.
 */
fun readFloatState(state: MutableState<Float>): Float = state.value

fun readPageIndex(state: MutableState<Int>): Int = state.value
