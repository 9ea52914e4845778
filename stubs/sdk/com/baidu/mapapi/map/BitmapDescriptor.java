/*
 * Stand-in for the Baidu Map SDK (com.baidu.mapapi), which no package registry serves: an icon,
 * kept as its size only, since nothing is drawn.
 */
package com.baidu.mapapi.map;

public final class BitmapDescriptor {

    final int width;
    final int height;

    BitmapDescriptor(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void recycle() {
    }
}
