package com.solrolor.renteto_parents.ui.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.renteto.parents.common.M.permission.PermissionConstants;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.testing.App;
import com.solrolor.renteto_parents.ui.category.fragment.CategoryFragment;
import com.solrolor.renteto_parents.ui.homepage.activity.MerchantDetailActivity;
import com.solrolor.renteto_parents.ui.homepage.activity.SearchListActivity;
import com.solrolor.renteto_parents.ui.homepage.activity.WebClientActivity;
import com.solrolor.renteto_parents.ui.homepage.entity.SearchFilter;
import com.solrolor.renteto_parents.ui.homepage.entity.CourseFilter;
import com.solrolor.renteto_parents.ui.timetable.activity.LessonDetailsActivity;
import com.solrolor.renteto_parents.widget.convenientbanner.ConvenientBanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The home feed and the targets its entries open; the web page screen the carousel opens. */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest {

    static void locateIn(String city, String lat, String lng) {
        System.setProperty("baidu.location.city", city);
        System.setProperty("baidu.location.lat", lat);
        System.setProperty("baidu.location.lng", lng);
        System.setProperty("baidu.location.citycode", "131");
        // the user allows location when asked
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionConstants.PermissionGroup.LOCATION);
    }

    /** Clicks the banner's page `i` as a tap on the page shown. */
    static void clickBanner(Activity main, int i) throws Exception {
        ViewPager pager = ((ConvenientBanner) main.findViewById(R.id.convenientBanner)).getViewPager();
        pager.setCurrentItem(i);
        App.idle(50);
        ((View) pager.getAdapter().instantiateItem(pager, i)).performClick();
        App.idle(50);
    }

    static void clickItem(Activity screen, int listId, int position) throws Exception {
        AdapterView<?> list = (AdapterView<?>) screen.findViewById(listId);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        App.idle(50);
        Thread.sleep(120);
    }

    @Test
    public void theFeedShowsEverySectionAndEachEntryOpensItsTarget() throws Exception {
        locateIn("北京市", "39.99", "116.31");
        Activity main = App.home();
        App.idle(500);
        String screen = App.texts(main.findViewById(R.id.swipe_target));
        // hot categories, grab-discount, featured courses by stage
        assertTrue(screen.contains("\"艺术\" \"体育\""));
        assertTrue(screen.contains("限时抢购") && screen.contains("\"¥1980.00\" \"¥1680.00\""));
        assertTrue(screen.contains("少儿钢琴启蒙班"));
        assertTrue(screen.contains("青少年篮球训练营"));
        // featured merchants: the three of Beijing, padded to a row of four
        AdapterView<?> merchants = (AdapterView<?>) main.findViewById(R.id.featuredMerchants);
        assertEquals(4, merchants.getAdapter().getCount());
        assertEquals(3, ((ConvenientBanner) main.findViewById(R.id.convenientBanner)).getViewPager().getAdapter().getCount());

        clickBanner(main, 0);
        Intent lesson = shadowOf(main).getNextStartedActivity();
        assertEquals(LessonDetailsActivity.class.getName(), lesson.getComponent().getClassName());
        assertEquals("501", lesson.getStringExtra("GOODS_ID"));
        clickBanner(main, 1);
        Intent merchant = shadowOf(main).getNextStartedActivity();
        assertEquals(MerchantDetailActivity.class.getName(), merchant.getComponent().getClassName());
        assertEquals("202", merchant.getStringExtra("MERCHANT_ID"));
        clickBanner(main, 2);
        Activity web = App.next(main);
        assertTrue(web instanceof WebClientActivity);
        String url = shadowOf((WebView) web.findViewById(R.id.client)).getLastLoadedUrl();
        assertTrue(url, url.startsWith("http://127.0.0.1") && url.endsWith("/static/page/暑期课程指南.html"));

        clickItem(main, R.id.featuredMerchants, 0);
        merchant = shadowOf(main).getNextStartedActivity();
        assertEquals("201", merchant.getStringExtra("MERCHANT_ID"));

        clickItem(main, R.id.featuredCategories, 0);
        SearchFilter filter = shadowOf(main).getNextStartedActivity().getParcelableExtra("SEARCH_FILTER");
        assertEquals("艺术", filter.getCategory().getName());

        App.click(main.findViewById(R.id.ivGroupBuy));
        Intent groupBuy = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchListActivity.class.getName(), groupBuy.getComponent().getClassName());
        assertEquals("6", ((CourseFilter) groupBuy.getParcelableExtra("COURSE_FILTER")).panicBuy);
    }

    @Test
    public void entriesWithoutATargetSaySoAndTheLastCategoryCellOpensTheCategoryTab() throws Exception {
        locateIn("北京市", "39.99", "116.31");
        FragmentActivity main = (FragmentActivity) App.home();
        App.idle(300);
        // the fourth merchant cell only pads the row
        clickItem(main, R.id.featuredMerchants, 3);
        assertEquals("暂无该机构信息", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
        // the sport stage has one featured course: its second slot is empty
        ListView goods = (ListView) main.findViewById(R.id.featuredGoods);
        View sport = goods.getAdapter().getView(1, null, goods);
        App.click(sport.findViewById(R.id.featuredClass1Logo));
        assertEquals("暂无推荐课程", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());

        AdapterView<?> categories = (AdapterView<?>) main.findViewById(R.id.featuredCategories);
        clickItem(main, R.id.featuredCategories, categories.getAdapter().getCount() - 1);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f != null && f.isVisible()) {
                assertEquals(CategoryFragment.class, f.getClass());
            }
        }
    }
}
