/*
 * Shows, in a text field, the course highlight text that ClassDetailActivity cached in MyConfig
 * under "class_star", or a fixed notice when that text is empty.
 */
package com.solrolor.renteto_parents.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.solrolor.renteto_parents.Base.BaseActivity;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.application.MeApplication;
import com.solrolor.renteto_parents.utils.MyConfig;

/**
 * 课程亮点
 * @note 课程亮点
 */
public class ClassStarActivity extends BaseActivity {
    private String courseHighLight;
    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_class_star);
        // Defaults to "" so a missing key falls through to the notice below.
        courseHighLight = MyConfig.getConfig(MeApplication.getMeApplication(), "config", "class_star", "");
    }

    @Override
    protected void findView_AddListener() {
        setTitle(R.string.class_star);
        EditText etClassStar = (EditText) findViewById(R.id.et_class_star);
        // TextUtils.isEmpty treats null and "" alike.
        if (!TextUtils.isEmpty(courseHighLight)) {
            etClassStar.setText(courseHighLight);
        } else {
            etClassStar.setText("当前没有录入任何课程亮点");
        }
    }

    @Override
    protected void prepareData() {

    }

    @Override
    protected void onMyClick(View v) {

    }
}
