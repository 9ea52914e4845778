package com.solrolor.renteto_parents.ui.activity;

import static com.solrolor.renteto_parents.ui.activity.OldHomeTest.clickItem;
import static com.solrolor.renteto_parents.ui.activity.OldHomeTest.home;
import static com.solrolor.renteto_parents.ui.activity.OldHomeTest.items;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.comm.fragment.OrgCommentFragment2;
import com.solrolor.renteto_parents.comm.fragment.OrgCommentFragment3;
import com.solrolor.renteto_parents.comm.fragment.OrgCommentFragment4;
import com.solrolor.renteto_parents.testing.App;
import com.solrolor.renteto_parents.ui.view.SearchDropDownListView;
import com.solrolor.renteto_parents.utils.MyConfig;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The rules and branches the old version's home, search and detail screens rest on: the search history, empty results, a sort changed while the course list loads, the city outside Beijing, comment tabs. */
@RunWith(RobolectricTestRunner.class)
public class OldRulesTest {

    @After
    public void unlocate() {
        new OldHomeTest().unlocate();
    }

    @Test
    public void searchHistoryIsKeptOnceReplayedByKindAndCleared() throws Exception {
        Activity main = home();
        App.click(main.findViewById(R.id.et_search));
        Activity search = App.next(main);
        assertEquals(View.GONE, search.findViewById(R.id.rl_search).getVisibility());
        search(search, 0, "钢琴");
        search(search, 0, "钢琴");
        search(search, 1, "飞跃");
        assertEquals("飞跃  机构,钢琴  课程,", MyConfig.getConfig(search, "srarch", "search_message", ""));

        // the history shows when the search screen is opened again, each entry replaying its kind
        App.click(main.findViewById(R.id.et_search));
        search = App.next(main);
        assertEquals(View.VISIBLE, search.findViewById(R.id.rl_search).getVisibility());
        clickItem(search, R.id.lv_searchText, "飞跃  机构");
        Intent replay = shadowOf(search).getNextStartedActivity();
        assertEquals(OrgActivity.class.getName(), replay.getComponent().getClassName());
        assertEquals("飞跃", replay.getStringExtra("editSearch2"));
        clickItem(search, R.id.lv_searchText, "钢琴  课程");
        replay = shadowOf(search).getNextStartedActivity();
        assertEquals(OrganizationClassActivity.class.getName(), replay.getComponent().getClassName());
        assertEquals("钢琴", replay.getStringExtra("editSearch1"));

        App.click(search.findViewById(R.id.tv_eliminate));
        assertEquals(View.GONE, search.findViewById(R.id.rl_search).getVisibility());
        assertEquals("", MyConfig.getConfig(search, "srarch", "search_message", ""));
    }

    private static void search(Activity search, int kind, String text) throws Exception {
        SearchDropDownListView kinds = (SearchDropDownListView) search.findViewById(R.id.drop_down_list_view);
        App.click(kinds);
        kinds.onItemClick(null, null, kind, kind);
        ((EditText) search.findViewById(R.id.et_search)).setText(text);
        App.click(search.findViewById(R.id.tv_search));
    }

    @Test
    public void emptyResultsShowTheirNotice() throws Exception {
        Activity main = home();
        // a category no institution teaches yet
        App.click(main.findViewById(R.id.language));
        final Activity list = App.next(main);
        assertEquals("语言", list.getIntent().getStringExtra("name"));
        App.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.findViewById(R.id.tv_text).getVisibility() == View.VISIBLE;
            }
        });

        // the map's place search with no words
        App.click(main.findViewById(R.id.iv_baidumap));
        Activity map = App.next(main);
        items(map, R.id.lv_listview);
        App.click(map.findViewById(R.id.btn_search));
        assertEquals("您搜索的内容为空，请重新输入", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aSortChosenWhileAnotherLoadsShowsItsOwnSchedules() throws Exception {
        Activity main = home();
        App.click(main.findViewById(R.id.ll_course_more));
        Activity courses = App.next(main);
        items(courses, R.id.lv_org_classes);
        ListView sorts = (ListView) courses.findViewById(R.id.Shoplist_onelist3);
        sorts.performItemClick(null, 4, 4);
        String alone = items(courses, R.id.lv_org_classes);

        // the first sort's list answers before the second's: its plans come after and are dropped
        sorts.performItemClick(null, 3, 3);
        App.settle();
        sorts.performItemClick(null, 4, 4);
        App.settle();
        assertEquals(alone, items(courses, R.id.lv_org_classes));
    }

    @Test
    public void aSortChosenWhileRatingsLoadRatesEachInstitutionByItsOwnComments() throws Exception {
        Activity main = home();
        App.click(main.findViewById(R.id.ll_more));
        Activity orgs = App.next(main);
        String alone = stars(orgs);

        // the first sort's list answers before the second's: its ratings come after and are dropped
        ListView sorts = (ListView) orgs.findViewById(R.id.Shoplist_onelist3);
        sorts.performItemClick(null, 0, 0);
        App.settle();
        sorts.performItemClick(null, 3, 3);
        App.settle();
        assertEquals(alone, stars(orgs));
    }

    /** Each listed institution's texts with its number of stars, in list order. */
    private static String stars(Activity orgs) throws Exception {
        AdapterView<?> list = OldHomeTest.listOf(orgs, R.id.lv_classes);
        App.settle();
        App.idle(300);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            sb.append(App.texts(row)).append(row.findViewById(R.id.iv_star4).getVisibility())
                    .append(row.findViewById(R.id.iv_star5).getVisibility()).append('|');
        }
        return sb.toString();
    }

    @Test
    public void theHomeAsksToSwitchCityOutsideBeijing() throws Exception {
        home("上海市");
        assertEquals("您默认城市为北京，请切换城市", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void commentsAreSplitByTheirCourseEffectScore() throws Exception {
        Activity main = home();
        clickItem(main, R.id.grid_view3, "启明艺术培训中心");
        Activity org = App.next(main);
        OldHomeTest.awaitText(org, "共（2）条");
        App.click(org.findViewById(R.id.tv_all_org_comment));
        FragmentActivity comments = (FragmentActivity) App.next(org);
        assertEquals("乐乐的家长|", tab(comments, R.id.id_tab_bottom_good, OrgCommentFragment2.class));
        assertEquals("", tab(comments, R.id.id_tab_bottom_center, OrgCommentFragment3.class));
        assertEquals("***的家长|", tab(comments, R.id.id_tab_bottom_bad, OrgCommentFragment4.class));

        // the system recreates the screen (a rotation): its tabs come back from the saved state
        ActivityController<OrgCommentFragmentActivity> again =
                Robolectric.buildActivity(OrgCommentFragmentActivity.class, comments.getIntent()).setup();
        again.recreate();
        assertEquals(4, ((ViewPager) again.get().findViewById(R.id.id_viewpager)).getAdapter().getCount());
        again.pause().stop().destroy();
    }

    /** The parents named in the tab's list, or "" when the tab shows its no-comment hint. */
    private static String tab(FragmentActivity activity, int tab, Class<?> type) throws Exception {
        App.click(activity.findViewById(tab));
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                if (f.getView().findViewById(R.id.tv_comm).getVisibility() == View.VISIBLE) {
                    return "";
                }
                ListView list = (ListView) f.getView().findViewById(R.id.lv_org_comment_all);
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < list.getAdapter().getCount(); i++) {
                    sb.append(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.tv_parentname)).getText()).append('|');
                }
                return sb.toString();
            }
        }
        throw new AssertionError("no tab " + type);
    }
}
