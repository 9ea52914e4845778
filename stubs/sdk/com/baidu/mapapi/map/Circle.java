/*
 * Stand-in for the Baidu Map SDK (com.baidu.mapapi), which no package registry serves.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class Circle extends Overlay {

    private LatLng center;
    private int radius;
    private final Stroke stroke;
    private final int fillColor;

    Circle(LatLng center, int radius, Stroke stroke, int fillColor) {
        this.center = center;
        this.radius = radius;
        this.stroke = stroke;
        this.fillColor = fillColor;
    }

    public void setCenter(LatLng center) {
        this.center = center;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }
}
