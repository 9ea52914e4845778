/*
 * Supplies the three campus tabs (home, courses, teachers) to a view pager. Each page's fragment
 * is built by reflection from fragmentClasses and gets the campus id under the CAMPUS_ID argument
 * key. fragmentClasses and titles are parallel arrays indexed by page position, so they must keep
 * the same length and order.
 */
package com.solrolor.renteto_parents.ui.homepage.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.solrolor.renteto_parents.ui.homepage.fragment.CampusCoursePageFragment;
import com.solrolor.renteto_parents.ui.homepage.fragment.CampusHomePageFragment;
import com.solrolor.renteto_parents.ui.homepage.fragment.CampusTeacherPageFragment;

/**
 * 校区页面分页适配器
 */
public class CampusPagerAdapter extends FragmentPagerAdapter {

    /**
     * The index in this array is the tab index, and getCount returns its length.
     */
    final Class<? extends Fragment>[] fragmentClasses = new Class[]{
            CampusHomePageFragment.class,
            CampusCoursePageFragment.class,
            CampusTeacherPageFragment.class
    };

    final String[] titles = new String[]{"主页", "课程", "教师"};
    private String campusId;

    public CampusPagerAdapter(FragmentManager fm, String campusId) {
        super(fm);
        this.campusId = campusId;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        try {
            fragment = fragmentClasses[position].newInstance();
            // With a null campus id the fragment gets no arguments Bundle at all.
            if (campusId != null) {
                Bundle arguments = new Bundle();
                arguments.putString("CAMPUS_ID", campusId);
                fragment.setArguments(arguments);
            }
        } catch (Exception e) {
            // If reflection fails, for example because a class has no public no-argument
            // constructor, the page falls back to a home page fragment without the campus id
            // argument.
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
        // Reads titles directly by position, so titles needs an entry for every fragment class.
        return titles[position];
    }
}
