package com.solrolor.renteto_parents.ui.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.ContextWrapper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.TextView;

import com.renteto.parents.api.response.FeaturedMerchantsResponse;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.testing.App;
import com.solrolor.renteto_parents.ui.homepage.activity.ChangeCityActivity;
import com.solrolor.renteto_parents.ui.homepage.widget.SwitchCityDialog;
import com.solrolor.renteto_parents.utils.BaiduLocationHelper;
import com.solrolor.renteto_parents.utils.PrefsUtils;

import androidx.test.platform.app.InstrumentationRegistry;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import standin.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Choosing a city from the city label, and the switch offered when a fix names another city. */
@RunWith(RobolectricTestRunner.class)
public class CityTest {

    /** A fresh process: no location client left over with the listeners of earlier tests' screens. */
    @Before
    public void freshLocationClient() throws Exception {
        Field client = BaiduLocationHelper.class.getDeclaredField("locationClient");
        client.setAccessible(true);
        client.set(null, null);
        Field locating = BaiduLocationHelper.class.getDeclaredField("isLocating");
        locating.setAccessible(true);
        locating.set(null, false);
    }

    /** The id of the home's first featured merchant, or null before any are shown. */
    static String firstMerchant(Activity main) {
        Adapter merchants = ((AdapterView<?>) main.findViewById(R.id.featuredMerchants)).getAdapter();
        if (merchants == null || merchants.getCount() == 0) {
            return null;
        }
        return ((FeaturedMerchantsResponse.Result.FeaturedMerchant) merchants.getItem(0)).id;
    }

