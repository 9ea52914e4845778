/*
 * Shows the class plan as a grid, rebuilt from the JSON that ClassDetailActivity's handler cached
 * under "class_plan", not from a new request or intent extras. This screen therefore depends on
 * the detail screen having received the plan reply before it opens.
 */
package com.solrolor.renteto_parents.ui.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.GridView;
import android.widget.ScrollView;

import com.google.gson.Gson;
import com.solrolor.renteto_parents.Base.BaseActivity;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.adapt.ClassPlanAdapter;
import com.solrolor.renteto_parents.application.MeApplication;
import com.solrolor.renteto_parents.bean.ClassPlanListResult;
import com.solrolor.renteto_parents.utils.MyConfig;

import java.util.ArrayList;

/**
 * 课程安排
 *
 * @note 课程安排界面
 */
public class CoursePlanActivity extends BaseActivity {
    private ScrollView mScrollView;
    private GridView mGridView;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_courseplan);
        // Views are found here right after setContentView, so findView_AddListener has nothing to
        // do.
        mScrollView = (ScrollView) findViewById(R.id.sv_course);
        mGridView = (GridView) findViewById(R.id.grid_viewcourse);
    }

    @Override
    protected void findView_AddListener() {

    }

    @Override
    protected void prepareData() {
        setTitle(R.string.curse_plan);
        processClassPlan();
    }

    protected void processClassPlan() {
        // This is the same JSON the detail screen condensed into weekday and weekend spans; here
        // each entry becomes a grid cell.
        String classPlanJson = MyConfig.getConfig(MeApplication.getMeApplication(), "config", "class_plan", "");
        Gson gson = new Gson();
        ClassPlanListResult classPlan = gson.fromJson(classPlanJson, ClassPlanListResult.class);
        ArrayList<ClassPlanListResult.classPlanResult.DataList> cPlan = classPlan.getResult().getData();
        mGridView.setAdapter(new ClassPlanAdapter(MeApplication.getMeApplication(), cPlan));
        // A transparent selector hides the press highlight on grid cells.
        mGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    protected void onMyClick(View v) {

    }
}
