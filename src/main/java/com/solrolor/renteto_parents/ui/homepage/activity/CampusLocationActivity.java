/*
 * Shows a campus location on a Baidu map. The coordinates and address come in as LAT_LNG and
 * CAMPUS_ADDRESS extras, written by the two start methods. initViews hides the map controls, sets
 * zoom 14, animates to the point and adds one marker. Tapping that marker shows an info window
 * with the address, and tapping the map or the window hides it again. onDestroy destroys the map
 * view and recycles the marker icon if one was made.
 */
package com.solrolor.renteto_parents.ui.homepage.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.renteto.parents.common.framework.BasePresenter;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.ui.base.upgrade.BaseMvpActivity;
import com.solrolor.renteto_parents.ui.homepage.presenter.NearbyPresenter;
import com.solrolor.renteto_parents.ui.homepage.view.FavoriteView;
import com.solrolor.renteto_parents.utils.BaiduLocationHelper;

public class CampusLocationActivity extends BaseMvpActivity implements FavoriteView {

    @Bind(R.id.map)
    MapView map;
    /**
     * Kept so the marker click listener can tell its own marker apart by reference, and so
     * showInfoWindow can read the marker's position.
     */
    private Marker locationMarker;
    private LatLng location;
    private String campusAddress;
    /**
     * Created only when a location is present, which is why onDestroy checks it for null before
     * recycling.
     */
    private BitmapDescriptor markerIcon;

    /**
     * The parameters give lng before lat, but LatLng takes latitude first. If parsing fails,
     * LAT_LNG is left out, and initViews shows a toast instead of setting up the map. The map shows
     * only the address, so campusId is not passed on.
     */
    public static void start(Activity activity,String campusId,String address,String lng,String lat) {
        Intent intent = new Intent(activity,CampusLocationActivity.class);
        intent.putExtra("CAMPUS_ADDRESS",address);
        try {
            intent.putExtra("LAT_LNG",new LatLng(Double.valueOf(lat),Double.valueOf(lng)));
        } catch (NumberFormatException | NullPointerException e) {
            e.printStackTrace();
        }
        activity.startActivity(intent);
    }
    /**
     * Builds the same extras as the Activity overload but starts the screen through the fragment.
     */
    public static void start(Fragment fragment,String campusId,String address,String lng,String lat) {
        Intent intent = new Intent(fragment.getActivity(),CampusLocationActivity.class);
        intent.putExtra("CAMPUS_ADDRESS",address);
        try {
            intent.putExtra("LAT_LNG",new LatLng(Double.valueOf(lat),Double.valueOf(lng)));
        } catch (NumberFormatException | NullPointerException e) {
            e.printStackTrace();
        }
        fragment.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_campus_location;
    }

    protected NearbyPresenter providePresenter() {
        return new NearbyPresenter();
    }

    @Override
    protected void initViews() {
        // When LAT_LNG is missing, only a toast is shown. The map gets no marker and no listeners,
        // and locationMarker, campusAddress and markerIcon stay null.
        location = getIntent().getParcelableExtra("LAT_LNG");
        if (location == null) {
            showToastResId(R.string.toast_empty_lnglat);
        } else {
            campusAddress = getIntent().getStringExtra("CAMPUS_ADDRESS");
            BaiduLocationHelper.hideMapControls(map);
            markerIcon = BitmapDescriptorFactory.fromResource(R.mipmap.locationmap);
            map.getMap().setMyLocationEnabled(true);
            // The zoom of 14 is applied at once, so the animation that follows only moves the
            // centre to the campus point.
            MapStatus mapStatus = new MapStatus.Builder().zoom(14).build();
            MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mapStatus);
            map.getMap().setMapStatus(mapStatusUpdate);
            MapStatusUpdate marker = MapStatusUpdateFactory.newLatLng(location);
            map.getMap().animateMapStatus(marker);
            MarkerOptions markerOptions = new MarkerOptions().position(location).icon(markerIcon).zIndex(5);
            // addOverlay is given MarkerOptions, so the overlay it returns is cast to Marker.
            locationMarker = (Marker) map.getMap().addOverlay(markerOptions);
            // Any tap on the map closes an open info window. A POI tap returns false and is left
            // unhandled here.
            map.getMap().setOnMapClickListener(new BaiduMap.OnMapClickListener() {
                @Override
                public void onMapClick(LatLng latLng) {
                    map.getMap().hideInfoWindow();
                }

                @Override
                public boolean onMapPoiClick(MapPoi mapPoi) {
                    return false;
                }
            });
            map.getMap().setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(Marker marker) {
                    // Only the marker added above opens the window and consumes the click by
                    // returning true; any other marker returns false.
                    boolean result = false;
                    if (marker == locationMarker) {
                        showInfoWindow();
                        result = true;
                    }
                    return result;
                }
            });
        }

    }

    private void showInfoWindow() {
        // The layout is inflated again on every call with the current address.
        // BitmapDescriptorFactory.fromView then turns it into a bitmap, so the window is a static
        // image rather than a live view.
        View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.popupwindow_campus_extras_info, null);
        TextView address = (TextView) view.findViewById(R.id.address);
        address.setText(campusAddress);

        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromView(view);

        InfoWindow.OnInfoWindowClickListener listener = new InfoWindow.OnInfoWindowClickListener() {
            @Override
            public void onInfoWindowClick() {
                map.getMap().hideInfoWindow();
            }
        };
        LatLng latLng = locationMarker.getPosition();

        // The window is anchored at the marker's position with -47 as its y offset. A click
        // anywhere on it only hides it.
        InfoWindow mInfoWindow = new InfoWindow(bitmap, latLng, -47, listener);
        map.getMap().showInfoWindow(mInfoWindow);
    }

    @Override
    protected void onDestroy() {
        // The map view is destroyed before super.onDestroy, and the icon is recycled only if
        // initViews created it.
        map.onDestroy();
        if (markerIcon != null) {
            markerIcon.recycle();
        }
        super.onDestroy();
    }

    /**
     * The presenter for this screen is a new NearbyPresenter, made by providePresenter.
     */
    @Override
    protected BasePresenter createPresenter() {
        return providePresenter();
    }
}
