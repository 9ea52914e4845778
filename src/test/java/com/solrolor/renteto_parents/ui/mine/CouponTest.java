package com.solrolor.renteto_parents.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.testing.App;
import com.solrolor.renteto_parents.ui.homepage.activity.MerchantDetailActivity;
import com.solrolor.renteto_parents.ui.mine.activity.MyCouponsActivity;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/** The coupons, unused, expired and used, each tab with its count. */
@RunWith(RobolectricTestRunner.class)
public class CouponTest {

    @Test
    public void couponsShowByStatusWithTheirCounts() throws Exception {
        Activity main = App.signedIn();
        MineSupport.mineTab(main);
        App.click(main.findViewById(R.id.rl_youhui));
        final Activity coupons = App.next(main);
        assertTrue(coupons instanceof MyCouponsActivity);
        final ViewGroup tabs = (ViewGroup) coupons.findViewById(R.id.indicator);
        App.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // each tab's count comes on its own answer
                return App.texts(tabs).split("\\(").length == 4;
            }
        });
        // the seeded parent: 801, 802 unused, 804 expired, 803 used
        assertEquals("\"未使用(2)\" \"已过期(1)\" \"已使用(1)\" ", App.texts(tabs));
        ViewPager pager = (ViewPager) coupons.findViewById(R.id.myEvaluationsPager);
        String unused = App.texts(pager.getChildAt(0));
        assertTrue(unused, unused.contains("100") && unused.contains("满1000.00元可用") && unused.contains("50"));
        assertFalse(unused, unused.contains("80"));

        // 去使用 opens the coupon's merchant
        RecyclerView list = (RecyclerView) pager.getChildAt(0).findViewById(R.id.swipe_target);
        App.click(list.getChildAt(0).findViewById(R.id.tv_coupon_use));
        assertEquals(MerchantDetailActivity.class.getName(),
                shadowOf(coupons).getNextStartedActivity().getComponent().getClassName());
    }
}
