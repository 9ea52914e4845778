/*
 * Stand-in for the Baidu Map SDK (com.baidu.mapapi), which no package registry serves: converts
 * between map points and view pixels with a plain linear scale around the map's centre (each zoom
 * step doubles it); each conversion undoes the other to the pixel.
 */
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

public final class Projection {

    private final MapStatus status;
    private final int width;
    private final int height;
    private final double pixelsPerDegree;

    Projection(MapStatus status, int width, int height) {
        this.status = status;
        this.width = width;
        this.height = height;
        this.pixelsPerDegree = 256 * Math.pow(2, status.zoom) / 360;
    }

    public Point toScreenLocation(LatLng latLng) {
        int x = (int) Math.round(width / 2 + (latLng.longitude - status.target.longitude) * pixelsPerDegree);
        int y = (int) Math.round(height / 2 - (latLng.latitude - status.target.latitude) * pixelsPerDegree);
        return new Point(x, y);
    }

    public LatLng fromScreenLocation(Point point) {
        return new LatLng(status.target.latitude - (point.y - height / 2) / pixelsPerDegree,
                status.target.longitude + (point.x - width / 2) / pixelsPerDegree);
    }
}
