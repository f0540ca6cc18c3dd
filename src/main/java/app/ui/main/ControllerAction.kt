package app.ui.main

import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder
import app.launch.NavGraphAction

/** Navigation callback of the login page; [kind] 15: a finished login replaces "login" with "main". */
class ControllerAction(private val navController: NavHostController, private val kind: Int) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        navController.navigate("main", NavGraphAction(9) as NavOptionsBuilder.() -> Unit)
    }
}
