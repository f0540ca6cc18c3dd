/*
 * Implements a one-argument callback that writes into three shared MutableState slots, with the
 * meaning of each slot depending on the branch. Branch 1 parses a shared message: it extracts its
 * first link and classifies the platform by host substring. The other branches set loading flags
 * or select the first profile photo.
 */
package app.ui.actions

import androidx.compose.runtime.MutableState
import com.weather.react.data.model.ProfilePhoto

class InputHandler(
    private val contentState: MutableState<Any?>,
    private val urlState: MutableState<Any?>,
    private val platformState: MutableState<Any?>,
    private val branch: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (branch) {
            0 -> {
                val url = value as String
                // Here the content and platform slots hold Booleans while the URL slot holds the
                // String, so readers of these states must expect mixed types.
                contentState.value = true
                urlState.value = url
                platformState.value = true
            }
            1 -> {
                val message = value as String
                contentState.value = message
                val extractedUrl = Regex("https?://[^\\s]+").find(message)?.value ?: ""
                urlState.value = extractedUrl
                // With no link found, the URL becomes empty and the platform keeps its previous
                // value.
                if (extractedUrl.isNotEmpty()) {
                    val lower = extractedUrl.lowercase()
                    // Checks run in order on the lowercased URL, so the first matching host wins
                    // and any unmatched link becomes "other".
                    platformState.value = when {
                        lower.contains("xhslink.com") || lower.contains("xiaohongshu.com") -> "xiaohongshu"
                        lower.contains("douyin.com") -> "douyin"
                        lower.contains("b23.tv") || lower.contains("bilibili.com") -> "bilibili"
                        lower.contains("weibo.com") -> "weibo"
                        lower.contains("zhihu.com") -> "zhihu"
                        lower.contains("qq.com") || lower.contains("weixin.qq.com") -> "wechat"
                        else -> "other"
                    }
                }
            }
            2 -> {
                val analyzing = value as Boolean
                contentState.value = analyzing
                // Turning analysis off leaves the URL and platform slots unchanged.
                if (analyzing) {
                    urlState.value = false
                    platformState.value = false
                }
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val photos = value as List<ProfilePhoto>
                // An empty list leaves the content and URL slots as they were, but the platform
                // slot is still set to false.
                if (photos.isNotEmpty()) {
                    val firstPhoto = photos.first()
                    contentState.value = firstPhoto.id
                    urlState.value = firstPhoto.url
                }
                platformState.value = false
            }
        }
    }
}
