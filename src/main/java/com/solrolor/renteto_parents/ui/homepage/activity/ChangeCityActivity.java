/*
 * Lets the user pick a city from a grouped grid with an alphabet side bar, and offers the device's
 * located city as one of the choices. initViews finds the views by hand, sets up a three-column
 * grid whose item widths depend on view type, links side-bar touches to a floating letter overlay
 * and to scrolling, then asks ChangeCityPresenter for the cities. showCities builds the adapter
 * and the letter bar, then asks for location permission. Once permission is granted, Baidu
 * location fixes are turned into the adapter's located entry through ApiDataRepository. Tapping a
 * city saves it with PrefsUtils, sets result code 2 and finishes.
 */
package com.solrolor.renteto_parents.ui.homepage.activity;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.renteto.parents.api.dao.MerchantCity;
import com.renteto.parents.api.response.MerchantCitiesResponse;
import com.renteto.parents.api.utils.ApiDataRepository;
import com.renteto.parents.common.M.permission.PermissionConstants;
import com.renteto.parents.common.M.permission.PermissionHelper;
import com.renteto.parents.common.M.permission.PermissionRequest;
import com.renteto.parents.common.M.permission.annotation.PermissionDenied;
import com.renteto.parents.common.M.permission.annotation.PermissionGranted;
import com.renteto.parents.common.framework.BasePresenter;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.ui.base.upgrade.BaseMvpActivity;
import com.solrolor.renteto_parents.ui.homepage.adapter.CityChangeAdapter;
import com.solrolor.renteto_parents.ui.homepage.presenter.ChangeCityPresenter;
import com.solrolor.renteto_parents.ui.homepage.view.CitiesView;
import com.solrolor.renteto_parents.utils.BaiduLocationHelper;
import com.solrolor.renteto_parents.utils.PrefsUtils;
import com.solrolor.renteto_parents.widget.EmptyPageLayout;
import com.solrolor.renteto_parents.widget.LetterListView;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import rx.functions.Action1;

public class ChangeCityActivity extends BaseMvpActivity implements CitiesView {
    /**
     * Side bar of index letters; its touches drive both the overlay and the list position.
     */
    private LetterListView lettersBar;
    /**
     * Large letter shown in its own window while the side bar is touched. It is added in
     * createOverlay and removed in onDestroy.
     */
    private TextView overlayView;
    private OverlayHandler overlayHandler;
    private Runnable hideOverlayTask;
    private RecyclerView cityList;
    private EmptyPageLayout emptyPage;
    private CityChangeAdapter cityAdapter;
    private GridLayoutManager layoutManager;
    /**
     * Becomes true once a located city has been resolved through the API. Until then, tapping the
     * located entry restarts locating instead of choosing it.
     */
    private boolean locationResolved = false;
    /**
     * Location fixes that arrive before showCities has built the adapter are dropped, because
     * every branch checks cityAdapter first.
     */
    private BDLocationListener locationListener = new BaiduLocationHelper.LocationCallback() {
        @Override
        public void onLocationReceived(BDLocation location) {
            if (cityAdapter != null) {
                final String cityName = location.getCity();
                // An empty city name from the fix shows the locating-failed text in place of a
                // city.
                if (!TextUtils.isEmpty(cityName)) {
                    ((ChangeCityPresenter) presenter).addSubscription(ApiDataRepository.getMerchantCity(cityName).subscribe(new Action1<MerchantCity>() {
                        @Override
                        public void call(MerchantCity city) {
                            // With no matching merchant city, the raw city name serves as both
                            // name and id.
                            if (city == null) {
                                cityAdapter.setLocatedCity(cityName, cityName);
                            } else {
                                cityAdapter.setLocatedCity(city.name, city.id);
                            }
                            // Location updates stop after the first fix that resolves, and the
                            // located entry becomes selectable.
                            BaiduLocationHelper.stopLocation(locationListener);
                            locationResolved = true;
                        }
                    }));
                } else if (cityAdapter != null) {
                    cityAdapter.setLocatedCity(getString(R.string.text_locating_fail), null);
                }
            }
        }

        @Override
        public void onLocationFailed() {
            // Stores 0.0, 0.0 as the saved location, as the permission-denied path also does.
            PrefsUtils.saveLocation(0.0, 0.0);
            if (cityAdapter != null)
                cityAdapter.setLocatedCity(getString(R.string.text_locating_fail), null);
        }
    };

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected boolean shouldBindButterKnife() {
        return false;
    }

