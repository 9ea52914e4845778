package com.solrolor.renteto_parents.ui.activity;

import static com.solrolor.renteto_parents.ui.activity.OldHomeTest.awaitText;
import static com.solrolor.renteto_parents.ui.activity.OldHomeTest.clickItem;
import static com.solrolor.renteto_parents.ui.activity.OldHomeTest.home;
import static com.solrolor.renteto_parents.ui.activity.OldHomeTest.items;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.api.result.MapBean;
import com.solrolor.renteto_parents.testing.App;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.BackendServer;

/** The older version: an institution's and a course's detail with their sub-screens. */
@RunWith(RobolectricTestRunner.class)
public class OldDetailTest {

    @After
    public void unlocate() {
        new OldHomeTest().unlocate();
    }

    @Test
    public void institutionDetailOpensIntroTeachersCoursesAndComments() throws Exception {
        Activity main = home();
        clickItem(main, R.id.grid_view3, "启明艺术培训中心");
        Activity org = App.next(main);
        assertTrue(org instanceof OrganizationDetailsActivity);
        awaitText(org, "浏览:" + BackendServer.state().catalogue("201").get("browse_number").getAsString());
        awaitText(org, "共（2）条");
        awaitText(org, "3张照片");
        // the album's pictures lay out at their own 80dp
        View picture = ((ViewGroup) org.findViewById(R.id.horizon_listview)).getChildAt(0);
        assertEquals((int) (80 * org.getResources().getDisplayMetrics().density), picture.getWidth());
        awaitText(org, "北京市海淀区中关村大街1号");

        App.click(org.findViewById(R.id.rl_intromore));
        Activity intro = App.next(org);
        App.idle(300);
        assertTrue(((EditText) intro.findViewById(R.id.et_introduce)).getText().toString().contains("少儿钢琴、美术教育"));

        App.click(org.findViewById(R.id.tv_teacher));
        String teachers = items(App.next(org), R.id.lv_org_teacher);
        assertTrue(teachers, teachers.contains("王丽") && teachers.contains("张明") && !teachers.contains("李强"));

        App.click(org.findViewById(R.id.tv_class));
        String courses = items(App.next(org), R.id.lv_org_classes);
        assertTrue(courses, courses.contains("钢琴进阶班") && courses.contains("少儿素描基础班") && !courses.contains("篮球"));

        // the campuses on the map
        App.click(org.findViewById(R.id.rl_school));
        Activity campuses = App.next(org);
        awaitText(campuses, "[启明艺术培训中心]地址");
        List<?> places = (List<?>) campuses.getIntent().getSerializableExtra("mapaddress");
        assertEquals(2, places.size());
        assertEquals("北京市朝阳区建国路88号", ((MapBean) places.get(1)).getAddress());

        App.click(org.findViewById(R.id.tv_all_org_comment));
        Activity comments = App.next(org);
        awaitText(comments, "前台老师服务周到，课后反馈及时。");
        awaitText(comments, "乐乐的家长");
    }

    @Test
    public void courseDetailOpensPlanHighlightsTargetAndComments() throws Exception {
        Activity main = home();
        clickItem(main, R.id.grid_view1, "少儿钢琴启蒙班");
        Activity course = App.next(main);
        assertTrue(course instanceof ClassDetailActivity);
        awaitText(course, "少儿钢琴启蒙班");
        String target = BackendServer.state().catalogue("501").get("teaching_target").getAsString();
        awaitText(course, target);
        // the view is counted by the backend
        assertEquals("561", BackendServer.state().catalogue("501").get("browse_number").getAsString());

        App.click(course.findViewById(R.id.rl_goal));
        awaitText(App.next(course), target);
        App.click(course.findViewById(R.id.rl_class_star));
        awaitText(App.next(course), BackendServer.state().catalogue("501").get("course_highlight").getAsString());
        App.click(course.findViewById(R.id.rl_plan));
        String plan = items(App.next(course), R.id.grid_viewcourse);
        assertTrue(plan, plan.length() > 0);
        App.click(course.findViewById(R.id.tv_all_appraise));
        awaitText(App.next(course), "前台老师服务周到，课后反馈及时。");
    }

    @Test
    public void aCourseWithoutTopCommentsShowsTheEmptyReviews() throws Exception {
        Activity main = home();
        // the basketball camp's one comment scores 4, below the 5 the list keeps
        Activity course = App.open(new Intent(main, ClassDetailActivity.class).putExtra("goods_id", "503"));
        awaitText(course, "共（1）条");
        assertEquals(View.VISIBLE, course.findViewById(R.id.rl_none_appraise).getVisibility());
    }
}
