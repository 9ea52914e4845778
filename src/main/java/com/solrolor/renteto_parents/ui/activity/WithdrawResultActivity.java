/*
 * Confirmation screen opened after an accepted withdrawal. It sets the title and shows the
 * device's current date and time as the application time; the back image gets this screen as its
 * click listener.
 */
package com.solrolor.renteto_parents.ui.activity;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrolor.renteto_parents.Base.BaseActivity;
import com.solrolor.renteto_parents.R;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 申请提现的结果
 */

public class WithdrawResultActivity extends BaseActivity {
    private TextView tv_date_time;
    private ImageView im_back;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_withdrawresult);
    }

    @Override
    protected void findView_AddListener() {
        tv_date_time = (TextView) findViewById(R.id.tv_date_time);
        im_back = (ImageView) findViewById(R.id.im_back);
        im_back.setOnClickListener(this);

    }

    @SuppressLint("SimpleDateFormat")
    @Override
    protected void prepareData() {
        // 获取系统时间
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日    HH:mm");
        Date curDate = new Date(System.currentTimeMillis());// 提现时间
        String str = formatter.format(curDate);

        tv_date_time.setText(str);
        setTitle(R.string.withdrawresult);
    }

    @Override
    protected void onMyClick(View v) {
    }
}
