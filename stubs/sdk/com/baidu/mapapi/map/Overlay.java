/*
 * Stand-in for the Baidu Map SDK (com.baidu.mapapi), which no package registry serves: an object
 * on the map, with the extra data the app stores on it; remove() takes it off its map.
 */
package com.baidu.mapapi.map;

import android.os.Bundle;

public abstract class Overlay {

    private Bundle extraInfo;
    BaiduMap map;

    public void remove() {
        if (map != null) {
            map.removeOverlay(this);
            map = null;
        }
    }

    public void setExtraInfo(Bundle extraInfo) {
        this.extraInfo = extraInfo;
    }

    public Bundle getExtraInfo() {
        return extraInfo;
    }
}
