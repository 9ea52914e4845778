/*
 * Stand-in for the Baidu Location SDK (com.baidu.location), which no package registry serves.
 * There is no positioning here: start() and requestLocation() deliver one fix, posted to the main
 * looper, to every registered listener. The fix comes from the system properties
 * baidu.location.lat, baidu.location.lng, baidu.location.city and baidu.location.citycode; with
 * baidu.location.denied=true it is the fix the SDK reports without permission (longitude
 * Double.MIN_VALUE); with neither set nothing is delivered, as on a phone that finds no fix.
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        started = true;
        deliver();
    }

    public void stop() {
        started = false;
        handler.removeCallbacksAndMessages(null);
    }

    public boolean isStarted() {
        return started;
    }

    public int requestLocation() {
        if (!started) {
            return 1;
        }
        deliver();
        return 0;
    }

    // Posted, so that listeners registered right after start() get the fix too.
    private void deliver() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                BDLocation location = readFix();
                if (!started || location == null) {
                    return;
                }
                for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }

    private static BDLocation readFix() {
        if (Boolean.parseBoolean(System.getProperty("baidu.location.denied"))) {
            return new BDLocation(Double.MIN_VALUE, Double.MIN_VALUE, null, null);
        }
        String lat = System.getProperty("baidu.location.lat");
        String lng = System.getProperty("baidu.location.lng");
        if (lat == null || lng == null) {
            return null;
        }
        return new BDLocation(Double.parseDouble(lat), Double.parseDouble(lng),
                System.getProperty("baidu.location.city"), System.getProperty("baidu.location.citycode"));
    }
}
