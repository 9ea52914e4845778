package com.solrolor.renteto_parents.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrolor.renteto_parents.R;

/**
 * 底部四个标签：首页、课程表、成长、我的
 */
public class MyTabWidget extends LinearLayout {

    private static final String[] LABELS = {"首页", "课程表", "成长", "我的"};

    private TextView[] mLabels = new TextView[LABELS.length];
    private View[] mIndicates = new View[LABELS.length];
    private OnTabSelectedListener mTabListener;

    public MyTabWidget(Context context) {
        this(context, null);
    }

    public MyTabWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        int dot = (int) (8 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < LABELS.length; i++) {
            final int index = i;
            FrameLayout tab = new FrameLayout(context);
            TextView label = new TextView(context);
            label.setText(LABELS[i]);
            label.setGravity(Gravity.CENTER);
            label.setPadding(0, dot, 0, dot);
            tab.addView(label, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            View indicate = new View(context);
            GradientDrawable red = new GradientDrawable();
            red.setShape(GradientDrawable.OVAL);
            red.setColor(Color.RED);
            indicate.setBackgroundDrawable(red);
            indicate.setVisibility(View.GONE);
            tab.addView(indicate, new FrameLayout.LayoutParams(dot, dot, Gravity.TOP | Gravity.RIGHT));
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setTabsDisplay(getContext(), index);
                    if (mTabListener != null) {
                        mTabListener.onTabSelected(index);
                    }
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            mLabels[i] = label;
            mIndicates[i] = indicate;
        }
    }

    /**
     * 选中的标签换色
     */
    public void setTabsDisplay(Context context, int index) {
        for (int i = 0; i < mLabels.length; i++) {
            mLabels[i].setTextColor(i == index ? context.getResources().getColor(R.color.org_text_color) : Color.GRAY);
        }
    }

    /**
     * 标签右上角的小红点
     */
    public void setIndicateDisplay(Context context, int index, boolean visible) {
        mIndicates[index].setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setOnTabSelectedListener(OnTabSelectedListener onTabSelectedListener) {
        mTabListener = onTabSelectedListener;
    }

    public interface OnTabSelectedListener {
        void onTabSelected(int index);
    }
}
