/*
 * Stand-in for the Baidu Location SDK (com.baidu.location), which no package registry serves:
 * the listener that LocationClient hands each fix to.
 */
package com.baidu.location;

public interface BDLocationListener {

    void onReceiveLocation(BDLocation location);
}
