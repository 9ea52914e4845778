package com.solrolor.renteto_parents.widget.squareup.timessquare;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 日历中的一行：子View（一周七天）等宽排列。日期行的格子是正方形，表头行按内容高度
 */
public class CalendarRowView extends ViewGroup {
    private boolean isHeaderRow;

    public CalendarRowView(Context context) {
        super(context);
    }

    public CalendarRowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIsHeaderRow(boolean isHeaderRow) {
        this.isHeaderRow = isHeaderRow;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int totalWidth = MeasureSpec.getSize(widthMeasureSpec);
        int count = getChildCount();
        int rowHeight = 0;
        if (count > 0) {
            int cellSize = totalWidth / count;
            int cellWidthSpec = MeasureSpec.makeMeasureSpec(cellSize, MeasureSpec.EXACTLY);
            int cellHeightSpec = isHeaderRow
                    ? MeasureSpec.makeMeasureSpec(cellSize, MeasureSpec.AT_MOST)
                    : cellWidthSpec;
            for (int i = 0; i < count; i++) {
                View child = getChildAt(i);
                child.measure(cellWidthSpec, cellHeightSpec);
                rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
            }
        }
        setMeasuredDimension(totalWidth, rowHeight + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int count = getChildCount();
        if (count == 0) {
            return;
        }
        int cellWidth = (right - left) / count;
        int cellHeight = bottom - top - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < count; i++) {
            getChildAt(i).layout(i * cellWidth, getPaddingTop(), (i + 1) * cellWidth, getPaddingTop() + cellHeight);
        }
    }
}
