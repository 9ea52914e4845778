package com.solrolor.renteto_parents.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.testing.App;
import com.solrolor.renteto_parents.ui.mine.activity.ChildrenCoursesActivity;
import com.solrolor.renteto_parents.ui.mine.activity.CommentOnLessonsActivity;
import com.solrolor.renteto_parents.ui.mine.fragment.ChildCoursesFragment;
import com.solrolor.renteto_parents.ui.timetable.activity.MyOrderDetailsActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The children's classes, current and finished, opening the order detail or a review. */
@RunWith(RobolectricTestRunner.class)
public class ChildCoursesTest {

    /** From the mine tab: the entry with this id, the children's classes screen it opens. */
    static Activity courses(Activity main, int entry) throws Exception {
        MineSupport.mineTab(main);
        App.click(main.findViewById(entry));
        Activity courses = App.next(main);
        assertTrue(courses instanceof ChildrenCoursesActivity);
        return courses;
    }

    /** The list of the tab for the child with this id (null: all children), once it shows rows. */
    static ListView list(final Activity courses, final String studentId) throws Exception {
        return App.await(new Callable<ListView>() {
            @Override
            public ListView call() {
                List<Fragment> all = ((FragmentActivity) courses).getSupportFragmentManager().getFragments();
                for (Fragment f : all == null ? new ArrayList<Fragment>() : all) {
                    if (f instanceof ChildCoursesFragment && f.getView() != null
                            && String.valueOf(studentId).equals(String.valueOf(f.getArguments().getString("STUDENT_ID")))) {
                        ListView list = (ListView) f.getView().findViewById(R.id.swipe_target);
                        return list != null && list.getChildCount() > 0 ? list : null;
                    }
                }
                return null;
            }
        });
    }

    @Test
    public void finishedAndCurrentClassesOpenTheOrderOrAReview() throws Exception {
        Activity main = App.signedIn();
        Activity finished = courses(main, R.id.tv_complete_class);
        assertEquals("\"全部孩子\" \"王小明\" \"王小红\" ", App.texts(finished.findViewById(R.id.indicator)));
        ListView rows = list(finished, null);
        assertEquals(1, rows.getChildCount());
        View row = rows.getChildAt(0);
        assertTrue(App.texts(row).contains("钢琴进阶班"));
        App.click(row.findViewById(R.id.attendanceInfo));
        Intent detail = shadowOf(finished).getNextStartedActivity();
        assertEquals(MyOrderDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertTrue(detail.getExtras().toString().contains("3101"));
        // a finished class not yet reviewed offers the review
        App.click(row.findViewById(R.id.comment));
        Intent review = shadowOf(finished).getNextStartedActivity();
        assertEquals(CommentOnLessonsActivity.class.getName(), review.getComponent().getClassName());
        assertEquals("3101", review.getStringExtra("SUB_ORDER_ID"));

        Activity current = courses(main, R.id.tv_normal_class);
        ((ViewPager) current.findViewById(R.id.childrenCourses)).setCurrentItem(1);
        rows = list(current, "911");
        assertEquals(1, rows.getChildCount());
        String text = App.texts(rows.getChildAt(0));
        assertTrue(text, text.contains("青少年篮球训练营") && text.contains("下节: "));
        assertFalse(rows.getChildAt(0).findViewById(R.id.comment).isShown());
    }
}
