/*
 * Renders one comment in a moment's comment list as a card, with the author's avatar, nickname and
 * short date in a header, an optional reply-to label, the body text and a reply link. The caller
 * owns the menu and delete-confirmation flags as MutableState objects. The card only changes their
 * values, so what follows from confirmDelete becoming true is up to the caller. Tapping the avatar
 * and name area passes this comment to onCommentClick, and the reply link calls onReply with no
 * arguments.
 */
package app.moments.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DeleteOutline
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.Card
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.weather.react.data.model.MomentComment
import app.tls.MediaUtils
import coil.compose.AsyncImage
import coil.request.ImageRequest

/**
 * The menu shows when the comment's author id or ownerId equals currentUserId. The reply link
 * shows when the author id differs from it. Because the comparisons are null-aware, a null
 * currentUserId matches a comment whose user or user id is null, and it also matches a null
 * ownerId.
 */
@Composable
internal fun CommentCard(
    comment: MomentComment,
    currentUserId: String?,
    ownerId: String?,
    menuExpanded: MutableState<Boolean>,
    confirmDelete: MutableState<Boolean>,
    onCommentClick: (MomentComment) -> Unit,
    onReply: () -> Unit
) {
    val ctx = LocalContext.current
    // This is looked up on every recomposition, because nothing here remembers it.
    val fallbackAvatar = app.tls.AppImageUtils.getDefaultAvatarUrl(ctx)
    val defaultAvatar = fallbackAvatar

    Card {
        // A null user, a null avatar or an empty avatar string all fall back to the default, while
        // any non-empty string is passed to the image loader unchanged.
        val avatarModel = comment.user?.avatar?.ifEmpty { defaultAvatar } ?: defaultAvatar

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(12.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // 用户信息行
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Keying on both comment and onCommentClick rebuilds the lambda only when either
                // one changes, so the clickable modifier below sees the same callback across
                // unrelated recompositions.
                val onCommentClickCallback = remember(comment, onCommentClick) {
                    { onCommentClick(comment) }
                }

                // weight(1f) gives this block all the width the menu icon leaves free, so a long
                // nickname is ellipsized instead of pushing the icon off the row.
                Row(
                    modifier = Modifier
                        .weight(1f)
                        .clickable(onClick = onCommentClickCallback),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // If loading fails, the error drawable replaces the avatar, and crossfade
                    // fades the loaded image in.
                    AsyncImage(
                        model = ImageRequest.Builder(ctx)
                            .data(avatarModel)
                            .crossfade(true)
                            .error(app.seeker_peel.R.drawable.icon_error)
                            .build(),
                        contentDescription = "用户头像",
                        modifier = Modifier
                            .size(32.dp)
                            .clip(CircleShape),
                        contentScale = ContentScale.Crop
                    )

                    Column(
                        verticalArrangement = Arrangement.Top
                    ) {
                        // Shown when either the user or the user's nickname is null.
                        Text(
                            text = comment.user?.nickname ?: "未知用户",
                            color = MaterialTheme.colorScheme.onSurface,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Medium,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis
                        )

                        // Rendered at 60% alpha so the date reads as secondary to the nickname.
                        Text(
                            text = MediaUtils.formatShortDate(comment.createdAt),
                            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f),
                            fontSize = 11.sp
                        )
                    }
                }

                // 删除菜单
                if (comment.user?.id == currentUserId || ownerId == currentUserId) {
                    // Wrapping the icon and the menu in one Box anchors the DropdownMenu to the
                    // icon's position.
                    Box(contentAlignment = Alignment.TopStart) {
                        // A dedicated interaction source combined with indication = null gives the
                        // icon no ripple when tapped.
                        val interactionSource = remember { MutableInteractionSource() }
                        // This writes to the caller's state rather than local state, so the caller
                        // sees whether the menu is open and can reset it.
                        val menuToggle = remember { { menuExpanded.value = !menuExpanded.value } }

                        Icon(
                            Icons.Filled.MoreVert,
                            contentDescription = "更多",
                            modifier = Modifier
                                .size(20.dp)
                                .clickable(
                                    interactionSource = interactionSource,
                                    indication = null,
                                    onClick = menuToggle
                                ),
                            tint = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f)
                        )
                        // This handles taps outside the menu and the back gesture by closing the
                        // menu without touching confirmDelete.
                        val dismiss = remember { { menuExpanded.value = false } }
                        // widthIn(min = 160.dp) keeps the menu from shrinking to the width of its
                        // single short item.
                        DropdownMenu(
                            expanded = menuExpanded.value,
                            onDismissRequest = dismiss,
                            modifier = Modifier.widthIn(min = 160.dp)
                        ) {
                            // Nothing is deleted here. The menu is closed and confirmDelete is
                            // raised, leaving the confirmation step and the deletion to whoever
                            // observes that state.
                            DropdownMenuItem(
                                leadingIcon = {
                                    Icon(
                                        Icons.Filled.DeleteOutline,
                                        contentDescription = "删除",
                                        tint = MaterialTheme.colorScheme.error
                                    )
                                },
                                text = { Text("删除", color = MaterialTheme.colorScheme.error) },
                                onClick = { menuExpanded.value = false; confirmDelete.value = true }
                            )
                        }
                    }
                }
            }

            // 评论内容
            Column(
                verticalArrangement = Arrangement.spacedBy(4.dp)
            ) {
                // The reply prefix appears only for comments that carry a replyToUser.
                if (comment.replyToUser != null) {
                    Row(
                        verticalAlignment = Alignment.Top,
                        horizontalArrangement = Arrangement.spacedBy(4.dp)
                    ) {
                        Text(
                            text = "回复",
                            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f),
                            fontSize = 13.sp
                        )
                        // max = 100.dp caps the mention, and weight(fill = false) lets it shrink
                        // within the row without stretching. A long nickname is therefore cut with
                        // an ellipsis at 100dp.
                        Text(
                            text = "@${comment.replyToUser?.nickname}",
                            color = MaterialTheme.colorScheme.primary,
                            fontSize = 13.sp,
                            fontWeight = FontWeight.Medium,
                            modifier = Modifier
                                .widthIn(max = 100.dp)
                                .weight(1f, fill = false),
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis
                        )
                    }
                }
                // The body has no maxLines, so a long comment grows the card vertically instead of
                // being truncated.
                Text(
                    text = comment.content,
                    color = MaterialTheme.colorScheme.onSurface,
                    fontSize = 14.sp
                )
            }

            // 回复按钮
            if (comment.user?.id != currentUserId) {
                // Remembering with onReply as the key returns that same lambda instance until the
                // caller passes a different one.
                val replyClick = remember(onReply) { onReply }
                Text(
                    text = "回复",
                    color = MaterialTheme.colorScheme.primary,
                    fontSize = 12.sp,
                    modifier = Modifier
                        .clickable(onClick = replyClick)
                )
            }
        }
    }
}
