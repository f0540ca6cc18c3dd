// Stand-in for the AMap 3D map SDK (com.amap.api.maps.model.MyLocationStyle).
package com.amap.api.maps.model;

public final class MyLocationStyle {
    public int type;
    public long interval = 1000L;

    public MyLocationStyle myLocationType(int type) {
        this.type = type;
        return this;
    }

    public MyLocationStyle interval(long interval) {
        this.interval = interval;
        return this;
    }
}
