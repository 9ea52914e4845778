/*
 * Helpers for views: visibility, mipmap lookup by name, rounded and outlined text backgrounds,
 * enabled state shown by alpha or background color, and measurement. getListViewHeight adds up the
 * item heights of a ListView or GridView. measureView and getMeasuredViewWidth measure a view
 * outside of layout. adjustTabMargins reads a TabLayout's private fields by reflection to reset
 * tab margins.
 */
package com.solrolor.renteto_parents.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.design.widget.TabLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.lang.reflect.Field;

// view 操作工具类
public class ViewUtils {

    public static void setVisible(View view, boolean visible) {
        if (visible) {
            // Hidden views use GONE rather than INVISIBLE, so they give up their layout space.
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    public static int getMipmapId(Context context, String name) {
        // getIdentifier returns 0 when this package has no mipmap of that name.
        return context.getResources().getIdentifier(name, "mipmap", context.getPackageName());
    }

    //设置圆角矩形背景
    public static void setRoundedBackground(TextView tv, String text, String colorStr, int radius) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        // An empty or null color string falls back to a fixed red. A non-empty malformed string
        // makes Color.parseColor throw IllegalArgumentException. The radius is in pixels.
        int color = TextUtils.isEmpty(colorStr) ? Color.parseColor("#db3731") : Color.parseColor(colorStr);
        gradientDrawable.setColor(color);
        gradientDrawable.setCornerRadius(radius);
        tv.setBackgroundDrawable(gradientDrawable);
        tv.setText(text);
    }

    //设置带边框圆角背景
    public static void setOutlinedBackground(TextView tv, String text, String colorStr, int radius) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        // This method has no fallback color, so colorStr must be a valid color string. The fill is
        // white, and the given color is used for both the 2-pixel stroke and the text.
        int color = Color.parseColor(colorStr);
        gradientDrawable.setColor(Color.parseColor("#ffffff"));
        gradientDrawable.setStroke(2, color);
        gradientDrawable.setCornerRadius(radius);
        tv.setBackgroundDrawable(gradientDrawable);
        tv.setTextColor(color);
        tv.setText(text);
    }

    public static int getListViewHeight(AbsListView listView, int columnCount, int cellHeight) {
        int widthMeasure = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightMeasure = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        // Measured with unspecified width and height, so each view reports its natural size.
        listView.measure(widthMeasure, heightMeasure);

        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        if (null == listAdapter)
            return 0;
        int totalHeight = 0;

        int count = listAdapter.getCount();
        if (listView instanceof ListView) {
            for (int i = 0; i < count; i++) {
                // No convert view is passed, so a fresh item view is created for each position.
                View listItem = listAdapter.getView(i, null, listView);
                listItem.measure(widthMeasure, heightMeasure);
                totalHeight += listItem.getMeasuredHeight();
            }
            if (count != 0) {
                // Dividers sit between items, so there are count - 1 of them. An empty list
                // returns cellHeight instead.
                totalHeight += ((ListView) listView).getDividerHeight() * (count - 1);
            } else {
                // 没有数据时返回传入的高度
                totalHeight = cellHeight;
            }
        } else if (listView instanceof GridView) {
            // The row count rounds up: 7 items in 3 columns gives 2 + 1 = 3 rows. columnCount must
            // be nonzero for a GridView.
            int tempHeight = count / columnCount + (count % columnCount > 0 ? 1 : 0);
            if (listAdapter.getCount() != 0) {
                View listItem = listAdapter.getView(0, null, listView);
                listItem.measure(widthMeasure, heightMeasure);
                // Only the first item is measured, and every row is assumed to be that tall, with
                // cellHeight used as the gap between rows. With 3 rows of 100 px and cellHeight
                // 10, the height is 3*100 + 2*10 = 320.
                tempHeight = tempHeight * listItem.getMeasuredHeight() + (tempHeight - 1) * cellHeight;
            } else {
                // 没有数据时返回传入的高度
                tempHeight = cellHeight;
            }
            totalHeight = tempHeight;
        }
        // A view that is neither a ListView nor a GridView returns 0.
        return totalHeight;
    }

