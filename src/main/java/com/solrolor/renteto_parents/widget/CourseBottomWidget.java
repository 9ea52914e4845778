/*
 * A bottom bar with three tabs and a sliding cursor under them. The attribute constructor inflates
 * the layout into this LinearLayout and binds the fields. onFinishInflate then places the cursor
 * and gives all three tabs one shared click listener. That listener keeps the selected index in
 * currentIndex, animates the cursor from the old tab to the new one, recolours the tabs and
 * reports the choice to the TabListener. It does nothing while no listener is set, and setting a
 * listener reports the home tab at once.
 */
package com.solrolor.renteto_parents.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renteto.parents.common.util.AppInfoUtils;
import com.solrolor.renteto_parents.R;

public class CourseBottomWidget extends LinearLayout {
    @Bind(R.id.tv_homepage)
    CheckedTextView tvHomepage;
    @Bind(R.id.tv_course)
    CheckedTextView tvCourse;
    @Bind(R.id.tv_appraise)
    CheckedTextView tvAppraise;
    @Bind(R.id.cursor)
    View cursor;

    /**
     * Left margin of the cursor inside the first of three equal slots; the click listener doubles
     * it to work out how far each tab is shifted.
     */
    private int cursorOffset=0;
    /**
     * Selected tab: 0 home, 1 course, 2 appraise. It starts at 0 to match the home report sent
     * when a listener is set.
     */
    private int currentIndex=0;
    private int itemWidth;

    private Context context;

    public CourseBottomWidget(Context context) {
        super(context);
    }

    public CourseBottomWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot is true, so the inflated ids become children of this view, and
        // ButterKnife.bind(this) can find them.
        LayoutInflater.from(context).inflate(R.layout.course_indicator_item, this, true);

        // Kept for initCursor, which needs it to read the screen width.
        this.context = context;
        ButterKnife.bind(this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // For a view inflated from XML this runs after the attribute constructor has bound the
        // fields, so the tabs and the cursor are not null here.
        initCursor();

        tvHomepage.setOnClickListener(tabClickListener);
        tvAppraise.setOnClickListener(tabClickListener);
        tvCourse.setOnClickListener(tabClickListener);

    }

    private void initCursor() {
        cursor = findViewById(R.id.cursor);
        // With a 1080 px screen, itemWidth is 216 and cursorOffset is (360 - 216) / 2 = 72, which
        // is half the gap between a third of the screen and itemWidth.
        itemWidth = AppInfoUtils.getScreenWidth(context) / 5;
        cursorOffset = (AppInfoUtils.getScreenWidth(context) / 3 - itemWidth) / 2;

        Matrix matrix = new Matrix();
        matrix.postTranslate(cursorOffset, 0);
        // Sets the cursor's real x at the home tab; the later TranslateAnimations are deltas from
        // this position.
        cursor.setX(cursorOffset);
    }


    /**
     * The tab at index gets search_clear_textcolor and the other two get search_textcolor. An
     * index outside 0..2 leaves every colour as it is.
     */
    public void setTextColor(int index) {
        if (index == 0) {
            tvHomepage.setTextColor(getResources().getColor(R.color.search_clear_textcolor));
            tvCourse.setTextColor(getResources().getColor(R.color.search_textcolor));
            tvAppraise.setTextColor(getResources().getColor(R.color.search_textcolor));
        } else if (index == 1) {
            tvCourse.setTextColor(getResources().getColor(R.color.search_clear_textcolor));
            tvHomepage.setTextColor(getResources().getColor(R.color.search_textcolor));
            tvAppraise.setTextColor(getResources().getColor(R.color.search_textcolor));
        } else if (index == 2) {
            tvAppraise.setTextColor(getResources().getColor(R.color.search_clear_textcolor));
            tvCourse.setTextColor(getResources().getColor(R.color.search_textcolor));
            tvHomepage.setTextColor(getResources().getColor(R.color.search_textcolor));
        }
    }
    public interface TabListener{
        void onHomeSelected();

        void onCourseSelected();

        void onAppraiseSelected();
    }

    private TabListener courseItemListener;



    private OnClickListener tabClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // With no listener, a click changes neither the cursor, currentIndex nor the colours.
            if (courseItemListener != null) {
                Animation animation = null;
                // one is the step between the cursor positions of adjacent tabs and two is twice
                // that. With 1080 px, one = 144 + 216 = 360 and two = 720.
                int offset=cursorOffset *2;
                int one = offset + itemWidth;
                int two = one * 2;
                switch (v.getId()) {
                    case R.id.tv_homepage:
                        // Clicking the tab that is already selected leaves animation null, so the
                        // cursor stays put, but the listener is still called.
                        if (currentIndex == 1) {
                            animation = new TranslateAnimation(one, 0, 0, 0);
                        } else if (currentIndex == 2) {
                            animation = new TranslateAnimation(two, 0, 0, 0);
                        }
                        currentIndex = 0;
                        courseItemListener.onHomeSelected();
                        break;
                    case R.id.tv_course:
                        if (currentIndex == 0) {
                            animation = new TranslateAnimation(0, one, 0, 0);
                        } else if (currentIndex == 2) {
                            animation = new TranslateAnimation(two, one, 0, 0);
                        }
                        currentIndex = 1;
                        courseItemListener.onCourseSelected();
                        break;
                    case R.id.tv_appraise:
                        if (currentIndex == 0) {
                            animation = new TranslateAnimation(0, two, 0, 0);
                        } else if (currentIndex == 1) {
                            animation = new TranslateAnimation(one, two, 0, 0);
                        }
                        currentIndex = 2;
                        courseItemListener.onAppraiseSelected();
                        break;
                    default:
                        break;
                }
                // The recolouring runs for every click, even when no animation was made.
                setTextColor(currentIndex);
                if (animation != null) {
                    // fillAfter keeps the cursor drawn at the end delta after the 200 ms run,
                    // because the view's real x never changes. Each new animation therefore starts
                    // from where the last one was left showing.
                    animation.setFillAfter(true);
                    animation.setDuration(200);

                    cursor.startAnimation(animation);
                }
            }
        }
    };

    public void setCourseItemListener(TabListener courseItemListener) {
        this.courseItemListener = courseItemListener;
        // Only the listener is called here; the cursor and the text colours are left unchanged.
        notifyListener();
    }

    private void notifyListener() {
        if (courseItemListener != null) {
            courseItemListener.onHomeSelected();
        }
    }
}
