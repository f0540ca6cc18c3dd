/*
 * Maps an integer kind to a parameterless action that either opens a fixed route or steps back.
 * Several kinds share the same route, such as membership and friend_requests. Every kind not
 * listed falls back to NavHostControllerHelper.navigateBack.
 */
package app.navigation

import androidx.navigation.NavHostController
import app.tls.NavHostControllerHelper

class NavigateAction(
    val navController: NavHostController,
    val kind: Int,
) : () -> Unit {

    override fun invoke() =
        when (kind) {
            0 -> navController.navigate("my_brand")
            2 -> navController.navigate("membership")
            6 -> navController.navigate("qr_scanner")
            9 -> navController.navigate("create_moment")
            10 -> navController.navigate("moment_interactions")
            11 -> navController.navigate("friend_requests")
            12 -> navController.navigate("friend_list")
            14 -> navController.navigate("sent_friend_requests")
            15 -> navController.navigate("membership")
            19 -> navController.navigate("friend_requests")
            22 -> navController.navigate("membership")
            23 -> navController.navigate("edit_profile")
            else -> NavHostControllerHelper.navigateBack(navController)
        }
}
