/*
 * Stand-in for the Baidu Map SDK (com.baidu.mapapi), which no package registry serves. The map
 * stand-in draws nothing and needs no set-up.
 */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    public static void initialize(Context context) {
    }
}
