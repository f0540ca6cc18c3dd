/*
 * Maps an integer kind to one small one-argument function. Most kinds cast the argument to a data
 * model and return its id. The other kinds negate or pass through an Int, drive the MapView
 * lifecycle, return a full-row grid span, build an animated slide transition, or print a failure
 * message. The argument is cast without checks, so each kind must be given the argument type its
 * branch expects, and a mismatch throws ClassCastException.
 */
package app.ui.actions

import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import com.amap.api.maps.MapView
import com.weather.react.data.model.AdViewHistoryItem
import com.weather.react.data.model.BlockedUser
import com.weather.react.data.model.Device
import com.weather.react.data.model.MembershipPurchase
import com.weather.react.data.model.Message
import com.weather.react.data.model.Moment
import com.weather.react.data.model.MomentComment
import com.weather.react.data.model.NotificationItem
import com.weather.react.data.model.Order
import com.weather.react.data.model.Profile
import com.weather.react.data.model.Report
import com.weather.react.data.model.UserPhoto

internal class ItemSelectorFunction(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> (p1 as Int).toInt()
        1 -> (p1 as Message).id
        2 -> (p1 as UserPhoto).id
        3 -> {
            // Pause runs before destroy, the usual MapView teardown order, and the branch returns
            // Unit.
            val mapView = p1 as MapView; mapView.onPause(); mapView.onDestroy()
        }
        4 -> (p1 as MapView).onResume()
        5 -> {
            val mapView = p1 as MapView; mapView.onPause(); mapView.onDestroy()
        }
        6 -> (p1 as MapView).onResume()
        // Negating the width gives an offset past the left edge, for example 300 becomes -300.
        7 -> -(p1 as Int)
        8 -> -(p1 as Int)
        9 -> (p1 as Profile).id
        10 -> {
            // maxLineSpan is the number of cells in the row, so the item fills a whole row; with 3
            // columns the span is 3.
            val scope = p1 as LazyGridItemSpanScope; GridItemSpan(scope.maxLineSpan)
        }
        11 -> {
            val scope = p1 as LazyGridItemSpanScope; GridItemSpan(scope.maxLineSpan)
        }
        12 -> (p1 as NotificationItem).id
        13 -> {
            // The result is inspected but nothing is done with it
            val result = p1 as Result<*>
            if (result.isSuccess) {
                (result.getOrNull() as Number).toInt()
            }
            result.exceptionOrNull()?.message
            Unit
        }
        14 -> (p1 as AdViewHistoryItem).id
        15 -> (p1 as MomentComment).id
        16 -> (p1 as Moment).id
        17 -> (p1 as Moment).id
        // Entering content slides in from the right by its full width, because kind 0 returns the
        // width unchanged, while leaving content slides out to the left, because kind 19 negates
        // it. Each slide is combined with a fade, and the casts to (Int) -> Int work at runtime
        // because function types are erased.
        18 -> (slideInHorizontally(
            initialOffsetX = ItemSelectorFunction(0) as (Int) -> Int
        ) + fadeIn()).togetherWith(slideOutHorizontally(targetOffsetX = ItemSelectorFunction(19) as (Int) -> Int) + fadeOut())

        19 -> -(p1 as Int)
        20 -> {}
        21 -> (p1 as UserPhoto).id
        // The failure branches only print to standard output; kinds 23 and 24 accept a null
        // message, which prints as the text null.
        22 -> println("❌ 照片删除失败: " + (p1 as String))
        23 -> println("❌ 照片上传失败: " + (p1 as String?))
        24 -> println("❌ 照片上传失败: " + (p1 as String?))
        25 -> (p1 as BlockedUser).id
        26 -> (p1 as Device).id
        27 -> (p1 as MembershipPurchase).id
        28 -> (p1 as Report).id
        else -> (p1 as Order).id
    }
}
