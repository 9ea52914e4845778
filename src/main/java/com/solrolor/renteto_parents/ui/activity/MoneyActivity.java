/*
 * Wallet screen. On start it reads the user id from the user_config preferences and asks
 * BalanceEngie for the balance. When the reply, delivered as handler message 25, has status
 * "true", it fills the balance, usable-balance and withdrawn fields. Tapping a row opens the
 * pay-password screen or the withdraw screen, and the withdraw screen gets the last known balance.
 */
package com.solrolor.renteto_parents.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.solrolor.renteto_parents.Base.BaseActivity;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.bean.BalanceBean;
import com.solrolor.renteto_parents.api.result.BaseResult;
import com.solrolor.renteto_parents.engie.BalanceEngie;
import com.solrolor.renteto_parents.utils.CommonUtils;

/**
 * 钱包
 */
@SuppressLint("HandlerLeak")
public class MoneyActivity extends BaseActivity{
    private RelativeLayout rl_kiting;
    private RelativeLayout rl_set_paypassword;
    private TextView tv_balance,tv_usable,tv_withdraw;
    private BalanceEngie balanceEngie;
    private String id;
    private BalanceBean balanceBean;
    private String withdraw;
    /**
     * Stays "0" until a successful reply arrives, so a withdraw screen opened before then receives
     * "0".
     */
    private String balance = "0";
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 25:
                    String getBalanceResult = (String) msg.obj;
                    processGetBalance(getBalanceResult);
                    break;

            }
        }
    };
    /*
     * 显示钱包数据
    */
    protected void processGetBalance(String getBalanceResult) {
        Gson gson = new Gson();
        BaseResult baseResult = gson.fromJson(getBalanceResult, BaseResult.class);
        // Two-stage parse. Any status other than "true" leaves the views and the balance field as
        // they were.
        if(baseResult.getStatus().equals("true")) {
            balanceBean = gson.fromJson(getBalanceResult, BalanceBean.class);
            balance = balanceBean.getResult().getBalances();
            withdraw = balanceBean.getResult().getWithdraw();
            tv_balance.setText(balance);
            // The same balances value is shown for both the total and the usable amount.
            tv_usable.setText(balance);
            tv_withdraw.setText(withdraw);
        }
    }
    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_money);
    }

    @Override
    protected void findView_AddListener() {
        rl_set_paypassword = (RelativeLayout) findViewById(R.id.rl_set_paypassword);
        rl_kiting = (RelativeLayout) findViewById(R.id.rl_kiting);
        tv_balance = (TextView) findViewById(R.id.tv_balance);  //余额
        tv_usable = (TextView) findViewById(R.id.tv_usable);  //可用余额
        tv_withdraw = (TextView) findViewById(R.id.tv_withdraw);
        rl_set_paypassword.setOnClickListener(this);
        rl_kiting.setOnClickListener(this);
    }

    @Override
    protected void prepareData() {
        setTitle(R.string.wallet_manage);
        SharedPreferences sharedPreferences = getSharedPreferences("user_config", MODE_PRIVATE);
        // The default is the field's current value, which is null here.
        id = sharedPreferences.getString("id",id);
        balanceEngie = new BalanceEngie();
        balanceEngie.getBalance(handler,id);
    }

    @Override
    protected void onMyClick(View v) {
        switch (v.getId()){
            case  R.id.rl_set_paypassword:  //设置支付密码
               CommonUtils.launchActivity(this,PayPasswordActivity.class);
                break;
            case  R.id.rl_kiting:  //提现
                //跳转到提现界面
                Intent intent = new Intent();
                intent.setClass(MoneyActivity.this, WithdrawActivity.class);
                Bundle bundle = new Bundle();
                // Passes the balance string under the key "usableBalance"; it is the value from
                // the last successful reply, or "0".
                bundle.putString("usableBalance", balance);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
        }
    }

}
