/*
 * Opens a fragment activity with no layout; onCreate only calls getActionBar and drops its result.
 */
package com.solrolor.renteto_parents.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/**
 * 课程评价
 * @note 课程评价界面
 */
public class CourseEvaluationActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActionBar();
    }
}
