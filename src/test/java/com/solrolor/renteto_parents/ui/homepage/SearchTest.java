package com.solrolor.renteto_parents.ui.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.mapapi.map.Circle;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCoder;
import androidx.test.platform.app.InstrumentationRegistry;
import com.renteto.parents.common.M.permission.PermissionConstants;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.testing.App;
import com.solrolor.renteto_parents.ui.homepage.activity.MerchantsCoordinateActivity;
import com.solrolor.renteto_parents.ui.homepage.activity.SearchActivity;
import com.solrolor.renteto_parents.ui.homepage.activity.SearchListActivity;
import com.solrolor.renteto_parents.ui.mine.UpdateTest;
import com.solrolor.renteto_parents.utils.PrefsUtils;
import com.solrolor.renteto_parents.utils.ProgressDialogUtils;

import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Searching by keyword, with history and hot categories; the results and their filters. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /** The texts of every row of the result list shown, laid out or not. */
    @SuppressWarnings("unchecked")
    static String rows(Activity screen) {
        StringBuilder sb = new StringBuilder();
        for (Fragment f : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
            if (f == null || !f.isVisible()) {
                continue;
            }
            View list = f.getView().findViewById(R.id.swipe_target);
            if (list instanceof AdapterView && ((AdapterView<?>) list).getAdapter() != null) {
                Adapter adapter = ((AdapterView<?>) list).getAdapter();
                for (int i = 0; i < adapter.getCount(); i++) {
                    sb.append(App.texts(adapter.getView(i, null, (ViewGroup) list)));
                }
            } else if (list instanceof RecyclerView && ((RecyclerView) list).getAdapter() != null) {
                RecyclerView.Adapter adapter = ((RecyclerView) list).getAdapter();
                for (int i = 0; i < adapter.getItemCount(); i++) {
                    RecyclerView.ViewHolder holder = adapter.onCreateViewHolder((ViewGroup) list, adapter.getItemViewType(i));
                    adapter.onBindViewHolder(holder, i);
                    sb.append(App.texts(holder.itemView));
                }
            }
        }
        return sb.toString();
    }

    static String awaitText(final Activity screen, final String text) throws Exception {
        return App.await(new Callable<String>() {
            @Override
            public String call() {
                String shown = rows(screen);
                return shown.contains(text) ? shown : null;
            }
        });
    }

    static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    static void pick(PopupWindow popup, int listId, int position) throws Exception {
        AdapterView<?> list = (AdapterView<?>) popup.getContentView().findViewById(listId);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        App.idle(300);
        Thread.sleep(120);
    }

    @Test
    public void aKeywordSearchListsItsCoursesAndIsKeptInTheHistory() throws Exception {
        HomeFeedTest.locateIn("北京市", "39.99", "116.31");
        Activity main = App.signedIn();
        App.click(main.findViewById(R.id.homePage));
        App.click(main.findViewById(R.id.search));
        Activity search = App.next(main);
        assertTrue(search instanceof SearchActivity);
        App.idle(300);
        String hot = App.texts(search.findViewById(R.id.hotCategories));
        assertTrue(hot, hot.contains("钢琴") && hot.contains("篮球"));
        EditText input = (EditText) search.findViewById(R.id.inputBox);
        input.setText("钢琴");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        App.idle(50);
        assertTrue(search.isFinishing());
        ShadowDialog.reset();
        Activity results = App.next(search);
        assertTrue(results instanceof SearchListActivity);
        String shown = awaitText(results, "钢琴进阶班");
        assertTrue(shown, shown.contains("少儿钢琴启蒙班") && !shown.contains("篮球"));
        // the search showed the progress dialog, not the empty page
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialogUtils.ProgressDialog);

        Thread.sleep(120);
        App.click(main.findViewById(R.id.search));
        search = App.next(main);
        App.idle(300);
        assertTrue(App.texts(search.findViewById(R.id.histories)).contains("钢琴"));
        ViewGroup chips = (ViewGroup) search.findViewById(R.id.hotCategories);
        for (int i = 0; i < chips.getChildCount(); i++) {
            if (App.texts(chips.getChildAt(i)).contains("篮球")) {
                App.click(chips.getChildAt(i));
            }
        }
        results = App.next(search);
        shown = awaitText(results, "青少年篮球训练营");
        assertFalse(shown, shown.contains("钢琴"));
    }

    @Test
    public void aDeniedLocationIsAskedForAgainOnlyOnTheWayBackFromTheSettings() throws Exception {
        HomeFeedTest.locateIn("北京市", "39.99", "116.31");
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(PermissionConstants.PermissionGroup.LOCATION);
        Activity main = App.home();
        App.click(main.findViewById(R.id.homePage));
        App.click(main.findViewById(R.id.search));
        Activity search = App.next(main);
        EditText input = (EditText) search.findViewById(R.id.inputBox);
        input.setText("钢琴");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Activity results = App.next(search);
        awaitText(results, "钢琴进阶班");
        // the permission prompts cover the list and are denied: the tip shows, and no new prompt
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(results);
        while (shadowOf(results).peekNextStartedActivity() != null) {
            UpdateTest.answerPermissions(results, PackageManager.PERMISSION_DENIED);
        }
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(results);
        App.idle(50);
        Dialog tip = App.dialog();
        assertTrue(App.texts(tip.getWindow().getDecorView()).contains("无法定位"));
        assertNull(shadowOf(results).getNextStartedActivity());
        // the tip opens the settings, location is allowed there, and the list locates on return
        App.click(tip.findViewById(R.id.right));
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(results).getNextStartedActivity().getAction());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionConstants.PermissionGroup.LOCATION);
        App.resume(results);
        assertEquals(39.99, Double.parseDouble(PrefsUtils.getLocationLat()), 0.001);
    }

    @Test
    public void historiesAreKeptPerTabAndAnEmptyKeywordSearchesNothing() throws Exception {
        HomeFeedTest.locateIn("北京市", "39.99", "116.31");
        Activity main = App.signedIn();
        App.click(main.findViewById(R.id.homePage));
        App.click(main.findViewById(R.id.search));
        Activity search = App.next(main);
        EditText input = (EditText) search.findViewById(R.id.inputBox);
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertFalse(search.isFinishing());
        assertNull(shadowOf(search).getNextStartedActivity());
        input.setText("钢琴");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(search.isFinishing());

        // the merchant list's own search box: the merchant tab's history, the keyword handed back
        Thread.sleep(120);
        App.click(main.findViewById(R.id.merchant));
        Activity list = App.next(main);
        awaitText(list, "飞跃体育");
        App.click(list.findViewById(R.id.searchButton));
        search = App.next(list);
        App.idle(300);
        assertEquals(View.GONE, search.findViewById(R.id.histories).getVisibility());
        input = (EditText) search.findViewById(R.id.inputBox);
        input.setText("飞跃");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        App.result(list, search);
        App.idle(300);
        String shown = awaitText(list, "飞跃体育");
        assertFalse(shown, shown.contains("启明艺术"));

        App.click(main.findViewById(R.id.search));
        search = App.next(main);
        App.idle(300);
        ListView histories = (ListView) search.findViewById(R.id.histories);
        assertTrue(App.texts(histories).contains("钢琴"));
        App.click(histories.findViewById(R.id.clear));
        assertEquals(View.GONE, histories.getVisibility());
    }

    @Test
    public void merchantResultsNarrowByRegionAndSwitchToCourses() throws Exception {
        HomeFeedTest.locateIn("北京市", "39.99", "116.31");
        Activity main = App.home();
        App.click(main.findViewById(R.id.merchant));
        Activity results = App.next(main);
        String shown = awaitText(results, "飞跃体育");
        assertTrue(shown, shown.contains("启明艺术") && !shown.contains("博学"));

        App.click(results.findViewById(R.id.locationFilterHolder));
        App.idle(300);
        pick(popup(), R.id.regions, 2);
        assertEquals("西城区", ((TextView) results.findViewById(R.id.locationFilter)).getText().toString());
        App.idle(300);
        shown = rows(results);
        assertTrue(shown, shown.contains("飞跃体育") && !shown.contains("启明艺术"));

        App.click(results.findViewById(R.id.sortFilterHolder));
        pick(popup(), R.id.sortRules, 2);
        assertEquals("人气最高", ((TextView) results.findViewById(R.id.sortFilter)).getText().toString());

        App.click(results.findViewById(R.id.filterGoodType));
        pick(popup(), R.id.listView, 0);
        shown = awaitText(results, "少儿素描基础班");
        assertTrue(shown, shown.contains("青少年篮球训练营") && !shown.contains("少儿足球周末班"));
        // 筛选: 抢购, then the weekday of the basketball course (from the day after tomorrow) in the afternoon
        App.click(results.findViewById(R.id.otherFilter));
        View filter = popup().getContentView();
        App.click(filter.findViewById(R.id.panicBuy));
        App.click(filter.findViewById(R.id.sure));
        App.idle(300);
        shown = rows(results);
        assertTrue(shown, shown.contains("少儿钢琴启蒙班") && !shown.contains("少儿素描基础班") && !shown.contains("篮球"));
        Thread.sleep(120);
        App.click(results.findViewById(R.id.otherFilter));
        App.click(filter.findViewById(R.id.reset));
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 2);
        int[] days = {R.id.monday, R.id.tuesday, R.id.wednesday, R.id.thursday, R.id.friday, R.id.saturday, R.id.sunday};
        App.click(filter.findViewById(days[(day.get(Calendar.DAY_OF_WEEK) + 5) % 7]));
        App.click(filter.findViewById(R.id.afternoon));
        App.click(filter.findViewById(R.id.sure));
        App.idle(300);
        shown = rows(results);
        assertTrue(shown, shown.contains("青少年篮球训练营") && !shown.contains("少儿钢琴启蒙班") && !shown.contains("素描"));
        App.click(results.findViewById(R.id.categoryFilterHolder));
        App.idle(300);
        pick(popup(), R.id.level0Categories, 2);
        pick(popup(), R.id.level1Categories, 0);
        assertEquals("体育", ((TextView) results.findViewById(R.id.categoryFilter)).getText().toString());
        App.idle(300);
        shown = rows(results);
        assertTrue(shown, shown.contains("青少年篮球训练营") && !shown.contains("少儿素描基础班"));
    }

    @Test
    public void theMapDrawsTheChosenRegionAndHandsTheFilterBackToTheList() throws Exception {
        HomeFeedTest.locateIn("北京市", "39.99", "116.31");
        GeoCoder.PLACES.put("北京市北京市", new LatLng(39.915, 116.404));
        GeoCoder.PLACES.put("北京市海淀区", new LatLng(39.96, 116.30));
        Activity main = App.home();
        App.click(main.findViewById(R.id.merchant));
        Activity list = App.next(main);
        awaitText(list, "飞跃体育");
        App.click(list.findViewById(R.id.map));
        Activity map = App.next(list);
        assertTrue(map instanceof MerchantsCoordinateActivity);
        App.idle(1500);
        List<?> overlays = field(((MapView) map.findViewById(R.id.map)).getMap(), "overlays");
        Marker position = (Marker) overlays.get(overlays.size() - 1);
        assertEquals(39.99, position.getPosition().latitude, 1e-6);
        Circle circle = null;
        for (Object overlay : overlays) {
            circle = overlay instanceof Circle ? (Circle) overlay : circle;
        }
        assertEquals(116.404, ((LatLng) field(circle, "center")).longitude, 1e-6);
        Fragment page = ((FragmentActivity) map).getSupportFragmentManager().getFragments().get(0);
        List<Marker> campuses = field(page, "campusMarkers");
        assertEquals(3, campuses.size());

        App.click(map.findViewById(R.id.locationFilterHolder));
        App.idle(300);
        pick(popup(), R.id.level0Region, 1);
        assertEquals("海淀区", ((TextView) map.findViewById(R.id.locationFilter)).getText().toString());
        assertEquals(116.30, ((LatLng) field(circle, "center")).longitude, 1e-6);
        assertEquals(1, campuses.size());
        assertEquals(39.998877, campuses.get(0).getPosition().latitude, 1e-6);
        assertTrue(overlays.contains(campuses.get(0)) && overlays.size() == 4);
        App.click(map.findViewById(R.id.nextRadius));
        assertEquals("10km", ((TextView) map.findViewById(R.id.radius)).getText().toString());
        assertEquals(10000, (int) (Integer) field(circle, "radius"));

        map.finish();
        App.result(list, map);
        assertEquals("海淀区", ((TextView) list.findViewById(R.id.locationFilter)).getText().toString());
        App.idle(300);
        String shown = rows(list);
        assertTrue(shown, shown.contains("启明艺术") && !shown.contains("飞跃体育"));
    }

    @SuppressWarnings("unchecked")
    static <T> T field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(owner);
    }
}
