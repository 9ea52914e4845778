/*
 * Provides three coupon tabs, each page a CouponFragment told which coupons to show by a type
 * string in its arguments. getViewForTab keeps each tab's TextView in a field so updateTabCount
 * can later add a count to its label, and a count only shows once that tab view exists.
 */
package com.solrolor.renteto_parents.ui.mine.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.shizhefei.view.indicator.IndicatorViewPager;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.ui.mine.fragment.CouponFragment;

/**
 * 优惠券Pager Adapter
 */

public class CouponPagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
    /**
     * Bundle key under which getFragmentForPage stores each page's coupon type.
     */
    public static String COUPON_TYPE_KEY = "coupon_type";
    /**
     * Kept by getViewForTab and rewritten by updateTabCount, and null until the matching tab has
     * been built.
     */
    TextView notUsedTab ;
    TextView usedTab;
    TextView expiredTab;

    public CouponPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return 3;
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        if (convertView == null) {
            convertView = LayoutInflater.from(container.getContext()).inflate(R.layout.indicator_tab, container, false);
        }
        // The cast needs indicator_tab to have a TextView as its root.
        TextView mTabText = (TextView) convertView;
        mTabText.setPadding(20, 0, 20, 0);
        // Position 1 is the expired tab and position 2 the used tab.
        switch (position) {
            case 0:
                notUsedTab = mTabText;
                mTabText.setText("未使用");
                break;
            case 1:
                expiredTab = mTabText;
                mTabText.setText("已过期");
                break;
            case 2:
                usedTab = mTabText;
                mTabText.setText("已使用");
        }
        return convertView;
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        // Tab order and type strings differ: position 0 gets "2", position 1 gets "3", position 2
        // gets "1". A new fragment is built on every call.
        switch (position) {
            case 0:
                CouponFragment notUsedFragment = new CouponFragment();
                Bundle bundle1 = new Bundle();
                bundle1.putString(COUPON_TYPE_KEY, "2");
                notUsedFragment.setArguments(bundle1);
                return notUsedFragment;
            case 1:
                CouponFragment expiredFragment = new CouponFragment();
                Bundle bundle2 = new Bundle();
                bundle2.putString(COUPON_TYPE_KEY, "3");
                expiredFragment.setArguments(bundle2);
                return expiredFragment;
            case 2:
                CouponFragment usedFragment = new CouponFragment();
                Bundle bundle3 = new Bundle();
                bundle3.putString(COUPON_TYPE_KEY, "1");
                usedFragment.setArguments(bundle3);
                return usedFragment;
            default:
                // Positions outside 0 to 2 get no fragment.
                return null;
        }
    }

    /**
     * position is the tab position used in getViewForTab. For example, updateTabCount(1, 4) shows
     * "已过期(4)". Any other position, or a tab not yet built, changes nothing.
     */
    public void updateTabCount(int position, int count) {
        // The label is rebuilt from its fixed base each time, so repeated calls replace the count
        // instead of stacking it.
        switch (position) {
            case 0:
                if (notUsedTab != null) {
                    notUsedTab.setText("未使用"+"("+count+")");
                }
                break;
            case 1:
                if (expiredTab != null){
                    expiredTab.setText("已过期"+"("+count+")");
                }
                break;
            case 2:
                if (usedTab != null){
                    usedTab.setText("已使用"+"("+count+")");
                }
                break;
        }
    }
}
