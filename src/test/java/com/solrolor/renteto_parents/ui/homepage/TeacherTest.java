package com.solrolor.renteto_parents.ui.homepage;

import static com.solrolor.renteto_parents.ui.homepage.MerchantTest.open;
import static com.solrolor.renteto_parents.ui.homepage.MerchantTest.page;
import static com.solrolor.renteto_parents.ui.homepage.MerchantTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.testing.App;
import com.solrolor.renteto_parents.ui.homepage.activity.TeacherDetailActivity;
import com.solrolor.renteto_parents.utils.ProgressDialogUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A teacher's introduction, courses and comments, from the merchant's teacher page. */
@RunWith(RobolectricTestRunner.class)
public class TeacherTest {

    @Test
    public void aMerchantTeacherShowsIntroductionCoursesAndComments() throws Exception {
        Activity detail = MerchantTest.merchant(App.home());
        View teachers = page(detail, R.id.contents, 2);
        waitFor(teachers, "王丽");
        Activity teacher = open(detail, teachers, "王丽");
        assertTrue(teacher instanceof TeacherDetailActivity);
        String header = waitFor(teacher.getWindow().getDecorView(), "毕业于中央音乐学院钢琴系");
        assertTrue(header, header.contains("教龄8年") && header.contains("课程 2") && header.contains("好评率 100%")
                && header.contains("启明艺术培训中心"));

        ShadowDialog.reset();
        String courses = waitFor(page(teacher, R.id.contents, 1), "共2门课程");
        assertTrue(courses, courses.contains("少儿钢琴启蒙班") || courses.contains("钢琴进阶班"));
        assertFalse(courses, courses.contains("少儿素描基础班"));
        // each page's load showed the progress dialog, not the error page
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialogUtils.ProgressDialog);

        ShadowDialog.reset();
        String comments = waitFor(page(teacher, R.id.contents, 2), "王老师很有耐心");
        assertTrue(comments, comments.contains("好评(1)") && !comments.contains("上课时间调整太频繁"));
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialogUtils.ProgressDialog);
    }

    @Test
    public void anUnknownTeacherIsRefused() throws Exception {
        Activity main = App.home();
        TeacherDetailActivity.start(main, "499", "201");
        Activity teacher = App.next(main);
        App.idle(1500);
        assertEquals("老师不存在", ShadowToast.getTextOfLatestToast());
        assertFalse(App.texts(teacher.getWindow().getDecorView()).contains("教龄"));
    }
}
