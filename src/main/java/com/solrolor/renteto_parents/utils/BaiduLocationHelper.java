/*
 * Wraps one shared, static Baidu LocationClient so several listeners can share a single locating
 * session. startLocation creates the client lazily, configures and starts it on the first call,
 * and on later calls only registers the listener and asks for an immediate fix. stopLocation
 * unregisters a listener and stops the client once none remain, keeping registeredListeners and
 * listenerCount in step. LocationCallback turns each raw result into a received or failed
 * callback, and hideMapControls hides controls on a map view.
 */
package com.solrolor.renteto_parents.utils;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ZoomControls;

import java.util.ArrayList;
import java.util.List;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.MapView;
import com.renteto.parents.common.util.AppLogger.LogUtil;
import com.solrolor.renteto_parents.ParentApplication;

public class BaiduLocationHelper {

    private static final String TAG = "BaiDuMapSdk";

    /**
     * Created once from the application context and reused for the rest of the process.
     */
    private static LocationClient locationClient;
    private static final LocationClientOption.LocationMode locationMode
            = LocationClientOption.LocationMode.Hight_Accuracy;
    /**
     * Decides whether startLocation configures and starts the client or only registers another
     * listener.
     */
    private static boolean isLocating = false;
    /**
     * Moves with each add to and removal from registeredListeners; a listener registered twice
     * needs two stopLocation calls before the client stops.
     */
    private static int listenerCount = 0;
    private static final List<BDLocationListener> registeredListeners = new ArrayList<BDLocationListener>();

    public static void init(Context context) {
        SDKInitializer.initialize(context);
    }

    public static void startLocation(BDLocationListener listener) {

        if (locationClient == null) {
            locationClient = new LocationClient(ParentApplication.getContext());
        }

        // A null listener returns here after the client has been created but before it is started.
        if (locationClient == null || listener == null) return;

        if (isLocating) {
            registerListener(listener);
            // The client is already running, so this only asks for a fresh fix for the new
            // listener instead of waiting for the next periodic one.
            locationClient.requestLocation();
        } else {
            LocationClientOption option = new LocationClientOption();

            option.setLocationMode(locationMode);
            option.setCoorType("bd09ll");
            // 60 000 ms: once started, the client reports a fix every minute until it is stopped.
            int span = 1000 * 60;
            option.setScanSpan(span);
            option.setIsNeedAddress(true);
            option.setOpenGps(true);
            option.setLocationNotify(true);
            option.setIgnoreKillProcess(true);
            option.setEnableSimulateGps(false);

            option.setIsNeedLocationDescribe(true);
            option.setIsNeedLocationPoiList(true);

            locationClient.setLocOption(option);
            // isLocating flips only after start and registration, so a later caller takes the
            // register-and-request path.
            locationClient.start();
            registerListener(listener);
            isLocating = true;
            LogUtil.Logger.debug(TAG, "BaiDu SDK locating");
        }
    }

    private static void registerListener(BDLocationListener listener) {
        if (locationClient == null || listener == null) return;
        locationClient.registerLocationListener(listener);
        registeredListeners.add(listener);
        listenerCount++;
    }

    public static void stopLocation(BDLocationListener listener) {
        if (locationClient == null || listener == null) return;
        // Removing a listener that was never registered, or already removed, does nothing, which
        // keeps listenerCount equal to the list's size.
        if (!registeredListeners.remove(listener)) return;
        locationClient.unRegisterLocationListener(listener);
        listenerCount--;
        if (!hasListeners()) {
            stopLocating();
            LogUtil.Logger.info(TAG, "BaiDu Locating auto stop when unhandled.");
        }
    }

    private static boolean hasListeners() {
        return listenerCount > 0;
    }

    private static void stopLocating() {
        if (locationClient == null) return;
        // isLocating is reset only when the client was actually running.
        if (locationClient.isStarted()) {
            locationClient.stop();
            isLocating = false;
        }
    }

    public static void requestLocation() {
        if (locationClient == null) return;
        // Without a started client no request is made, so startLocation must have run first.
        if (locationClient.isStarted()) {
            locationClient.requestLocation();
        }
    }

    public static void hideMapControls(MapView mapView) {
        // The map view's second child is hidden only when it is an ImageView or ZoomControls, then
        // scale and zoom controls are turned off; any exception is swallowed and leaves the map as
        // it was.
        try {
            View logoView = mapView.getChildAt(1);
            if (logoView != null
                    && (logoView instanceof ImageView || logoView instanceof ZoomControls))
                logoView.setVisibility(View.INVISIBLE);
            mapView.showScaleControl(false);
            mapView.showZoomControls(false);
        } catch (Exception ex) {
        }
    }

    public abstract static class LocationCallback implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // Every result goes to exactly one of the two abstract callbacks.
            if (isValidLocation(location)) {
                onLocationReceived(location);
            } else {
                onLocationFailed();
            }
        }

        private boolean isValidLocation(BDLocation location) {
            boolean isValid = false;
            if (location != null) {
                LogUtil.Logger.debug(TAG,
                        "name : %s, code : %s, lng : %s, lat : %s",
                        location.getCity(), location.getCityCode(), location.getLongitude(), location.getLatitude());

                // A longitude exactly equal to Double.MIN_VALUE counts as a failed fix and is
                // logged as missing permission; a null location also fails.
                if (Double.valueOf(location.getLongitude()).equals(Double.MIN_VALUE)) {
                    LogUtil.Logger.debug(TAG, "No permission when locate.");
                } else {
                    isValid = true;
                }
            }
            return isValid;
        }

        public abstract void onLocationReceived(BDLocation location);

        public abstract void onLocationFailed();

    }

}
