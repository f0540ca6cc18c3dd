/*
 * Renders one social moment as a Material card, together with the photo grid the card uses.
 * MomentCard draws the author header, body text, photos, like, share and comment actions, and a
 * comment list. It reports user intents upward through callbacks, and the only data it fetches
 * itself is further comment pages from MomentRepository2. Its comment list is local state seeded
 * from moment.comments, grown one page at a time, and rebuilt whenever the moment's id or comments
 * change. MomentPhotoGrid reports only the tapped index, and the card pairs that index with the
 * full URL list.
 */
@file:JvmName("MomentCards")

package app.moments.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.outlined.ChatBubbleOutline
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import user.AppConstants
import app.avatar.AvatarDefaults
import app.moment.MomentRepository2
import androidx.compose.runtime.MutableState
import com.weather.react.R
import com.weather.react.data.model.Moment
import com.weather.react.data.model.MomentComment
import coil.compose.AsyncImage
import kotlinx.coroutines.launch

/**
 * Callers decide what the overflow menu shows: isAuthor gives delete, and otherwise a non-null
 * onReport gives report. When onShare is null, the share icon still shows but tapping it does
 * nothing. When onDeleteClick is null, confirming the dialog only closes it.
 */
@Composable
fun MomentCard(
    moment: Moment,
    liked: Boolean,
    isAuthor: Boolean = false,
    onLike: () -> Unit,
    onRequestCommentInput: (String?) -> Unit,
    onDeleteClick: (() -> Unit)?,
    onShare: (() -> Unit)?,
    onUserClick: (String) -> Unit,
    onPhotoClick: (List<String>, Int) -> Unit,
    modifier: Modifier = Modifier,
    onReport: (() -> Unit)? = null,
) {
    val ctx = LocalContext.current
    val defaultAvatar = AvatarDefaults.defaultAvatar()
    val errorPlaceholderRes = AvatarDefaults.errorImageRes()
    val defaultImageBaseUrl = AppConstants.DEFAULT_IMAGE_BASE_URL
    val scope = rememberCoroutineScope()
    var showMenu by remember { mutableStateOf(false) }
    var showDeleteDialog by remember { mutableStateOf(false) }
    // Page 1 is taken to be the comments that arrive inside the moment, so the next fetch asks for
    // page 2. Keying on moment.id resets this when the same card slot shows a different moment.
    var commentsPage by remember(moment.id) { mutableIntStateOf(1) }
    // The comparison with true turns a null flag into false, so a moment without paging info shows
    // no load-more button.
    var hasMoreComments by remember(moment.id) { mutableStateOf(moment.hasMoreComments == true) }
    var isLoadingMoreComments by remember(moment.id) { mutableStateOf(false) }
    var replyReplyToId by remember(moment.id) { mutableStateOf<String?>(null) }

    // A snapshot state list, so comments appended by paging trigger recomposition without
    // replacing the list object.
    val displayedComments = remember(moment.id) { mutableStateListOf<MomentComment>() }

    // Runs on first composition and whenever the id or the comments list changes. It throws away
    // any pages appended so far, refills the list from the moment's own comments, and rewinds the
    // page counter to 1.
    LaunchedEffect(moment.id, moment.comments) {
        displayedComments.clear()
        displayedComments.addAll(moment.comments.orEmpty())
        commentsPage = 1
        hasMoreComments = moment.hasMoreComments == true
    }
    // Updates the flag when only hasMoreComments changes, without clearing comments that were
    // already loaded.
    LaunchedEffect(moment.id, moment.hasMoreComments) {
        hasMoreComments = moment.hasMoreComments == true
    }

    Card(
        modifier = modifier.fillMaxWidth(),
        shape = androidx.compose.foundation.shape.RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface)
    ) {
        Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                // A null authorAvatar falls back to the default avatar. Tapping the avatar or the
                // username reports authorId through onUserClick.
                AsyncImage(
                    model = withErrorFallback(avatarUrlWithCacheBuster(moment.authorAvatar ?: defaultAvatar, moment.authorAvatarEtag), defaultAvatar),
                    contentDescription = null,
                    modifier = Modifier.size(40.dp).clip(androidx.compose.foundation.shape.CircleShape).clickable { onUserClick(moment.authorId) },
                    contentScale = ContentScale.Crop
                )
                Spacer(modifier = Modifier.width(12.dp))
                Column(modifier = Modifier.weight(1f)) {
                    Text(moment.authorUsername, style = MaterialTheme.typography.titleSmall, modifier = Modifier.clickable { onUserClick(moment.authorId) })
                    Text(formatTime(moment.createdAt), style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
                }
                // The author's menu offers delete, which opens a confirmation dialog instead of
                // deleting right away; other users' moments offer report when the caller can.
                if (isAuthor || onReport != null) {
                    IconButton(onClick = { showMenu = true }, modifier = Modifier.size(32.dp)) {
                        Icon(Icons.Default.MoreVert, contentDescription = if (isAuthor) "删除" else "更多", modifier = Modifier.size(20.dp))
                    }
                    DropdownMenu(expanded = showMenu, onDismissRequest = { showMenu = false }) {
                        // The menu is closed before the dialog opens, so the two never show
                        // together.
                        if (isAuthor) DropdownMenuItem(text = { Text("删除") }, onClick = { showMenu = false; showDeleteDialog = true })
                        else DropdownMenuItem(text = { Text("举报") }, onClick = { showMenu = false; onReport?.invoke() })
                    }
                }
            }
            Spacer(modifier = Modifier.height(12.dp))
            Text(moment.content, style = MaterialTheme.typography.bodyLarge)
            // This guard means MomentPhotoGrid is never given an empty list.
            if (moment.imageUrls.isNotEmpty()) {
                Spacer(modifier = Modifier.height(12.dp))
                // The grid reports only an index, and the card adds moment.imageUrls, so the
                // caller receives the list and the position together.
                MomentPhotoGrid(photos = moment.imageUrls, onPhotoClick = { index -> onPhotoClick(moment.imageUrls, index) })
            }
            Spacer(modifier = Modifier.height(12.dp))
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    AsyncImage(model = withErrorFallback(R.drawable.ic_like_before, errorPlaceholderRes), contentDescription = "点赞", modifier = Modifier.size(24.dp).clickable(onClick = onLike), contentScale = ContentScale.Fit)
                    Spacer(modifier = Modifier.width(4.dp))
                    // A null likeCount is shown as 0. The liked flag only changes the colour of
                    // this count.
                    Text("${moment.likeCount ?: 0}", style = MaterialTheme.typography.bodySmall, color = if (liked) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurfaceVariant)
                }
                Row(verticalAlignment = Alignment.CenterVertically) {
                    AsyncImage(model = withErrorFallback(R.drawable.ic_share, errorPlaceholderRes), contentDescription = "转发", modifier = Modifier.size(24.dp).clickable { onShare?.invoke() }, contentScale = ContentScale.Fit)
                    Spacer(modifier = Modifier.width(4.dp))
                    Text("${moment.shareCount}", style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
                }
                // Passing null asks for a top-level comment on the moment, unlike the reply button
                // below, which passes a comment id.
                Icon(Icons.Outlined.ChatBubbleOutline, contentDescription = "评论", modifier = Modifier.size(24.dp).clickable(onClick = { replyReplyToId = null; onRequestCommentInput(null) }), tint = MaterialTheme.colorScheme.onSurfaceVariant)
            }

            if (displayedComments.isNotEmpty()) {
                Spacer(modifier = Modifier.height(8.dp))
                displayedComments.forEach { comment ->
                    Row(modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp), verticalAlignment = Alignment.Top) {
                        AsyncImage(
                            model = withErrorFallback(avatarUrlWithCacheBuster(comment.authorAvatar ?: defaultAvatar, comment.authorAvatarEtag), defaultAvatar),
                            contentDescription = null,
                            modifier = Modifier.size(32.dp).clip(androidx.compose.foundation.shape.CircleShape).clickable { onUserClick(comment.authorId) },
                            contentScale = ContentScale.Crop,
                            placeholder = painterResource(R.drawable.ic_avatar_default),
                            error = painterResource(R.drawable.ic_avatar_default)
                        )
                        Spacer(modifier = Modifier.width(8.dp))
                        Column(modifier = Modifier.weight(1f)) {
                            RichText(text = commentSegments(comment), style = MaterialTheme.typography.bodySmall)
                            Row(verticalAlignment = Alignment.CenterVertically) {
                                Text(formatTime(comment.createdAt), style = MaterialTheme.typography.labelSmall, color = MaterialTheme.colorScheme.onSurfaceVariant, modifier = Modifier.weight(1f, fill = false))
                                // The tapped comment's id goes to onRequestCommentInput, so the
                                // caller knows which comment the input replies to.
                                TextButton(
                                    onClick = {
                                        replyReplyToId = comment.id
                                        onRequestCommentInput(comment.id)
                                    },
                                    contentPadding = PaddingValues(horizontal = 4.dp, vertical = 0.dp),
                                    modifier = Modifier.height(24.dp)
                                ) {
                                    Text("回复", style = MaterialTheme.typography.labelSmall)
                                }
                            }
                        }
                    }
                    // Only comments that came with the moment itself get this extra 4dp gap.
                    // Comments appended from later pages have no matching id there, so they get
                    // none.
                    if (moment.comments.orEmpty().any { it.id == comment.id }) {
                        Spacer(modifier = Modifier.height(4.dp))
                    }
                }
                // This sits inside the non-empty check, so the load-more button never appears
                // while no comment is displayed, even if hasMoreComments is true.
                if (hasMoreComments) {
                    // The flag is set synchronously before the coroutine starts. A second tap that
                    // lands before recomposition has disabled the button therefore returns early
                    // instead of starting a parallel fetch for the same page.
                    TextButton(
                        onClick = {
                            if (isLoadingMoreComments) return@TextButton
                            isLoadingMoreComments = true
                            scope.launch {
                                try {
                                    // The page only advances after a successful fetch. If the
                                    // request fails, finally clears the loading flag and
                                    // commentsPage is unchanged, so the next tap asks for the same
                                    // page again.
                                    val next = commentsPage + 1
                                    // For example, with commentsPage at 1 this asks for page 2.
                                    MomentRepository2.getInstance().getComments(moment.id, next).onSuccess { (items, _, more) ->
                                        // Items whose id is already shown are skipped, so
                                        // overlapping pages never produce duplicate rows.
                                        items.forEach { item ->
                                            if (displayedComments.none { it.id == item.id }) displayedComments.add(item)
                                        }
                                        // The counter moves only inside onSuccess. After page 2
                                        // arrives, for example, the next tap asks for page 3.
                                        commentsPage = next
                                        // The repository's flag replaces the local one, and false
                                        // removes the button on the next recomposition.
                                        hasMoreComments = more
                                    }
                                } finally { isLoadingMoreComments = false }
                            }
                        },
                        enabled = !isLoadingMoreComments
                    ) {
                        Text(if (isLoadingMoreComments) "加载中…" else "查看更多评论")
                    }
                }
            }
        }
    }

    // The dialog is placed outside the Card but still belongs to this composable. Tapping outside
    // it or pressing cancel leaves the moment untouched. Confirming calls onDeleteClick when
    // present and then closes the dialog.
    if (showDeleteDialog) {
        AlertDialog(
            onDismissRequest = { showDeleteDialog = false },
            confirmButton = {
                TextButton(onClick = { onDeleteClick?.invoke(); showDeleteDialog = false }) { Text("删除") }
            },
            dismissButton = {
                TextButton(onClick = { showDeleteDialog = false }) { Text("取消") }
            },
            title = { Text("删除朋友圈") },
            text = { Text("确定要删除这条动态吗？删除后无法恢复。") }
        )
    }
}

