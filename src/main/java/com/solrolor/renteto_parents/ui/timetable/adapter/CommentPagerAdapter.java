/*
 * Builds four comment-filter tabs and the CommentFragment shown under each. Tab labels and page
 * arguments both come from CommentLevel: position 0 uses all, then kink, average and violent.
 * Every fragment receives the same merchant, goods, campus and goods-only arguments, and pages 1
 * to 3 add a degree value for their level. campusId is a public field read when a fragment is
 * created, so it must be assigned before the pager asks for pages.
 */
package com.solrolor.renteto_parents.ui.timetable.adapter;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.shizhefei.view.indicator.IndicatorViewPager;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.ui.timetable.fragment.CommentFragment;
import com.solrolor.renteto_parents.ui.timetable.entity.CommentLevel;

public class CommentPagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
    private String merchantId;
    private String goodsId;
    private boolean onlyGoods;
    public String campusId;

    public CommentPagerAdapter(FragmentManager fragmentManager,String merchantId,String goodsId,boolean onlyGoods) {
        super(fragmentManager);
        this.merchantId=merchantId;
        this.goodsId=goodsId;
        this.onlyGoods=onlyGoods;
    }

    @Override
    public int getCount() {
        // Must equal the number of cases handled in getViewForTab and getFragmentForPage; a larger
        // count would give tabs with empty text.
        return 4;
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        if (convertView == null) {
            // The inflated tab is cast to TextView below, so the root of indicator_tab has to be a
            // TextView. A recycled convertView is reused and fully restyled.
            convertView = LayoutInflater.from(container.getContext()).inflate(R.layout.indicator_tab, container, false);
        }
        TextView textView = (TextView) convertView;
        // Margins set through LayoutParams are in pixels, so the inset of 30 at top and bottom and
        // 10 at the sides varies with screen density.
        LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.topMargin=30;
        layoutParams.leftMargin=10;
        layoutParams.rightMargin=10;
        layoutParams.bottomMargin=30;

        textView.setPadding(5, 0, 5, 0);
        textView.setTextColor(Color.parseColor("#333333"));
        textView.setLayoutParams(layoutParams);
        String text = "";
        switch (position) {
            case 0:
                text = CommentLevel.all.getLabel();
                textView.setBackgroundResource(R.drawable.kind_comment_tab_bkg_selector);
                break;
            case 1:
                text = CommentLevel.kink.getLabel();
                textView.setBackgroundResource(R.drawable.kind_comment_tab_bkg_selector);
                break;
            case 2:
                text = CommentLevel.average.getLabel();
                textView.setBackgroundResource(R.drawable.kind_comment_tab_bkg_selector);

                break;
            case 3:
                text = CommentLevel.violent.getLabel();
                // Only the last tab uses a separate background selector; the other three share
                // one.
                textView.setBackgroundResource(R.drawable.violent_comment_tab_bkg_selector);
                break;
        }

        textView.setText(text);
        return convertView;
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        CommentFragment fragment = new CommentFragment();

        Bundle arguments = new Bundle();
        arguments.putString("MERCHANT_ID",merchantId);
        arguments.putString("GOODS_ID",goodsId);
        arguments.putString("CAMPUS_ID",campusId);
        arguments.putBoolean("GOODS_ONLY",onlyGoods);

        // Page 0 adds no degree key, so its fragment gets only the shared arguments.
        switch (position) {
            case 1:
                arguments.putString("degree", CommentLevel.kink.getValue());
                break;
            case 2:
                arguments.putString("degree", CommentLevel.average.getValue());
                break;
            case 3:
                arguments.putString("degree", CommentLevel.violent.getValue());
                break;
        }
        fragment.setArguments(arguments);
        return fragment;
    }
}
