/*
 * Draws grid lines around the items of a RecyclerView that is spanCount columns wide, using one
 * drawable for both directions. getItemOffsets reserves one divider width to the right of every
 * item and one divider height below it. onDraw then paints the vertical lines, then the horizontal
 * ones, beneath the children. Row and column come only from each attached child's index in
 * getChildAt order. When the last row is short, the remainder helpers also draw line segments
 * across the empty cells to the right of the last child.
 */
package com.solrolor.renteto_parents.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GridDividerDecoration extends RecyclerView.ItemDecoration {

    /**
     * The intrinsic width sets the thickness of vertical lines, and the intrinsic height sets the
     * thickness of horizontal lines.
     */
    private Drawable divider;
    /**
     * Must be nonzero, because every draw pass divides by it or takes a remainder with it.
     */
    private int spanCount;

    public GridDividerDecoration(Context context, int drawableResId, int spanCount) {
        this.spanCount = spanCount;
        this.divider = context.getResources().getDrawable(drawableResId);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        drawVerticalDividers(c, parent);
        drawHorizontalDividers(c, parent);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only right and bottom space is reserved. The top line of the first row is drawn at y = 0
        // of the parent, and the left line of the first column at x = 0.
        outRect.set(0, 0, divider.getIntrinsicWidth(), divider.getIntrinsicHeight());
    }

    private void drawHorizontalDividers(Canvas canvas, RecyclerView parent) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childView = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) childView.getLayoutParams();
            int startX = childView.getLeft() - params.leftMargin;
            // Extends one divider width past the right margin, so the horizontal line also covers
            // its crossing with the vertical line to the right.
            int endX = childView.getRight() + params.rightMargin + divider.getIntrinsicWidth();
            int startY;
            int endY;
            // Children with an index below spanCount form the first row and get an extra line at
            // the parent's top as well as the one beneath them. With spanCount 3, indices 0 to 2
            // get two lines and index 3 onward get one.
            if (i / spanCount == 0) {
                startY = 0;
                endY = startY + divider.getIntrinsicHeight();
                divider.setBounds(startX, startY, endX, endY);
                divider.draw(canvas);
                startY = childView.getBottom() + params.bottomMargin;
                endY = startY + divider.getIntrinsicHeight();
                divider.setBounds(startX, startY, endX, endY);
                divider.draw(canvas);
            } else {
                startY = childView.getBottom() + params.bottomMargin;
                endY = startY + divider.getIntrinsicHeight();
                divider.setBounds(startX, startY, endX, endY);
                divider.draw(canvas);
            }
        }
        drawHorizontalRemainder(canvas, parent);

    }

    private void drawHorizontalRemainder(Canvas canvas, RecyclerView parent) {
        int remainder;
        int oldTop;
        int newBottom;
        int newTop;
        int nowRight;
        int newRight;
        int newLeft;
        int childCount = parent.getChildCount();
        // Runs only when the last row is short. For example, 7 children with spanCount 3 leave 3 -
        // 7 % 3 = 2 empty cells, so two extra segments are drawn.
        if (childCount % spanCount != 0) {
            remainder = spanCount - childCount % spanCount;
            View lastChildView = parent.getChildAt(childCount - 1);
            if (lastChildView != null) {
                final RecyclerView.LayoutParams lastChildParms = (RecyclerView.LayoutParams) lastChildView.getLayoutParams();
                oldTop = lastChildView.getBottom() + lastChildParms.bottomMargin;
                newTop = oldTop;
                newBottom = newTop + divider.getIntrinsicHeight();
                for (int i = 0; i < remainder; i++) {
                    // Each empty cell is one step wide: child width plus right margin plus divider
                    // width. With width 100, margin 0 and divider 2, the segments start at right +
                    // 2 and right + 104.
                    nowRight = lastChildView.getRight() + lastChildParms.rightMargin + divider.getIntrinsicWidth()
                            + i * (lastChildView.getRight() - lastChildView.getLeft() + lastChildParms.rightMargin + divider.getIntrinsicWidth());
                    newLeft = nowRight;
                    newRight = nowRight + lastChildView.getRight() - lastChildView.getLeft() + lastChildParms.rightMargin + divider.getIntrinsicWidth();
                    divider.setBounds(newLeft, newTop, newRight, newBottom);
                    divider.draw(canvas);
                }
            }
        }
    }

    public void drawVerticalDividers(Canvas canvas, RecyclerView parent) {
        int startX;
        int endX;
        int startY;
        int endY;
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View childView = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) childView.getLayoutParams();
            startY = childView.getTop() - params.topMargin;
            endY = childView.getBottom() + params.bottomMargin;
            // Children in column 0 also get a line at the parent's left edge. Every child gets a
            // line just past its right margin.
            if (i % spanCount == 0) {
                startX = 0;
                endX = startX + divider.getIntrinsicWidth();
                divider.setBounds(startX, startY, endX, endY);
                divider.draw(canvas);
                startX = childView.getRight() + params.rightMargin;
                endX = startX + divider.getIntrinsicWidth();
            } else {
                startX = childView.getRight() + params.rightMargin;
                endX = startX + divider.getIntrinsicWidth();
            }
            // Draws the right-hand line, whichever branch computed it.
            divider.setBounds(startX, startY, endX, endY);
            divider.draw(canvas);
        }
        drawVerticalRemainder(canvas, parent);

    }

    private void drawVerticalRemainder(Canvas canvas, RecyclerView parent) {
        int remainder;
        int oldLeft;
        int newStartX;
        int newEndX;
        int newStartY;
        int newEndY;
        final int childCount = parent.getChildCount();
        if (childCount % spanCount != 0) {
            // Counts empty cells the same way as drawHorizontalRemainder.
            remainder = spanCount - childCount % spanCount;
            View lastChild = parent.getChildAt(childCount - 1);
            if (lastChild != null) {
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) lastChild.getLayoutParams();
                newStartY = lastChild.getTop() + params.topMargin;
                // Covers the last child's height plus one divider height, so the line reaches down
                // through the horizontal line below.
                newEndY = newStartY + lastChild.getBottom() - lastChild.getTop();
                newEndY += divider.getIntrinsicHeight();
                for (int i = 0; i < remainder; i++) {
                    oldLeft = (i + 1) * (lastChild.getRight() - lastChild.getLeft() + divider.getIntrinsicWidth()) + lastChild.getRight() + params.leftMargin;
                    newStartX = oldLeft;
                    newEndX = newStartX + divider.getIntrinsicWidth();
                    divider.setBounds(newStartX, newStartY, newEndX, newEndY);
                    divider.draw(canvas);
                }
            }
        }
    }
}
