/*
 * Shows a map of orgs around a chosen point and lets the user filter them by place, category and
 * sort order. A location fix, a POI search pick, a district geocode or the recenter button sets
 * the search centre, and prepareBaiduMapOrgDetail sends it with the current filter ids. The reply
 * reaches handler, and processOrgDetail then draws a circle and one marker per org and asks for
 * each org's rating. Ratings come back one at a time through commentHandler into
 * processCommentStar, which fills the list view once every org has one. Three dropdown panels hold
 * the filters, and onMyClick keeps at most one of them open.
 */
package com.solrolor.renteto_parents.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TableRow;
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
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.google.gson.Gson;
import com.solrolor.renteto_parents.Base.BaseActivity;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.adapt.ExpandableAdapter;
import com.solrolor.renteto_parents.adapt.OrgAdapter;
import com.solrolor.renteto_parents.adapt.SearchAdapter;
import com.solrolor.renteto_parents.adapt.SearchClassFirstAdapter;
import com.solrolor.renteto_parents.adapt.SearchLChildAdapter;
import com.solrolor.renteto_parents.adapt.SearchLocationAdapter;
import com.solrolor.renteto_parents.adapt.orgOrderAdapter;
import com.solrolor.renteto_parents.application.MeApplication;
import com.solrolor.renteto_parents.bean.CommentCountBean;
import com.solrolor.renteto_parents.bean.childData;
import com.solrolor.renteto_parents.bean.orgClassBean;
import com.solrolor.renteto_parents.bean.orgClassResult;
import com.solrolor.renteto_parents.bean.orgDetailData;
import com.solrolor.renteto_parents.bean.orgDetailResult;
import com.solrolor.renteto_parents.bean.orgLocationBean;
import com.solrolor.renteto_parents.bean.orgLocationResult;
import com.solrolor.renteto_parents.engie.CommentEngie;
import com.solrolor.renteto_parents.engie.OrgDetailEngie;
import com.solrolor.renteto_parents.ui.view.CenterIcon;
import com.solrolor.renteto_parents.utils.MyConfig;
import com.solrolor.renteto_parents.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.util.TextUtils;

/**
 * The activity is registered as the listener for the geocoder, the POI search and the suggestion
 * search in initSearch and initBaidu, so their replies arrive in the onGet methods at the end of
 * the class; a district pick in Onelistclick1 later replaces the geocoder's listener with an inner
 * one.
 */
