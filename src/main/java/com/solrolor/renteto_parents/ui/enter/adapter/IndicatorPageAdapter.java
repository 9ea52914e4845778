/*
 * Feeds an IndicatorViewPager with one page per image resource id and one dot tab per page,
 * reusing convertView when one is passed in. Each page view carries its PageViewHolder in its tag,
 * so a reused view skips the lookup. Only the last page shows the experience container, and its
 * text forwards clicks to the optional OnExperienceClickListener.
 */
package com.solrolor.renteto_parents.ui.enter.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.shizhefei.view.indicator.IndicatorViewPager;
import com.solrolor.renteto_parents.R;

public class IndicatorPageAdapter extends IndicatorViewPager.IndicatorViewPagerAdapter {
    private Integer[] pageImages;
    OnExperienceClickListener listener;

    public IndicatorPageAdapter(Integer[] pageImages, OnExperienceClickListener listener) {
        this.pageImages = pageImages;
        this.listener = listener;
    }

    public interface OnExperienceClickListener{
        void onExperienceClick();
    }
    @Override
    public int getCount() {
        // A null image array yields no pages and no dots.
        return pageImages == null ? 0 : pageImages.length;
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        // position is unused, so every dot is the same inflated view.
        if (convertView == null){
            convertView = LayoutInflater.from(container.getContext()).inflate(R.layout.widget_indicator_dot, container, false);
        }
        return convertView;
    }

    @Override
    public View getViewForPage(int position, View convertView, ViewGroup container) {
        PageViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(container.getContext()).inflate(R.layout.widget_indicator_page, container, false);
            holder = new PageViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (PageViewHolder) convertView.getTag();
        }
        // Visibility is set in both branches because a reused view may come from the last page.
        // For example, with 3 images only position 2 shows the container.
        if (getCount() - 1 != position) {
            holder.experienceContainer.setVisibility(View.GONE);
        }else {
            holder.experienceContainer.setVisibility(View.VISIBLE);
            // A new listener replaces the previous one each time the last page is bound. With a
            // null listener the click does nothing.
            holder.experience.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null){
                        listener.onExperienceClick();
                    }
                }
            });
        }
        holder.indicatorPageImage.setImageResource(pageImages[position]);
        return convertView;
    }

    /**
     * Inner class whose fields are filled from the page view by ButterKnife.bind in the
     * constructor.
     */
    class PageViewHolder{
        @Bind(R.id.indicatorPageImage) ImageView indicatorPageImage;
        @Bind(R.id.experience) TextView experience;
        @Bind(R.id.experienceContainer) LinearLayout experienceContainer;
        public PageViewHolder(View convertView) {
            ButterKnife.bind(this,convertView);
        }
    }
}
