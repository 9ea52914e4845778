/*
 * Shows campus search results on a Baidu map: a marker for the user's own position, a radius
 * circle around a geocoded centre, and a marker for each campus found. onAttach takes the host as
 * a RadiusChangeListener and reads the SearchFilter from the arguments, and onViewCreated relies
 * on both. onViewCreated starts location updates after a one-second delay, and wires the locate
 * button and the two radius buttons. The radius buttons step radiusLevel through 1, 2, 5 and 10
 * km, redraw the circle, and then either tell the host or ask the presenter to search again.
 * applySearchFilter geocodes a centre for the circle and starts a search whose results arrive in
 * showItems, and onDestroyView cancels the delayed start, frees the geocoder and stops location
 * updates.
 */
package com.solrolor.renteto_parents.ui.homepage.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Circle;
import com.baidu.mapapi.map.CircleOptions;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.renteto.parents.api.response.SearchCampusResponse;
import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.common.util.AmountUtils;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.ui.base.upgrade.BaseMvpFragment;
import com.solrolor.renteto_parents.ui.homepage.activity.SearchListActivity;
import com.solrolor.renteto_parents.ui.homepage.entity.SearchFilter;
import com.solrolor.renteto_parents.ui.homepage.presenter.SearchCampusPresenter2;
import com.solrolor.renteto_parents.ui.homepage.view.PagedListView;
import com.solrolor.renteto_parents.utils.BaiduLocationHelper;
import com.solrolor.renteto_parents.utils.PrefsUtils;
import com.solrolor.renteto_parents.utils.RxUtils;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

//搜索校区--坐标 tab
public class MerchantsCoordinateFragment extends BaseMvpFragment implements SearchListActivity.SearchFragment, PagedListView {

    @Bind(R.id.map)
    MapView map;
    @Bind(R.id.prev)
    TextView prev;
    @Bind(R.id.counter)
    TextView counter;
    @Bind(R.id.next)
    TextView next;
    @Bind(R.id.currentLocation)
    FloatingActionButton currentLocation;
    @Bind(R.id.prevRadius)
    LinearLayout prevRadius;
    @Bind(R.id.radius)
    TextView radius;
    @Bind(R.id.nextRadius)
    LinearLayout nextRadius;

