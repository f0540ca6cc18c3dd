/*
 * Draws one post in a moments feed as a vertical stack. The stack holds an author header, the
 * text, an optional photo grid, a date row with an overflow menu, a likes strip and a comment
 * thread that ends in a load-more control. All interactive state is hoisted: the caller owns
 * showMenu, deleteCommentId, showMoreCommentPop, isLoadingMore and pageNo, and the card only reads
 * and writes them. The same state objects must therefore be passed in on every recomposition. The
 * comment list arrives as a SnapshotStateList, so entries added or removed through the menu or
 * load-more code recompose the thread without extra wiring.
 */
package app.moments.ui

import android.content.Context
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreHoriz
import androidx.compose.material.icons.outlined.FavoriteBorder
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.actions.DropdownMenuContent
import app.region.ThemeColors
import app.tls.MediaUtils
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.weather.react.data.model.Moment
import com.weather.react.data.model.MomentComment
import kotlinx.coroutines.CoroutineScope

/**
 * A private ColumnScope extension, so it can be called only from this file and only inside a
 * Column scope. Callbacks hand ids, indices or comments back to the caller. The MutableState
 * parameters act as both inputs and outputs: for example, setting showMenu to true expands the
 * post menu, and the menu's dismiss callback writes false back.
 */
@OptIn(ExperimentalFoundationApi::class, ExperimentalLayoutApi::class)
@Composable
private fun ColumnScope.MomentCard(
    moment: Moment,
    onPhotoClick: (Int, Moment) -> Unit,
    currentUserLikes: SnapshotStateList<MomentComment>,
    userClick: (String) -> Unit,
    context: Context,
    defaultAvatar: String,
    errorResId: Int,
    showMenu: MutableState<Boolean>,
    onMomentCardClick: () -> Unit,
    onCommentClick: (MomentComment) -> Unit,
    isSelected: Boolean,
    isManageClick: () -> Unit,
    changeMomentDialogOpen: MutableState<Boolean>,
    showMoreCommentPop: MutableState<Boolean>,
    coroutineScope: CoroutineScope,
    isLoadingMore: MutableState<Boolean>,
    pageNo: MutableIntState,
    currentUserId: String,
    deleteCommentId: MutableState<String?>,
    needAvatars: Boolean
) {
    // Sections are spaced 12.dp apart. A skipped section (no photos, no likes, no comments) emits
    // nothing, so it leaves no extra gap.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives this row the remaining width, so a long nickname is cut off by the
            // ellipsis below instead of running past the card. The tap calls userClick only when
            // the post has a user with a non-null id; otherwise it does nothing.
            Row(
                modifier = Modifier
                    .weight(1f)
                    .clickable { moment.user?.id?.let { userClick(it) } },
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Uses the author's avatar when it is non-null and non-empty, otherwise
                // defaultAvatar. If loading the chosen source fails, the errorResId drawable is
                // shown instead.
                AsyncImage(
                    model = ImageRequest.Builder(context)
                        .data(if (!moment.user?.avatar.isNullOrEmpty()) moment.user?.avatar else defaultAvatar)
                        .crossfade(true)
                        .error(errorResId)
                        .build(),
                    contentDescription = "用户头像",
                    modifier = Modifier
                        .size(40.dp)
                        .clip(RoundedCornerShape(4.dp)),
                    contentScale = ContentScale.Crop
                )
                // Falls back to a fixed placeholder name when the user or the nickname is null,
                // and keeps it to one ellipsized line.
                Text(
                    text = moment.user?.nickname ?: "未知用户",
                    color = MaterialTheme.colorScheme.onSurface,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Medium,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
        }
        Text(
            text = moment.content,
            color = MaterialTheme.colorScheme.onSurface,
            fontSize = 15.sp,
            lineHeight = 22.sp
        )
        // The grid is emitted only for a non-null, non-empty photo list. The callback closes over
        // this moment, so the caller receives both the index the grid reports and the post it
        // belongs to.
        if (!moment.photos.isNullOrEmpty()) {
            MomentPhotoGrid(
                photos = moment.photos,
                onPhotoClick = { index -> onPhotoClick(index, moment) },
            )
        }
        // SpaceBetween pins the date to the left edge and the menu chip to the right.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = MediaUtils.formatShortDate(moment.createdAt),
                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.5f),
                fontSize = 12.sp,
            )
            // This Box wraps both the chip and the DropdownMenu, which anchors the popup to the
            // chip's position.
            Box(
                contentAlignment = Alignment.TopStart
            ) {
                // indication = null removes the ripple on this small chip. The remembered
                // interaction source keeps one instance across recompositions. The tap only sets
                // showMenu to true; closing is left to the menu's dismiss callback and to
                // DropdownMenuContent, which also receives showMenu.
                Box(
                    modifier = Modifier
                        .size(30.dp, 20.dp)
                        .clip(RoundedCornerShape(10.dp))
                        .background(ThemeColors.chipBackground())
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null
                        ) { showMenu.value = true },
                    contentAlignment = Alignment.Center
                ) {
                    Icon(
                        imageVector = Icons.Default.MoreHoriz,
                        contentDescription = "更多",
                        modifier = Modifier.size(18.dp),
                        tint = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f)
                    )
                }
                // Visibility depends only on the shared showMenu state, so any other holder of
                // that state can open or close this menu as well.
                DropdownMenu(
                    expanded = showMenu.value,
                    onDismissRequest = { showMenu.value = false },
                    modifier = Modifier.widthIn(min = 160.dp)
                ) {
                    // The post-level overload receives the card callbacks, isSelected, the moment
                    // and both the menu state and the edit-dialog state. It is a different
                    // overload from the one used for comment menus further down.
                    DropdownMenuContent(
                        onMomentCardClick,
                        onCommentClick,
                        isSelected,
                        isManageClick,
                        moment,
                        showMenu,
                        changeMomentDialogOpen
                    )
                }
            }
        }
        // A null likes list is treated as empty, so the strip is hidden both when likes is null
        // and when it has zero entries.
        val likeNames = (moment.likes ?: emptyList())
        val hasLikes = likeNames.isNotEmpty()
        if (hasLikes) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(ThemeColors.chipBackground().copy(alpha = 0.45f), RoundedCornerShape(8.dp))
                    .padding(horizontal = 8.dp, vertical = 6.dp),
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                verticalAlignment = Alignment.Top,
            ) {
                // The row aligns children to the top, so the 6.dp top padding moves the icon down
                // to sit level with the first line of likers.
                Icon(
                    imageVector = Icons.Outlined.FavoriteBorder,
                    contentDescription = "点赞列表",
                    tint = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f),
                    modifier = Modifier
                        .size(18.dp)
                        .padding(top = 6.dp)
                )
                // FlowRow wraps liker entries onto new lines once they fill the width left after
                // the icon; weight(1f) gives it all of that width.
                FlowRow(
                    modifier = Modifier.weight(1f),
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                ) {
                    // Receives the whole likes list and userClick, so tapping a liker reports
                    // through the same callback as the author header.
                    LikerAvatarRow(
                        likes = likeNames,
                        context = context,
                        defaultAvatar = defaultAvatar,
                        errorResId = errorResId,
                        onUserClick = userClick
                    )
                }
            }
        }

        // 评论区
        val comments = currentUserLikes
        // The section shows when at least one comment is loaded or when the load-more flag is set.
        // A post with zero loaded comments can therefore still show just the load-more text.
        if (comments.isNotEmpty() || showMoreCommentPop.value) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                // Iterates the snapshot list directly, so a change to currentUserLikes is
                // reflected on the next recomposition of this loop.
                comments.forEach { comment ->
                    // 评论列表项
                    val isOwner = when (isSelected) {
                        true -> true
                        false -> comment.userId == currentUserId
                    }
                    // Builds the line as author name, then an optional reply marker and target
                    // name, then a full-width colon and the content. The string is rebuilt each
                    // time the row recomposes.
                    val commentText = buildAnnotatedString {
                        // Prefers the embedded user's id and falls back to comment.userId when the
                        // user or its id is null.
                        val uid = comment.user?.id ?: comment.userId
                        val uname = comment.user?.nickname ?: "未知用户"
                        // A non-empty id turns the name into a clickable link, tagged with that
                        // id, that calls userClick. An empty id gets the same colour and weight
                        // through pushStyle but no link, so both cases look alike while only one
                        // responds to taps.
                        if (uid.isNotEmpty()) {
                            pushLink(
                                LinkAnnotation.Clickable(tag = "user:$uid",
                                    styles = TextLinkStyles(
                                        style = SpanStyle(color = ThemeColors.linkColor(),fontWeight = FontWeight.Medium),
                                    ),
                                    linkInteractionListener = { userClick(uid) }
                                )
                            )
                            append(uname)
                            // Each push is closed by pop right after the name, so the link or
                            // style does not carry over to the reply marker or the content.
                            pop()
                        } else {
                            pushStyle(SpanStyle(color = ThemeColors.linkColor(),fontWeight = FontWeight.Medium,))
                            append(uname)
                            // Closes the plain style the same way, so the rest of the line keeps
                            // the Text's default colour and weight.
                            pop()
                        }
                        // Present only on replies. The target name follows the same link-or-plain
                        // rule as the author, using the target's own id.
                        comment.replyToUser?.let { target ->
                            append("回复")
                            val tuid = target.id
                            // isNullOrEmpty covers both a missing target id and an empty one;
                            // either way the name is drawn without a link.
                            if (!tuid.isNullOrEmpty()) {
                                pushLink(
                                    LinkAnnotation.Clickable(
                                        tag = "user:$tuid",
                                        styles = TextLinkStyles(
                                            style = SpanStyle(
                                                color = ThemeColors.linkColor(),
                                                fontWeight = FontWeight.Medium
                                            )
                                        ),
                                        linkInteractionListener = { userClick(tuid) }
                                    )
                                )
                                append(target.nickname)
                                pop()
                            } else {
                                pushStyle(SpanStyle(color = ThemeColors.linkColor(),fontWeight = FontWeight.Medium,))
                                append(target.nickname)
                                pop()
                            }
                        }
                        append("：")
                        append(comment.content)
                    }
                    // This Box is the anchor for the comment's DropdownMenu, so the menu opens at
                    // the row that was long-pressed.
                    Box(
                        modifier = Modifier.fillMaxWidth(),
                        contentAlignment = Alignment.TopStart) {
                        // A tap always forwards the comment to onCommentClick, whatever its
                        // ownership. A long-press writes this comment's id into deleteCommentId
                        // only when isOwner is true; for other comments it does nothing.
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .combinedClickable(
                                    onLongClick = { if (isOwner) deleteCommentId.value = comment.id },
                                    onClick = { onCommentClick(comment) }
                                ),
                            horizontalArrangement = Arrangement.spacedBy(8.dp),
                            verticalAlignment = Alignment.Top,
                        ) {
                            // needAvatars switches between a full layout (avatar, date, divider)
                            // and a compact line with text only.
                            when(needAvatars){
                                true->{
                                    // Picks the comment author's avatar or defaultAvatar, as in
                                    // the header. Its tap resolves the id with the same
                                    // user-then-userId fallback used for the name link.
                                    AsyncImage(
                                        model = ImageRequest.Builder(context)
                                            .data(if (!comment.user?.avatar.isNullOrEmpty()) comment.user?.avatar else defaultAvatar)
                                            .crossfade(true)
                                            .error(errorResId)
                                            .build(),
                                        contentDescription = "评论用户头像",
                                        modifier = Modifier
                                            .size(24.dp)
                                            .clip(RoundedCornerShape(4.dp))
                                            .clickable { userClick(comment.user?.id ?: comment.userId) },
                                        contentScale = ContentScale.Crop
                                    )
                                }
                                false->{}
                            }

                            // weight(1f) gives the text column all the width left after the
                            // optional avatar and its 8.dp gap.
                            Column(
                                modifier = Modifier.weight(1f),
                                verticalArrangement = Arrangement.spacedBy(4.dp),
                                horizontalAlignment = Alignment.Start,
                            ) {
                                // Capped at six lines with an ellipsis. The link annotations built
                                // into commentText stay tappable inside this Text.
                                Text(
                                    text = commentText,
                                    color = MaterialTheme.colorScheme.onSurface,
                                    fontSize = 14.sp,
                                    textAlign = TextAlign.Start,

                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 6
                                )
                                // The date and divider appear only in the full layout, so compact
                                // comments sit directly under each other with just the 8.dp list
                                // spacing.
                                when(needAvatars){
                                    true->{
                                        Text(
                                            text = MediaUtils.formatShortDate(comment.createdAt),
                                            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.5f),
                                            fontSize = 12.sp,
                                        )
                                        HorizontalDivider(
                                            modifier = Modifier.padding(top = 6.dp),
                                            thickness = 0.5.dp,
                                            color = ThemeColors.dividerColor()
                                        )
                                    }
                                    false->{}
                                }

                            }
                        }
                        // Expanded only while deleteCommentId holds this comment's id. One shared
                        // state holds one id, so opening the menu on one comment closes any other
                        // that was open. Dismissing resets the state to null.
                        DropdownMenu(
                            expanded = (deleteCommentId.value == comment.id),
                            onDismissRequest = { deleteCommentId.value = null }
                        ) {
                            // The comment-level overload receives ownership, the delete-id state,
                            // the coroutine scope, the post, the comment, the same list that
                            // drives this loop, and a Context.
                            DropdownMenuContent(
                                isOwner,
                                deleteCommentId,
                                coroutineScope,
                                moment,
                                comment,
                                currentUserLikes,
                                context
                            )
                        }
                    }
                }
                // Shown whenever showMoreCommentPop is true, even if no comment has been loaded
                // yet.
                if (showMoreCommentPop.value) {
                    // While isLoadingMore is true, the label switches to the loading text and
                    // clicks are ignored. This blocks a second request until the flag is cleared.
                    Text(
                        text = if (isLoadingMore.value) "加载中..." else "加载更多评论",
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable(enabled = !isLoadingMore.value) {
                               // Hands the scope, the post, the loading flag, the page counter,
                               // the comment list, the load-more flag and the Context to
                               // MomentActionLambda. The card itself changes none of these here,
                               // so paging, list growth and hiding this control all come from
                               // writes made through those references.
                               MomentActionLambda(coroutineScope,moment,isLoadingMore,pageNo,currentUserLikes,showMoreCommentPop,context)
                            }
                            .padding(top = 2.dp),
                        color = ThemeColors.linkColor(),
                        fontSize = 13.sp,
                        textAlign = TextAlign.Center
                    )
                }
            }
        }
    }
}
