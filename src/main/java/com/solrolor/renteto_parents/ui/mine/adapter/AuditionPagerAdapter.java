/*
 * Supplies a two-page pager of AuditionsFragment instances, titled "全部" and "待试听". Each page gets
 * a new fragment whose arguments tell it which auditions to show.
 */
package com.solrolor.renteto_parents.ui.mine.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.solrolor.renteto_parents.ui.mine.fragment.AuditionsFragment;

/**
 * 我的试听Pager Adapter
 */

public class AuditionPagerAdapter extends FragmentPagerAdapter {

    public AuditionPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public Fragment getItem(int position) {
        Bundle bundle = new Bundle();
        // Position 1 stores "1" under AUDITIONS_STATUS, while position 0 falls through with an
        // empty bundle, so that page carries no status argument.
        switch (position) {
            case 1:
                bundle.putString("AUDITIONS_STATUS", "1");
                break;
        }
        AuditionsFragment fragment = new AuditionsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return "全部";
            case 1:
                return "待试听";
        }
        // Positions other than 0 and 1 fall back to the superclass title.
        return super.getPageTitle(position);
    }
}
