// Stand-in for the AMap 3D map SDK (com.amap.api.maps.AMap): camera and markers are kept, not drawn;
// with my-location on, each fix the device's LocationManager reports goes to the listener.
package com.amap.api.maps;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import java.util.ArrayList;
import java.util.List;

public class AMap {
    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }

    private final Context context;
    private final UiSettings uiSettings = new UiSettings();
    public final List<Marker> markers = new ArrayList<>();
    public CameraUpdate camera;
    private MyLocationStyle style = new MyLocationStyle();
    private OnMyLocationChangeListener listener;
    private LocationListener updates;

    AMap(Context context) {
        this.context = context;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    public void moveCamera(CameraUpdate update) {
        camera = update;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        this.style = style;
    }

    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        this.listener = listener;
    }

    public void setMyLocationEnabled(boolean enabled) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (updates != null) manager.removeUpdates(updates);
        updates = null;
        if (!enabled) return;
        updates = location -> {
            if (listener != null) listener.onMyLocationChange(location);
        };
        try {
            // Fixes come only from the platform GPS provider, with no minimum distance, unlike
            // AMap, which locates through its own location service; if the permission is missing
            // or there is no GPS provider, the request is quietly dropped and the listener never
            // gets a fix.
            manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, style.interval, 0f, updates, Looper.getMainLooper());
        } catch (SecurityException | IllegalArgumentException e) {
            updates = null;
        }
    }
}
