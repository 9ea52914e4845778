package com.solrolor.renteto_parents.ui.homepage;

import static com.solrolor.renteto_parents.ui.homepage.MerchantTest.open;
import static com.solrolor.renteto_parents.ui.homepage.MerchantTest.page;
import static com.solrolor.renteto_parents.ui.homepage.MerchantTest.waitFor;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.testing.App;
import com.solrolor.renteto_parents.ui.timetable.activity.CommentsActivity;
import com.solrolor.renteto_parents.ui.timetable.activity.LessonDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Reviews of a merchant or a course, all, good, average and bad. */
@RunWith(RobolectricTestRunner.class)
public class ReviewTest {

    private static final String KIND = "王老师很有耐心";
    private static final String HARSH = "上课时间调整太频繁";

    @Test
    public void aMerchantsReviewsSplitIntoGoodAverageAndBad() throws Exception {
        Activity detail = MerchantTest.merchant(App.home());
        Activity reviews = open(detail, detail.getWindow().getDecorView(), "查看全部评价");
        assertTrue(reviews instanceof CommentsActivity);
        String tabs = waitFor(reviews.getWindow().getDecorView(), "差评(1)");
        assertTrue(tabs, tabs.contains("启明艺术培训中心") && tabs.contains("全部(2)") && tabs.contains("好评(1)")
                && tabs.contains("中评(0)"));
        String all = waitFor(page(reviews, R.id.commentsPager, 0), HARSH);
        assertTrue(all, all.contains(KIND));
        String good = waitFor(page(reviews, R.id.commentsPager, 1), KIND);
        assertTrue(good, !good.contains(HARSH));
        String average = App.texts(page(reviews, R.id.commentsPager, 2));
        assertTrue(average, !average.contains(KIND) && !average.contains(HARSH));
        String bad = waitFor(page(reviews, R.id.commentsPager, 3), HARSH);
        assertTrue(bad, !bad.contains(KIND));
    }

    @Test
    public void aCoursesReviewsHoldItsOwnAndNoneShowsTheEmptyPage() throws Exception {
        Activity main = App.home();
        LessonDetailsActivity.start(main, "501");
        Activity lesson = App.next(main);
        waitFor(lesson.getWindow().getDecorView(), "浏览量");
        App.click(CourseTest.row(lesson, R.id.tv_watch_comment));
        Activity reviews = App.next(lesson);
        String all = waitFor(page(reviews, R.id.commentsPager, 0), KIND);
        assertTrue(all, !all.contains(HARSH));
        assertTrue(App.texts(reviews.getWindow().getDecorView()).contains("评论"));

        CommentsActivity.startFromActivity(main, null, "203", "504");
        Activity none = App.next(main);
        View empty = page(none, R.id.commentsPager, 0);
        String shown = waitFor(empty, "暂无数据");
        assertTrue(shown, App.texts(none.getWindow().getDecorView()).contains("全部"));
    }
}
