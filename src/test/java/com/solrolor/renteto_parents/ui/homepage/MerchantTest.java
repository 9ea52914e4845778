package com.solrolor.renteto_parents.ui.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.renteto.parents.api.response.GoodsResponse;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.testing.App;
import com.solrolor.renteto_parents.ui.homepage.activity.BranchCampusImageActivity;
import com.solrolor.renteto_parents.ui.homepage.activity.CampusLocationActivity;
import com.solrolor.renteto_parents.ui.homepage.activity.CampusesActivity;
import com.solrolor.renteto_parents.ui.homepage.activity.MediasActivity;
import com.solrolor.renteto_parents.ui.homepage.activity.MerchantDetailActivity;
import com.solrolor.renteto_parents.ui.homepage.adapter.CourseSupportedAdapter;
import com.solrolor.renteto_parents.utils.ProgressDialogUtils;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.BackendServer;

/** A merchant's detail pages, its campuses on the map, its photos and videos. */
@RunWith(RobolectricTestRunner.class)
public class MerchantTest {

    /** From the home tab: the first featured merchant (启明艺术培训中心), once its detail has arrived. */
    public static Activity merchant(Activity main) throws Exception {
        final GridView merchants = (GridView) main.findViewById(R.id.featuredMerchants);
        App.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return merchants.getChildCount() > 0;
            }
        });
        merchants.performItemClick(merchants.getChildAt(0), 0, 0);
        App.idle(300);
        Activity detail = App.next(main);
        waitFor(detail.getWindow().getDecorView(), "启明艺术海淀校区");
        return detail;
    }

    /** Taps the visible text under root: the list row it sits in, or the nearest clickable view. */
    public static void tap(View root, String text) throws Exception {
        View v = find(root, text);
        assertTrue("no " + text + " in " + App.texts(root), v != null);
        for (; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                int pos = list.getPositionForView(v);
                list.performItemClick(v, pos, list.getItemIdAtPosition(pos));
                App.idle(300);
                return;
            }
            if (v.hasOnClickListeners()) {
                App.click(v);
                App.idle(300);
                return;
            }
        }
        throw new AssertionError("nothing to tap at " + text);
    }

    /** Taps the text and opens the screen that the tap started. */
    public static Activity open(Activity from, View root, String text) throws Exception {
        tap(root, text);
        Activity next = App.next(from);
        assertTrue("nothing opened from " + text, next != null);
        App.idle(300);
        return next;
    }

    private static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    public static String waitFor(final View root, final String text) throws Exception {
        try {
            return App.await(new Callable<String>() {
                @Override
                public String call() {
                    String shown = App.texts(root);
                    return shown.contains(text) ? shown : null;
                }
            });
        } catch (AssertionError e) {
            throw new AssertionError("no " + text + " in " + App.texts(root));
        }
    }

    /** The view of page `index` of the screen's tab pager `pagerId`, shown. */
    public static View page(Activity a, int pagerId, int index) throws Exception {
        ((ViewPager) a.findViewById(pagerId)).setCurrentItem(index);
        App.idle(500);
        return ((FragmentActivity) a).getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + pagerId + ":" + index).getView();
    }

    /** The names of the courses a course list holds (rows off the screen too). */
    public static String courseNames(RecyclerView list) {
        CourseSupportedAdapter adapter = (CourseSupportedAdapter) list.getAdapter();
        StringBuilder names = new StringBuilder();
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            names.append(((GoodsResponse.Result.Goods) adapter.getItem(i)).name).append(' ');
        }
        return names.toString();
    }

    static String shown(Activity a) {
        return App.texts(a.getWindow().getDecorView());
    }

    @Test
    public void aFeaturedMerchantShowsItsHomeCourseAndTeacherPages() throws Exception {
        Activity detail = merchant(App.home());
        assertTrue(detail instanceof MerchantDetailActivity);
        String home = waitFor(page(detail, R.id.contents, 0), "查看全部评价");
        assertTrue(home, home.contains("启明艺术培训中心专注少儿钢琴") && home.contains("图片3 视频1")
                && home.contains("小班教学") && home.contains("（2）"));
        String header = shown(detail);
        assertTrue(header, header.contains("课程 3") && header.contains("评价 2") && header.contains("浏览 1281"));
        assertEquals("1281", BackendServer.state().catalogue("201").get("browse_number").getAsString());

        final RecyclerView courses = (RecyclerView) page(detail, R.id.contents, 1).findViewById(R.id.swipe_target);
        App.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return courses.getAdapter() != null;
            }
        });
        String names = courseNames(courses);
        assertEquals(3, courses.getAdapter().getItemCount());
        assertTrue(names, names.contains("少儿钢琴启蒙班") && names.contains("少儿素描基础班") && names.contains("钢琴进阶班"));

        String teachers = waitFor(page(detail, R.id.contents, 2), "张明");
        assertTrue(teachers, teachers.contains("王丽") && !teachers.contains("李强"));

        Activity notice = open(detail, detail.getWindow().getDecorView(), "报名须知");
        assertTrue(shown(notice), shown(notice).contains("启明艺术报名须知"));
        assertTrue(shadowOf((WebView) notice.findViewById(R.id.client)).getLastLoadedUrl().endsWith("启明艺术报名须知.html"));
    }

    @Test
    public void theCampusListOpensACampusOnTheMap() throws Exception {
        Activity detail = merchant(App.home());
        ShadowDialog.reset();
        Activity campuses = open(detail, detail.getWindow().getDecorView(), "全部校区");
        assertTrue(campuses instanceof CampusesActivity);
        String list = waitFor(campuses.getWindow().getDecorView(), "启明艺术朝阳校区");
        assertTrue(list, list.contains("启明艺术海淀校区") && !list.contains("飞跃体育"));
        // the load showed the progress dialog, not the error page
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialogUtils.ProgressDialog);

        Activity map = open(campuses, campuses.getWindow().getDecorView(), "启明艺术朝阳校区");
        assertTrue(map instanceof CampusLocationActivity);
        LatLng centre = ((MapView) map.findViewById(R.id.map)).getMap().getMapStatus().target;
        assertEquals(39.909, centre.latitude, 1e-6);
        assertEquals(116.473, centre.longitude, 1e-6);
    }

    @Test
    public void photosOpenInTheViewerAndAVideoGoesToTheSystem() throws Exception {
        Activity detail = merchant(App.home());
        // The home page's strip holds photo, photo, video, photo: the second photo opens as 2/3.
        waitFor(page(detail, R.id.contents, 0), "图片3 视频1");
        RecyclerView strip = (RecyclerView) detail.findViewById(R.id.medias);
        App.click(strip.findViewHolderForAdapterPosition(1).itemView);
        Activity second = App.next(detail);
        assertTrue(shown(second), shown(second).contains("2/3"));

        Activity medias = open(detail, detail.getWindow().getDecorView(), "查看全部 ›");
        assertTrue(medias instanceof MediasActivity);
        final RecyclerView grid = (RecyclerView) medias.findViewById(R.id.swipe_target);
        App.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return grid.getChildCount() == 4;
            }
        });
        View video = find(grid, "视频");
        while (video.getParent() != grid) {
            video = (View) video.getParent();
        }
        int videoAt = grid.indexOfChild(video);
        int photo = videoAt == 0 ? 1 : 0;
        App.click(grid.getChildAt(photo));
        Activity viewer = App.next(medias);
        assertTrue(viewer instanceof BranchCampusImageActivity);
        assertTrue(shown(viewer), shown(viewer).contains("1/3"));

        App.click(video);
        Intent play = shadowOf(medias).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals("video/*", play.getType());
        assertTrue(play.getDataString(), play.getDataString().endsWith("campus_301.mp4"));
    }

    @Test
    public void aCampusWithoutCoordinatesAndAnUnknownMerchantShowNothing() throws Exception {
        Activity detail = merchant(App.home());
        CampusLocationActivity.start(detail, "301", "北京市海淀区中关村大街1号", "", "39.998877");
        Intent noPlace = shadowOf(detail).getNextStartedActivity();
        assertFalse(noPlace.hasExtra("LAT_LNG"));
        App.open(noPlace);
        assertEquals("暂无该校区的位置信息", ShadowToast.getTextOfLatestToast());
        // a campus whose latitude is missing altogether
        CampusLocationActivity.start(detail, "301", "北京市海淀区中关村大街1号", "116.31", null);
        assertFalse(shadowOf(detail).getNextStartedActivity().hasExtra("LAT_LNG"));

        MerchantDetailActivity.start(detail, "299");
        Activity unknown = App.next(detail);
        App.idle(1500);
        assertEquals("机构不存在", ShadowToast.getTextOfLatestToast());
        assertFalse(shown(unknown), shown(unknown).contains("启明艺术"));
        assertEquals("1281", BackendServer.state().catalogue("201").get("browse_number").getAsString());
    }
}
