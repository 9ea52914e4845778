package com.solrolor.renteto_parents.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.UserSession;
import com.solrolor.renteto_parents.testing.App;
import com.solrolor.renteto_parents.ui.category.fragment.CategoryFragment;
import com.solrolor.renteto_parents.ui.homepage.fragment.NewHomePageFragment;
import com.solrolor.renteto_parents.ui.mine.fragment.MineFragment;
import com.solrolor.renteto_parents.ui.shoppingcart.fragment.ShoppingCartFragment;
import com.solrolor.renteto_parents.ui.timetable.fragment.TimeTableFragment;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The splash, the first-run guide, the five tabs, and the session kept for the next start. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void firstRunPassesTheGuideToTheFiveTabs() throws Exception {
        FragmentActivity main = (FragmentActivity) App.home();
        assertTrue(main instanceof MainActivity);
        Class<?>[] shown = {NewHomePageFragment.class, CategoryFragment.class, TimeTableFragment.class,
                ShoppingCartFragment.class, MineFragment.class};
        View bar = main.findViewById(R.id.navBar);
        for (int i = shown.length - 1; i >= 0; i--) {
            // each tab is tapped by its place, a fifth of the bar
            App.tap(bar, bar.getWidth() * (2 * i + 1) / 10f, bar.getHeight() / 2f);
            Fragment visible = null;
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f != null && f.isVisible()) {
                    visible = f;
                }
            }
            assertEquals(shown[i], visible.getClass());
            assertTrue(visible.getView().isShown());
        }
    }

    @Test
    public void theNextStartSkipsTheGuideAndRestoresTheSession() throws Exception {
        App.signedIn();
        final Activity splash = App.restart();
        assertTrue(!UserSession.isLoggedIn());
        Activity main = App.await(new Callable<Activity>() {
            @Override
            public Activity call() throws Exception {
                return App.next(splash);
            }
        });
        assertTrue(main instanceof MainActivity);
        assertTrue(UserSession.isLoggedIn());
        App.click(main.findViewById(R.id.mine));
        assertEquals("明明妈妈", ((TextView) main.findViewById(R.id.userName)).getText().toString());
    }
}
