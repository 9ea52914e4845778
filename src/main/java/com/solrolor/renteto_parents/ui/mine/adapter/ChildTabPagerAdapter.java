/*
 * Builds the tabs and pages of a child course screen: page 0 covers all children and each later
 * page one student, in list order. Every page is a ChildCoursesFragment made from that student's
 * id, or null for the first page, together with the shared courseType.
 */
package com.solrolor.renteto_parents.ui.mine.adapter;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.renteto.parents.api.response.StudentsResponse;
import com.renteto.parents.common.util.AppInfoUtils;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.ui.mine.fragment.ChildCoursesFragment;

import java.util.List;

/**
 * 我的孩子Pager Adapter
 */

public class ChildTabPagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
    private List<StudentsResponse.Student> students;
    private String courseType;
    public ChildTabPagerAdapter(FragmentManager fm, List<StudentsResponse.Student> students,@Nullable String courseType) {
        super(fm);
        this.students = students;
        this.courseType = courseType;
    }

    @Override
    public int getCount() {
        // One extra page for the combined tab, so two students give three pages; a null list gives
        // none.
        return students == null ? 0 : students.size() + 1;
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        if (convertView == null) {
            convertView = LayoutInflater.from(container.getContext()).inflate(R.layout.indicator_tab, container, false);
        }
        TextView mTabText = (TextView) convertView;
        mTabText.setPadding(20, 0, 20, 0);
        setTabWidth(mTabText);
        // Tab positions are shifted by one against the list, so tab 2 shows the name of
        // students.get(1).
        mTabText.setText(position == 0 ? "全部孩子" : students.get(position-1).name);
        return convertView;
    }

    private void setTabWidth(View view) {
        try {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Each tab is one third of the screen width whatever its text; any exception here is
            // swallowed and the tab keeps its earlier layout.
            params.width = AppInfoUtils.getScreenWidth(view.getContext()) / 3;
            params.gravity = Gravity.CENTER;
            view.setLayoutParams(params);
        } catch (Exception e) {

        }
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        return ChildCoursesFragment.newInstance((position == 0 ? null : students.get(position - 1).id),courseType);
    }
}
