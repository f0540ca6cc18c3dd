/*
 * Renders the chat "plus" action sheet: a strip of recently sent photos loaded from PhotoService,
 * then rows for gallery, camera, location, flash photo and a flash-text switch, and finally a
 * legal notice. Photo and loading state come from the service's state flows, while selection,
 * preview and flash-confirmation state live in remembered local state that recomposes the sheet
 * when it changes. Selected photos are sent through onSendRecentPhotos by a Send button laid over
 * the bottom of the sheet. A flash photo can go out two ways: the bolt icon opens a confirmation
 * dialog that calls PhotoService directly, and the preview dialog calls onSendRecentFlashPhoto.
 * Every flash-related control is hidden when isHonorDevice is true.
 */
package app.ui.actions

import android.os.Build
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Bolt
import androidx.compose.material.icons.filled.CameraAlt
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.ImageSearch
import androidx.compose.material.icons.filled.PhotoLibrary
import androidx.compose.material.icons.filled.Place
import androidx.compose.material.icons.filled.RadioButtonUnchecked
import androidx.compose.material.icons.filled.Textsms
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.storage.TokenStore
import app.region.ChatThemeColors
import coil.compose.AsyncImage
import com.weather.react.data.model.UserPhoto
import com.weather.react.services.PhotoService

/**
 * A single tappable action row: a 24dp icon slot on the left and a title above a smaller subtitle
 * that fills the rest of the width. The whole row is the click target, so tapping the icon or the
 * text both call onClick.
 */
@Composable
fun ChatPlusActionRow(
    icon: @Composable () -> Unit,
    title: String,
    subtitle: String,
    onClick: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 12.dp, vertical = 0.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(modifier = Modifier.size(24.dp), contentAlignment = Alignment.Center) { icon() }
        // weight(1f) gives the text column all the width left after the icon and the 12dp gap, so
        // long subtitles wrap instead of pushing the row wider.
        Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            Text(
                text = title,
                color = MaterialTheme.colorScheme.onSurface,
                fontSize = 14.sp,
                style = MaterialTheme.typography.bodyMedium
            )
            Text(
                text = subtitle,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontSize = 11.sp,
                style = MaterialTheme.typography.bodySmall
            )
        }
    }
}

/**
 * Hosts the whole sheet. Gallery, camera, location, flash and flash-text taps are only forwarded
 * to the parent's callbacks. Recent-photo selection, the preview and the flash confirmation are
 * handled here in local state. tokenManager is accepted but not read in this body.
 */
