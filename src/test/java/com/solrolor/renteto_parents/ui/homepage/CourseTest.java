package com.solrolor.renteto_parents.ui.homepage;

import static com.solrolor.renteto_parents.ui.homepage.MerchantTest.open;
import static com.solrolor.renteto_parents.ui.homepage.MerchantTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.testing.App;
import com.solrolor.renteto_parents.ui.MainActivity;
import com.solrolor.renteto_parents.ui.homepage.activity.CampusLocationActivity;
import com.solrolor.renteto_parents.ui.homepage.activity.WebClientActivity;
import com.solrolor.renteto_parents.ui.timetable.activity.LessonDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.BackendServer;

/** A course's detail with its brochure, syllabus, location, consult and quick menu. */
@RunWith(RobolectricTestRunner.class)
public class CourseTest {

    /** The course detail's row holding `id`, scrolled into view. */
    static View row(Activity lesson, int id) throws Exception {
        RecyclerView rows = (RecyclerView) lesson.findViewById(R.id.rvCourseDetails);
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            rows.scrollToPosition(i);
            App.idle(100);
            View v = lesson.findViewById(id);
            if (v != null && v.isShown()) {
                return v;
            }
        }
        return lesson.findViewById(id);
    }

    static String web(Activity web) {
        WebView client = (WebView) web.findViewById(R.id.client);
        return App.texts(web.getWindow().getDecorView()) + shadowOf(client).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void aCourseOpensItsBrochureSyllabusMapConsultAndMenu() throws Exception {
        Activity detail = MerchantTest.merchant(App.home());
        View courses = MerchantTest.page(detail, R.id.contents, 1);
        waitFor(courses, "少儿钢琴启蒙班");
        Activity lesson = open(detail, courses, "少儿钢琴启蒙班");
        assertTrue(lesson instanceof LessonDetailsActivity);
        String shown = waitFor(lesson.getWindow().getDecorView(), "浏览量561");
        assertTrue(shown, shown.contains("1980.00") && shown.contains("已报36/60"));
        assertEquals("561", BackendServer.state().catalogue("501").get("browse_number").getAsString());
        assertEquals("启明艺术海淀校区", ((TextView) row(lesson, R.id.tv_campus_name)).getText().toString());

        App.click(row(lesson, R.id.tv_recruitment_detail));
        Activity brochure = App.next(lesson);
        assertTrue(brochure instanceof WebClientActivity);
        assertTrue(web(brochure), web(brochure).contains("招生简章") && web(brochure).contains("可升入钢琴进阶班"));
        App.click(row(lesson, R.id.tv_teaching_program_detail));
        Activity syllabus = App.next(lesson);
        assertTrue(web(syllabus), web(syllabus).contains("课程大纲") && web(syllabus).contains("识谱、节奏"));

        App.click(row(lesson, R.id.tv_course_address_detail));
        Activity map = App.next(lesson);
        assertTrue(map instanceof CampusLocationActivity);
        LatLng centre = ((MapView) map.findViewById(R.id.map)).getMap().getMapStatus().target;
        assertEquals(39.998877, centre.latitude, 1e-6);
        assertEquals(116.316833, centre.longitude, 1e-6);

        App.click(lesson.findViewById(R.id.iv_menu));
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        App.click(menu.getContentView().findViewById(R.id.tv_consultation));
        Intent dial = shadowOf(lesson).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-000-0000", dial.getDataString());
        App.click(lesson.findViewById(R.id.iv_menu));
        App.click(menu.getContentView().findViewById(R.id.tv_home));
        Intent home = shadowOf(lesson).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(0, home.getIntExtra("MAIN_PAGE_INDEX", -1));
    }

    @Test
    public void aCourseWithoutBrochureHidesItAndAnUnknownCourseIsRefused() throws Exception {
        Activity main = App.home();
        LessonDetailsActivity.start(main, "506");
        Activity lesson = App.next(main);
        waitFor(lesson.getWindow().getDecorView(), "少儿足球周末班");
        assertEquals(View.VISIBLE, row(lesson, R.id.tv_teaching_program_detail).getVisibility());
        assertEquals(View.GONE, lesson.findViewById(R.id.rl_recruitment_program).getVisibility());

        LessonDetailsActivity.start(main, "599");
        Activity unknown = App.next(main);
        App.idle(1500);
        assertTrue(App.texts(unknown.getWindow().getDecorView()).contains("加载出错了"));
        assertTrue(!unknown.findViewById(R.id.rvCourseDetails).isShown());
    }
}
