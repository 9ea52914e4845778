/*
 * A frame that shows an empty-data panel, an error panel with a refresh view, or neither while
 * loading. Every constructor chains to the three-argument one. That constructor inflates the
 * layout, binds the views and applies the emptyMessage, emptyIcon and emptyMode attributes. The
 * show methods only switch the visibility of the two panels; showEmptyMessage also replaces the
 * text.
 */
package com.solrolor.renteto_parents.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.StringRes;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renteto.parents.common.util.AppInfoUtils;
import com.solrolor.renteto_parents.R;

/**
 * 显示无数据和出错的Layout
 */
public class EmptyPageLayout extends FrameLayout {
    @Bind(R.id.icon)
    ImageView icon;
    @Bind(R.id.message)
    TextView message;
    @Bind(R.id.empty)
    LinearLayout empty;
    @Bind(R.id.refresh)
    TextView refresh;
    @Bind(R.id.error)
    LinearLayout error;

    public EmptyPageLayout(Context context) {
        this(context, null);
    }

    public EmptyPageLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmptyPageLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflated before ButterKnife.bind, so the bound ids already exist as children.
        LayoutInflater.from(context).inflate(R.layout.widget_empty_page, this, true);
        ButterKnife.bind(this);
        // Attributes: the icon, the message and the mode, which defaults to 1.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.EmptyPageLayout);
        if (typedArray != null) {
            String emptyMessage = typedArray.getString(R.styleable.EmptyPageLayout_emptyMessage);
            // An unset message or icon attribute leaves the layout's own text or image in place.
            if (emptyMessage != null) {
                message.setText(emptyMessage);
            }
            Drawable iconDrawable = typedArray.getDrawable(R.styleable.EmptyPageLayout_emptyIcon);
            if (iconDrawable != null) {
                icon.setImageDrawable(iconDrawable);
            }
            // Only mode 2 changes anything; the default 1 and any other value keep the layout's
            // own padding and gravity.
            int mode = typedArray.getInt(R.styleable.EmptyPageLayout_emptyMode, 1);
            switch (mode) {
                case 2:
                    applyEmptyPadding();
                    break;
            }
            // Recycled after reading, as TypedArray requires.
            typedArray.recycle();
        }
    }

    private void applyEmptyPadding() {
        // Both panels get a 50 dp top padding, converted to pixels by dip2px, and are centred
        // horizontally.
        empty.setPadding(0, AppInfoUtils.dip2px(getContext(), 50), 0, 0);
        empty.setGravity(Gravity.CENTER_HORIZONTAL);
        error.setPadding(0, AppInfoUtils.dip2px(getContext(), 50), 0, 0);
        error.setGravity(Gravity.CENTER_HORIZONTAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

    }

    /**
     * 显示加载异常
     */
    public void showError() {
        empty.setVisibility(View.GONE);
        error.setVisibility(View.VISIBLE);
    }

    /**
     * 显示无数据
     */
    public void showEmpty() {
        empty.setVisibility(View.VISIBLE);
        error.setVisibility(View.GONE);
    }

    /**
     * 加载中：无数据和出错都不显示
     */
    public void showLoadingState() {
        empty.setVisibility(View.GONE);
        error.setVisibility(View.GONE);
    }

    /**
     * 显示无数据以及文字信息
     */
    public void showEmptyMessage(@StringRes int resId) {
        empty.setVisibility(View.VISIBLE);
        error.setVisibility(View.GONE);
        // This text stays in place for later showEmpty calls, which do not reset it.
        message.setText(resId);
    }

    /**
     * 设置重新加载的对应监听
     */
    public void setOnRefreshListener(RefreshListener listener) {
        // Replaces any click listener set on refresh before.
        refresh.setOnClickListener(listener);
    }

    /**
     * Turns a click on the refresh view into onRefresh, so callers only implement onRefresh.
     */
    public static abstract class RefreshListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            onRefresh();
        }

        public abstract void onRefresh();
    }
}
