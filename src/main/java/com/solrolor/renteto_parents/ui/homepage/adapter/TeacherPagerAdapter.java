/*
 * Supplies the three tabs of a teacher page to a ViewPager. Each fragment is created by reflection
 * from a fixed class array, and each tab is labeled from a parallel titles array. Every created
 * fragment receives both the merchant id and the teacher id, as MERCHANT_ID and TEACHER_ID
 * arguments.
 */
package com.solrolor.renteto_parents.ui.homepage.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.solrolor.renteto_parents.ui.homepage.fragment.CampusHomePageFragment;
import com.solrolor.renteto_parents.ui.homepage.fragment.TeacherCommentPageFragment;
import com.solrolor.renteto_parents.ui.homepage.fragment.TeacherCoursePageFragment;
import com.solrolor.renteto_parents.ui.homepage.fragment.TeacherIntroduceFragment;

public class TeacherPagerAdapter extends FragmentPagerAdapter {

    final Class<? extends Fragment>[] fragmentClasses = new Class[]{TeacherIntroduceFragment.class, TeacherCoursePageFragment.class, TeacherCommentPageFragment.class};
    final String[] titles = new String[]{"简介", "课程", "评价"};

    private String merchantId;
    private String teacherId;

    /**
     * The teacher id comes before the merchant id in the parameter list, the reverse of the field
     * order.
     */
    public TeacherPagerAdapter(FragmentManager fm, String teacherId, String merchantId) {
        super(fm);
        this.merchantId = merchantId;
        this.teacherId = teacherId;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        try {
            fragment = fragmentClasses[position].newInstance();
            // The bundle is always attached here, so a null id is stored as a null string value
            // rather than leaving the arguments out.
            Bundle bundle = new Bundle();
            bundle.putString("MERCHANT_ID", merchantId);
            bundle.putString("TEACHER_ID", teacherId);
            fragment.setArguments(bundle);
        } catch (Exception e) {
            // If reflection fails, a CampusHomePageFragment with no arguments is shown for that
            // tab.
            fragment = new CampusHomePageFragment();
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return fragmentClasses.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Indexes the titles array by the same position as fragmentClasses, so both arrays must
        // stay the same length.
        return titles[position];
    }
}
