package app.moments.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.material3.Text
import app.tls.MediaUtils
import coil.request.ImageRequest
import com.weather.react.data.model.Moment
import com.weather.react.data.model.MomentComment

// What the moment cards read off a moment and a comment: the author comes from `user`, the
// pictures from `photos`.
val Moment.authorId: String get() = user?.id.orEmpty()
val Moment.authorUsername: String get() = user?.nickname ?: "未知用户"
val Moment.authorAvatar: String? get() = user?.avatar
/** The server sends no avatar version; the URL is used as is. */
val Moment.authorAvatarEtag: String? get() = null
val Moment.imageUrls: List<String> get() = photos.orEmpty()
/** Shares are not counted by the server. */
val Moment.shareCount: Int get() = 0
val MomentComment.authorId: String get() = userId
val MomentComment.authorAvatar: String? get() = user?.avatar
val MomentComment.authorAvatarEtag: String? get() = null

/** Appends the avatar's version to its URL so a changed avatar is fetched again; other models pass unchanged. */
fun avatarUrlWithCacheBuster(model: Any, etag: String?): Any =
    if (model is String && !etag.isNullOrEmpty()) model + (if ('?' in model) "&" else "?") + "v=" + etag else model

/** An image request for [model] that shows [fallback] (a drawable id) when loading fails. */
@Composable
fun withErrorFallback(model: Any?, fallback: Int): ImageRequest =
    ImageRequest.Builder(LocalContext.current).data(model).error(fallback).build()

/** "刚刚", "5分钟前" … for an ISO time. */
fun formatTime(createdAt: String): String = MediaUtils.formatRelativeTime(createdAt)

/** "昵称: 内容", or "昵称 回复 对方: 内容" for a reply, with the names in bold. */
fun commentSegments(comment: MomentComment): AnnotatedString = buildAnnotatedString {
    withStyle(SpanStyle(fontWeight = FontWeight.SemiBold)) { append(comment.user?.nickname ?: "未知用户") }
    comment.replyToUser?.let { reply ->
        append(" 回复 ")
        withStyle(SpanStyle(fontWeight = FontWeight.SemiBold)) { append(reply.nickname ?: "未知用户") }
    }
    append(": ")
    append(comment.content)
}

@Composable
fun RichText(text: AnnotatedString, style: TextStyle) {
    Text(text = text, style = style)
}

// What the detail page reads besides the above: the server sends no place, tags or colour tone.
val Moment.location: String? get() = null
/** Posted between 6:00 and 18:00 local time; an unreadable time counts as day. */
val Moment.isDaytime: Boolean
    get() = runCatching { java.time.Instant.parse(createdAt).atZone(java.time.ZoneId.systemDefault()).hour in 6..17 }.getOrDefault(true)
val Moment.tags: List<String> get() = emptyList()
val Moment.colorTone: String get() = if (isDaytime) "白天" else "夜晚"
/** Every moment takes comments. */
val Moment.commentsEnabled: Boolean get() = true
