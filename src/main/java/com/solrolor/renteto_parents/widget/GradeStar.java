/*
 * Compound view showing a label and a row of five star images that act as a rating input. The
 * constructor inflates the layout, binds the fields and applies the name and initial star count
 * attributes. A click on star n calls applyStars(n), which resets every star to the empty image
 * and fills the first n. currentStars keeps the last requested count, which getCurrentStars
 * returns.
 */
package com.solrolor.renteto_parents.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solrolor.renteto_parents.R;

public class GradeStar extends LinearLayout {
    @Bind(R.id.gradeName)
    TextView gradeName;
    @Bind(R.id.starContainer)
    LinearLayout starContainer;
    /**
     * Holds the requested count, which may be above 5 or below 1; the display is clamped
     * separately.
     */
    private int currentStars = 5;

    public GradeStar(Context context) {
        this(context, null);
    }

    public GradeStar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GradeStar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.widget_grade_star, this, true);
        // Must run before the attributes are applied, because both gradeName and starContainer are
        // used there.
        ButterKnife.bind(this);
        TypedArray values = context.obtainStyledAttributes(attrs, R.styleable.GradeStar);
        if (values != null) {
            String gradeNameText = values.getString(R.styleable.GradeStar_gsGradeName);
            if (!TextUtils.isEmpty(gradeNameText)) {
                gradeName.setText(gradeNameText);
            }
            // The default of 5 shows all stars filled when the attribute is absent.
            int stars = values.getInt(R.styleable.GradeStar_gsStars, 5);
            applyStars(stars);
            values.recycle();
        }
    }

    @OnClick({R.id.star1, R.id.star2, R.id.star3, R.id.star4, R.id.star5})
    public void onClick(View view) {
        // Each star id maps to its position, so tapping the third star selects 3.
        switch (view.getId()) {
            case R.id.star1:
                applyStars(1);
                break;
            case R.id.star2:
                applyStars(2);
                break;
            case R.id.star3:
                applyStars(3);
                break;
            case R.id.star4:
                applyStars(4);
                break;
            case R.id.star5:
                applyStars(5);
                break;
        }
    }

    /**
     * applyStars(7) stores 7 but fills only 5 stars; zero or a negative count fills none.
     */
    private void applyStars(int stars) {
        clearStars();
        currentStars = stars;
        int childCount = starContainer.getChildCount();
        stars = stars > 5 ? 5 : stars;
        for (int i = 0; i < stars; i++) {
            ImageView star = (ImageView) starContainer.getChildAt(i);
            star.setImageResource(R.mipmap.star_select);
        }
    }

    public void setStars(int stars) {
        applyStars(stars);
    }

    /**
     * Only the images change; currentStars keeps its value.
     */
    public void clearStars() {
        for (int i = 0, childCount = starContainer.getChildCount(); i < childCount; i++) {
            ImageView star = (ImageView) starContainer.getChildAt(i);
            star.setImageResource(R.mipmap.star_normal);
        }
    }

    public int getCurrentStars() {
        return currentStars;
    }
}
