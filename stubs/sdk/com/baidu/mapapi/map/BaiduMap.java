/*
 * Stand-in for the Baidu Map SDK (com.baidu.mapapi), which no package registry serves. It keeps
 * the map status, the overlays, the shown info window and the listeners, and draws nothing.
 * Status changes are reported to the status listener (start, change, finish) on the main looper,
 * as the real map reports moves made in code.
 */
package com.baidu.mapapi.map;

import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);

        boolean onMapPoiClick(MapPoi mapPoi);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private static final int MARKER_TOUCH_SIZE = 48;

    private final MapView mapView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Overlay> overlays = new ArrayList<Overlay>();
    private MapStatus status = new MapStatus(new LatLng(39.915, 116.404), 12f);
    private InfoWindow infoWindow;
    private boolean myLocationEnabled;
    private OnMapStatusChangeListener statusChangeListener;
    private OnMapClickListener mapClickListener;
    private OnMarkerClickListener markerClickListener;

    BaiduMap(MapView mapView) {
        this.mapView = mapView;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public MapStatus getMapStatus() {
        return status;
    }

    public void setMapStatus(MapStatusUpdate update) {
        changeStatus(update);
    }

    public void animateMapStatus(MapStatusUpdate update) {
        changeStatus(update);
    }

    private void changeStatus(MapStatusUpdate update) {
        if (update == null) {
            return;
        }
        status = update.applyTo(status);
        final MapStatus reported = status;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (statusChangeListener != null) {
                    statusChangeListener.onMapStatusChangeStart(reported);
                    statusChangeListener.onMapStatusChange(reported);
                    statusChangeListener.onMapStatusChangeFinish(reported);
                }
            }
        });
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.createOverlay();
        overlay.map = this;
        overlays.add(overlay);
        return overlay;
    }

    void removeOverlay(Overlay overlay) {
        overlays.remove(overlay);
    }

    public void clear() {
        overlays.clear();
        infoWindow = null;
    }

    public void showInfoWindow(InfoWindow window) {
        infoWindow = window;
    }

    public void hideInfoWindow() {
        infoWindow = null;
    }

    public Projection getProjection() {
        return new Projection(status, mapView.getWidth(), mapView.getHeight());
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        statusChangeListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    // A tap at a view point: the info window first, then the topmost marker under it, else the map.
    void tap(int x, int y) {
        Projection projection = getProjection();
        if (infoWindow != null && infoWindow.listener != null) {
            Point anchor = projection.toScreenLocation(infoWindow.position);
            int width = infoWindow.bitmap != null ? infoWindow.bitmap.width : 0;
            int height = infoWindow.bitmap != null ? infoWindow.bitmap.height : 0;
            int bottom = anchor.y + infoWindow.yOffset;
            if (Math.abs(x - anchor.x) <= width / 2 && y <= bottom && y >= bottom - height) {
                infoWindow.listener.onInfoWindowClick();
                return;
            }
        }
        if (markerClickListener != null) {
            for (int i = overlays.size() - 1; i >= 0; i--) {
                if (!(overlays.get(i) instanceof Marker)) {
                    continue;
                }
                Marker marker = (Marker) overlays.get(i);
                Point point = projection.toScreenLocation(marker.getPosition());
                if (Math.abs(x - point.x) <= MARKER_TOUCH_SIZE / 2
                        && y <= point.y && y >= point.y - MARKER_TOUCH_SIZE) {
                    if (markerClickListener.onMarkerClick(marker)) {
                        return;
                    }
                    break;
                }
            }
        }
        if (mapClickListener != null) {
            mapClickListener.onMapClick(projection.fromScreenLocation(new Point(x, y)));
        }
    }
}
