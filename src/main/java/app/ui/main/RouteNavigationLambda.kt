/*
 * Navigates to a route built from a string id, choosing the route by the variant fixed at
 * construction. Most variants, and any value outside 0 to 16, open the user profile. Variants 1
 * and 9 open chat detail, 10 opens the user's moments, and 13 opens a moment detail. Only variant
 * 4 calls the helper on the same controller before navigating.
 */
package app.ui.main

import androidx.navigation.NavHostController
import app.tls.NavHostControllerHelper

internal class RouteNavigationLambda(val navController: NavHostController, val variant: Int) : (String) -> Unit {

    override fun invoke(id: String) {
        // For example, variant 9 with id "42" navigates to chat_detail/42, and variant 99 falls
        // through to user_profile/42.
        when (variant) {
            0 -> {
                navController.navigate("user_profile/$id")
            }
            1 -> {
                navController.navigate("chat_detail/$id")
            }
            2 -> {
                navController.navigate("user_profile/$id")
            }
            3 -> {
                navController.navigate("user_profile/$id")
            }
            4 -> {
                NavHostControllerHelper.prepareForNavigation(navController)
                navController.navigate("user_profile/$id")
            }
            5 -> {
                navController.navigate("user_profile/$id")
            }
            6 -> {
                navController.navigate("user_profile/$id")
            }
            7 -> {
                navController.navigate("user_profile/$id")
            }
            8 -> {
                navController.navigate("user_profile/$id")
            }
            9 -> {
                navController.navigate("chat_detail/$id")
            }
            10 -> {
                navController.navigate("user_moments/$id")
            }
            11 -> {
                navController.navigate("user_profile/$id")
            }
            12 -> {
                navController.navigate("user_profile/$id")
            }
            13 -> {
                // Both query arguments are fixed: momentUserId is sent empty and autoFocusInput is
                // always false.
                navController.navigate("moment_detail/$id?momentUserId=&autoFocusInput=false")
            }
            14 -> {
                navController.navigate("user_profile/$id")
            }
            15 -> {
                navController.navigate("user_profile/$id")
            }
            16 -> {
                navController.navigate("user_profile/$id")
            }
            else -> {
                navController.navigate("user_profile/$id")
            }
        }
    }
}
