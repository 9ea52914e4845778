/*
 * Feeds a two-tab pager. Tab 0 holds a ParentCommentsFragment under the title for comments given,
 * and tab 1 holds a TeacherCommentsFragment under the title for comments received.
 */
package com.solrolor.renteto_parents.ui.mine.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.solrolor.renteto_parents.ui.base.upgrade.BaseMvpBindFragment;
import com.solrolor.renteto_parents.ui.mine.fragment.ParentCommentsFragment;
import com.solrolor.renteto_parents.ui.mine.fragment.TeacherCommentsFragment;

public class CommentsPagerAdapter extends FragmentPagerAdapter {


    public CommentsPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        // The count is fixed at two, so the pager only asks getItem and getPageTitle for positions
        // 0 and 1.
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return "给出的评价";
            default:
                return "收到的评价";
        }
    }

    @Override
    public Fragment getItem(int position) {
        // Each call builds a new fragment. FragmentPagerAdapter keeps the fragment it gets and
        // calls this again only for a position it holds no fragment for.
        BaseMvpBindFragment fragment = null;
        switch (position) {
            case 0:
                fragment = new ParentCommentsFragment();
                break;
            case 1:
                fragment = new TeacherCommentsFragment();
                break;
        }
        return fragment;
    }


}