@Composable
fun ChatPlusActionSheetView(
    tokenManager: TokenStore,
    flashTextMode: Boolean,
    onFlashTextModeChange: (Boolean) -> Unit,
    onGalleryTap: () -> Unit,
    onCameraTap: () -> Unit,
    onLocationTap: () -> Unit,
    onFlashTap: () -> Unit,
    onSendRecentPhotos: (photoIds: List<String>) -> Unit,
    onSendRecentFlashPhoto: (photoId: String) -> Unit,
    modifier: Modifier
) {
    val context = LocalContext.current
    // remember keeps the same PhotoService reference across recompositions instead of reading
    // instance again on each pass.
    val photoService = remember { PhotoService.instance }
    // Computed once while the sheet stays composed. Both manufacturer and brand are lowercased and
    // checked by substring, so a match in either field is enough to hide all flash features.
    val isHonorDevice = remember {
        Build.MANUFACTURER.lowercase().contains("honor") || Build.BRAND.lowercase().contains("honor")
    }
    // collectAsState recomposes the sheet on each new photo list or loading flag that the service
    // emits, so the strip follows whatever loadRecentPhotos publishes.
    val photos by photoService.photos.collectAsState()
    val isLoading by photoService.isLoading.collectAsState()
    // The set is immutable and replaced on every change, so assigning a new set is what triggers
    // recomposition. Ids stay in the set even if their photo later drops out of the list.
    var selectedPhotoIds by remember { mutableStateOf(setOf<String>()) }
    var previewPhoto by remember { mutableStateOf<UserPhoto?>(null) }
    // flashConfirmationPhoto holds the target photo and showFlashConfirmation controls whether the
    // dialog is shown. Every close path resets both together.
    var flashConfirmationPhoto by remember { mutableStateOf<UserPhoto?>(null) }
    var showFlashConfirmation by remember { mutableStateOf(false) }

    // Keyed on Unit, so the load runs once each time the sheet enters composition and is not
    // repeated on recomposition.
    LaunchedEffect(Unit) { photoService.loadRecentPhotos(limit = 6) }

    // The fixed 580dp height lets the Send button align to the bottom of this Box, over the
    // scrolling content rather than inside it.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(ChatThemeColors.backgroundColor())
            .height(580.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // Scrolls vertically inside the 580dp cap, so the recent strip, the action rows and the
        // legal notice can exceed the sheet height without being clipped.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(max = 580.dp)
                .verticalScroll(rememberScrollState())
                .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 5.dp),
            verticalArrangement = Arrangement.spacedBy(20.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Column(
                verticalArrangement = Arrangement.spacedBy(12.dp),
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = "最近发送",
                    modifier = Modifier.padding(horizontal = 12.dp),
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.titleMedium
                )

                // While loading, only a small spinner in a 110dp box is shown. The divider below
                // lives in the else branch, so it is hidden until loading finishes.
                if (isLoading) {
                    Box(modifier = Modifier.fillMaxWidth().height(110.dp), contentAlignment = Alignment.CenterStart) {
                        CircularProgressIndicator(modifier = Modifier.size(20.dp).padding(start = 12.dp), strokeWidth = 2.dp)
                    }
                } else {
                    // Empty state after loading. It shows a placeholder card explaining that sent
                    // images will appear here.
                    if (photos.isEmpty()) {
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 12.dp)
                                .background(
                                    ChatThemeColors.cardBackgroundColor().copy(alpha = 0.5f),
                                    RoundedCornerShape(16.dp)
                                )
                                .padding(vertical = 18.dp),
                            verticalArrangement = Arrangement.spacedBy(8.dp),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Icon(
                                imageVector = Icons.Filled.PhotoLibrary,
                                contentDescription = null,
                                modifier = Modifier.size(22.dp),
                                tint = MaterialTheme.colorScheme.onSurfaceVariant
                            )
                            Text(
                                "暂无最近发送图片",
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                                style = MaterialTheme.typography.bodyMedium
                            )
                            Text(
                                "发送过的图片会显示在这里",
                                color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.8f),
                                style = MaterialTheme.typography.bodySmall
                            )
                        }
                    } else {
                        // A horizontal strip of 96dp square thumbnails, one per photo in the
                        // service's current list.
                        LazyRow(
                            modifier = Modifier.padding(horizontal = 12.dp),
                            horizontalArrangement = Arrangement.spacedBy(5.dp)
                        ) {
                            items(photos) { photo ->
                                val isSelected = selectedPhotoIds.contains(photo.id)
                                Box(modifier = Modifier.size(96.dp)) {
                                    // Tapping the thumbnail only opens the preview dialog.
                                    // Selection happens through the corner icon drawn on top.
                                    AsyncImage(
                                        model = photo.thumbnailUrl,
                                        contentDescription = photo.aiPrompt,
                                        contentScale = ContentScale.Crop,
                                        modifier = Modifier
                                            .fillMaxSize()
                                            .clip(RoundedCornerShape(6.dp))
                                            .clickable { previewPhoto = photo }
                                    )

                                    // 闪图发送小图标
                                    if (!isHonorDevice) {
                                        // The bolt in the top-right corner does not send right
                                        // away. It stores the photo and opens the confirmation
                                        // dialog defined at the bottom of this function.
                                        Icon(
                                            imageVector = Icons.Filled.Bolt,
                                            contentDescription = "闪图",
                                            tint = Color.White,
                                            modifier = Modifier
                                                .align(Alignment.TopEnd)
                                                .padding(2.dp)
                                                .size(14.dp)
                                                .clickable {
                                                    flashConfirmationPhoto = photo
                                                    showFlashConfirmation = true
                                                }
                                        )
                                    }

                                    // 选择小图标（底部）
                                    Icon(
                                        imageVector = if (isSelected) Icons.Filled.CheckCircle else Icons.Filled.RadioButtonUnchecked,
                                        contentDescription = "选择",
                                        tint = if (isSelected) ChatThemeColors.backgroundColor() else Color.White,
                                        modifier = Modifier
                                            .align(Alignment.BottomEnd)
                                            .padding(2.dp)
                                            .size(18.dp)
                                            .background(
                                                if (isSelected) Color.White else Color.Black.copy(alpha = 0.35f),
                                                RoundedCornerShape(4.dp)
                                            )
                                            .clickable {
                                                // The six-photo cap only blocks adding. For example,
                                                // with 6 selected, tapping an unselected photo shows
                                                // the toast and changes nothing, while tapping a
                                                // selected one removes it and leaves 5.
                                                if (selectedPhotoIds.size >= 6 && !isSelected) {
                                                    Toast.makeText(context, "一次最多选择6张照片", Toast.LENGTH_SHORT).show()
                                                } else {
                                                    // Toggles the photo by building a new set with its
                                                    // id removed or added.
                                                    selectedPhotoIds = if (isSelected) selectedPhotoIds - photo.id else selectedPhotoIds + photo.id
                                                }
                                            }
                                    )
                                }

                                // 预览对话框
                                if (previewPhoto?.id == photo.id) {
                                    // The preview dialog is declared inside the item lambda but
                                    // only shown for the item whose id matches previewPhoto, so at
                                    // most one preview is open at a time. Its send button calls
                                    // onSendRecentFlashPhoto directly without the confirmation
                                    // step, and on devices where isHonorDevice is true the dialog
                                    // offers only Close. The larger image uses aiEnhancedUrl and
                                    // falls back to thumbnailUrl when it is null.
                                    AlertDialog(
                                        onDismissRequest = { previewPhoto = null },
                                        confirmButton = {
                                            if (!isHonorDevice) {
                                                TextButton(onClick = {
                                                    onSendRecentFlashPhoto(photo.id)
                                                    previewPhoto = null
                                                }) { Text("发送闪图") }
                                            }
                                        },
                                        dismissButton = {
                                            TextButton(onClick = { previewPhoto = null }) { Text("关闭") }
                                        },
                                        title = { Text("预览大图") },
                                        text = {
                                            AsyncImage(
                                                model = photo.aiEnhancedUrl ?: photo.thumbnailUrl,
                                                contentDescription = "预览大图",
                                                contentScale = ContentScale.Fit,
                                                modifier = Modifier
                                                    .fillMaxWidth()
                                                    .heightIn(min = 240.dp, max = 480.dp)
                                                    .clipToBounds()
                                            )
                                        }
                                    )
                                }
                            }
                        }
                    }

                    // Shown after loading in both the empty and the non-empty case, separating the
                    // recent strip from the action rows.
                    HorizontalDivider(
                        modifier = Modifier.padding(horizontal = 12.dp).padding(top = 0.dp),
                        thickness = 0.5.dp,
                        color = MaterialTheme.colorScheme.outline.copy(alpha = 0.25f)
                    )
                }
            }

            Column(
                verticalArrangement = Arrangement.spacedBy(20.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // The subtitle text states the six-photo limit. The limit actually enforced in
                // this file is the one on recent-photo selection above, while the gallery itself
                // is handled by onGalleryTap.
                ChatPlusActionRow(
                    icon = { Icon(imageVector = Icons.Filled.ImageSearch, contentDescription = "图库") },
                    title = "图库",
                    subtitle = "图片发送24小时后自动过期，一次最多选择6张",
                    onClick = onGalleryTap
                )

                ChatPlusActionRow(
                    icon = { Icon(imageVector = Icons.Filled.CameraAlt, contentDescription = "相机") },
                    title = "相机",
                    subtitle = "图片发送24小时后自动过期，一次最多发送1张",
                    onClick = onCameraTap
                )

                ChatPlusActionRow(
                    icon = { Icon(imageVector = Icons.Filled.Place, contentDescription = "位置") },
                    title = "位置",
                    subtitle = "发送当前位置",
                    onClick = onLocationTap
                )

                // The flash-photo row and the flash-text switch are hidden together when
                // isHonorDevice is true.
                if (!isHonorDevice) {
                    ChatPlusActionRow(
                        icon = { Icon(imageVector = Icons.Filled.Bolt, contentDescription = "闪图") },
                        title = "闪图",
                        subtitle = "对方阅读后立即过期（10秒阅读时间），一次最多发送1张，对方截图会收到通知",
                        onClick = onFlashTap
                    )

                    // Built by hand instead of with ChatPlusActionRow because it ends with a
                    // switch instead of reacting to a tap on the whole row.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 12.dp)
                            .padding(vertical = 0.dp),
                        horizontalArrangement = Arrangement.spacedBy(12.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Icon(imageVector = Icons.Filled.Textsms, contentDescription = "闪文", tint = MaterialTheme.colorScheme.onSurface)
                        Column(modifier = Modifier.weight(1f)) {
                            Text(
                                text = "闪文",
                                color = MaterialTheme.colorScheme.onSurface,
                                style = MaterialTheme.typography.bodyMedium
                            )
                            Text(
                                text = "对方仅可查看一次，不限制查看时长",
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                                style = MaterialTheme.typography.bodySmall
                            )
                        }
                        // The switch is fully controlled by the parent. It shows flashTextMode and
                        // only reports changes through the callback, so it stays unchanged unless
                        // the parent passes a new value.
                        Switch(checked = flashTextMode, onCheckedChange = onFlashTextModeChange)
                    }
                }
            }
            // The legal notice about flash photos and flash text shows only when those features
            // are shown.
            if (!isHonorDevice) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 12.dp)
                        .padding(top = 4.dp, bottom = 16.dp),
                    verticalArrangement = Arrangement.spacedBy(6.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = "法律提醒",
                        color = ChatThemeColors.legalColor,
                        style = MaterialTheme.typography.labelSmall
                    )
                    Text(
                        text = "闪图、闪文功能为限时展示功能，并非阅后即焚或永久删除。",
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodySmall,
                        fontSize = 11.sp
                    )
                    Text(
                        text = "用户不得利用本功能发布、传播违法违规信息，违规行为将依法处理。",
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodySmall,
                        fontSize = 11.sp
                    )
                }
            }
        }

        // The Send button appears once anything is selected. Its label counts every selected id,
        // but the click sends only ids still in photos, in list order. For example, if a and b are
        // selected and the list now holds only a, the label reads 2 and [a] is sent. The selection
        // is not cleared here after sending.
        if (selectedPhotoIds.isNotEmpty()) {
            Button(
                onClick = {
                    // 只发送仍在最近列表中的已选图片
                    onSendRecentPhotos(photos.filter { selectedPhotoIds.contains(it.id) }.map { it.id })
                },
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp)
                    .padding(bottom = 1.dp)
                    .navigationBarsPadding()
            ) { Text("发送（${selectedPhotoIds.size}）") }
        }
    }

    // Declared outside the sheet's Box, so it is drawn as its own dialog over the sheet.
    // Confirming sends through photoService.sendFlashPhoto with the current context, rather than
    // through a parent callback.
    if (showFlashConfirmation) {
        AlertDialog(
            onDismissRequest = {
                showFlashConfirmation = false
                flashConfirmationPhoto = null
            },
            confirmButton = {
                Button(onClick = {
                    flashConfirmationPhoto?.let { photo ->
                        photoService.sendFlashPhoto(context, photo.id)
                        // Removing the id keeps the Send button from also including this photo as
                        // a normal photo, and it shrinks the button's count by one.
                        selectedPhotoIds = selectedPhotoIds - photo.id
                    }
                    showFlashConfirmation = false
                    flashConfirmationPhoto = null
                }) { Text("立即发送闪图") }
            },
            dismissButton = {
                OutlinedButton(onClick = {
                    showFlashConfirmation = false
                    flashConfirmationPhoto = null
                }) { Text("取消") }
            },
            title = { Text("确认发送闪图") },
            text = {
                Text("闪图最多查看一次，对方可能截图留存或传播。建议你确认图片内容和接收对象，避免发送隐私或敏感信息。")
            }
        )
    }
}
