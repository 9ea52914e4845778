/*
 * Stand-in for the Baidu Map SDK (com.baidu.mapapi), which no package registry serves: an object
 * on the map, with the extra data the app stores on it.
 */
package com.baidu.mapapi.map;

import android.os.Bundle;

public abstract class Overlay {

    private Bundle extraInfo;

    public void setExtraInfo(Bundle extraInfo) {
        this.extraInfo = extraInfo;
    }

    public Bundle getExtraInfo() {
        return extraInfo;
    }
}