    protected ChangeCityPresenter newPresenter() {
        return new ChangeCityPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_city;
    }

    @Override
    protected void initViews() {
        cityList = (RecyclerView) findViewById(R.id.cities);
        lettersBar = (LetterListView) findViewById(R.id.lettersBar);
        emptyPage = (EmptyPageLayout) findViewById(R.id.emptyPage);

        // Three columns; getSpanSize below decides how many of them each item takes.
        layoutManager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        // View types 1, 3 and 4 fill a whole row, and type 2 takes one cell, so three type-2
        // cities share a row. Unknown types, or no adapter yet, also take the whole row.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                RecyclerView.Adapter adapter = cityList.getAdapter();
                if (adapter != null) {
                    switch (adapter.getItemViewType(position)) {
                        case 1:
                        case 3:
                        case 4:
                            return layoutManager.getSpanCount();
                        case 2:
                            // a single cell of the grid
                            return 1;
                        default:
                            break;
                    }
                }
                return layoutManager.getSpanCount();
            }
        });
        cityList.setLayoutManager(layoutManager);
        cityList.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        // Each touch shows the letter and moves the hide 1000 ms later. Sliding across several
        // letters keeps the overlay up until the finger has stayed off for a second.
        lettersBar.setOnTouchingLetterChangedListener(new LetterListView.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(final String letter) {
                if (overlayView != null) {
                    overlayView.setText(letter);
                    overlayView.setVisibility(View.VISIBLE);
                    overlayHandler.removeCallbacks(hideOverlayTask);
                    overlayHandler.postDelayed(hideOverlayTask, 1000);
                }
                // "#" is the first entry added by setLetters and always jumps to the top. Other
                // letters use the adapter's stored position for that letter.
                if ("#".equals(letter)) {
                    scrollToLetter(letter, 0);
                } else
                    scrollToLetter(letter, cityAdapter.getLetterPosition(letter));
            }
        });
        emptyPage.setOnRefreshListener(new EmptyPageLayout.RefreshListener() {
            @Override
            public void onRefresh() {
                ((ChangeCityPresenter) presenter).loadCities();
            }
        });
        // Order matters here. The overlay must exist before OverlayDismissTask is built, since the
        // task keeps the view it is given; built first, it would hold null and never hide
        // anything. The handler must also exist before any letter touch posts to it.
        createOverlay();
        overlayHandler = new OverlayHandler();
        hideOverlayTask = new OverlayDismissTask(overlayView);
        ((ChangeCityPresenter) presenter).loadCities();
    }

    /**
     * Puts the item at position flush with the top of the list. A negative position leaves the
     * list where it is.
     */
    private void scrollToLetter(String letter, int position) {
        if (position >= 0) layoutManager.scrollToPositionWithOffset(position, 0);
    }

    /**
     * The overlay is inflated without a parent and added as a separate application window. It is
     * neither touchable nor focusable, so touches pass through to the activity, and it starts
     * invisible.
     */
    private void createOverlay() {
        LayoutInflater inflater = LayoutInflater.from(ChangeCityActivity.this);
        overlayView = (TextView) inflater.inflate(R.layout.overlay, null);
        overlayView.setVisibility(View.INVISIBLE);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        windowManager.addView(overlayView, lp);
    }

    /**
     * PermissionHelper receives the result. Request code 3 matches requestLocationPermission and
     * the annotated handlers below.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        PermissionHelper.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * Runs when the location permission request with code 3 is granted, and starts Baidu location
     * with the shared listener.
     */
    @PermissionGranted(requestCode = 3)
    public void onLocationPermissionGranted() {
        BaiduLocationHelper.startLocation(locationListener);
    }

    /**
     * On denial, the located entry shows the failure text and the saved location is set to 0.0,
     * 0.0.
     */
    @PermissionDenied(requestCode = 3)
    public void onLocationPermissionDenied(String permission) {
        if (cityAdapter != null)
            cityAdapter.setLocatedCity(getString(R.string.text_locating_fail), null);
        PrefsUtils.saveLocation(0.0, 0.0);
    }

    /**
     * Hides the letter bar as well, since it has nothing to index when loading fails.
     */
    @Override
    public void showLoadError() {
        emptyPage.setVisibility(View.VISIBLE);
        emptyPage.showError();
        lettersBar.setVisibility(View.GONE);
    }

    /**
     * A new adapter is built on every call, so a retry from the empty page replaces the earlier
     * one. locationResolved is not reset.
     */
    @Override
    public void showCities(List<MerchantCitiesResponse.Result.Data.FillCity> cities, Map<Integer, String> groupedCities, TreeMap<String, Integer> indexes) {
        emptyPage.setVisibility(View.GONE);
        cityAdapter = new CityChangeAdapter(cities, groupedCities, indexes, new CityChangeAdapter.CityClickListener() {
            @Override
            public void onCityClick(int position) {
                // Only view types 2 and 3 react to a tap. Taps on the other types do nothing.
                switch (cityAdapter.getItemViewType(position)) {
                    case 2:
                    case 3:
                        // Position 1 starts locating again until a location has been resolved;
                        // after that it is chosen like any other city.
                        if (isLocatingItem(position) && !locationResolved) {
                            startLocating();
                        } else {
                            MerchantCitiesResponse.Result.Data.FillCity city = cityAdapter.getCityItem(position);
                            PrefsUtils.saveLastCity(city.name, city.id);
                            // Result code 2 tells the caller a city was picked and saved.
                            setResult(2);
                            finish();
                        }
                        break;
                }
            }
        });
        cityList.setAdapter(cityAdapter);
        setLetters(indexes.keySet());
        // Permission is asked only after the adapter exists, so the location callbacks have an
        // adapter to update.
        requestLocationPermission();
    }

    // position 1 holds the located city
    private boolean isLocatingItem(int position) {
        return position == 1;
    }

    private void requestLocationPermission() {
        PermissionRequest.create()
                .with(this)
                .permissions(PermissionConstants.PermissionGroup.LOCATION)
                .requestCode(3)
                .request();
    }

    /**
     * Shows the locating text right away while the permission request and location run.
     */
    private void startLocating() {
        requestLocationPermission();
        cityAdapter.setLocatedCity(getString(R.string.text_locating), null);
    }

    /**
     * The array is one longer than the set because "#" goes in slot 0. The keys come from the
     * TreeMap in ascending order, so {A, B} becomes ["#", "A", "B"].
     */
    private void setLetters(Set<String> letters) {
        String[] cities = new String[letters.size() + 1];
        int i = 1;
        cities[0] = "#";
        for (String l : letters)
            cities[i++] = l;
        lettersBar.setLetters(cities);
        lettersBar.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cancels a pending hide and hides the overlay now, so it is not left visible on return.
        overlayHandler.removeCallbacks(hideOverlayTask);
        hideOverlayTask.run();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (overlayView != null) {
            WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            windowManager.removeViewImmediate(overlayView);
        }
        BaiduLocationHelper.stopLocation(locationListener);
    }

    /**
     * Holds the overlay through a weak reference, so a posted hide does not keep the view alive.
     * With a null or collected view, run does nothing.
     */
    private static class OverlayDismissTask implements Runnable {
        private WeakReference<TextView> view;

        public OverlayDismissTask(TextView v) {
            if (v != null) view = new WeakReference<>(v);
        }

        @Override
        public void run() {
            if (view != null && view.get() != null) view.get().setVisibility(View.GONE);
        }
    }

    /**
     * Made in initViews on the main thread with the no-argument constructor, so posted hide tasks
     * run on that thread's looper.
     */
    private static class OverlayHandler extends Handler {
    }
}
