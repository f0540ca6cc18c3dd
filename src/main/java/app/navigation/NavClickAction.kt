/*
 * Turns parameterless click handlers into navigation steps on one NavHostController, picked by
 * kind. Most kinds go back through NavHostControllerHelper or open a fixed route. Kind 2 also
 * resets the shared PhotoViewerState, and the fallback kind clears the stack and shows login.
 */
package app.navigation

import androidx.navigation.NavHostController
import app.tls.NavHostControllerHelper
import app.core.PhotoViewerState

class NavClickAction(
    val navController: NavHostController,
    val kind: Int,
) : () -> Unit {

    override fun invoke() =
        when (kind) {
            0 -> navController.navigate("brand_list")
            1 -> {
                NavHostControllerHelper.navigateBack(navController)
            }

            2 -> {
                // The viewer state is shared and global, so it is reset before leaving. The next
                // opening then cannot show stale photos or an out-of-range index.
                PhotoViewerState.urls = emptyList()
                PhotoViewerState.index = 0
                NavHostControllerHelper.navigateBack(navController)
            }

            3 -> {
                // Pops down to membership while keeping it, and the helper's back step then runs
                // from there.
                navController.popBackStack("membership", inclusive = false)
                NavHostControllerHelper.navigateBack(navController)
            }

            4 -> NavHostControllerHelper.navigateBack(navController)
            // Clears the whole back stack, so Back after login cannot return to screens that
            // belonged to the previous session.
            5 -> navController.navigate("login") { popUpTo(0) { inclusive = true } }
            6 -> NavHostControllerHelper.navigateBack(navController)
            else -> navController.navigate("login") { popUpTo(0) { inclusive = true } }
        }

    /**
     * Shorthand for kind 2, the photo-viewer close action.
     */
    constructor(navController: NavHostController) : this(navController, 2)
}
