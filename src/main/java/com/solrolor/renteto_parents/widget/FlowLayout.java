/*
 * Places children left to right and starts a new line when the next child, margins included, would
 * pass the width inside the padding. onMeasure runs this wrapping to get the tallest child of each
 * line and adds those heights, and it also tracks the widest line. onLayout repeats the wrapping
 * and fills three parallel lists with each line's views, height and left offset. It then positions
 * the lines using the horizontal gravity and shifts the whole block using the vertical gravity.
 * Each child's layout_gravity aligns it within its own line.
 */
package com.solrolor.renteto_parents.widget;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.solrolor.renteto_parents.R;

import java.util.ArrayList;
import java.util.List;

public class FlowLayout
        extends ViewGroup {

    /**
     * Defaults to START or LEFT depending on API level, plus TOP. Under HORIZONTAL_GRAVITY_MASK,
     * START and END reduce to LEFT and RIGHT, so the layout direction is not consulted.
     */
    @SuppressLint("InlinedApi")
    private int gravity = (isRelativeGravitySupported() ? Gravity.START
            : Gravity.LEFT) | Gravity.TOP;

    /**
     * Index j in all three lists describes the same line; onLayout clears and rebuilds them on
     * every pass.
     */
    private final List<List<View>> lineViews = new ArrayList<List<View>>();
    private final List<Integer> lineHeights = new ArrayList<Integer>();
    private final List<Integer> lineOffsets = new ArrayList<Integer>();

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return createDefaultLayoutParams();
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return createLayoutParams(attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        // Built through the ViewGroup.LayoutParams constructor, so only width and height are
        // copied and layout_gravity stays -1.
        return wrapLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Children with any other params type are converted through generateLayoutParams before
        // being added.
        return p instanceof LayoutParams;
    }

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        final TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.FlowLayout);
        try {
            final int gravity = a.getInt(R.styleable.FlowLayout_android_gravity, -1);
            // A missing attribute (-1) or NO_GRAVITY (0) keeps the default gravity.
            if (gravity > 0) {
                this.setGravity(gravity);
            }
        } finally {
            a.recycle();
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Sets a provisional size that setMeasuredDimension at the end replaces.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // With an UNSPECIFIED width of size 0 this is negative, so every child starts its own
        // line.
        final int totalAllowableWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int widthUsed = 0;
        final int allowableHeight = MeasureSpec.getSize(heightMeasureSpec);

        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // Vertical padding counts from the start; each line's height is added when that line
        // closes.
        int heightUsed = getPaddingTop() + getPaddingBottom();
        int lineHeight = 0;

        int desiredWidth = 0;

        final int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = getChildAt(i);
            final boolean lastChild = i == childCount - 1;

            if (child.getVisibility() == View.GONE) {
                // A gone last child still has to close the line that is in progress.
                if (lastChild) {
                    desiredWidth = Math.max(desiredWidth, widthUsed);
                    heightUsed += lineHeight;
                }
                continue;
            }

            //pre measure for make sure child width and height
            measureChildWithMargins(child, widthMeasureSpec, widthUsed, heightMeasureSpec, heightUsed);


            //get LayoutParams for every child
            final LayoutParams lp = (LayoutParams) child.getLayoutParams();

            // This second measure replaces the pre-measure. MATCH_PARENT width fills the line
            // minus margins, a fixed width is exact, and wrap content is capped at the full line
            // width.
            int childWidthMode = MeasureSpec.AT_MOST;
            int childWidthSize = totalAllowableWidth;
            int childHeightMode = MeasureSpec.AT_MOST;
            int childHeightSize = allowableHeight;

            if (lp.width == LayoutParams.MATCH_PARENT) {
                childWidthMode = MeasureSpec.EXACTLY;
                childWidthSize = totalAllowableWidth - (lp.leftMargin + lp.rightMargin);
            } else if (lp.width >= 0) {
                childWidthMode = MeasureSpec.EXACTLY;
                childWidthSize = lp.width;
            }

            // Only a fixed height is exact; otherwise the child is capped at the parent's height,
            // or left unspecified when the parent is. MATCH_PARENT height is measured again in
            // onLayout.
            if (lp.height >= 0) {
                childHeightMode = MeasureSpec.EXACTLY;
                childHeightSize = lp.height;
            } else if (heightMode == MeasureSpec.UNSPECIFIED) {
                childHeightMode = MeasureSpec.UNSPECIFIED;
                childHeightSize = 0;
            }

            child.measure(MeasureSpec.makeMeasureSpec(childWidthSize, childWidthMode),
                            MeasureSpec.makeMeasureSpec(childHeightSize, childHeightMode));

            int childActualWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            final int childActualHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;

            // With a width of 300, 250 used and a child of 80, 330 > 300, so the line closes and
            // its height is added. The new line starts at 80 wide with this child's height. A
            // child wider than the whole width always starts a fresh line.
            if (widthUsed + childActualWidth > totalAllowableWidth) {
                desiredWidth = Math.max(desiredWidth, widthUsed);
                heightUsed += lineHeight;
                lineHeight = childActualHeight;
                widthUsed = childActualWidth;
            } else {
                widthUsed += childActualWidth;
                lineHeight = Math.max(lineHeight, childActualHeight);
            }

            // The last child closes the final line and counts it in both totals.
            if (lastChild) {
                desiredWidth = Math.max(desiredWidth, widthUsed);
                heightUsed += lineHeight;
            }
        }

        desiredWidth += getPaddingLeft() + getPaddingRight();

        // In AT_MOST and UNSPECIFIED modes the content size is reported as is, without clamping to
        // the spec size.
        setMeasuredDimension(widthMode == MeasureSpec.EXACTLY ? MeasureSpec.getSize(widthMeasureSpec) : desiredWidth,
                heightMode == MeasureSpec.EXACTLY ? allowableHeight : heightUsed);
    }

    @Override
    @SuppressLint("DrawAllocation")
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        lineViews.clear();
        lineHeights.clear();
        lineOffsets.clear();

        // Lines wrap inside the padding, as in onMeasure.
        final int width = getWidth() - getPaddingLeft() - getPaddingRight();
        final int height = getHeight();

        int lineThickness = 0;
        // Starts at the top padding but never adds the bottom padding, so the vertical gravity
        // offset ignores it.
        int totalLength = getPaddingTop();
        List<View> lineViews = new ArrayList<View>();
        int lineLength = 0;
        float childLineWidthMultiplier = 0;

        switch (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
            case Gravity.LEFT:
                childLineWidthMultiplier = 0f;
                break;
            case Gravity.CENTER_HORIZONTAL:
                childLineWidthMultiplier = 0.5f;
                break;
            case Gravity.RIGHT:
                childLineWidthMultiplier = 1f;
                break;
            default:
                childLineWidthMultiplier = 0f;
                break;
        }

        for (int i = 0; i < getChildCount(); i++) {
            final View child = getChildAt(i);
            if (child.getVisibility() == View.GONE) {

                continue;
            }

            final LayoutParams lp = (LayoutParams) child.getLayoutParams();
            final int childRight = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            // childBottom is the measured height plus both vertical margins, which is the space
            // the child takes in its line.
            final int childHeight = child.getMeasuredHeight() + lp.bottomMargin;
            final int childBottom = childHeight + lp.topMargin;

            // If the first visible child is already too wide, an empty zero-height line is
            // recorded before it.
            if (lineLength + childRight > width) {
                lineHeights.add(lineThickness);
                this.lineViews.add(lineViews);
                lineOffsets.add((int) (childLineWidthMultiplier * (width - lineLength)) + getPaddingLeft());

                totalLength += lineThickness;

                lineThickness = 0;
                lineLength = 0;
                lineViews = new ArrayList<View>();
            }

            lineLength += childRight;
            lineThickness = Math.max(lineThickness, childBottom);
            lineViews.add(child);
        }
        // The last line is always closed, so the lists hold at least one line even when no child
        // is visible.
        lineHeights.add(lineThickness);
        this.lineViews.add(lineViews);
        lineOffsets.add((int) (childLineWidthMultiplier * (width - lineLength)) + getPaddingLeft());
        totalLength += lineThickness;

        // Can be negative when the content is taller than the view, which moves centered or bottom
        // content upward. With height 500, top padding 10 and lines of 100 and 80, it is 310, so
        // centering shifts the block by 155.
        final int extraHeight = height - totalLength;
        int verticalOffset;
        switch (gravity & Gravity.VERTICAL_GRAVITY_MASK) {
            case Gravity.CENTER_VERTICAL:
                verticalOffset = extraHeight / 2;
                break;
            case Gravity.BOTTOM:
                verticalOffset = extraHeight;
                break;
            default:
                verticalOffset = 0;
                break;
        }

        final int count = this.lineViews.size();
        int top = getPaddingTop();
        for (int j = 0; j < count; j++) {
            lineThickness = lineHeights.get(j);
            lineViews = this.lineViews.get(j);
            int left = lineOffsets.get(j);
            final int childCount = lineViews.size();
            for (int k = 0; k < childCount; k++) {
                final View child = lineViews.get(k);
                if (child.getVisibility() == View.GONE) {
                    continue;
                }

                final LayoutParams lp = (LayoutParams) child.getLayoutParams();
                // MATCH_PARENT-height children are measured again to exactly the line height minus
                // their vertical margins, so they stretch to the tallest child in the line.
                if (lp.height == LayoutParams.MATCH_PARENT) {
                    int childWidthMode = MeasureSpec.AT_MOST;
                    int childWidthSize = 0;
                    if (lp.width == LayoutParams.MATCH_PARENT) {
                        childWidthMode = MeasureSpec.EXACTLY;
                        childWidthSize = width - lp.leftMargin - lp.rightMargin;
                    } else if (lp.width >= 0) {
                        childWidthMode = MeasureSpec.EXACTLY;
                        childWidthSize = lp.width;
                    } else {
                        childWidthMode = MeasureSpec.AT_MOST;
                        childWidthSize = width;
                    }

                    child.measure(MeasureSpec.makeMeasureSpec(childWidthSize, childWidthMode),
                            MeasureSpec.makeMeasureSpec(lineThickness - lp.topMargin - lp.bottomMargin, MeasureSpec.EXACTLY));
                }

                final int childWidth = child.getMeasuredWidth();
                final int childHeight = child.getMeasuredHeight();


                int childTop = 0;
                // The switch compares the whole gravity value, so a combination such as
                // BOTTOM|LEFT matches no case and the child stays at the line top. For BOTTOM with
                // a line of 60 and a child of 40 and no margins, childTop is 20.
                if (Gravity.isVertical(lp.gravity)) {
                    switch (lp.gravity) {
                        case Gravity.TOP:
                            break;

                        case Gravity.BOTTOM:
                            childTop = lineThickness - childHeight - lp.topMargin - lp.bottomMargin;
                            break;

                        case Gravity.CENTER_VERTICAL:
                        case Gravity.CENTER:
                            childTop = (lineThickness - childHeight - lp.topMargin - lp.bottomMargin) / 2;
                            break;
                    }
                }
                // The top edge adds the line top, the in-line offset, the top margin and the
                // block-wide vertical offset.
                child.layout(left + lp.leftMargin, top + childTop + lp.topMargin + verticalOffset,
                        left + childWidth + lp.leftMargin, top + childHeight + lp.topMargin + childTop + verticalOffset);

                // Moves the next child past this one's full width, margins included.
                left += lp.leftMargin + childWidth + lp.rightMargin;
            }
            top += lineThickness;
        }
    }

    protected LayoutParams wrapLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p);
    }

    public LayoutParams createLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    protected LayoutParams createDefaultLayoutParams() {
        // A child added without params fills the width, so it takes a whole line and is stretched
        // to that line's height in onLayout.
        return new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public void setGravity(int gravity) {
        // Compares the raw value before the missing parts are filled in, so the same gravity given
        // without its defaults still reapplies and relayouts.
        if (this.gravity != gravity) {

            // No horizontal bits means no horizontal gravity was given, so START, or LEFT on older
            // APIs, is added; a missing vertical part gets TOP.
            if ((gravity & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK) == 0) {
                gravity |= isRelativeGravitySupported() ? Gravity.START : Gravity.LEFT;
            }

            if ((gravity & Gravity.VERTICAL_GRAVITY_MASK) == 0) {
                gravity |= Gravity.TOP;
            }

            this.gravity = gravity;
            requestLayout();
        }
    }

    public int getGravity() {
        return gravity;
    }

    private static boolean isRelativeGravitySupported() {
        // Relative START/END gravity exists from API 14 onward.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
    }

    public static class LayoutParams
            extends MarginLayoutParams {


        /**
         * -1 means no layout_gravity; it fails Gravity.isVertical in onLayout, so the child sits
         * at the top of its line.
         */
        public int gravity = -1;

        public LayoutParams(int width, int height) {
            super(width, height);

        }

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
            TypedArray a = c.obtainStyledAttributes(attrs, R.styleable.FlowLayout_Layout);
            try {
                gravity = a.getInt(R.styleable.FlowLayout_Layout_android_layout_gravity, -1);
            } finally {
                a.recycle();
            }
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }
}