public class BaiduMapActivity extends BaseActivity implements
		OnGetGeoCoderResultListener, OnGetPoiSearchResultListener,
		OnGetSuggestionResultListener {
	/**
	 * Used for reverse lookups of the map centre after each camera move and for forward lookups of
	 * district names.
	 */
	private GeoCoder mSearch;
	private BaiduMap mBaiduMap;
	private MapView mMapView;
	/**
	 * Icon for each org marker, while mIconCurrentPosition marks the search centre; both are
	 * recycled in onDestroy.
	 */
	private BitmapDescriptor mIconMaker;
	/**
	 * Latest device fix from MyLocationListenner; 0 for both means no fix yet, and both recenter
	 * paths do nothing in that case.
	 */
	private double mCurrentLantitude;
	private double mCurrentLongitude;
	/**
	 * Centre of the current search, sent with every org request and used by processOrgDetail to
	 * redraw the circle; set from a fix, a POI pick, a district geocode or the recenter button.
	 */
	private double mSearchLantitude;
	private double mSearchLongitude;
	private ImageView imv_doCenter;
	// 大头针图片
	private BitmapDescriptor mIconCurrentPosition;
	private AutoCompleteTextView search_key;
	private Button btnSearch;
	// UI相关
	private LinearLayout plus_layout;
	private LinearLayout sub_layout;
	LocationClient mLocClient;
	/**
	 * Registered with mLocClient in initBaidu, so fixes arrive only after that call.
	 */
	public MyLocationListenner myListener = new MyLocationListenner();
	private LinearLayout llOrderChoose;
	private FrameLayout flTextMessage;
	private TextView tvLocationChoose;
	private TextView tvClassesChoose;
	private TextView tvOrderChoose;
	private TextView tvCurrentSearchMap;

	private ListView shopListOneList;
	private ListView shopListTwoList;
	private ExpandableListView shopListTwoList2;
	private ListView shopListOneList2;
	private ListView shopListOneList3;
	private ListView lvNear;
	private ListView lvListView;
	private RelativeLayout rlMusic;

	private LinearLayout llSearchMap;
	private LinearLayout llAllMap;
	private TextView rightText;

	private orgOrderAdapter orgOrderAdapter;
	private SearchLocationAdapter searchLocationAdapter;

	private SearchAdapter seachAdpter;
	private SearchClassFirstAdapter searchClassFirstAdapter;
	private ExpandableAdapter expandableAdapter;

	/**
	 * Cleared by the first fix, so only that fix triggers the first circle, org request and camera
	 * move.
	 */
	boolean isFirstLoc = true;
	LatLng latLng = null;
	OverlayOptions overlayOptions = null;
	Marker marker = null;
	/**
	 * Orgs from the last reply; commentTotal holds their ratings in the same order, and both are
	 * emptied before each new request.
	 */
	private ArrayList<orgDetailData> orgHomeData = new ArrayList<orgDetailData>();

	private String mCurrentCity;
	private SuggestionSearch mSuggestionSearch;
	private ArrayAdapter<String> sugAdapter;
	private PoiSearch mPoiSearch;
	/**
	 * Shared buffer: onGetPoiResult appends to it, the popup shows it and doSearch's item click
	 * reads it by position.
	 */
	private ArrayList<PoiInfo> list;
	private String city;
	/**
	 * First-level categories parsed in processClasses; searchCategory indexes it by the left
	 * list's position.
	 */
	private ArrayList<orgClassResult> orgClassFirstCategory;
	/**
	 * Cached districts plus a leading "附近" entry with distance children and a trailing "全部" entry
	 * with an empty id and no children.
	 */
	private ArrayList<orgLocationResult> disLocationList;
	/**
	 * Children shown in the right-hand location list; the click listener attached to that list
	 * reads the id at the clicked position from here.
	 */
	private ArrayList<childData> locationChild;
	private orgLocationResult loactionResult;

	/**
	 * Category ids for the three levels; null until chosen, and the recenter paths reset them to
	 * empty strings.
	 */
	private String oneCategoryId;
	private String twoCategoryId;
	private String threeCategoryId;
	/**
	 * Distance id "1", "2", "5" or "10" from addChild; sent as a filter with each request and
	 * turned into a radius by getCircleRadius.
	 */
	private String kilometerId;
	private ArrayList<orgClassResult.categoryChild> orgclassSecondCategory;

	SearchLChildAdapter searchLChildAdapter;

	/**
	 * Last radius picked by getCircleRadius; it keeps its value between calls, so an unmatched
	 * kilometerId reuses it.
	 */
	private int kil;

	/**
	 * Starts as the stored pcd_id; the recenter paths reload it, and district or sub-community
	 * picks overwrite it.
	 */
	private String locationId = MyConfig.getConfig(MeApplication
			.getMeApplication(), "config", "pcd_id", "");
	/**
	 * Stored city name, used as the city for district geocoding in Onelistclick1.
	 */
	private String cityName = MyConfig.getConfig(MeApplication
			.getMeApplication(), "config", "pcd_name", "");
	/**
	 * Ratings for orgHomeData; processCommentStar builds the list once its size reaches the org
	 * count.
	 */
	private ArrayList<CommentCountBean.CommentCountResult.CommentCountTotal> commentTotal = new ArrayList<CommentCountBean.CommentCountResult.CommentCountTotal>();
	/** Receives the ratings for the last org list only. */
	private Handler commentHandler;
	private CenterIcon centerIcon;
	private PopupWindow centerPopWindow;
	private View centerPopView;
	private LayoutInflater centerInflater;
	/**
	 * Centre of the map after the last camera move, written by updateMapState.
	 */
	private double myCentureLatitude;
	private double myCentureLongitude;

	/**
	 * Sort id sent with each request; the order panel replaces it and the recenter paths set it to
	 * an empty string.
	 */
	String sortId = "10";
	/**
	 * Main-thread handler: a message with code 3 goes to processOrgDetail, one with code 31 to
	 * processCommentStar, and any other code is ignored. Rating replies reach it through
	 * commentHandler.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			String result = null;
			switch (msg.what) {
			case 3:
				result = (String) msg.obj;
				// 处理机构信息
				processOrgDetail(result);
				break;
			case 31:
				result = (String) msg.obj;
				// 处理评论星级
				processCommentStar(result);
				break;
			default:
				break;
			}
		}
	};
	private PopupWindow pop;
	private View popView;
	/**
	 * Sort ids paired by index with the labels in text_count; prepareOrgOrder loops over
	 * text_count, so order_count must be at least as long.
	 */
	private String[] order_count = { "15", "17", "11", "16" };
	private String[] text_count = { "离我最近", "报名最多", "评论最多", "浏览最多" };

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_baidumap);
	}

	@Override
	protected void findView_AddListener() {
		imv_doCenter = (ImageView) this.findViewById(R.id.docenter);
		plus_layout = (LinearLayout) this.findViewById(R.id.plus_layout);
		sub_layout = (LinearLayout) this.findViewById(R.id.sub_layout);

		llOrderChoose = (LinearLayout) this.findViewById(R.id.ll_order_choose);
		flTextMessage = (FrameLayout) this.findViewById(R.id.fl_text_message);
		flTextMessage.setVisibility(View.GONE);
		mIconMaker = BitmapDescriptorFactory
				.fromResource(R.drawable.icon_marka);
		mIconCurrentPosition = BitmapDescriptorFactory
				.fromResource(R.drawable.current_position);
		search_key = (AutoCompleteTextView) findViewById(R.id.et_search_key);
		btnSearch = (Button) findViewById(R.id.btn_search);
		btnSearch.setOnClickListener(this);

		tvLocationChoose = (TextView) findViewById(R.id.tv_location_choose);
		tvLocationChoose.setOnClickListener(this);

		tvClassesChoose = (TextView) findViewById(R.id.tv_classes_choose);
		tvClassesChoose.setOnClickListener(this);

		tvOrderChoose = (TextView) findViewById(R.id.tv_order_choose);
		tvOrderChoose.setOnClickListener(this);

		shopListOneList = (ListView) findViewById(R.id.Shoplist_onelist11);
		shopListTwoList = (ListView) findViewById(R.id.Shoplist_twolist11);

		shopListOneList2 = (ListView) findViewById(R.id.Shoplist_onelist21);
		shopListTwoList2 = (ExpandableListView) findViewById(R.id.Shoplist_twolist21);

		shopListOneList3 = (ListView) findViewById(R.id.shoplist_listview3);

		llAllMap = (LinearLayout) findViewById(R.id.ll_all_map);

		rightText = (TextView) findViewById(R.id.tv_right);

		llSearchMap = (LinearLayout) findViewById(R.id.ll_searchmap);

		tvCurrentSearchMap = (TextView) findViewById(R.id.tv_current_searchmap);

		lvListView = (ListView) findViewById(R.id.lv_listview);

		rlMusic = (RelativeLayout) findViewById(R.id.rl_music);
		
		rightText.setText(R.string.list_item);
		rightText.setOnClickListener(this);
		setTitle(R.string.map_org);
		// initSearch needs search_key, found above, and setLinstener needs mBaiduMap, which
		// initBaidu creates, so initBaidu must run before setLinstener.
		initSearch();
		initBaidu();
		setLinstener();
		setSearchListener();
	}

	private void setSearchListener() {
		search_key.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// city follows the device city from the last fix whenever text is typed; before
				// any fix mCurrentCity, and so city, is null.
				if (s.length() > 0) {
					city = mCurrentCity;
				}

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
	}

	/**
	 * 搜索按钮
	 * 
	 * @param v
	 */
	public void doSearch(View v) {
		// A new popup is built for each search; lvNear is empty when it first shows and is filled
		// later by onGetPoiResult.
		pop = new PopupWindow(this);
		popView = LayoutInflater.from(this).inflate(R.layout.pop_map_search,
				null);
		lvNear = (ListView) popView.findViewById(R.id.lv_near);
		pop.setWidth(LayoutParams.FILL_PARENT);
		pop.setHeight(LayoutParams.WRAP_CONTENT);
		// The empty background lets outside touches dismiss the focusable popup.
		pop.setBackgroundDrawable(new BitmapDrawable());
		pop.setFocusable(true);
		pop.setOutsideTouchable(true);
		pop.setContentView(popView);
		pop.showAtLocation(v, Gravity.CENTER, 0, 0);
		// Positions index into list, which holds the same entries onGetPoiResult handed to the
		// adapter.
		lvNear.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				search_key.setText(list.get(position).name);
				double lat = list.get(position).location.latitude;
				double lng = list.get(position).location.longitude;
				String citys = list.get(position).city.toString();
				String cityAddress = list.get(position).address;
				tvLocationChoose.setText(cityAddress);
				// "2" makes getCircleRadius return 2000, the radius drawn around the picked place.
				kilometerId = "2";
				moveToCurrentPosition(lat, lng, citys, cityAddress);
				pop.dismiss();
				lvNear.clearAnimation();
			}
		});
		// Asks for the first page, at most 20 POIs, matching the typed keyword within city.
		mPoiSearch.searchInCity((new PoiCitySearchOption()).city(city)
				.keyword(search_key.getText().toString()).pageNum(0)
				.pageCapacity(20));
	}

	/**
	 * Clears all overlays, makes lat/lng the search centre and starts the org request before
	 * drawing. When the reply comes, processOrgDetail clears the map again and redraws the circle
	 * with the centre marker, so this circle shows only until then.
	 */
	protected void moveToCurrentPosition(double lat, double lng, String citys,
			String cityAddress) {
		mMapView.getMap().clear();
		mSearchLantitude = lat;
		mSearchLongitude = lng;
		prepareBaiduMapOrgDetail();

		LatLng ll = new LatLng(lat, lng);
		MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ll);
		OverlayOptions ooCircle = new CircleOptions()
				.center(ll)
				.stroke(
						new Stroke(1, getResources().getColor(
								R.color.map_color))).radius(getCircleRadius())
				.fillColor(getResources().getColor(R.color.map_color));
		// Zoom is fixed at 14 first, then the camera is animated to the new centre.
		mBaiduMap.setMapStatus(MapStatusUpdateFactory
				.newMapStatus(new MapStatus.Builder().zoom(14).build()));
		mBaiduMap.addOverlay(ooCircle);
		mBaiduMap.animateMapStatus(u);
		Toast.makeText(getApplicationContext(), "移动到当前所选位置", Toast.LENGTH_SHORT)
				.show();
	}

	/**
	 * Maps the distance id to a radius: "1" gives 1000, "2" 2000, "5" 5000 and "10" 10000. Any
	 * other value, null included, leaves kil as it was, which is 0 if no id has matched yet.
	 */
	public int getCircleRadius() {
		if ("1".equals(kilometerId)) {
			kil = 1000;
		} else if ("2".equals(kilometerId)) {
			kil = 2000;
		} else if ("5".equals(kilometerId)) {
			kil = 5000;
		} else if ("10".equals(kilometerId)) {
			kil = 10000;
		}
		return kil;
	}

	/**
	 * Empties the shown orgs and ratings and hides the list before requesting, so the list stays
	 * hidden until processCommentStar has a full set for the new reply, which arrives in handler.
	 */
	public void prepareBaiduMapOrgDetail() {
		commentTotal.clear();
		orgHomeData.clear();
		lvListView.setVisibility(View.GONE);
		new OrgDetailEngie().getOrgDetail(handler, locationId, kilometerId,
				oneCategoryId, twoCategoryId, threeCategoryId, mSearchLantitude,
				mSearchLongitude, sortId);
	}

	private void initSearch() {
		// 初始化建议搜索模块，注册建议搜索事件监听
		mPoiSearch = PoiSearch.newInstance();
		mPoiSearch.setOnGetPoiSearchResultListener(this);
		mSuggestionSearch = SuggestionSearch.newInstance();
		mSuggestionSearch.setOnGetSuggestionResultListener(this);
		// Feeds the search box's dropdown; onGetSuggestionResult replaces its entries.
		sugAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_dropdown_item_1line);
		search_key.setAdapter(sugAdapter);
		list = new ArrayList<PoiInfo>();
	}

	/**
	 * Needs the layout set, since it looks up bmapView, and it must run before setLinstener.
	 */
	private void initBaidu() {
		mSearch = GeoCoder.newInstance();
		mSearch.setOnGetGeoCodeResultListener(this);
		mMapView = (MapView) this.findViewById(R.id.bmapView);
		mBaiduMap = mMapView.getMap();
		// 设置地图可以移动自己代表的位置
		mBaiduMap.setMyLocationEnabled(true);
		// Starts at zoom 18; each later drawCircle or moveToCurrentPosition sets it to 14.
		mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(18).build()));
		// 初始化定位SDK
		mLocClient = new LocationClient(this);
		mLocClient.registerLocationListener(myListener); // 注册监听函数
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true); // 打开gps
		option.setCoorType("bd09ll"); // 设置坐标类型
		option.setScanSpan(10000);
		// With addresses requested, each fix carries the city that MyLocationListenner stores in
		// mCurrentCity.
		option.setIsNeedAddress(true);
		mLocClient.setLocOption(option);
		// 启动后在回调函数BDLocationListener中等待定位结果
		mLocClient.start();
		// The centre icon is built on the map view and added over the window's content; the filter
		// panels and list mode hide it, and closing them shows it again.
		centerIcon = new CenterIcon(this, mMapView);
		getWindow().addContentView(centerIcon,
				new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT));
		// Runs after the map view exists; the plus_layout and sub_layout buttons zoom instead of
		// the map's own controls.
		hideZoomControls();
	}

	/**
	 * Walks only the map view's direct children, so only a ZoomControls at that level is hidden.
	 */
	public void hideZoomControls() {
		int count = mMapView.getChildCount();
		for (int i = 0; i < count; i++) {
			View child = mMapView.getChildAt(i);
			if (child instanceof ZoomControls) {
				child.setVisibility(View.INVISIBLE);
			}
		}
	}

	/**
	 * Builds a non-focusable popup from pop_map_centure that closes on outside touch; it is not
	 * shown here.
	 */
	public void initCenterAddrPop() {
		centerInflater = (LayoutInflater) getApplicationContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		centerPopView = centerInflater.inflate(R.layout.pop_map_centure, null,
				false);
		centerPopWindow = new PopupWindow(centerPopView,
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, false);
		// 外部可点击
		centerPopWindow.setOutsideTouchable(true);
	}

	/**
	 * Shows the centre icon, adds a marker and a circle of getCircleRadius() at lat/lng, sets zoom
	 * 14 and animates there; e.g. kilometerId "2" gives a 2000 circle. It adds to whatever is on
	 * the map, so processOrgDetail and the recenter paths clear the map before calling it.
	 */
	public void drawCircle(double lat, double lng) {
		centerIcon.setVisibility(View.VISIBLE);
		LatLng ll = new LatLng(lat, lng);
		MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ll);
		OverlayOptions ooCircle = new CircleOptions()
				.center(ll)
				.stroke(
						new Stroke(1, getResources().getColor(
								R.color.map_color))).radius(getCircleRadius())
				.fillColor(getResources().getColor(R.color.map_color));
		LatLng drawlatandlng = new LatLng(lat, lng);
		overlayOptions = new MarkerOptions().position(drawlatandlng).icon(
				mIconCurrentPosition).zIndex(5);
		marker = (Marker) (mBaiduMap.addOverlay(overlayOptions));
		mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(14).build()));
		mBaiduMap.addOverlay(ooCircle);
		mBaiduMap.animateMapStatus(u);
	}

	@Override
	protected void prepareData() {
		// Builds the three filter panels from cached JSON; no request is sent here.
		prepareOrgLocation();
	}

	private ArrayList<HashMap<String, String>> courseImagelist;

	/**
	 * Example: position 1 gives the map with text 报名最多 and id "17", which Orderlistclick reads
	 * back.
	 */
	private void prepareOrgOrder() {
		courseImagelist = new ArrayList<HashMap<String, String>>();
		for (int i = 0; i < text_count.length; i++) {
			HashMap<String, String> hashMapOrder = new HashMap<String, String>();
			hashMapOrder.put("text", text_count[i]);
			hashMapOrder.put("id", order_count[i]);
			courseImagelist.add(hashMapOrder);
		}
		orgOrderAdapter = new orgOrderAdapter(this, courseImagelist);
		shopListOneList3.setAdapter(orgOrderAdapter);
		Orderlistclick orderlistclick3 = new Orderlistclick();
		shopListOneList3.setOnItemClickListener(orderlistclick3);
	}

	/**
	 * Reads the location and category JSON cached under config and builds those panels before the
	 * order panel.
	 */
	private void prepareOrgLocation() {
		String orgClassFicationResult = MyConfig.getConfig(this, "config",
				"location_fication", "");
		processLocation(orgClassFicationResult);
		String orgClassesResult = MyConfig.getConfig(this, "config",
				"class_fication", "");
		processClasses(orgClassesResult);
		prepareOrgOrder();
	}

	/**
	 * Fills the first-level list and preselects item 0, loading its children with
	 * searchCategory(0), so at least one category must be present. If parsing yields null, both
	 * lists stay empty and a wait toast shows.
	 */
	protected void processClasses(String orgClassesResult) {
		orgClassBean orgClassBean = new Gson().fromJson(orgClassesResult,
				orgClassBean.class);
		if (orgClassBean != null) {
			orgClassFirstCategory = orgClassBean.getResult().getCategory();
			ArrayList<String> orgClassFirst = new ArrayList<String>();
			for (orgClassResult orgClassFirstResult : orgClassFirstCategory) {
				String orgClassFirstName = orgClassFirstResult.getName();
				orgClassFirst.add(orgClassFirstName);
			}
			searchClassFirstAdapter = new SearchClassFirstAdapter(this,
					orgClassFirst);
			searchClassFirstAdapter.setSelectItem(0);
			shopListOneList2.setAdapter(searchClassFirstAdapter);
			searchCategory(0);
			Twolistclick1 twolistclick = new Twolistclick1();
			shopListOneList2.setOnItemClickListener(twolistclick);
		} else {
			ToastUtil.showToast(this, "数据正在加载中，请稍后");
		}

	}

	/**
	 * Moves the selection and reloads the second level; no request goes out until a group or child
	 * is picked.
	 */
	private class Twolistclick1 implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			searchClassFirstAdapter.setSelectItem(position);
			searchClassFirstAdapter.notifyDataSetInvalidated();

			searchCategory(position);
		}

	}

	/**
	 * Builds the groups for the expandable list: a "全部" entry carrying the first-level id as its
	 * pid and no id of its own, then that category's children. They go into a new list, so
	 * orgClassFirstCategory stays as parsed. OnGroupExpandListener tells the "全部" entry apart by
	 * its empty id.
	 */
	public void searchCategory(int position) {
		orgclassSecondCategory = orgClassFirstCategory.get(position).getChild();
		String id = orgClassFirstCategory.get(position).getId();
		ArrayList<orgClassResult.categoryChild> listchild = new ArrayList<orgClassResult.categoryChild>();
		orgClassResult.categoryChild c = new orgClassResult.categoryChild();
		c.setPid(orgClassFirstCategory.get(position).getId());
		c.setName("全部");
		listchild.add(c);
		listchild.addAll(orgclassSecondCategory);

		shopListTwoList2.setCacheColorHint(Color.WHITE);// 设置拖动ExpandableListView的时候的背景颜色
		shopListTwoList2.setSelector(new ColorDrawable(Color.TRANSPARENT));// 设置item点击的背景颜色为透明
		shopListTwoList2.setGroupIndicator(null);// 设置group指示器为空

		expandableAdapter = new ExpandableAdapter(this, listchild);
		shopListTwoList2.setAdapter(expandableAdapter);
		OnGroupExpandListener ongroupExpandList = new OnGroupExpandListener();
		shopListTwoList2.setOnGroupClickListener(ongroupExpandList);

		OnchildExpandList onchildExpandList = new OnchildExpandList();
		shopListTwoList2
				.setOnChildClickListener(onchildExpandList);
	}

	/**
	 * A child pick takes the second-level id from the child's pid and the third from its id, keeps
	 * oneCategoryId from the group tap, requests orgs and closes the panel. The label shows the
	 * group name when the child id is empty, else the child name; returning true marks the click
	 * handled.
	 */
	class OnchildExpandList implements ExpandableListView.OnChildClickListener {

		@Override
		public boolean onChildClick(ExpandableListView parent, View v,
				int groupPosition, int childPosition, long id) {
			expandableAdapter.notifyDataSetInvalidated();
			String childId = expandableAdapter.getChildrenId(groupPosition,
					childPosition);
			String childPid = expandableAdapter.getChildPid(groupPosition,
					childPosition);
			String childName = expandableAdapter.getChildName(groupPosition,
					childPosition);
			String groupName = expandableAdapter.getGroupName(groupPosition);

			twoCategoryId = childPid;
			threeCategoryId = childId;
			prepareBaiduMapOrgDetail();

			Drawable drawable = getResources().getDrawable(
					R.drawable.loc_default);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
			tvClassesChoose.setCompoundDrawables(null, null, drawable, null);
			if (TextUtils.isEmpty(threeCategoryId)) {
				tvClassesChoose.setText(groupName);
			} else {
				tvClassesChoose.setText(childName);
			}
			tvClassesChoose.setTextColor(Color.BLACK);

			shopListOneList2.setVisibility(View.GONE);
			shopListTwoList2.setVisibility(View.GONE);
			lvClasses = false;
			return true;

		}

	}

	/**
	 * Wraps the cached districts with a distance entry in front and an "all" entry at the end,
	 * binds the left list with item 0 selected and fills the right list with that entry's
	 * children.
	 */
	protected void processLocation(String orgLocationResult) {
		orgLocationBean orgLocationBean = new Gson().fromJson(
				orgLocationResult, orgLocationBean.class);
		if (orgLocationBean == null) {
			ToastUtil.showToast(this, "数据正在加载中，请稍后");
		} else {
			disLocationList = orgLocationBean.getResult().getDistrictCommunity();
				loactionResult = new orgLocationResult();
				loactionResult.setName("附近");
				loactionResult.setChild(addChild());
				// Inserted at index 0, so position 0 of the left list is the distance list,
				// handled by Onelistclick3.
				disLocationList.add(0, loactionResult);
				orgLocationResult loactionResult1 = new orgLocationResult();
				loactionResult1.setName("全部");
				loactionResult1.setId("");
				loactionResult1.setChild(new ArrayList<childData>());
				// Appended last with an empty id and no children, so Onelistclick1 treats a tap on
				// it as a recenter on the device.
				disLocationList.add(disLocationList.size(), loactionResult1);
			searchLocationAdapter = new SearchLocationAdapter(this,
					disLocationList);

			searchLocationAdapter.setSelectItem(0);

			shopListOneList.setAdapter(searchLocationAdapter);
			// Item 0 starts selected, so the right list opens with the four distances.
			locationChild = disLocationList.get(0).getChild();
			searchLChildAdapter = new SearchLChildAdapter(this, locationChild);
			shopListTwoList.setAdapter(searchLChildAdapter);
			Onelistclick3 onelistclick3 = new Onelistclick3();
			shopListTwoList.setOnItemClickListener(onelistclick3);
			Onelistclick1 onelistclick1 = new Onelistclick1();
			shopListOneList.setOnItemClickListener(onelistclick1);
		}
	}


	/**
	 * Right-list handler for a real district: the picked sub-community becomes locationId, and a
	 * request goes out with the current distance and categories.
	 */
	private class Onelistclick2 implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			searchLChildAdapter.setSelectItem(position);
			searchLChildAdapter.notifyDataSetInvalidated();
			locationId = locationChild.get(position).getId();
			prepareBaiduMapOrgDetail();
			Drawable drawable = getResources().getDrawable(
					R.drawable.loc_default);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
			tvLocationChoose.setCompoundDrawables(null, null, drawable, null);
			tvLocationChoose.setText(locationChild.get(position).getName());
			tvLocationChoose.setTextColor(Color.BLACK);
			shopListOneList.setVisibility(View.GONE);
			shopListTwoList.setVisibility(View.GONE);
			lvlocation = false;
		}

	}

	/**
	 * Right-list handler under "附近": the picked id becomes kilometerId. The circle is redrawn only
	 * when the reply reaches processOrgDetail; e.g. picking 5公里 sets "5", and the next drawCircle
	 * uses 5000.
	 */
	private class Onelistclick3 implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			searchLChildAdapter.setSelectItem(position);
			searchLChildAdapter.notifyDataSetInvalidated();
			kilometerId = locationChild.get(position).getId();
			prepareBaiduMapOrgDetail();
			Drawable drawable = getResources().getDrawable(
					R.drawable.loc_default);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
			tvLocationChoose.setCompoundDrawables(null, null, drawable, null);
			tvLocationChoose.setText(locationChild.get(position).getName());
			tvLocationChoose.setTextColor(Color.BLACK);
			shopListOneList.setVisibility(View.GONE);
			shopListTwoList.setVisibility(View.GONE);
			lvlocation = false;
		}

	}

	/**
	 * Switches the right list to the picked entry's children. When the entry has children, it only
	 * rebinds the right list and chooses its click handler, with no request yet. When it has none,
	 * it acts at once: an empty id recenters on the device, any other id geocodes the entry's name
	 * within cityName.
	 */
	private class Onelistclick1 implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			searchLocationAdapter.setSelectItem(position);
			searchLocationAdapter.notifyDataSetInvalidated();

			locationChild = disLocationList.get(position).getChild();
			if (locationChild.size() == 0) {
				String districtId = disLocationList.get(position).getId();
				if (TextUtils.isEmpty(districtId)) {
					// Skipped before the first fix; otherwise the same reset as the recenter
					// button: distance "2", no categories, empty sort and the stored pcd_id.
					if (mCurrentLantitude != 0 && mCurrentLongitude != 0) {
						LatLng ll = new LatLng(mCurrentLantitude,
								mCurrentLongitude);
						MapStatusUpdate u = MapStatusUpdateFactory
								.newLatLng(ll);
						mBaiduMap.animateMapStatus(u);
						mMapView.getMap().clear();
						kilometerId = "2";
						oneCategoryId = "";
						twoCategoryId = "";
						threeCategoryId = "";
						sortId = "";
						locationId = MyConfig.getConfig(MeApplication
								.getMeApplication(), "config", "pcd_id", "");
						mSearchLantitude = mCurrentLantitude;
						mSearchLongitude = mCurrentLongitude;
						drawCircle(mCurrentLantitude, mCurrentLongitude);
						prepareBaiduMapOrgDetail();
					}
				} else {
					// locationId changes now, but orgs are requested only when the geocode reply
					// calls moveToCurrentPosition; a failed lookup shows a toast and requests
					// nothing.
					locationId = disLocationList.get(position).getId();
					final String locaionName = disLocationList.get(position).getName();
					mSearch.geocode(new GeoCodeOption().city(cityName).address(
							locaionName));
					// This replaces the activity as mSearch's listener. Reverse geocode replies
					// for map moves are passed on to the activity's handler.
					mSearch.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {

						@Override
						public void onGetReverseGeoCodeResult(
								ReverseGeoCodeResult reverseResult) {
							BaiduMapActivity.this.onGetReverseGeoCodeResult(reverseResult);
						}

						@Override
						public void onGetGeoCodeResult(GeoCodeResult geoResult) {

							if (geoResult == null
									|| geoResult.error != SearchResult.ERRORNO.NO_ERROR) {
								Toast.makeText(BaiduMapActivity.this,
										"抱歉，未能找到结果", Toast.LENGTH_LONG).show();
								return;
							} else {
								mSearchLantitude = geoResult.getLocation().latitude;
								mSearchLongitude = geoResult.getLocation().longitude;
								// The map moves once the geocode reply has set the new search
								// coordinates.
								moveToCurrentPosition(mSearchLantitude, mSearchLongitude,
										cityName, locaionName);
							}

						}
					});
				}
				// locationChild is empty on this path, so the right list is emptied.
				searchLChildAdapter = new SearchLChildAdapter(
						BaiduMapActivity.this, locationChild);
				shopListTwoList.setAdapter(searchLChildAdapter);
				Drawable drawable = getResources().getDrawable(
						R.drawable.loc_default);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(),
						drawable.getMinimumHeight());
				tvLocationChoose.setCompoundDrawables(null, null, drawable,
						null);

				tvLocationChoose
						.setText(disLocationList.get(position).getName());
				tvLocationChoose.setTextColor(Color.BLACK);
				shopListOneList.setVisibility(View.GONE);
				shopListTwoList.setVisibility(View.GONE);
				lvlocation = false;
			} else {
				searchLChildAdapter = new SearchLChildAdapter(
						BaiduMapActivity.this, locationChild);
				shopListTwoList.setAdapter(searchLChildAdapter);
				// Position 0 is the "附近" entry, whose children are distances; every other entry's
				// children are sub-communities that set locationId.
				if (position == 0) {
					Onelistclick3 onelistclick3 = new Onelistclick3();
					shopListTwoList.setOnItemClickListener(onelistclick3);
				} else {
					Onelistclick2 onelistclick2 = new Onelistclick2();
					shopListTwoList.setOnItemClickListener(onelistclick2);
				}
			}

		}

	}

	/**
	 * Distance choices for the "附近" entry; each id is one that getCircleRadius knows, so a pick
	 * gives a radius of the id times 1000, e.g. "10" gives 10000.
	 */
	public ArrayList<childData> addChild() {
		ArrayList<childData> childListData = new ArrayList<childData>();
		childData data1 = new childData();
		data1.setId("1");
		data1.setName("1公里");
		childListData.add(data1);

		childData data2 = new childData();
		data2.setId("2");
		data2.setName("2公里");
		childListData.add(data2);

		childData data3 = new childData();
		data3.setId("5");
		data3.setName("5公里");
		childListData.add(data3);

		childData data4 = new childData();
		data4.setId("10");
		data4.setName("10公里");
		childListData.add(data4);
		return childListData;
	}

	/**
	 * Parses the org reply, replaces orgHomeData, starts a fresh commentHandler, then redraws the
	 * circle and a marker for each org. It returns early once onDestroy has set mMapView to null.
	 */
	protected void processOrgDetail(String orgResult) {
		if (mMapView == null) {
			return;
		}
		orgDetailResult or = new Gson().fromJson(orgResult,
				orgDetailResult.class);
		// A failed reply has no result and counts as an empty one.
		orgHomeData = or.getResult() == null ? new ArrayList<orgDetailData>() : or.getResult().getData();
		// Ratings still coming for an earlier list reach that list's handler and are dropped.
		commentTotal.clear();
		commentHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				if (this == commentHandler) handler.handleMessage(msg);
			}
		};
		mBaiduMap.clear();
		// The circle is drawn either way; with no orgs only a toast is added.
		if (orgHomeData.size() == 0) {
			ToastUtil.showToast(this, "当前没有机构。");
			mMapView.getMap().clear();
			drawCircle(mSearchLantitude, mSearchLongitude);
		} else {
			drawCircle(mSearchLantitude, mSearchLongitude);
			for (orgDetailData orgDetailData : orgHomeData) {
				// An org without both coordinates gets no marker but still gets a rating request,
				// so commentTotal can still reach the org count.
				if (orgDetailData.getLat() != null
						&& orgDetailData.getLng() != null) {
					// Coordinates arrive as strings; parseDouble throws on one that is not a
					// number.
					LatLng latLng = new LatLng(Double
							.parseDouble(orgDetailData.getLat()), Double
							.parseDouble(orgDetailData.getLng()));
					OverlayOptions overlayOptions = new MarkerOptions()
							.position(latLng).icon(mIconMaker).zIndex(5);
					Marker marker = (Marker) mBaiduMap.addOverlay(overlayOptions);
					Bundle bundle = new Bundle();
					// 保存机构信息，点击标记时取出
					bundle.putSerializable("Overlayinfo", orgDetailData);
					// setInfoWindowClickThree reads the org back from this bundle when the marker
					// is tapped.
					marker.setExtraInfo(bundle);
				}
				String merchantId = orgDetailData.getMerchant_id();
				new CommentEngie().getCommentStarCount(commentHandler, merchantId);
			}

		}
	}

	/**
	 * Appends one total per reply. Example: with three orgs, the first two replies grow
	 * commentTotal to 1 and then 2, and the third makes it 3, so the OrgAdapter is built from both
	 * lists.
	 */
	protected void processCommentStar(String commentStar) {
		CommentCountBean commentCount = new Gson().fromJson(commentStar,
				CommentCountBean.class);
		// A failed reply has no result and counts as one with no scores, so the list still shows:
		// the adapter cannot draw a null total.
		CommentCountBean.CommentCountResult.CommentCountTotal commentCountResult = commentCount.getResult() == null
				? commentCount.new CommentCountResult().new CommentCountTotal() : commentCount.getResult().getTotal();
		commentTotal.add(commentCountResult);
		// One comment reply comes back for each org requested in processOrgDetail. The list is
		// built only when the number of totals equals the number of orgs. The requests run one
		// after another, so totals arrive in the order of the orgs.
		if (orgHomeData.size() != 0 && commentTotal.size() != 0) {
			if (orgHomeData.size() == commentTotal.size()) {
				lvListView.setVisibility(View.VISIBLE);
				orgAdapter = new OrgAdapter(this, orgHomeData, commentTotal);
				lvListView.setAdapter(orgAdapter);
			}
		}

	}

	/**
	 * Wires the recenter and zoom buttons and three map callbacks; needs mBaiduMap from initBaidu.
	 */
	public void setLinstener() {
		imv_doCenter.setOnClickListener(this);
		plus_layout.setOnClickListener(this);
		sub_layout.setOnClickListener(this);
		// Only the end of a camera move is used, and each one triggers a reverse geocode of the
		// new centre.
		mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
			public void onMapStatusChangeFinish(MapStatus status) {
				updateMapState(status);
			}

			public void onMapStatusChangeStart(MapStatus status) {
			}

			public void onMapStatusChange(MapStatus status) {
			}
		});
		mBaiduMap
				.setOnMapClickListener(new BaiduMap.OnMapClickListener() {

					// POI taps are not handled here.
					@Override
					public boolean onMapPoiClick(MapPoi mapPoi) {
						return false;
					}

					@Override
					public void onMapClick(LatLng latLng) {
					// Tapping empty map closes any open info window.
					mBaiduMap.hideInfoWindow();
					}
				});
		mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
			public boolean onMarkerClick(Marker marker) {
				// The true returned by setInfoWindowClickThree marks the marker tap handled.
				return setInfoWindowClickThree(marker);
			}
		});
	}

	/**
	 * Builds an info window from the org saved on the marker by processOrgDetail and shows it just
	 * above the marker; tapping the window opens OrganizationDetailsActivity with the org's id,
	 * name and coordinates.
	 */
	public boolean setInfoWindowClickThree(Marker marker) {
		final orgDetailData ovinfo = (orgDetailData) marker.getExtraInfo().get(
				"Overlayinfo");
		View view = LayoutInflater.from(getApplicationContext()).inflate(
				R.layout.pop_map_overlay, null);
		TextView tvPopMapOverLay = (TextView) view
				.findViewById(R.id.tv_pop_map_overlay);
		TextView tvPopMapDetail = (TextView) view
				.findViewById(R.id.tv_pop_map_detail);
		tvPopMapOverLay.setText(ovinfo.getMerchant_name());
		tvPopMapDetail.setText(ovinfo.getTeacher_total() + "位老师" + "  5门课程");
		LatLng ll = marker.getPosition();
		mBaiduMap.getProjection();
		BitmapDescriptor bd = BitmapDescriptorFactory.fromView(view);

		// 将marker所在的经纬度的信息转化成屏幕上的坐标
		final Point p = mBaiduMap.getProjection().toScreenLocation(ll);
		p.y -= 47;
		// Working in screen pixels lifts the anchor a fixed 47 px at any zoom before converting
		// back to a map position.
		LatLng llInfo = mBaiduMap.getProjection().fromScreenLocation(p);
		// 为弹出的InfoWindow添加点击事件

		// 创建InfoWindow
		InfoWindow pointWindow = new InfoWindow(bd, llInfo, -47,
				new InfoWindow.OnInfoWindowClickListener() {
					public void onInfoWindowClick() {
						Intent intent = new Intent(BaiduMapActivity.this,
								OrganizationDetailsActivity.class);
						intent.putExtra("merchant_id", ovinfo.getMerchant_id());
						intent.putExtra("merchant_name", ovinfo
								.getMerchant_name());
						intent.putExtra("lng", ovinfo.getLng());
						intent.putExtra("lat", ovinfo.getLat());
						startActivity(intent);
					}
				});
		mBaiduMap.showInfoWindow(pointWindow);
		return true;
	}

	/**
	 * Stores the new map centre and asks for its address; onGetReverseGeoCodeResult acts only on a
	 * failed lookup.
	 */
	private void updateMapState(MapStatus status) {
		LatLng mCenterLatLng = status.target;
		myCentureLatitude = mCenterLatLng.latitude;
		myCentureLongitude = mCenterLatLng.longitude;
		LatLng ptCenter = new LatLng(myCentureLatitude, myCentureLongitude);
		mSearch.reverseGeoCode((new ReverseGeoCodeOption()).location(ptCenter));
	}

	/**
	 * Level the plus and minus buttons start from; only those buttons change it, so drawCircle's
	 * zoom 14 and pinch gestures do not move it.
	 */
	private float zoomLevel = 14;
	/**
	 * Open flags for the location, category and order panels; onMyClick toggles them and the pick
	 * handlers set them back to false.
	 */
	private boolean lvlocation = false;
	private boolean lvClasses = false;
	private boolean lvOrder = false;
	private Drawable drawable;
	private OrgAdapter orgAdapter;
	/**
	 * True while the list view is shown in place of the map.
	 */
	private boolean listItem = false;

	/**
	 * The checks are separate ifs, not else-ifs, so every click runs all of them: each panel whose
	 * button was not the one tapped is closed and its arrow reset. Opening one panel therefore
	 * closes the other two, and any other button closes all three.
	 */
	@Override
	protected void onMyClick(View v) {
		int mId = v.getId();
		if (mId == R.id.docenter) {
			// Recenters on the last fix: clears the map, sets distance "2" and resets every other
			// filter, then draws the circle and asks for orgs; nothing happens before the first
			// fix.
			if (mCurrentLantitude != 0 && mCurrentLongitude != 0) {
				LatLng ll = new LatLng(mCurrentLantitude, mCurrentLongitude);
				MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ll);
				mBaiduMap.animateMapStatus(u);
				mMapView.getMap().clear();
				kilometerId = "2";
				oneCategoryId = "";
				twoCategoryId = "";
				threeCategoryId = "";
				sortId = "";
				locationId = MyConfig.getConfig(MeApplication
						.getMeApplication(), "config", "pcd_id", "");
				mSearchLantitude = mCurrentLantitude;
				mSearchLongitude = mCurrentLongitude;
				drawCircle(mCurrentLantitude, mCurrentLongitude);
				prepareBaiduMapOrgDetail();
			}
		}
		if (mId == R.id.plus_layout) {
			// Each tap moves 0.9 levels from zoomLevel, e.g. 14 to 14.9, then 15.8.
			zoomLevel += 0.9F;
			MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(zoomLevel);
			mBaiduMap.setMapStatus(msu);
			centerIcon.setVisibility(View.VISIBLE);
		}
		if (mId == R.id.sub_layout) {
			zoomLevel -= 0.9F;
			MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(zoomLevel);
			mBaiduMap.setMapStatus(msu);
			centerIcon.setVisibility(View.VISIBLE);
		}
		if (mId == R.id.btn_search) {
			// Old results go before the input is checked, so an empty query also empties list.
			list.clear();
			if (TextUtils.isEmpty(search_key.getText().toString())) {
				ToastUtil.showToast(MeApplication.getMeApplication(),
						"您搜索的内容为空，请重新输入");
			} else {
				doSearch(v);
			}
		}
		if (mId == R.id.tv_location_choose) {
			if (lvlocation == false) {
				drawable = getResources().getDrawable(R.drawable.loc_select);
				tvLocationChoose.setTextColor(getResources().getColor(
						R.color.org_text_color));
				shopListOneList.setVisibility(View.VISIBLE);
				shopListTwoList.setVisibility(View.VISIBLE);
				centerIcon.setVisibility(View.GONE);
				lvlocation = true;
			} else {
				drawable = getResources().getDrawable(R.drawable.loc_default);
				tvLocationChoose.setTextColor(Color.BLACK);
				shopListOneList.setVisibility(View.GONE);
				shopListTwoList.setVisibility(View.GONE);
				centerIcon.setVisibility(View.VISIBLE);
				lvlocation = false;
			}
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
			tvLocationChoose.setCompoundDrawables(null, null, drawable, null);
		} else {
			shopListOneList.setVisibility(View.GONE);
			shopListTwoList.setVisibility(View.GONE);
			Drawable drawable = getResources()
					.getDrawable(R.drawable.loc_default);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
			tvLocationChoose.setCompoundDrawables(null, null, drawable, null);
			tvLocationChoose.setTextColor(Color.BLACK);
			lvlocation = false;
		}

		if (mId == R.id.tv_classes_choose) {
			if (lvClasses == false) {
				drawable = getResources().getDrawable(R.drawable.loc_select);
				tvClassesChoose.setTextColor(getResources().getColor(
						R.color.org_text_color));
				shopListOneList2.setVisibility(View.VISIBLE);
				shopListTwoList2.setVisibility(View.VISIBLE);
				centerIcon.setVisibility(View.GONE);
				lvClasses = true;
			} else {
				drawable = getResources().getDrawable(R.drawable.loc_default);
				tvClassesChoose.setTextColor(Color.BLACK);
				shopListOneList2.setVisibility(View.GONE);
				shopListTwoList2.setVisibility(View.GONE);
				centerIcon.setVisibility(View.VISIBLE);
				lvClasses = false;
			}
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
			tvClassesChoose.setCompoundDrawables(null, null, drawable, null);
		} else {
			shopListOneList2.setVisibility(View.GONE);
			shopListTwoList2.setVisibility(View.GONE);
			Drawable drawable = getResources()
					.getDrawable(R.drawable.loc_default);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
			tvClassesChoose.setCompoundDrawables(null, null, drawable, null);
			tvClassesChoose.setTextColor(Color.BLACK);
			lvClasses = false;
		}

		if (mId == R.id.tv_order_choose) {
			if (lvOrder == false) {
				drawable = getResources().getDrawable(R.drawable.loc_select);
				tvOrderChoose.setTextColor(getResources().getColor(
						R.color.org_text_color));
				shopListOneList3.setVisibility(View.VISIBLE);
				centerIcon.setVisibility(View.GONE);
				lvOrder = true;
			} else {
				drawable = getResources().getDrawable(R.drawable.loc_default);
				tvOrderChoose.setTextColor(Color.BLACK);
				shopListOneList3.setVisibility(View.GONE);
				centerIcon.setVisibility(View.VISIBLE);
				lvOrder = false;
			}
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
			tvOrderChoose.setCompoundDrawables(null, null, drawable, null);
		} else {
			shopListOneList3.setVisibility(View.GONE);
			Drawable drawable = getResources()
					.getDrawable(R.drawable.loc_default);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
			tvOrderChoose.setCompoundDrawables(null, null, drawable, null);
			tvOrderChoose.setTextColor(Color.BLACK);
			lvOrder = false;
		}
		if (mId == R.id.tv_right) {
			// Toggles between the map and the list; the centre icon shows only with the map.
			if (listItem == false) {
				llAllMap.setVisibility(View.GONE);
				llSearchMap.setVisibility(View.VISIBLE);
				centerIcon.setVisibility(View.GONE);
				listItem = true;
			} else {
				llAllMap.setVisibility(View.VISIBLE);
				llSearchMap.setVisibility(View.GONE);
				centerIcon.setVisibility(View.VISIBLE);
				listItem = false;
			}
		}
	}

	/**
	 * A tap on the "全部" group, which has an empty id, filters by the first level alone, requests
	 * orgs and closes the panel. For a real group it only stores the group's pid as oneCategoryId
	 * and sets the label, then returns false so the list expands the group to show its children.
	 */
	class OnGroupExpandListener implements
			android.widget.ExpandableListView.OnGroupClickListener {

		@Override
		public boolean onGroupClick(ExpandableListView parent, View v,
				int groupPosition, long id) {
			expandableAdapter.notifyDataSetInvalidated();

			String groupId = expandableAdapter.getGroupsId(groupPosition);
			String groupName = expandableAdapter.getGroupName(groupPosition);
			if(TextUtils.isEmpty(groupId)) {
				oneCategoryId = expandableAdapter.getGroupPid(groupPosition);
				twoCategoryId = "";
				threeCategoryId = "";
				prepareBaiduMapOrgDetail();

				shopListOneList2.setVisibility(View.GONE);
				shopListTwoList2.setVisibility(View.GONE);
				Drawable drawable = getResources().getDrawable(
						R.drawable.loc_default);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(),
						drawable.getMinimumHeight());
				tvClassesChoose.setCompoundDrawables(null, null, drawable, null);
				tvClassesChoose.setText(groupName);				
				
			} else {
				oneCategoryId = expandableAdapter.getGroupPid(groupPosition);
				tvClassesChoose.setText(groupName);
			}
			return false;
			}
			

		}

	/**
	 * Reads the sort id from the row's map, e.g. position 0 gives "15" with the label 离我最近, then
	 * requests orgs with it and closes the panel.
	 */
	class Orderlistclick implements android.widget.AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View v, int position,
				long id) {
			orgOrderAdapter.notifyDataSetInvalidated();
			sortId = courseImagelist.get(position).get("id");
			prepareBaiduMapOrgDetail();
			Drawable drawable = getResources().getDrawable(
					R.drawable.loc_default);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
			tvOrderChoose.setCompoundDrawables(null, null, drawable, null);
			tvOrderChoose.setText(courseImagelist.get(position).get("text"));
			tvOrderChoose.setTextColor(Color.BLACK);
			shopListOneList3.setVisibility(View.GONE);
			lvOrder = false;
		}
	}

	@Override
	protected void onPause() {
		// The map view follows the activity's pause and resume.
		mMapView.onPause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		mMapView.onResume();
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// Location updates stop before mMapView is set to null, which processOrgDetail and the
		// location listener check; pending handler messages are dropped, and the icons and search
		// objects are freed.
		mLocClient.stop();
		mBaiduMap.setMyLocationEnabled(false);
		mMapView.onDestroy();
		mIconMaker.recycle();
		mIconCurrentPosition.recycle();
		handler.removeCallbacksAndMessages(null);
		mMapView = null;
		mSearch.destroy();
		mPoiSearch.destroy();
		mSuggestionSearch.destroy();
		super.onDestroy();
	}

	/**
	 * Forward geocodes are handled by the listener Onelistclick1 installs, so this one does
	 * nothing.
	 */
	@Override
	public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

	}

	/**
	 * Gets each camera move's reverse lookup, directly or through the inner geocoder listener;
	 * only a null or failed reply is acted on, with a toast.
	 */
	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {

		if (reverseGeoCodeResult == null
				|| reverseGeoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
			Toast.makeText(getApplicationContext(), "没有定位到有", Toast.LENGTH_SHORT)
					.show();
		}
	}

	/**
	 * Called once per scan; the interval is set to 10000 ms in initBaidu. Every fix updates the
	 * device position and city. Only the first fix draws the circle, requests orgs around the
	 * device position and moves the camera.
	 */
	public class MyLocationListenner implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			// Returns at once for a null fix or after onDestroy.
			if (location == null || mMapView == null)
				return;
			mCurrentLantitude = location.getLatitude();
			mCurrentLongitude = location.getLongitude();
			mCurrentCity = location.getCity();
			if (isFirstLoc) {
				isFirstLoc = false;
				kilometerId = "2";
				drawCircle(location.getLatitude(), location.getLongitude());
				// The search centre is set before prepareBaiduMapOrgDetail, which sends it.
				mSearchLantitude = mCurrentLantitude;
				mSearchLongitude = mCurrentLongitude;
				prepareBaiduMapOrgDetail();
				LatLng ll = new LatLng(location.getLatitude(), location
						.getLongitude());
				MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ll);
				mBaiduMap.animateMapStatus(u);
			}
		}

		/**
		 * Left empty; POI fixes are not used.
		 */
		public void onReceivePoi(BDLocation poiLocation) {
		}
	}

	/**
	 * Replaces the dropdown entries with the suggestion keys and skips null keys; a null reply or
	 * list leaves the current entries in place.
	 */
	@Override
	public void onGetSuggestionResult(SuggestionResult res) {
		if (res == null || res.getAllSuggestions() == null) {
			return;
		}
		sugAdapter.clear();
		for (SuggestionResult.SuggestionInfo info : res.getAllSuggestions()) {
			if (info.key != null) {
				sugAdapter.add(info.key);
			}
		}
		sugAdapter.notifyDataSetChanged();
	}

	@Override
	public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

	}

	/**
	 * Appends the POIs to list and shows them in lvNear in the popup doSearch opened.
	 * RESULT_NOT_FOUND ends silently, AMBIGUOUS_KEYWORD shows a toast, and any other error is
	 * ignored.
	 */
	@Override
	public void onGetPoiResult(PoiResult result) {
		if (result == null
				|| result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
			return;
		}
		if (result.error == SearchResult.ERRORNO.NO_ERROR) {
			list.addAll(result.getAllPoi());
			if (list.isEmpty()) {
				ToastUtil.showToast(this, "您搜索的地点为空。。。");
			} else {
				// A new adapter is built per reply, so lvNear shows list as it stands after this
				// reply.
				seachAdpter = new SearchAdapter(getApplicationContext(), list);
				lvNear.setAdapter(seachAdpter);
				seachAdpter.notifyDataSetChanged();
			}
		} else if (result.error == SearchResult.ERRORNO.AMBIGUOUS_KEYWORD) {
			Toast.makeText(getApplicationContext(), "当前城市未找到", Toast.LENGTH_SHORT)
					.show();
		}

	}

}
