/*
 * Stand-in for the Baidu Map SDK (com.baidu.mapapi), which no package registry serves: a point of
 * interest on the base map (none is drawn here, so none is ever clicked).
 */
package com.baidu.mapapi.map;

public final class MapPoi {
}
