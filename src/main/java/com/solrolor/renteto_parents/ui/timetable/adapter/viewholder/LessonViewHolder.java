/*
 * Holds the views of one lesson row for a RecyclerView adapter: title, address, times, two prices,
 * distance, image, sign-up count, join, quit and free-listen icons, and a state label. The
 * constructor looks each view up once through bindViews. The adapter then writes to the public
 * fields directly instead of searching the row again.
 */
package com.solrolor.renteto_parents.ui.timetable.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrolor.renteto_parents.R;

public class LessonViewHolder extends RecyclerView.ViewHolder {
    public TextView itemTitle;
    public TextView itemAddress;
    public TextView itemTime;
    public TextView priceText;
    public TextView schoolPriceText;
    public TextView distanceText;
    public ImageView lessonImage;
    public TextView lessonTime;
    public LinearLayout lessonLayout;
    public TextView signCountText;//报名人数
    public ImageView quitIcon;
    public ImageView joinIcon;
    public ImageView freeListenIcon;
    public TextView stateText;


    public LessonViewHolder(View itemView) {
        super(itemView);
        bindViews(itemView);
    }

    /**
     * Each cast must match the view's type in the row layout, or a ClassCastException is thrown.
     * An id missing from the layout leaves its field null, so any caller that touches that field
     * fails.
     */
    public void bindViews(View view) {
        lessonTime = (TextView) view.findViewById(R.id.tv_course_lesson_time);
        itemTitle = (TextView) view.findViewById(R.id.tv_course_item_title);
        itemAddress = (TextView) view.findViewById(R.id.tv_course_item_address);
        itemTime = (TextView) view.findViewById(R.id.tv_course_item_time);
        priceText = (TextView) view.findViewById(R.id.tv_course_price_item);
        schoolPriceText = (TextView) view.findViewById(R.id.tv_course_price_school_item);
        distanceText = (TextView) view.findViewById(R.id.tv_distance_from);
        lessonImage = (ImageView) view.findViewById(R.id.iv_course_item);
        lessonLayout = (LinearLayout) view.findViewById(R.id.ll_course_item);
        signCountText = (TextView) view.findViewById(R.id.tv_course_sign_count_item);
        quitIcon = (ImageView) view.findViewById(R.id.tv_moment_quit);
        joinIcon = (ImageView) view.findViewById(R.id.tv_moment_join);
        freeListenIcon = (ImageView) view.findViewById(R.id.tv_free_listen);
        stateText = (TextView) view.findViewById(R.id.tv_lesson_state);

    }


}
