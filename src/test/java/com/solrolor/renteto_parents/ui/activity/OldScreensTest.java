package com.solrolor.renteto_parents.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.StandIn;
import com.solrolor.renteto_parents.testing.App;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.BackendServer;

/** The old screens no old route reaches, started by intent with the extras their code reads. */
@RunWith(RobolectricTestRunner.class)
public class OldScreensTest {

    static Activity start(Class<?> screen, String... extras) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return App.open(intent);
    }

    static String screen(Activity activity) {
        return App.texts(activity.getWindow().getDecorView());
    }

    static ListView list(Activity courses) {
        return ((PullToRefreshListView) courses.findViewById(R.id.lv_org_class)).getRefreshableView();
    }

    @Test
    public void institutionCoursesListTheClassesOfTheMerchant() throws Exception {
        StandIn.start();
        final Activity courses = start(OrgClassActivity.class, "merchantId", "201");
        App.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list(courses).getAdapter() != null;
            }
        });
        assertEquals(3, list(courses).getAdapter().getCount());
        assertTrue(screen(courses).contains("少儿钢琴启蒙班"));
        assertTrue(screen(courses).contains("机构名称：启明艺术培训中心"));
        assertEquals(View.GONE, courses.findViewById(R.id.pb_bar).getVisibility());

        // an institution without courses says so, and stops its progress bar
        Activity none = start(OrgClassActivity.class, "merchantId", "999");
        App.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "当前机构没有任何课程".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertEquals(View.GONE, none.findViewById(R.id.pb_bar).getVisibility());
    }

    @Test
    public void institutionSearchShowsTheSearchAndItsInstitutions() throws Exception {
        StandIn.start();
        final Activity search = start(OrgActivity.class, "editSearch2", "启明");
        assertEquals("当前搜索:启明", OldAccountTest.text(search, R.id.tv_search));
        App.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return screen(search).contains("启明艺术培训中心");
            }
        });
        assertTrue(!screen(search).contains("飞跃体育俱乐部"));

        // with the backend out of reach, it says nothing was found and stops its progress bar
        BackendServer.stop();
        final Activity failed = start(OrgActivity.class, "editSearch2", "启明");
        App.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return failed.findViewById(R.id.tv_text).getVisibility() == View.VISIBLE;
            }
        });
        assertEquals(View.GONE, failed.findViewById(R.id.pb_bar).getVisibility());
        StandIn.start();
    }

    @Test
    public void teacherListAndCourseEvaluationOpen() throws Exception {
        StandIn.start();
        Activity teachers = start(MainTeacherActivity.class);
        ListView list = (ListView) teachers.findViewById(R.id.list);
        assertEquals(3, list.getAdapter().getCount());
        assertTrue(screen(teachers).contains("主讲老师:王老师"));
        assertTrue(screen(teachers).contains("钢琴兴趣班"));
        App.click(list.getChildAt(0).findViewById(R.id.tv_applyclass));
        assertEquals(AffirmOrderActivity.class.getName(),
                shadowOf(teachers).getNextStartedActivity().getComponent().getClassName());

        Activity evaluation = start(CourseEvaluationActivity.class);
        assertTrue(!evaluation.isFinishing());
        assertEquals(null, shadowOf(evaluation).getNextStartedActivity());
    }
}
