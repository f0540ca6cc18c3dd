// Stand-in for the AMap 3D map SDK (com.amap.api.maps), which no registry here serves: a plain Android
// view that draws no tiles; its AMap keeps the camera and markers and takes "my location" from the
// device's LocationManager (a test sets it there).
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private final AMap map;

    public MapView(Context context) {
        super(context);
        map = new AMap(context);
    }

    public AMap getMap() {
        return map;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        map.setMyLocationEnabled(false);
    }
}
