/*
 * A five-star rating bar made of CheckBoxes. showScore rounds a score to a whole number of stars,
 * unchecks the row and then checks that many stars from the left. It can also show the score as
 * text. The stars are reached by position through the first child row, not through the bound
 * fields.
 */
package com.solrolor.renteto_parents.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solrolor.renteto_parents.R;

public class StarLevelBar extends LinearLayout {

    public StarLevelBar(Context context) {
        this(context, null);
    }

    public StarLevelBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StarLevelBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.widget_star_level, this, true);
        ButterKnife.bind(this);
    }

    @Bind(R.id.star1) CheckBox star1;
    @Bind(R.id.star2) CheckBox star2;
    @Bind(R.id.star3) CheckBox star3;
    @Bind(R.id.star4) CheckBox star4;
    @Bind(R.id.star5) CheckBox star5;
    @Bind(R.id.score) TextView score;

    public void setStarLevel(int star) {
        clearStars();
        fillStars(star);
    }

    public void setScore(double score) {
        showScore(score, false);
    }

    public void showScore(double score, boolean showText) {
        // Adding 0.5 and truncating rounds halves up for non-negative scores: 3.5 gives 4 and 3.4
        // gives 3.
        int levelInt = (int) (score + 0.5D);
        setStarLevel(levelInt);
        if (showText) {
            this.score.setVisibility(VISIBLE);
            // Shows the raw double with the unit appended, so 3.5 becomes "3.5分".
            this.score.setText(score + "分");
        } else
            this.score.setVisibility(GONE);
    }

    private void clearStars() {
        LinearLayout lineStars = (LinearLayout) getChildAt(0);
        int childCount = lineStars.getChildCount();
        // Every child except the last is cast to CheckBox, so the row must hold only CheckBoxes
        // ahead of its final child.
        for (int i = 0; i < childCount - 1; i++) {
            CheckBox box = (CheckBox) lineStars.getChildAt(i);
            box.setChecked(false);
        }
    }

    private void fillStars(int levelInt) {
        LinearLayout lineStars = (LinearLayout) getChildAt(0);
        // Caps the count at five; a count of zero or less checks nothing.
        if (levelInt > 5)
            levelInt = 5;
        for (int i = 0; i < levelInt; i++) {
            CheckBox box = (CheckBox) lineStars.getChildAt(i);
            box.setChecked(true);
        }
    }

}
