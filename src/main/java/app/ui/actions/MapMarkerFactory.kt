/*
 * Builds a static map for a Compose host. invoke takes a Context, creates a MapView and stores it
 * in mapState, and it also returns that same view. When the map is available, it turns off zoom
 * controls and all gestures, adds a default marker at the captured coordinates and centres the
 * camera there at zoom level 17.
 */
package app.ui.actions

import android.content.Context
import androidx.compose.runtime.MutableState
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.MapView
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.MarkerOptions

/**
 * 地图Marker工厂：创建禁用手势的静态地图并在给定坐标放置标记。
 */
class MapMarkerFactory(
    val mapState: MutableState<MapView?>,
    val latitude: Double,
    val longitude: Double,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
            val ctx = p1 as Context
            return MapView(ctx).also { mv ->
        mapState.value = mv
        // onCreate is called with no saved state before map is read.
        mv.onCreate(null)
        mv.map?.let { aMap ->
            aMap.uiSettings.apply {
                isZoomControlsEnabled = false
                isScrollGesturesEnabled = false
                isZoomGesturesEnabled = false
                isTiltGesturesEnabled = false
                isRotateGesturesEnabled = false
            }
            val ll = LatLng(latitude, longitude)
            aMap.addMarker(MarkerOptions().position(ll)
                .icon(BitmapDescriptorFactory.defaultMarker()))
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(ll, 17f))
        }
    }
}
}
