/*
 * Maps a mode number to one navigation action on the held controller. Most modes push a fixed
 * route. Some routes can be reached from several modes: "membership" from 2, 5 and 11,
 * "membership_activity" from 1 and 12, and "teenager_mode" from 0 and 19. Modes 20, 28 and any
 * unlisted value pass the controller to NavHostControllerHelper.handle instead of naming a route.
 */
package app.ui.main

import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder
import app.launch.NavGraphAction
import app.navigation.NavArgumentBuilder2
import app.tls.NavHostControllerHelper

/**
 * The mode is fixed at construction, so each instance always performs the same action.
 */
internal class NavigateAction(
    private val navController: NavHostController,
    private val mode: Int,
) : () -> Unit {
    override fun invoke() {
        when (mode) {
            // A plain string navigate uses default options, so invoking it twice pushes the route
            // twice.
            0 -> navController.navigate("teenager_mode")
            1 -> navController.navigate("membership_activity")
            2 -> navController.navigate("membership")
            3 -> navController.navigate("notifications")
            4 -> navController.navigate("friend_list")
            5 -> navController.navigate("membership")
            6 -> navController.navigate("settings")
            7 -> navController.navigate("brand_list")
            8 -> navController.navigate("my_brand")
            9 -> navController.navigate("my_photos")
            10 -> navController.navigate("edit_profile")
            11 -> navController.navigate("membership")
            12 -> navController.navigate("membership_activity")
            13 -> navController.navigate("qr_code")
            14 -> navController.navigate("moments")
            // Modes 15 and 16 both open "main" with the whole back stack popped.
            15 -> navController.navigate("main", NavArgumentBuilder2(8) as NavOptionsBuilder.() -> Unit)
            16 -> navController.navigate("main", NavArgumentBuilder2(10) as NavOptionsBuilder.() -> Unit)
            17 -> navController.navigate("change_phone")
            18 -> navController.navigate("account_deletion")
            19 -> navController.navigate("teenager_mode")
            // This mode names no route; what happens is left to NavHostControllerHelper.handle.
            20 -> NavHostControllerHelper.handle(navController)
            21 -> navController.navigate("friend_privacy_settings")
            // "login" is opened with the whole back stack popped.
            22 -> navController.navigate("login", NavGraphAction(0) as NavOptionsBuilder.() -> Unit)
            23 -> navController.navigate("blocked_users")
            24 -> navController.navigate("my_reports")
            25 -> navController.navigate("devices")
            26 -> navController.navigate("orders")
            27 -> navController.navigate("membership_purchases")
            // Mode 28 has the same effect as the else branch.
            28 -> NavHostControllerHelper.handle(navController)
            else -> NavHostControllerHelper.handle(navController)
        }
    }
}
