// Stand-in for the Baidu map SDK (com.baidu.mapapi): the map's status and markers, shown by its MapView.
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    final MapView view;
    final List<Marker> markers = new ArrayList<>();
    MapStatus status = new MapStatus.Builder().build();
    OnMarkerClickListener markerClickListener;

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    BaiduMap(MapView view) {
        this.view = view;
    }

    /**
     * Takes a MapStatus directly, where the Baidu SDK's setMapStatus takes a MapStatusUpdate.
     */
    public void setMapStatus(MapStatus status) {
        this.status = status;
        view.invalidate();
    }

    /** The stand-in has no location layer. */
    public void setMyLocationEnabled(boolean enabled) {
    }

    public Marker addOverlay(MarkerOptions options) {
        Marker marker = new Marker(options);
        int i = markers.size();
        while (i > 0 && markers.get(i - 1).options.zIndex > options.zIndex) {
            i--;
        }
        markers.add(i, marker);
        view.invalidate();
        return marker;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }
}
