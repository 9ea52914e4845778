/*
 * Shows a set of organisation addresses on a Baidu map. findView_AddListener reads the list of
 * MapBean locations and a title address from the intent, then initBaidu sets up the reverse
 * geocoder, the map, a location client with GPS and a ten-second scan interval, hides the zoom
 * buttons and draws the markers. Each marker keeps its MapBean in an extra bundle under
 * "Overlayinfo", and a marker click reads it back to show a bubble with that address above the
 * marker. The lifecycle overrides pass pause, resume and destroy on to the map view and stop the
 * location client and geocoder at the end.
 */
package com.solrolor.renteto_parents.ui.activity;

import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ZoomControls;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.CircleOptions;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.solrolor.renteto_parents.Base.BaseActivity;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.api.result.MapBean;
import com.solrolor.renteto_parents.ui.view.CenterIcon;

import java.util.ArrayList;

public class BaiduMapOrgActivity extends BaseActivity implements OnGetGeoCoderResultListener {
	private MapView mMapView;
	private BaiduMap mBaiduMap;
	LocationClient mLocClient;
	boolean isFirstLoc = true; // 是否首次定位
	private PopupWindow centerPopWindow;
	private TextView locationNameTextView;
	private TextView locationTipsTextView;
	// 覆盖物的布局
	private BitmapDescriptor mIconMaker;

	// 自定义标志
	LatLng latLng = null;
	OverlayOptions overlayOptions = null;
	Marker marker = null;

	// map_address
	private ArrayList<MapBean> mapAddress;
	private MapBean mapbean;

	private PopupWindow pop;

	// 中心移动图标
	private LayoutInflater centerInflater;
	private double myCentureLatitude;
	private double myCentureLongitude;

	Drawable drawable;

	private String mCurrentCity;

	// 地址解析器
	private GeoCoder mSearch;