    /**
     * Comes from the arguments in onAttach and is replaced by each applySearchFilter; it is passed
     * to the presenter with the current radius.
     */
    private SearchFilter searchFilter;
    private BaiduMap baiduMap;
    /**
     * Created on the first location fix and moved on every later fix, so there is only ever one
     * position marker.
     */
    private Marker positionMarker;
    /**
     * radiusCircle and centerMarker are created together in drawRadiusCircle, so centerMarker is
     * non-null whenever radiusCircle is.
     */
    private Circle radiusCircle;
    private Marker centerMarker;
    /**
     * Holds the markers of the shown results so that a refreshing showItems can remove them from
     * the map.
     */
    private List<Marker> campusMarkers = new ArrayList<>();
    private LatLng currentLatLng;
    /**
     * Null until the first circle is drawn; the radius buttons redraw the circle only once it is
     * set.
     */
    private LatLng centerLatLng;
    /**
     * Kilometres. The buttons move it only among 1, 2, 5 and 10, so a value read from the region
     * id outside that set stays as it is, and getRadiusMeters draws 5000 m for it.
     */
    private int radiusLevel = 5;//5km
    private RadiusChangeListener callback;
    private GeoCoder geoCoder;
    /**
     * Kept so that onDestroyView can remove the delayed start if it has not run yet.
     */
    private Runnable startLocationTask;
    private BDLocationListener locationListener = new BDLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // The loading dialog is shown only by the locate button, so it is dismissed only while
            // followLocation is set.
            if (followLocation) {
                dismissLoading();
            }
            updateCurrentLocation(bdLocation.getLongitude(), bdLocation.getLatitude());
        }
    };
    /**
     * Set by the locate button and cleared after the map has been panned once, so only the first
     * fix after a tap moves the camera.
     */
    private boolean followLocation = false;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * The filter travels in the arguments bundle, so onAttach can read it back when the fragment
     * is created.
     */
    public static MerchantsCoordinateFragment newInstance(SearchFilter searchFilter) {
        Bundle args = new Bundle();
        args.putParcelable("SEARCH_FILTER", searchFilter);
        MerchantsCoordinateFragment fragment = new MerchantsCoordinateFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host Context must implement RadiusChangeListener or this cast throws. getArguments()
        // is non-null only when the fragment came from newInstance.
        callback = (RadiusChangeListener) context;
        searchFilter = getArguments().getParcelable("SEARCH_FILTER");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_merchants_coordinate;
    }


    protected SearchCampusPresenter2 newPresenter() {
        return new SearchCampusPresenter2();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Location display is enabled on the map before any fix arrives.
        baiduMap = map.getMap();
        baiduMap.setMyLocationEnabled(true);
        // Starting location one second (1000 ms) after the view exists delays the first fix; the
        // task is kept in startLocationTask so it can be cancelled.
        map.postDelayed(startLocationTask = new Runnable() {
            @Override public void run() {
                BaiduLocationHelper.startLocation(locationListener);
            }
        }, 1000);
        BaiduLocationHelper.hideMapControls(map);
        // The throttle transformer drops rapid repeated taps, so one burst of taps gives one
        // location request.
        addSubscription(com.jakewharton.rxbinding.view.RxView.clicks(currentLocation).compose(RxUtils.<Void>throttleTransformer())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // The loading dialog plus followLocation make the next fix both dismiss
                        // the dialog and pan the map to the user.
                        showLoadingWithResId(R.string.toast_locating);
                        BaiduLocationHelper.requestLocation();
                        followLocation = true;
                    }
                }));
        addSubscription(com.jakewharton.rxbinding.view.RxView.clicks(prevRadius).compose(RxUtils.<Void>throttleTransformer())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (callback == null) return;//没有注册搜索监听，不能操作
                        // Steps down one level, for example 5 goes to 2, 2 goes to 1 and 10 goes
                        // to 5; 1 stays 1 and values outside the set are unchanged.
                        radiusLevel = (radiusLevel == 1 ? radiusLevel//往-1km靠近
                                : radiusLevel == 2 ? 1 : radiusLevel == 5 ? 2 : radiusLevel == 10 ? 5 : radiusLevel);
                        updateRadiusText();
                        // Without a geocoded centre, only the label changes and no circle is
                        // drawn.
                        if (centerLatLng != null) {
                            drawRadiusCircle(centerLatLng.longitude, centerLatLng.latitude);
                        }
                        // When the host's list is shown the host runs the search with the new
                        // radius, for example "2"; otherwise the presenter searches again with the
                        // stored filter.
                        if (callback.isListShown()) {
                            callback.onRadiusChanged(radiusLevel + "");
                        } else {
                            ((SearchCampusPresenter2) presenter).onKeywordChanged(searchFilter, radiusLevel + "");
                        }
                    }
                }));
        addSubscription(com.jakewharton.rxbinding.view.RxView.clicks(nextRadius).compose(RxUtils.<Void>throttleTransformer())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (callback == null) return;//没有注册搜索监听，不能操作
                        // Steps up one level, for example 1 goes to 2, 2 goes to 5 and 5 goes to
                        // 10; 10 stays 10 and values outside the set are unchanged.
                        radiusLevel = (radiusLevel == 1 ? 2//往+1km靠近
                                : radiusLevel == 2 ? 5 : radiusLevel == 5 ? 10 : radiusLevel == 10 ? radiusLevel : radiusLevel);
                        updateRadiusText();
                        if (centerLatLng != null) {
                            drawRadiusCircle(centerLatLng.longitude, centerLatLng.latitude);
                        }
                        if (callback.isListShown()) {
                            callback.onRadiusChanged(radiusLevel + "");
                        } else {
                            ((SearchCampusPresenter2) presenter).onKeywordChanged(searchFilter, radiusLevel + "");
                        }
                    }
                }));
        // This reads callback and searchFilter, so it depends on onAttach having run first.
        if (callback.isListShown()) {
            radiusLevel = AmountUtils.toInt(searchFilter.getRegionId());//只得到范围 km
        }
        updateRadiusText();
    }

    private void updateCurrentLocation(double longitude, double latitude) {
        // LatLng takes latitude first, while this method receives longitude first.
        currentLatLng = new LatLng(latitude, longitude);
        if (positionMarker != null) {
            positionMarker.setPosition(currentLatLng);
        } else {
            BitmapDescriptor descriptor = BitmapDescriptorFactory.fromResource(R.mipmap.current_position);
            MarkerOptions markerOption = new MarkerOptions()
                    .position(currentLatLng).icon(descriptor).zIndex(5);
            // The marker is drawn at zIndex 5 and reused on later fixes.
            positionMarker = (Marker) baiduMap.addOverlay(markerOption);
        }
        // followLocation is cleared right after the pan, so later fixes only move the marker.
        if (followLocation) {
            MapStatus mapStatus = new MapStatus.Builder().target(currentLatLng).build();
            baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatus));
            followLocation = false;
        }
    }


    @Override
    public void applySearchFilter(SearchFilter searchFilter) {
        this.searchFilter = searchFilter;
        // A non-empty merchant id is geocoded as an address for the circle centre; otherwise the
        // last city name is used.
        if (!TextUtils.isEmpty(searchFilter.getMerchantId())) {
            geocodeAddress(searchFilter.getMerchantId());//根据校区address画辐射圈
        } else {
            geocodeAddress(PrefsUtils.getLastCityName());//没有专门指定校区，画全地图圈
        }
        ((SearchCampusPresenter2) presenter).search(searchFilter);
    }

    private void updateRadiusText() {
        // The label shows the level as kilometres, for example "5km".
        radius.setText(radiusLevel + "km");
    }

    //根据校区address画辐射圈
    private void geocodeAddress(String address) {
        // An empty address starts no lookup, so the circle keeps whatever centre it had.
        if (!TextUtils.isEmpty(address)) {
            // The geocoder is created once and reused. Its listener draws the circle only for a
            // non-null result with NO_ERROR, and any other result is ignored.
            if (geoCoder == null) {
                geoCoder = GeoCoder.newInstance();
                geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
                    @Override
                    public void onGetGeoCodeResult(GeoCodeResult result) {
                        if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
                            drawRadiusCircle(result.getLocation().longitude, result.getLocation().latitude);
                        }
                    }

                    @Override
                    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {

                    }
                });
            }
            // The lookup is limited to the last city stored in preferences.
            geoCoder.geocode(new GeoCodeOption().city(PrefsUtils.getLastCityName()).address(address));
        }
    }

    private void drawRadiusCircle(double longitude, double latitude) {
        centerLatLng = new LatLng(latitude, longitude);
        // An existing circle and centre marker are moved and resized rather than added again,
        // which keeps a single circle on the map.
        if (radiusCircle != null) {
            radiusCircle.setCenter(centerLatLng);//修改校区辐射范围
            radiusCircle.setRadius(getRadiusMeters());
            centerMarker.setPosition(centerLatLng);//修改校区辐射范围中心点
        } else {//新建辐射范围
            // The stroke is 1 wide and the radius is given in metres from getRadiusMeters.
            CircleOptions circleOptions = new CircleOptions().center(centerLatLng)
                    .stroke(new Stroke(1, getResources().getColor(R.color.map_circle_stroke_color)))
                    .radius(getRadiusMeters())
                    .fillColor(getResources().getColor(R.color.map_circle_inner_color));//半径为米
            radiusCircle = (Circle) baiduMap.addOverlay(circleOptions);
            BitmapDescriptor descriptor = BitmapDescriptorFactory.fromResource(R.mipmap.current_position);
            MarkerOptions markerOption = new MarkerOptions()
                    .position(centerLatLng).icon(descriptor).zIndex(5);
            centerMarker = (Marker) baiduMap.addOverlay(markerOption);
        }
    }

    private int getRadiusMeters() {
        // Maps the kilometre level to metres, for example 2 gives 2000. Any unlisted level gives
        // 5000.
        switch (radiusLevel) {
            case 1:
                return 1000;
            case 2:
                return 2000;
            case 5:
                return 5000;
            case 10:
                return 10000;
            default:
                return 5000;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // getView() is null before the view is created, and in that case only the hint is
        // recorded.
        if (getView() != null) {
            getView().setVisibility(isVisibleToUser ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Each campus found gets a marker at its coordinates; a refresh first drops the markers of the
     * last search. The other PagedListView callbacks below do nothing in this fragment.
     */
    @Override
    public void showItems(List<Object> items, boolean refresh) {
        // A refresh removes the previous markers from the map and then empties the list, so the
        // new results are not drawn on top of stale ones.
        if (refresh) {
            for (Marker marker : campusMarkers) {
                marker.remove();
            }
            campusMarkers.clear();
        }
        BitmapDescriptor descriptor = BitmapDescriptorFactory.fromResource(R.mipmap.locationmap);
        for (Object item : items) {
            // The cast sits outside the try, so an item that is not a Campus ends the loop with a
            // ClassCastException.
            SearchCampusResponse.Result.Campus campus = (SearchCampusResponse.Result.Campus) item;
            try {
                // A lat or lng that is null or not a number throws here; the exception is caught
                // and only that campus is skipped.
                LatLng latLng = new LatLng(Double.valueOf(campus.lat), Double.valueOf(campus.lng));
                campusMarkers.add((Marker) baiduMap.addOverlay(new MarkerOptions().position(latLng).icon(descriptor)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void showEmptyData() {

    }

    @Override
    public void showError() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showNetworkError() {

    }

    /**
     * Must be implemented by the host Context, since onAttach casts it. isListShown chooses who
     * reruns the search, and onRadiusChanged receives the radius in kilometres as a string.
     */
    public interface RadiusChangeListener {
        void onRadiusChanged(String radius);

        boolean isListShown();
    }

    @Override
    public void onDestroyView() {
        // Removing the pending task keeps location from starting after the view has been
        // destroyed.
        if (startLocationTask != null) {
            map.removeCallbacks(startLocationTask);
            startLocationTask = null;
        }
        if (geoCoder != null) {
            // The geocoder is destroyed and set to null, so a new view would build a fresh one in
            // geocodeAddress.
            geoCoder.destroy();
            geoCoder = null;
        }
        super.onDestroyView();
        // The listener is unregistered last, after super.onDestroyView() has run.
        BaiduLocationHelper.stopLocation(locationListener);
    }
}
