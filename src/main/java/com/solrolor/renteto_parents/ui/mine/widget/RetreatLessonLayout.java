/*
 * Compound view that inflates the exit lesson detail layout into itself and binds its two text
 * views, one for remaining lessons and one for refund coins.
 */
package com.solrolor.renteto_parents.ui.mine.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solrolor.renteto_parents.R;

/** 退课课程布局
 */
public class RetreatLessonLayout extends LinearLayout{
    @Bind(R.id.restLessons) TextView restLessons;
    @Bind(R.id.refundCoins) TextView refundCoins;

    public RetreatLessonLayout(Context context) {
        // The shorter constructors chain into the three-argument one with null attributes and
        // style 0, so every path inflates and binds.
        this(context,null);
    }

    public RetreatLessonLayout(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public RetreatLessonLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With attachToRoot true, the inflated views become children of this LinearLayout; binding
        // must follow so the ids can be found.
        LayoutInflater.from(context).inflate(R.layout.widget_exit_lesson_detail,this,true);
        ButterKnife.bind(this);

    }

}
