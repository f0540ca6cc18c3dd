package app.tls

import androidx.navigation.NavHostController

/** Back navigation shared by the screens' callbacks. */
object NavHostControllerHelper {
    /** Leaves the current screen. */
    fun navigateBack(navController: NavHostController) {
        navController.popBackStack()
    }

    /** Leaves the current screen (the fallback of the multi-kind navigation callbacks). */
    fun handle(navController: NavHostController) {
        navController.popBackStack()
    }

    /** Takes the current screen (the QR scanner) off the stack before the next one opens, so back skips it. */
    fun prepareForNavigation(navController: NavHostController) {
        navController.popBackStack()
    }
}

/** Closes the current screen. */
fun closeNavigation(navController: NavHostController) {
    navController.popBackStack()
}