    public static void measureView(View v) {
        ViewGroup.LayoutParams params = v.getLayoutParams();
        if (params == null) {
            // Without layout params, the view is measured as match-parent wide and wrap-content
            // tall.
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // With a parent spec of 0, a fixed pixel width gives an exact spec, and match or wrap
        // widths give an unspecified spec.
        int childWidth = ViewGroup.getChildMeasureSpec(0, 0, params.width);
        int childHeight;
        // Only a positive fixed height is measured exactly. MATCH_PARENT and WRAP_CONTENT are
        // negative constants, so they fall through to an unspecified spec.
        if (params.height > 0) {
            childHeight = View.MeasureSpec.makeMeasureSpec(params.height, View.MeasureSpec.EXACTLY);
        } else {
            childHeight = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        }
        v.measure(childWidth, childHeight);
    }

    /**
     * 获取 View宽度
     *
     * @param view
     * @return
     */
    public static int getMeasuredViewWidth(View view) {
        measureView(view);
        return view.getMeasuredWidth();
    }

    /**
     * 设置view Width
     *
     * @param view
     * @param width
     */
    public static void setViewWidth(View view, int width) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // A view without layout params is left unchanged.
        if (params != null) {
            params.width = width;
            view.setLayoutParams(params);
            view.requestLayout();
        }
    }

    /**
     * @param v
     * @param valid 是否有效
     */
    public static void setViewEnabledAlpha(View v, boolean valid) {
        // A disabled view is drawn at half opacity.
        v.setEnabled(valid);
        if (valid) {
            v.setAlpha(1f);
        } else {
            v.setAlpha(0.5f);
        }
    }

    public static void setEnabledBackground(View v, String color) {
        v.setEnabled(true);
        v.setBackgroundColor(Color.parseColor(color));
    }

    public static void setDisabledBackground(View v, String color) {
        v.setEnabled(false);
        v.setBackgroundColor(Color.parseColor(color));
    }

    public static void adjustTabMargins(TabLayout tabLayout) {
        if (tabLayout != null) {
            try {
                Class clazz = tabLayout.getClass();
                // Depends on the private mTabStrip and mTextView fields of the support TabLayout.
                // If any reflection step or cast fails, the exception is printed and the method
                // returns.
                Field mTabStripField = clazz.getDeclaredField("mTabStrip");
                if (!mTabStripField.isAccessible()) {
                    mTabStripField.setAccessible(true);
                }
                ViewGroup tabStrip = (ViewGroup) mTabStripField.get(tabLayout);
                int tabChildCount = tabStrip.getChildCount();
                View[] tabArr = new View[tabChildCount];
                int maxWidth = 0;
                for (int i = 0; i < tabChildCount; i++) {
                    View tabView = tabStrip.getChildAt(i);
                    Class tabViewClass = tabView.getClass();
                    Field mTextViewField = tabViewClass.getDeclaredField("mTextView");
                    if (!mTextViewField.isAccessible()) {
                        mTextViewField.setAccessible(true);
                    }
                    TextView mTextView = (TextView) mTextViewField.get(tabView);
                    int width = mTextView.getMeasuredWidth();
                    // maxWidth ends as the widest tab text. Measured widths are only meaningful
                    // after the tabs have been laid out.
                    maxWidth = width > maxWidth ? width : maxWidth;
                    tabArr[i] = tabView;
                }
                for (View tabView : tabArr) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                    int measureWidth = tabView.getMeasuredWidth();
                    // Each tab gets equal left and right margins of one third of the space its
                    // view has beyond the widest text. A 300 px tab with a widest text of 120 px
                    // gets 60 px on each side, and a negative difference gives negative margins.
                    layoutParams.leftMargin = layoutParams.rightMargin = (measureWidth - maxWidth) / 3;
                    tabView.setLayoutParams(layoutParams);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
