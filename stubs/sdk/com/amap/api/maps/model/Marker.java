// Stand-in for the AMap 3D map SDK (com.amap.api.maps.model.Marker): a marker placed on the map.
package com.amap.api.maps.model;

public final class Marker {
    public final MarkerOptions options;

    public Marker(MarkerOptions options) {
        this.options = options;
    }
}
