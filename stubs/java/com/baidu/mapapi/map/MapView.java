// Stand-in for the Baidu map SDK (com.baidu.mapapi): no map tiles; a plain background with the markers' icons
// at their positions (plain degrees scaled by the zoom around the centre). A tap on an icon goes to the
// marker click listener.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class MapView extends View {
    private final BaiduMap mMap = new BaiduMap(this);

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFFF3F1EC);
    }

    public BaiduMap getMap() {
        return mMap;
    }

    // The stand-in holds no native map, so the lifecycle calls have nothing to pause or free.
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    /** Where a marker's point falls on the view. */
    private PointF toScreen(Marker marker) {
        float perDegree = (float) (256 * Math.pow(2, mMap.status.zoom) / 360);
        return new PointF(getWidth() / 2f + (float) (marker.getPosition().longitude - mMap.status.target.longitude) * perDegree,
                getHeight() / 2f - (float) (marker.getPosition().latitude - mMap.status.target.latitude) * perDegree);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (Marker marker : mMap.markers) {
            Bitmap icon = marker.options.icon.getBitmap(getResources());
            if (icon != null) {
                PointF p = toScreen(marker);
                // The icon stands on its point: bottom centre.
                canvas.drawBitmap(icon, p.x - icon.getWidth() / 2f, p.y - icon.getHeight(), null);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP && mMap.markerClickListener != null) {
            for (int i = mMap.markers.size() - 1; i >= 0; i--) {
                Marker marker = mMap.markers.get(i);
                Bitmap icon = marker.options.icon.getBitmap(getResources());
                PointF p = toScreen(marker);
                if (icon != null && Math.abs(event.getX() - p.x) <= icon.getWidth() / 2f
                        && event.getY() <= p.y && event.getY() >= p.y - icon.getHeight()) {
                    mMap.markerClickListener.onMarkerClick(marker);
                    break;
                }
            }
        }
        return true;
    }
}