    /** Waits until the home's featured merchants are those of the chosen city, the first being `id`. */
    static void awaitFirstMerchant(final Activity main, final String id) throws Exception {
        App.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return id.equals(firstMerchant(main));
            }
        });
    }

    /** The city screen opened from the home's city label, once its list shows the located city. */
    static Activity cityScreen(Activity main, final String located) throws Exception {
        App.click(main.findViewById(R.id.city));
        Activity cities = App.next(main);
        assertTrue(cities instanceof ChangeCityActivity);
        final RecyclerView list = (RecyclerView) cities.findViewById(R.id.cities);
        App.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter() != null && App.texts(list).contains("\"定位城市\" \"" + located + "\"");
            }
        });
        return cities;
    }

    /** Taps the list's row at the position: the screen closes and the home reloads. */
    static void choose(Activity main, Activity cities, int position) throws Exception {
        RecyclerView list = (RecyclerView) cities.findViewById(R.id.cities);
        App.click(list.findViewHolderForAdapterPosition(position).itemView);
        assertTrue(cities.isFinishing());
        App.result(main, cities);
        App.idle(300);
    }

    @Test
    public void theLocatedCityChosenOnTheCityScreenReloadsTheFeed() throws Exception {
        HomeFeedTest.locateIn("北京市", "39.99", "116.31");
        Activity main = App.home();
        App.idle(300);
        awaitFirstMerchant(main, "201");
        HomeFeedTest.locateIn("上海市", "31.24", "121.50");
        choose(main, cityScreen(main, "上海市"), 1);
        assertEquals("上海市", ((TextView) main.findViewById(R.id.city)).getText().toString());
        assertEquals("107", PrefsUtils.getLastCityId());
        awaitFirstMerchant(main, "203");

        // a hot city: the third of the grid under the current one
        Activity cities = cityScreen(main, "上海市");
        RecyclerView list = (RecyclerView) cities.findViewById(R.id.cities);
        assertTrue(App.texts(list).contains("\"当前城市\" \"上海市\" \"热门城市\" \"北京市\" \"上海市\" \"广州市\""));
        choose(main, cities, 7);
        assertEquals("200", PrefsUtils.getLastCityId());
        awaitFirstMerchant(main, "204");

        // by letter: a touch on S in the bar (#, B, C, G, H, N, S, T, W, X) brings its cities into view
        cities = cityScreen(main, "上海市");
        list = (RecyclerView) cities.findViewById(R.id.cities);
        assertFalse(App.texts(list).contains("苏州市"));
        View bar = cities.findViewById(R.id.lettersBar);
        App.tap(bar, 1, bar.getHeight() * 6.5f / 10);
        assertTrue(App.texts(list).contains("\"S\" \"上海市\" \"深圳市\" \"苏州市\""));
        choose(main, cities, 29);
        assertEquals("苏州市", ((TextView) main.findViewById(R.id.city)).getText().toString());
        assertEquals("221", PrefsUtils.getLastCityId());
        awaitFirstMerchant(main, "205");
    }

    @Test
    public void aFixInAnotherCityAtTheNextStartOffersTheSwitch() throws Exception {
        HomeFeedTest.locateIn("北京市", "39.99", "116.31");
        Activity main = App.home();
        // the city screen once, then the app left with a double back
        App.click(main.findViewById(R.id.city));
        Activity cities = App.next(main);
        App.idle(300);
        cities.finish();
        for (int i = 0; i < 2; i++) {
            main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        }
        assertTrue(main.isFinishing());
        Instrumentation host = InstrumentationRegistry.getInstrumentation();
        host.callActivityOnPause(main);
        host.callActivityOnStop(main);
        host.callActivityOnDestroy(main);

        HomeFeedTest.locateIn("上海市", "31.24", "121.50");
        final Activity splash = App.restart();
        final Activity next = App.await(new Callable<Activity>() {
            @Override
            public Activity call() throws Exception {
                return App.next(splash);
            }
        });
        Dialog offer = App.await(new Callable<Dialog>() {
            @Override
            public Dialog call() {
                for (Dialog d : ShadowDialog.getShownDialogs()) {
                    if (d instanceof SwitchCityDialog && d.isShowing() && ((ContextWrapper) d.getContext()).getBaseContext() == next) {
                        return d;
                    }
                }
                return null;
            }
        });
        assertEquals("定位到您在上海市，是否切换到上海市？", ((TextView) offer.findViewById(R.id.tipMsg)).getText().toString());
        App.click(offer.findViewById(R.id.switchCity));
        App.idle(300);
        assertEquals("上海市", ((TextView) next.findViewById(R.id.city)).getText().toString());
        assertEquals("107", PrefsUtils.getLastCityId());
        awaitFirstMerchant(next, "203");
    }

    @Test
    public void aCityWithoutMerchantsHidesItsSections() throws Exception {
        HomeFeedTest.locateIn("北京市", "39.99", "116.31");
        Activity main = App.home();
        App.idle(300);
        HomeFeedTest.locateIn("杭州市", "30.25", "120.15");
        choose(main, cityScreen(main, "杭州市"), 1);
        assertEquals("210", PrefsUtils.getLastCityId());
        assertEquals("暂无机构", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, main.findViewById(R.id.ll_merchant).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.llGroupBuy).getVisibility());
    }

    @Test
    public void aFixWithoutPermissionIsToldAndTappingItLocatesAgain() throws Exception {
        HomeFeedTest.locateIn("北京市", "39.99", "116.31");
        Activity main = App.home();
        System.setProperty("baidu.location.denied", "true");
        try {
            App.click(main.findViewById(R.id.city));
            Activity cities = App.next(main);
            App.idle(500);
            RecyclerView list = (RecyclerView) cities.findViewById(R.id.cities);
            assertTrue(App.texts(list).contains("定位失败"));
            System.clearProperty("baidu.location.denied");
            App.click(list.findViewHolderForAdapterPosition(1).itemView);
            App.idle(300);
            assertFalse(cities.isFinishing());
            assertTrue(App.texts(list).contains("\"定位城市\" \"北京市\""));
        } finally {
            System.clearProperty("baidu.location.denied");
        }
    }

    @Test
    public void anUnreachableServerLeavesTheCityScreenOnItsErrorPage() throws Exception {
        HomeFeedTest.locateIn("北京市", "39.99", "116.31");
        Activity main = App.home();
        BackendServer.stop();
        App.click(main.findViewById(R.id.city));
        Activity cities = App.next(main);
        App.idle(1000);
        assertEquals(View.VISIBLE, cities.findViewById(R.id.emptyPage).getVisibility());
        assertEquals(View.GONE, cities.findViewById(R.id.lettersBar).getVisibility());
        assertEquals("北京市", PrefsUtils.getLastCityName());
    }

    @Test
    public void declinedSwitchKeepsTheCity() throws Exception {
        HomeFeedTest.locateIn("上海市", "31.24", "121.50");
        Activity main = App.home();
        Dialog offer = App.await(new Callable<Dialog>() {
            @Override
            public Dialog call() {
                return ShadowDialog.getLatestDialog() instanceof SwitchCityDialog ? ShadowDialog.getLatestDialog() : null;
            }
        });
        App.click(offer.findViewById(R.id.noThanks));
        App.idle(300);
        assertEquals("北京市", ((TextView) main.findViewById(R.id.city)).getText().toString());
        assertEquals("35", PrefsUtils.getLastCityId());
    }
}
