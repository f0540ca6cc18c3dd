/*
 * Builds a LinkInteractionListener that ignores the clicked link and passes the captured url to
 * onLinkClick.
 */
package app.moments.ui

import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.LinkInteractionListener

// 链接点击监听器
private fun createLinkClickListener(
    url: String,
    onLinkClick: (String) -> Unit
): LinkInteractionListener {
    return LinkInteractionListener { onLinkClick(url) }
}
