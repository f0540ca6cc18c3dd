/*
 * Handles two-argument navigation for the web view, photo viewer, membership gifting and user
 * reporting, picked by kind. Photo-viewer kinds store the URL list and start index in the shared
 * PhotoViewerState before navigating, because the photo_viewer route carries no arguments.
 */
package app.navigation

import android.net.Uri
import androidx.navigation.NavHostController
import app.core.PhotoViewerState

class NavRouteAction(
    val navController: NavHostController,
    val kind: Int,
) : (Any?, Any?) -> Unit {

    override fun invoke(p1: Any?, p2: Any?) {
        when (kind) {
            0 -> navController.navigate("web_view?title=$p1&url=$p2")
            1, 4, 6, 7 -> {
                // The state is written before navigate so the viewer finds it as soon as it
                // composes. For example, (listOf(a, b, c), 1) opens on b.
                PhotoViewerState.urls = p1 as List<String>
                PhotoViewerState.index = p2 as Int
                navController.navigate("photo_viewer")
            }

            // p2 is turned into a string and URI-encoded, so a nickname containing & or = cannot
            // corrupt the query.
            2, 5 -> navController.navigate("gift_membership/$p1?nickname=${Uri.encode("$p2")}")
            3 -> navController.navigate("report_user/$p1?nickname=${Uri.encode("$p2")}")
            else -> {
                // Every unlisted kind takes the photo-viewer path, so p1 and p2 have to be a
                // List<String> and an Int.
                PhotoViewerState.urls = p1 as List<String>
                PhotoViewerState.index = p2 as Int
                navController.navigate("photo_viewer")
            }
        }
    }
}