	private String lng;
	private String lat;

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_baiduorgmap);
	}

	@Override
	protected void findView_AddListener() {
		// The extra must be an ArrayList of MapBean or the cast throws ClassCastException; a
		// missing extra gives null, which describeLocation skips.
		mapAddress = (ArrayList<MapBean>) getIntent().getSerializableExtra("mapaddress");
		String address = getIntent().getStringExtra("address");
		TextView tvTitle = (TextView) findViewById(R.id.tv_title);
		// A missing address extra is joined as the text "null".
		tvTitle.setText("[" + address + "]地址");
		// initBaidu must run first, because setLinstener attaches its listener to the map it
		// creates.
		initBaidu();
		setLinstener();
	}

	/**
	 * 初始化百度地图
	 */
	private void initBaidu() {
		// 地址解析初始化
		mSearch = GeoCoder.newInstance();
		mSearch.setOnGetGeoCodeResultListener(this);
		mMapView = (MapView) findViewById(R.id.bmapView);
		mIconMaker = BitmapDescriptorFactory.fromResource(R.drawable.locationmap);
		mBaiduMap = mMapView.getMap();
		// 开启定位图层
		mBaiduMap.setMyLocationEnabled(true);
		// Initial zoom 15; moveToCurrentPosition resets it to 14 once a location is drawn.
		mBaiduMap.setMapStatus(
				MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(15.0F).build()));
		// 定位初始化
		mLocClient = new LocationClient(this);
		LocationClientOption option = new LocationClientOption();

		option.setOpenGps(true);
		// 设置坐标类型
		option.setCoorType("bd09ll");
		// 设置发起定位请求的间隔时间为10000ms
		option.setScanSpan(10000);
		// 返回的定位结果包含地址信息
		option.setIsNeedAddress(true);
		mLocClient.setLocOption(option);
		// 开启定位
		mLocClient.start();
		// 隐藏地图上的缩放键
		hideZoomControls();
		// 地图覆盖物
		describeLocation();
	}

	// 地图的覆盖物
	private void describeLocation() {
		// Nothing is drawn for a null or empty list. The first entry centres the map, and every
		// entry gets a marker at z-index 5; each lat and lng string must parse as a double or
		// Double.parseDouble throws.
		if ((mapAddress != null) && (mapAddress.size() != 0)) {
			moveToCurrentPosition(Double.parseDouble(mapAddress.get(0).getLat()),
					Double.parseDouble(mapAddress.get(0).getLng()));
			for (MapBean map : mapAddress) {
				latLng = new LatLng(Double.parseDouble(map.getLat()), Double.parseDouble(map.getLng()));
				overlayOptions = new MarkerOptions().position(latLng).icon(mIconMaker).zIndex(5);
				marker = (Marker) (mBaiduMap.addOverlay(overlayOptions));
				// Each marker gets its own bundle, so a click always reads the MapBean of the
				// marker that was clicked.
				Bundle bundle = new Bundle();
				bundle.putSerializable("Overlayinfo", map);
				marker.setExtraInfo(bundle);
			}
		}
	}

	/**
	 * 地图中心移动
	 *
	 * @param latitude
	 * @param longitude
	 */
	protected void moveToCurrentPosition(double latitude, double longitude) {
		// Draws a circle of radius 1000, with a width-1 stroke and a fill both in map_color,
		// around the point, then zooms to 14 and animates the map centre there; each call adds one
		// more circle.
		LatLng ll = new LatLng(latitude, longitude);
		MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ll);
		OverlayOptions ooCircle = new CircleOptions().center(ll).stroke(new Stroke(1, getResources
				().getColor(R.color.map_color))).radius(1000).fillColor(getResources().getColor(R.color.map_color));
		mBaiduMap.setMapStatus(
				MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(14.0F).build()));
		mBaiduMap.addOverlay(ooCircle);
		mBaiduMap.animateMapStatus(u);
		Toast.makeText(getApplicationContext(), "移动到当前机构位置", Toast.LENGTH_SHORT).show();
	}

	/**
	 * 隐藏地图上的缩放键
	 */
	public void hideZoomControls() {
		// Only the map view's direct children are checked, and matching zoom controls are made
		// invisible rather than removed.
		int count = mMapView.getChildCount();
		for (int i = 0; i < count; i++) {
			View child = mMapView.getChildAt(i);
			if (child instanceof ZoomControls) {
				child.setVisibility(View.INVISIBLE);
			}
		}
	}

	/**
	 * 定位成功回掉函数
	 *
	 * @ClassName: MyLocationListenner
	 */
	public class MyLocationListenner implements BDLocationListener {
		@Override
		public void onReceiveLocation(BDLocation location) {
			// map view 销毁后不在处理新接收的位置
			if (location == null || mMapView == null) {
				return;
			}
		}

		public void onReceivePoi(BDLocation poiLocation) {

		}
	}

	@Override
	protected void prepareData() {

	}

	/**
	 * Every marker click is handled by setInfoWindowClickThree.
	 */
	public void setLinstener() {
		// 点击覆盖为第三种情况
		mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {

			@Override
			public boolean onMarkerClick(Marker marker) {
				// 第三种情况
				return setInfoWindowClickThree(marker);
			}
		});
	}

	/**
	 * 显示中部PopupWindow
	 *
	 * @param latitude   纬度
	 * @param longitude  经度
	 * @param classname  班级名称
	 * @param locaddress 位置描述
	 */
	public void showCenterAddrPop(Double latitude, Double longitude, String classname, String locaddress) {
		if (classname == null || classname.length() == 0) {
			locationNameTextView.setVisibility(View.GONE);
		} else {
			locationNameTextView.setVisibility(View.VISIBLE);
			locationNameTextView.setText(classname);
		}
		locationTipsTextView.setText(locaddress);
		// The popup is centred on the map view and shifted down by a quarter of the CenterIcon
		// bitmap height.
		centerPopWindow.showAtLocation(mMapView, Gravity.CENTER, 0, CenterIcon.mBitmap.getHeight() / 4);
	}

	/**
	 * 第三种情况(覆盖物本身渲染成气泡,即让覆盖物本身就是气泡)
	 */
	public boolean setInfoWindowClickThree(Marker marker) {
		// Every marker made in describeLocation carries "Overlayinfo", so the cast finds the
		// MapBean stored for that marker.
		MapBean ovinfo = (MapBean) marker.getExtraInfo().get("Overlayinfo");
		View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.pop_map_address, null);
		TextView tvPopMapOverLay = (TextView) view.findViewById(R.id.locationName);
		tvPopMapOverLay.setText(ovinfo.getAddress());
		LatLng ll = marker.getPosition();
		mBaiduMap.getProjection();
		// 由气泡布局生成BitmapDescriptor
		BitmapDescriptor bd = BitmapDescriptorFactory.fromView(view);
		// 获取经纬度所在位置对应的屏幕坐标
		Point p = mBaiduMap.getProjection().toScreenLocation(ll);
		// 屏幕坐标Y轴上移47像素
		p.y -= 47;
		// 将屏幕坐标转换回地理坐标LatLng
		LatLng llInfo = mBaiduMap.getProjection().fromScreenLocation(p);
		// The -47 y offset moves the bubble up by the same amount again, and tapping the bubble
		// does nothing.
		InfoWindow pointWindow = new InfoWindow(bd, llInfo, -47, new InfoWindow.OnInfoWindowClickListener() {

			@Override
			public void onInfoWindowClick() {
			}
		});
		// 显示InfoWindow
		mBaiduMap.showInfoWindow(pointWindow);
		// Returning true marks the marker click as handled.
		return true;
	}

	/**
	 * 更新地图状态显示面板
	 */
	private void updateMapState(MapStatus status) {
		LatLng target = status.target;
		LatLng ptCenter = new LatLng(myCentureLatitude, myCentureLongitude);
		mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(ptCenter));
	}

	@Override
	public void onGetGeoCodeResult(GeoCodeResult arg0) {

	}

	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
		// A null result or any error code only shows a toast.
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			Toast.makeText(getApplicationContext(), "没有定位到有", Toast.LENGTH_SHORT).show();
			return;
		}
	}

	@Override
	protected void onMyClick(View v) {

	}

	@Override
	protected void onPause() {
		// activity 暂停时同时暂停地图控件
		mMapView.onPause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		// activity 恢复时同时恢复地图控件
		mMapView.onResume();
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// Location updates stop before the map is destroyed, and mMapView is set to null
		// afterwards so onReceiveLocation ignores any update that still arrives.
		mLocClient.stop();
		// 关闭定位图层
		mBaiduMap.setMyLocationEnabled(false);
		mMapView.onDestroy();
		mSearch.destroy();
		mMapView = null;
		super.onDestroy();
	}
}
