/*
 * Supplies the three tabs of a merchant page to a ViewPager. Each fragment is created by
 * reflection from a fixed class array, and each tab is labeled from a parallel titles array. The
 * merchant id given to the constructor is passed to each created fragment as a MERCHANT_ID
 * argument.
 */
package com.solrolor.renteto_parents.ui.homepage.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.solrolor.renteto_parents.ui.homepage.fragment.MerchantCoursePageFragment;
import com.solrolor.renteto_parents.ui.homepage.fragment.MerchantHomePageFragment;
import com.solrolor.renteto_parents.ui.homepage.fragment.MerchantTeacherPageFragment;

public class MerchantPagerAdapter extends FragmentPagerAdapter {

    final Class<? extends Fragment>[] fragmentClasses = new Class[]{MerchantHomePageFragment.class, MerchantCoursePageFragment.class, MerchantTeacherPageFragment.class};
    /**
     * Must keep the same length and order as fragmentClasses, since getPageTitle indexes it with
     * the same position.
     */
    final String[] titles = new String[]{"主页", "课程", "教师"};

    private String merchantId;

    public MerchantPagerAdapter(FragmentManager fm, String merchantId) {
        super(fm);
        this.merchantId = merchantId;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        try {
            fragment = fragmentClasses[position].newInstance();
            // With a null merchant id, the fragment gets no arguments bundle at all.
            if (merchantId != null) {
                Bundle bundle = new Bundle();
                bundle.putString("MERCHANT_ID", merchantId);
                fragment.setArguments(bundle);
            }
        } catch (Exception e) {
            // If reflection fails, for example on a class without a public no-argument
            // constructor, a plain MerchantHomePageFragment with no arguments is shown for that
            // tab instead.
            fragment = new MerchantHomePageFragment();
        }
        return fragment;
    }

    @Override
    public int getCount() {
        // The tab count comes from the class array, so adding a tab means extending both arrays.
        return fragmentClasses.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
