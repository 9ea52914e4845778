/*
 * Stand-in for the Baidu Map SDK (com.baidu.mapapi), which no package registry serves: one place
 * found by a search.
 */
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

public class PoiInfo {

    public String name;
    public String address;
    public String city;
    public LatLng location;
}
