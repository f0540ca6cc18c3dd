/*
 * Turns an integer index into one navigation step, so a single class can serve as many different
 * zero-argument callbacks. Most indices call closeNavigation on nav; indices 7 to 13, 16, 23 and
 * 28 navigate to a fixed route, and index 1 also writes shouldRefresh before closing. Any index
 * without its own branch navigates to friend_list.
 */
package app.navigation

import androidx.navigation.NavHostController
import app.tls.closeNavigation

/**
 * Navigation action selected by [i]: either goes back or navigates to a fixed route.
 */
class NavAction(val nav: NavHostController, val i: Int) : () -> Unit {

    override fun invoke() {
        when (i) {
            0 -> closeNavigation(nav)
            1 -> {
                // The flag goes onto the entry below the current one before closeNavigation runs,
                // so a screen reading shouldRefresh from its own savedStateHandle can pick it up.
                val previousHandle = nav.previousBackStackEntry?.savedStateHandle
                previousHandle?.set("shouldRefresh", true)
                closeNavigation(nav)
            }
            // Cases 2 to 6 bind nav to a local name or scope but end in the same closeNavigation
            // call as case 0.
            2 -> { val x = nav; closeNavigation(x) }
            3 -> {
                val n = nav
                closeNavigation(n)
            }
            4 -> {
                val host = nav
                closeNavigation(host)
            }
            5 -> {
                val h = nav
                closeNavigation(h)
            }
            6 -> {
                with(nav) {
                    closeNavigation(nav)
                }
            }
            // Route strings must match destinations declared in the nav graph, or navigate throws
            // IllegalArgumentException.
            7 -> nav.navigate("redeem_gift_card")
            8 -> nav.navigate("invite_management")
            9 -> nav.navigate("use_invite_code")
            10 -> nav.navigate("rewards_history")
            11 -> nav.navigate("social_share_submit")
            12 -> nav.navigate("membership")
            13 -> nav.navigate("ad_view_history")
            14 -> {
                val c = nav
                closeNavigation(c)
            }
            15 -> nav.let { n ->
                closeNavigation(n)
            }
            // Unlike the neighboring cases, 16 navigates forward to gift_card_history instead of
            // closing.
            16 -> {
                val w = nav
                w.navigate("gift_card_history")
            }
            17 -> { nav.let(::closeNavigation) }
            18 -> closeNavigation(nav)
            19 -> closeNavigation(nav)
            20 -> closeNavigation(nav)
            21 -> run {
                val n = nav
                closeNavigation(n)
            }
            22 -> {
                val k = nav
                closeNavigation(k)
            }
            23 -> nav.navigate("social_share_history")
            24 -> {
                val o = nav
                closeNavigation(o)
            }
            25 -> {
                val p = nav
                closeNavigation(p)
            }
            26 -> {
                val q = nav
                closeNavigation(q)
            }
            27 -> {
                val r = nav
                closeNavigation(r)
            }
            // Any index not matched above, including negatives and values above 28, falls to
            // friend_list.
            28 -> nav.navigate("friend_requests")
            else -> nav.navigate("friend_list")
        }
    }
}
