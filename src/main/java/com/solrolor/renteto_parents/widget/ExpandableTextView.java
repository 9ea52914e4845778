/*
 * Shows text that starts collapsed to a set number of lines and expands or collapses when the
 * "display more" row is clicked. The constructor inflates the layout, finds the text view, the
 * row, the root layout and the indicator image, and applies the styled attributes. onFinishInflate
 * loads the two rotation animations and attaches the click listener, so toggling only works after
 * that callback has run. setText renders the content as HTML and, once the text has been laid out,
 * hides the row for short text.
 */
package com.solrolor.renteto_parents.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrolor.renteto_parents.R;

public class ExpandableTextView extends LinearLayout {
    private final int defaultTextColor = Color.parseColor("#333333");
    private final int defaultMaxLines = 2;
    private final boolean animated = false;
    private final int unsetColor = -1;
    TextView contentText;
    LinearLayout displayMoreLayout;
    LinearLayout rootLayout;
    ImageView displayMoreIndicator;
    /**
     * Starts true because the constructor applies maxLines to the text view, so the view begins in
     * the collapsed state.
     */
    private boolean collapsed = true;
    /**
     * Line limit used while collapsed; collapse() restores it after expand() lifted it.
     */
    private int maxLines;
    private Animation rotateDownAnimation;
    private Animation rotateUpAnimation;
    private int backgroundColor = unsetColor;

    public ExpandableTextView(Context context) {
        this(context, null);
    }


    public ExpandableTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public ExpandableTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.widget_expandable_textview, this, true);

        contentText = (TextView) findViewById(R.id.textContent);
        displayMoreLayout = (LinearLayout) findViewById(R.id.displayMore);
        rootLayout = (LinearLayout) findViewById(R.id.root);


        displayMoreIndicator = (ImageView) findViewById(R.id.displayMoreIndicator);
        // Attributes: max lines, text color, background color and initial text.
        TypedArray values = context.obtainStyledAttributes(attrs, R.styleable.ExpandableTextView);
        if (values != null) {
            maxLines = values.getInt(R.styleable.ExpandableTextView_etvMaxLines, defaultMaxLines);
            // A zero or negative attribute falls back to the default, so etvMaxLines="0" collapses
            // to 2 lines.
            if (maxLines <= 0) {
                maxLines = defaultMaxLines;
            }
            contentText.setMaxLines(maxLines);
            int textColor = values.getColor(R.styleable.ExpandableTextView_etvTextColor, defaultTextColor);

            contentText.setTextColor(textColor);

            String content = values.getString(R.styleable.ExpandableTextView_etvText);
            // The attribute text goes through setText, so it gets the same HTML rendering and
            // short-text check as text set from code.
            if (!TextUtils.isEmpty(content)) {
                setText(content);
            }

            backgroundColor = values.getColor(R.styleable.ExpandableTextView_etvBackgroundColor, unsetColor);
            rootLayout.setBackgroundColor(backgroundColor);


            // Recycled only after every attribute has been read, because a recycled TypedArray
            // must not be used again.
            values.recycle();
        }

    }

    /**
     * The collapsed flag picks the direction, and the indicator animation follows the matching
     * text change.
     */
    private void toggle() {
        if (collapsed) {
            expand();
            displayMoreIndicator.startAnimation(rotateUpAnimation);
        } else {
            collapse();
            displayMoreIndicator.startAnimation(rotateDownAnimation);
        }


    }

    private void expand() {
        collapsed = false;
        // Integer.MAX_VALUE removes the line limit, which shows the whole text.
        contentText.setMaxLines(Integer.MAX_VALUE);
        contentText.requestLayout();
        // Both the text view and this layout request layout so the parent measures the new height.
        requestLayout();

    }

    private void collapse() {
        collapsed = true;
        contentText.setMaxLines(maxLines);
        contentText.requestLayout();
        requestLayout();

    }


    @Override
    protected void onFinishInflate() {

        super.onFinishInflate();


        rotateUpAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.rotate_up);
        // Fill-after keeps the indicator at its rotated end position instead of snapping back when
        // the animation ends.
        rotateUpAnimation.setFillAfter(true);

        rotateDownAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.rotate_down);
        rotateDownAnimation.setFillAfter(true);


        displayMoreLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                toggle();
            }

        });

    }


    /**
     * Null or empty content leaves the current text unchanged and only hides the row.
     */
    public void setText(String content) {

        if (!TextUtils.isEmpty(content)) {
            contentText.setText(Html.fromHtml(content));


            //这里如果行数比较少，则展开按钮隐藏
            contentText.post(new Runnable() {
                @Override
                public void run() {
                    // The line count is only known after layout, hence the post. The threshold is
                    // a fixed 3, not maxLines.
                    if (contentText.getLineCount() < 3) {
                        displayMoreLayout.setVisibility(GONE);
                        // Pixel bottom padding takes the place of the hidden row.
                        contentText.setPadding(0, 0, 0, 30);
                    } else {
                        displayMoreLayout.setVisibility(VISIBLE);
                    }
                }
            });


        } else {
            contentText.setPadding(0, 0, 0, 30);
            displayMoreLayout.setVisibility(GONE);
        }
    }


}
