/*
 * Shows the teaching goal stored under "teacher_target" in the "config" group in an edit field, or
 * a fixed placeholder text when none is stored.
 */
package com.solrolor.renteto_parents.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.solrolor.renteto_parents.Base.BaseActivity;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.application.MeApplication;
import com.solrolor.renteto_parents.utils.MyConfig;

public class TeachTargetActivity extends BaseActivity
{
    private String teacherTarget;

    @Override protected void loadViewLayout()
    {
        setContentView(R.layout.activity_teacher_target);
        //教学目标
        teacherTarget = MyConfig.getConfig(MeApplication.getMeApplication(), "config", "teacher_target", "");
    }

    @Override protected void findView_AddListener()
    {
        setTitle(R.string.class_target);
        EditText etTeacherTarget = (EditText) findViewById(R.id.et_teacher_target);
        if (!TextUtils.isEmpty(teacherTarget))
        {
            etTeacherTarget.setText(teacherTarget);
        }
        else
        {
            // The placeholder goes in as ordinary text, so it sits in the field like an entered
            // value.
            etTeacherTarget.setText("当前没有录入教学目标");
        }
    }

    @Override protected void prepareData()
    {

    }

    @Override protected void onMyClick(View v)
    {

    }
}
