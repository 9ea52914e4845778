package com.solrolor.renteto_parents.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.testing.App;
import com.solrolor.renteto_parents.ui.mine.activity.MyEvaluationsActivity;
import com.solrolor.renteto_parents.ui.mine.fragment.ParentCommentsFragment;
import com.solrolor.renteto_parents.ui.mine.fragment.TeacherCommentsFragment;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** My evaluations, the ones given and the ones received. */
@RunWith(RobolectricTestRunner.class)
public class EvaluationTest {

    /** The page's fragment (0 given, 1 received) of my evaluations. */
    static View page(Activity evaluations, int tab) {
        Class<?> type = tab == 0 ? ParentCommentsFragment.class : TeacherCommentsFragment.class;
        for (Fragment f : ((FragmentActivity) evaluations).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        return null;
    }

    /** The first row of the page's list, once it shows one. */
    static View firstRow(final Activity evaluations, final int tab) throws Exception {
        return App.await(new Callable<View>() {
            @Override
            public View call() {
                View page = page(evaluations, tab);
                RecyclerView list = page == null ? null : (RecyclerView) page.findViewById(R.id.swipe_target);
                return list == null || !list.isShown() || list.getChildCount() == 0 ? null : list.getChildAt(0);
            }
        });
    }

    @Test
    public void givenIsEmptyUntilAReviewAndReceivedShowsTheTeachersComment() throws Exception {
        Activity main = App.signedIn();
        MineSupport.mineTab(main);
        App.click(main.findViewById(R.id.rl_manage_judge));
        final Activity evaluations = App.next(main);
        assertTrue(evaluations instanceof MyEvaluationsActivity);
        TabLayout tabs = (TabLayout) evaluations.findViewById(R.id.tabIndicator);
        assertEquals("给出的评价", tabs.getTabAt(0).getText().toString());
        App.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                View page = page(evaluations, 0);
                return page != null && page.findViewById(R.id.emptyPage).isShown();
            }
        });

        tabs.getTabAt(1).select();
        App.idle(100);
        assertEquals(1, ((ViewPager) evaluations.findViewById(R.id.myEvaluationsPager)).getCurrentItem());
        String received = App.texts(firstRow(evaluations, 1));
        assertTrue(received, received.contains("小明本学期进步很大") && received.contains("@王小明")
                && received.contains("钢琴进阶班"));
    }
}
