/*
 * Application class that initializes the Baidu map SDK, keeps a static reference to itself and
 * starts a repeating location client. Each location fix is written to the config store under lat,
 * lng and current_city for other code to read. Coordinates update on every fix, while the city
 * comes from the first fix only.
 */
package com.solrolor.renteto_parents.application;

import android.support.multidex.MultiDexApplication;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.solrolor.renteto_parents.utils.AppUtils;
import com.solrolor.renteto_parents.utils.MyConfig;

public class MeApplication extends MultiDexApplication{
	/**
	 * Set only when the running process name equals the app package, so in any other process
	 * getMeApplication returns null.
	 */
	private static MeApplication application;

	private LocationClient mLocClient;
	public MyLocationListenner myListener = new MyLocationListenner();
	private double mCurrentLantitude;
	private double mCurrentLongitude;
	private String mCurrentCity;
	boolean isFirstLoc = true;//城市只在首次定位时记录
	
	@Override
	public void onCreate() {
		super.onCreate();

		// The Baidu map SDK must be initialized before any map component is used.
		SDKInitializer.initialize(this);

		if ("com.solrolor.renteto_parents".equals(
				AppUtils.obtainCurrentApplicationName(MeApplication.this))) {
			application = this;
		}
		
		mLocClient = new LocationClient(this);
		mLocClient.registerLocationListener(myListener);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);// 设置需要gps
		// bd09ll requests Baidu latitude and longitude; a scan span of 10000 ms asks for a fix
		// every ten seconds, and address data is needed for getCity to return a city.
		option.setCoorType("bd09ll");
		option.setScanSpan(10000);
		option.setIsNeedAddress(true);
		mLocClient.setLocOption(option);
		mLocClient.start();
		
	}
	/***
	 * 百度地图定位回调
	 * 
	 */
	public class MyLocationListenner implements BDLocationListener {
		@Override
		public void onReceiveLocation(BDLocation location) {
			// A null fix is ignored, leaving the previously stored values in place.
			if (location == null)
				return;
			mCurrentLantitude = location.getLatitude();
			mCurrentLongitude = location.getLongitude();
			if (isFirstLoc){
				isFirstLoc = false;
				mCurrentLantitude = location.getLatitude();
				mCurrentLongitude = location.getLongitude();
				mCurrentCity = location.getCity();
			}
			String lat = mCurrentLantitude + "";
			String lng = mCurrentLongitude + "";
			String currentCity = mCurrentCity;
			// Values are stored as strings, e.g. 39.9 becomes "39.9"; current_city rewrites the
			// first city on every fix.
			MyConfig.setConfig(MeApplication.getMeApplication(), "config", "lat", lat);
			MyConfig.setConfig(MeApplication.getMeApplication(), "config", "lng", lng);
			MyConfig.setConfig(MeApplication.getMeApplication(), "config", "current_city", currentCity);
		}

		public void onReceivePoi(BDLocation poiLocation) {
		}
	}
	/**
	 * Returns the instance captured in onCreate.
	 */
	public static MeApplication getMeApplication() {
		return application;
	}
	
	public void showToast(String str) {
		// Uses the static instance as the Toast context, so it depends on onCreate having set it.
		Toast.makeText(application, str, Toast.LENGTH_SHORT).show();
	}
}
