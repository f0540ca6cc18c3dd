// Stand-in for the AMap 3D map SDK (com.amap.api.maps.UiSettings): the switches are only kept.
package com.amap.api.maps;

public class UiSettings {
    private boolean zoomControls = true, myLocationButton, scroll = true, zoom = true, tilt = true, rotate = true;

    public boolean isZoomControlsEnabled() { return zoomControls; }
    public void setZoomControlsEnabled(boolean on) { zoomControls = on; }
    public void setMyLocationButtonEnabled(boolean on) { myLocationButton = on; }
    public boolean isScrollGesturesEnabled() { return scroll; }
    public void setScrollGesturesEnabled(boolean on) { scroll = on; }
    public boolean isZoomGesturesEnabled() { return zoom; }
    public void setZoomGesturesEnabled(boolean on) { zoom = on; }
    public boolean isTiltGesturesEnabled() { return tilt; }
    public void setTiltGesturesEnabled(boolean on) { tilt = on; }
    public boolean isRotateGesturesEnabled() { return rotate; }
    public void setRotateGesturesEnabled(boolean on) { rotate = on; }
}
