package com.solrolor.renteto_parents.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.testing.App;
import com.solrolor.renteto_parents.ui.homepage.activity.ChangeCityActivity;
import com.solrolor.renteto_parents.ui.view.SearchDropDownListView;
import com.solrolor.renteto_parents.utils.MyConfig;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.BackendServer;

/** The older version: the home feed, the city, search, categories and the map. */
@RunWith(RobolectricTestRunner.class)
public class OldHomeTest {

    /** The older version's main screen on its home tab, once the feed has loaded. */
    static Activity home() throws Exception {
        return home("北京市");
    }

    /** As home(), on a phone located in the city (near the sports club's campus in Beijing). */
    static Activity home(String city) throws Exception {
        System.setProperty("baidu.location.lat", "39.945");
        System.setProperty("baidu.location.lng", "116.35");
        System.setProperty("baidu.location.city", city);
        // the program's start (the launcher sets up the app's clients), then the older main screen
        final Activity splash = App.launch();
        App.await(new Callable<Activity>() {
            @Override
            public Activity call() throws Exception {
                return App.next(splash);
            }
        });
        final Activity main = App.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        App.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return main.findViewById(R.id.sv_home).getVisibility() == View.VISIBLE;
            }
        });
        return main;
    }

    /** The phone's fix is a setting of this JVM: other tests start without it. */
    @After
    public void unlocate() {
        System.clearProperty("baidu.location.lat");
        System.clearProperty("baidu.location.lng");
        System.clearProperty("baidu.location.city");
    }

    /** Waits until the activity shows the text, and returns that view. */
    static TextView awaitText(final Activity activity, final String text) throws Exception {
        try {
            return App.await(new Callable<TextView>() {
                @Override
                public TextView call() {
                    return find(activity.getWindow().getDecorView(), text);
                }
            });
        } catch (AssertionError e) {
            throw new AssertionError(text + " not in " + screen(activity));
        }
    }

    static TextView find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static AdapterView<?> listOf(Activity activity, int id) throws Exception {
        View v = activity.findViewById(id);
        final AdapterView<?> list = v instanceof PullToRefreshListView ? ((PullToRefreshListView) v).getRefreshableView() : (AdapterView<?>) v;
        App.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter() != null && list.getAdapter().getCount() > 0;
            }
        });
        return list;
    }

    /** The texts of all the items of the list (rendered by its adapter), once it has some. */
    static String items(Activity activity, int id) throws Exception {
        AdapterView<?> list = listOf(activity, id);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            sb.append(App.texts(list.getAdapter().getView(i, null, list))).append('|');
        }
        return sb.toString();
    }

    /** Clicks the item (or the clickable part of it) that shows the text. */
    static void clickItem(Activity activity, int id, String text) throws Exception {
        AdapterView<?> list = listOf(activity, id);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View item = list.getAdapter().getView(i, null, list);
            TextView found = find(item, text);
            if (found != null && list.getOnItemClickListener() != null) {
                list.performItemClick(item, i, i);
                App.idle(50);
                return;
            } else if (found != null) {
                App.click(clickable(found));
                return;
            }
        }
        throw new AssertionError(text + " not in " + items(activity, id));
    }

    static String screen(Activity activity) {
        return App.texts(activity.getWindow().getDecorView());
    }

    @Test
    public void homeShowsBannerCoursesInstitutionsAndTiles() throws Exception {
        Activity main = home();
        String shown = screen(main);
        assertTrue(shown, shown.contains("\"少儿钢琴启蒙班\""));
        assertTrue(shown, shown.contains("\"热门机构\""));
        assertTrue(shown, shown.contains("\"" + BackendServer.state().catalogue("202").get("name").getAsString() + "\""));
        assertNotNull(((android.support.v4.view.ViewPager) main.findViewById(R.id.viewpager)).getAdapter());
        // located in Beijing: no call to switch city
        assertNull(ShadowToast.getTextOfLatestToast());
        // "更多" lists all the institutions, and all the courses
        App.click(main.findViewById(R.id.ll_more));
        String all = items(App.next(main), R.id.lv_classes);
        assertTrue(all, all.contains("启明艺术培训中心") && all.contains("飞跃体育俱乐部"));
        App.click(main.findViewById(R.id.ll_course_more));
        all = items(App.next(main), R.id.lv_org_classes);
        assertTrue(all, all.contains("少儿钢琴启蒙班") && all.contains("青少年篮球训练营"));
        // the fourteen tiles each open their own top-level category
        int[] tiles = {R.id.art, R.id.sport, R.id.primary, R.id.junior, R.id.senior, R.id.language, R.id.abroad,
                R.id.campsite, R.id.rl_primary_to_junior, R.id.rl_junior_examination, R.id.rl_gaozhong,
                R.id.rl_interest, R.id.rl_it, R.id.rl_manage_train};
        String[] names = {"艺术", "体育", "小学", "初中", "高中", "语言", "留学", "营地", "小升初", "中考", "高考", "兴趣", "IT", "管理培训"};
        for (int i = 0; i < tiles.length; i++) {
            App.click(main.findViewById(tiles[i]));
            Intent tile = shadowOf(main).getNextStartedActivity();
            assertEquals(OrganizationClassActivity.class.getName(), tile.getComponent().getClassName());
            assertEquals(names[i], tile.getStringExtra("name"));
        }
    }

    @Test
    public void choosingACityKeepsItForTheHome() throws Exception {
        Activity main = home();
        App.click(main.findViewById(R.id.tv_area));
        Intent pick = shadowOf(main).getNextStartedActivity();
        Activity cities = App.open(pick);
        assertTrue(cities instanceof ChangeCityActivity);
        // three cities make no full list: the current one is picked
        App.click(clickable(awaitText(cities, "北京市")));
        assertTrue(cities.isFinishing());
        shadowOf(main).receiveResult(pick, shadowOf(cities).getResultCode(), null);
        App.idle(500);
        assertEquals("北京市", ((TextView) main.findViewById(R.id.tv_area)).getText().toString());
        assertEquals("北京市", MyConfig.getConfig(main, "config", "pcd_name", ""));
        assertEquals("35", MyConfig.getConfig(main, "config", "pcd_id", ""));
    }

    static View clickable(View v) {
        while (!v.isClickable()) {
            v = (View) v.getParent();
        }
        return v;
    }

    @Test
    public void searchFindsCoursesAndInstitutions() throws Exception {
        Activity main = home();
        App.click(main.findViewById(R.id.et_search));
        Activity search = App.next(main);
        ((EditText) search.findViewById(R.id.et_search)).setText("钢琴");
        App.click(search.findViewById(R.id.tv_search));
        Activity courses = App.next(search);
        String shown = items(courses, R.id.lv_org_classes);
        assertTrue(shown, shown.contains("少儿钢琴启蒙班") && !shown.contains("少儿素描基础班"));

        SearchDropDownListView kind = (SearchDropDownListView) search.findViewById(R.id.drop_down_list_view);
        App.click(kind);
        kind.onItemClick(null, null, 1, 1);
        ((EditText) search.findViewById(R.id.et_search)).setText("飞跃");
        App.click(search.findViewById(R.id.tv_search));
        Activity orgs = App.next(search);
        assertTrue(orgs instanceof OrgActivity);
        shown = items(orgs, R.id.lv_classes);
        assertTrue(shown, shown.contains("飞跃体育俱乐部") && !shown.contains("启明艺术培训中心"));
    }

    @Test
    public void aTileListsTheCoursesOfItsCategory() throws Exception {
        Activity main = home();
        App.click(main.findViewById(R.id.art));
        Activity list = App.next(main);
        String shown = items(list, R.id.lv_org_classes);
        assertTrue(shown, shown.contains("少儿钢琴启蒙班") && !shown.contains("青少年篮球训练营"));
        clickItem(list, R.id.lv_org_classes, "少儿素描基础班");
        Activity detail = App.next(list);
        assertTrue(detail instanceof ClassDetailActivity);
        awaitText(detail, "少儿素描基础班");

        // a kind picked under its group (音乐, then 钢琴) lists that kind's courses
        App.click(list.findViewById(R.id.tv_classes_choose));
        ExpandableListView kinds = (ExpandableListView) list.findViewById(R.id.Shoplist_twolist2);
        kinds.performItemClick(null, 1, 1);
        kinds.performItemClick(null, 2, 2);
        final AdapterView<?> rows = listOf(list, R.id.lv_org_classes);
        App.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                String now = "";
                for (int i = 0; i < rows.getAdapter().getCount(); i++) {
                    now += App.texts(rows.getAdapter().getView(i, null, rows));
                }
                return now.contains("少儿钢琴启蒙班") && !now.contains("少儿素描基础班");
            }
        });
    }

    @Test
    public void theMapShowsInstitutionsThatOpenTheirDetail() throws Exception {
        Activity main = home();
        App.click(main.findViewById(R.id.iv_baidumap));
        Activity map = App.next(main);
        assertTrue(map instanceof BaiduMapActivity);
        assertTrue(items(map, R.id.lv_listview).contains("飞跃体育俱乐部"));
        MapView view = (MapView) map.findViewById(R.id.bmapView);
        Point p = view.getMap().getProjection().toScreenLocation(new LatLng(39.94, 116.354));
        App.tap(view, p.x, p.y - 5);
        // the institution's window opens above the marker
        App.tap(view, p.x, p.y - 96);
        Activity detail = App.next(map);
        assertTrue(detail instanceof OrganizationDetailsActivity);
        assertEquals("202", detail.getIntent().getStringExtra("merchant_id"));
        awaitText(detail, "飞跃体育俱乐部");
    }
}
