/*
 * Provides configuration lambdas for navigation arguments and navigation options in one callable
 * class, picked by an integer kind. Kinds 0 to 5 set up a NavArgumentBuilder as a string argument.
 * Kinds 6 to 11 handle back-stack popping, and 12 and 13 negate an integer.
 */
package app.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.NavType
import androidx.navigation.PopUpToBuilder

class NavArgumentBuilder2(val kind: Int) : (Any?) -> Any? {

    /**
     * Each branch casts p1 before using it, so an argument of the wrong type throws
     * ClassCastException. An unlisted kind returns false.
     */
    override fun invoke(p1: Any?): Any? =
        when (kind) {
            0 -> {
                p1 as NavArgumentBuilder
                p1.type = NavType.StringType
                p1.defaultValue = ""
                Unit
            }
            1 -> {
                p1 as NavArgumentBuilder
                p1.type = NavType.StringType
                p1.defaultValue = ""
                Unit
            }
            // No default value is set here, so the caller has to supply this string argument.
            2 -> {
                p1 as NavArgumentBuilder
                p1.type = NavType.StringType
                Unit
            }
            // Nullable with an empty default, so the argument may be left out or passed as null.
            3 -> {
                p1 as NavArgumentBuilder
                p1.type = NavType.StringType
                p1.nullable = true
                p1.defaultValue = ""
                Unit
            }
            4 -> {
                p1 as NavArgumentBuilder
                p1.type = NavType.StringType
                Unit
            }
            5 -> {
                p1 as NavArgumentBuilder
                p1.type = NavType.StringType
                p1.nullable = true
                p1.defaultValue = ""
                Unit
            }
            // popUpTo(0) with inclusive set is the usual way to clear the existing back stack
            // before the new destination is pushed. This leaves nothing for Back to return to.
            6, 8, 10 -> {
                p1 as NavOptionsBuilder
                p1.popUpTo(0) { inclusive = true }
            }
            7, 9, 11 -> {
                (p1 as PopUpToBuilder).inclusive = true
                Unit
            }
            // Returns the negated value, so 5 becomes -5. Int.MIN_VALUE overflows back to itself.
            12, 13 -> -(p1 as Int)

            else -> false
        }
}
