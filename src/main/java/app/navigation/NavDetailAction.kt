/*
 * Builds parameterized routes for moment screens from three untyped arguments, picked by kind.
 * Kind 1 opens a moment's detail, and any other kind opens the report form.
 */
package app.navigation

import android.net.Uri
import androidx.navigation.NavHostController

class NavDetailAction(
    val navController: NavHostController,
    val kind: Int,
) : (Any?, Any?, Any?) -> Unit {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        p1 as String
        p2 as String?
        when (kind) {
            1 -> {
                p3 as Boolean
                // A null user id becomes an empty query value. For example, ("m1", null, true)
                // navigates to moment_detail/m1?momentUserId=&autoFocusInput=true.
                navController.navigate("moment_detail/$p1?momentUserId=${p2.orEmpty()}&autoFocusInput=$p3")
            }
            else -> {
                p3 as String
                // The nickname is URI-encoded so that spaces, & or ? in it cannot split the query
                // string.
                navController.navigate("report_moment/$p1?userId=$p2&nickname=${Uri.encode(p3)}")
            }
        }
    }
}
