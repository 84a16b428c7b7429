// Stand-in for the Baidu map SDK (com.baidu.mapapi): what a marker to add looks like and where it goes.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MarkerOptions {
    LatLng position;
    BitmapDescriptor icon;
    int zIndex;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    /** Markers with a higher zIndex are drawn over the others. */
    public MarkerOptions zIndex(int zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    /** The stand-in's markers are not dragged. */
    public MarkerOptions draggable(boolean draggable) {
        return this;
    }
}
