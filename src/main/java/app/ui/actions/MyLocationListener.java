/*
 * Listens for map location updates and acts only while the shared location state is null. On such
 * an update it stores the position, centres the camera there at zoom 17, and writes a fixed label
 * into the address state.
 */
package app.ui.actions;

import android.location.Location;

import androidx.compose.runtime.MutableState;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;

public final class MyLocationListener implements AMap.OnMyLocationChangeListener {
    public final AMap map;
    public final MutableState locationState;
    public final MutableState addressState;

    public MyLocationListener(AMap map, MutableState locationState, MutableState addressState) {
        this.map = map;
        this.locationState = locationState;
        this.addressState = addressState;
    }

    @Override
    public final void onMyLocationChange(Location location) {
        // Once locationState holds a value, later updates leave the state and camera unchanged.
        // Setting it back to null lets the next update apply again.
        if ((LatLng) this.locationState.getValue() == null) {
            LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
            this.locationState.setValue(latLng);
            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng, 17.0f);
            AMap aMap = this.map;
            aMap.moveCamera(cameraUpdate);
            this.addressState.setValue("当前位置");
        }
    }
}