/**
 * Lays out image URLs and reports which position was tapped. One photo gets a fixed-width tile,
 * and more photos go into rows of equal-width cells, all with a 3:4 width-to-height ratio. The
 * reported index always matches the photo's position in photos.
 */
@Composable
fun MomentPhotoGrid(
    photos: List<String>,
    onPhotoClick: (Int) -> Unit,
    modifier: Modifier = Modifier
) {
    // This width applies only to a single photo. With two or more photos, the grid fills the
    // available width instead.
    val cardWidth = 200.dp
    when (photos.size) {
        // The ratio is width over height, so a 200dp-wide tile is about 266.7dp tall.
        1 -> AsyncImage(
            model = photos[0],
            contentDescription = "图片",
            modifier = Modifier.width(cardWidth).aspectRatio(0.75f).clip(androidx.compose.foundation.shape.RoundedCornerShape(8.dp)).clickable(onClick = { onPhotoClick(0) }),
            contentScale = ContentScale.Crop
        )
        else -> {
            // Two columns for 2 or 4 photos, otherwise three
            val cols = when (photos.size) {
                // For example, 5 photos fall to the else branch and get 3 columns, and 9 photos
                // make three full rows of 3. No upper limit is applied.
                2 -> 2
                3 -> 3
                4 -> 2
                else -> 3
            }
            Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(4.dp), horizontalAlignment = Alignment.Start) {
                // chunked splits the list into rows of at most cols items. For example, 5 photos
                // with 3 columns give rows [0,1,2] and [3,4].
                photos.chunked(cols).forEachIndexed { rowIndex, rowItems ->
                    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(4.dp), verticalAlignment = Alignment.Top) {
                        rowItems.forEachIndexed { colIndex, url ->
                            val index = rowIndex * cols + colIndex
                            Box(
                                modifier = Modifier.weight(1f).aspectRatio(0.75f),
                                contentAlignment = Alignment.TopStart
                            ) {
                                AsyncImage(
                                    model = url,
                                    contentDescription = "图片",
                                    modifier = Modifier.fillMaxSize().clip(androidx.compose.foundation.shape.RoundedCornerShape(8.dp)).clickable { onPhotoClick(index) },
                                    contentScale = ContentScale.Crop
                                )
                            }
                        }
                        // A short last row is padded with weighted spacers, so its cells keep the
                        // same width as the full rows. For example, row [3,4] with 3 columns gets
                        // one spacer.
                        repeat(cols - rowItems.size) { Spacer(Modifier.weight(1f)) }
                    }
                }
            }
        }
    }
}

/** Sets a Boolean state; the Java click actions call it. */
fun setStateValue(state: MutableState<Boolean>, value: Boolean) { state.value = value }

/** Sets a Boolean flag state; the Java click actions call it. */
fun setFlag(state: MutableState<Boolean>, value: Boolean) { state.value = value }
