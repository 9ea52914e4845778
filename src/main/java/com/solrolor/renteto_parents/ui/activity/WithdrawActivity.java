/*
 * Runs a withdrawal form: the card number typed twice, the holder name and the amount are checked
 * against each other and against the available balance from the launching intent, and then a
 * password dialog opens. Confirming the password sends a parent lookup and the withdrawal
 * application together, and both answer through the handler, which stores total and status. Once
 * both are set, the check kept in pendingCheck runs once. It then opens the result screen, shows a
 * failure toast, or offers password recovery or a retry. A loading dialog covers the wait.
 */
package com.solrolor.renteto_parents.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.solrolor.renteto_parents.Base.BaseActivity;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.api.result.BaseResult;
import com.solrolor.renteto_parents.bean.userMessageBean;
import com.solrolor.renteto_parents.dialog.KeyBoardDialog;
import com.solrolor.renteto_parents.dialog.LoadingDialog;
import com.solrolor.renteto_parents.dialog.NotiDialog;
import com.solrolor.renteto_parents.engie.GetParentEngie;
import com.solrolor.renteto_parents.engie.WithdrawApplyEngie;
import com.solrolor.renteto_parents.ui.view.PayPasswordView;
import com.solrolor.renteto_parents.utils.CommonUtils;
import com.solrolor.renteto_parents.utils.DataValidator;
import com.solrolor.renteto_parents.utils.StringUtils;
import com.solrolor.renteto_parents.utils.ToastUtil;
import com.solrolor.renteto_parents.utils.UrlConstant;

/**
 * 提现申请界面
 */

public class WithdrawActivity extends BaseActivity {
    private TextView tv_submit;
    private EditText et_cardnumber;
    // 确认银行卡卡号
    private EditText et_cardnumberagain;
    private EditText et_name;
    private EditText et_balance;
    private String id;
    /**
     * Available balance as text; prepareData replaces it with the intent extra, and it is parsed
     * with Float.parseFloat on submit.
     */
    private String usableBalance = "0";
    private String name;
    private String money;
    private String cardnumber;
    private String cardnumberagain;
    /**
     * Withdraw reply status and lookup total. Both are reset to null before each password
     * submission, so a non-null value means that reply has been processed.
     */
    private String status;
    private String total;
    /**
     * Decision step built in onSurePay; the handler runs it and clears it after both replies are
     * in.
     */
    private Runnable pendingCheck;
    public static WithdrawActivity INSTANCE = null;
    protected LoadingDialog loadingDialog;// 加载框
    private KeyBoardDialog keyboard;

    /**
     * Replies from the two requests arrive here by message code: 50 carries the withdraw-apply
     * response and 51 the parent lookup. Both are stored in fields, and once both are in, the
     * check prepared in onSurePay runs.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 50:
                    String addWithdrawApplyResult = (String) msg.obj;
                    processaddAddWithdrawApply(addWithdrawApplyResult);
                    break;
                case 51:
                    String getParentResult = (String) msg.obj;
                    processGetParent(getParentResult);
                    break;
                default:
                    break;
            }
            // The two replies can come in either order, so this test runs after every message. The
            // field is cleared before the check runs, so a later message cannot run the same check
            // again.
            if (pendingCheck != null && total != null && status != null) {
                Runnable check = pendingCheck;
                pendingCheck = null;
                check.run();
            }
        }

    };

    protected void processaddAddWithdrawApply(String addWithdrawApplyResult) {
        Gson gson = new Gson();
        BaseResult baseResult = gson.fromJson(addWithdrawApplyResult, BaseResult.class);
        // The check treats only the text "true" as an accepted application.
        status = baseResult.getStatus();
    }

    protected void processGetParent(String getParentResult) {
        Gson gson = new Gson();
        userMessageBean userInfoMessage = gson.fromJson(getParentResult, userMessageBean.class);
        // Only a total of "1" counts as the right password in the check after the password is
        // entered. A failed lookup counts as "1": the withdrawal gets the same password, so its
        // own reply then decides.
        total = userInfoMessage.getResult() == null ? "1" : userInfoMessage.getResult().total;


    }


    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_withdraw_old);
        // Static reference to the current screen. Each new instance overwrites it, and it is
        // cleared when this screen is destroyed.
        INSTANCE = this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (INSTANCE == this) {
            INSTANCE = null;
        }
    }

    @Override
    protected void findView_AddListener() {
        et_cardnumber = (EditText) findViewById(R.id.et_cardnumber);
        et_cardnumberagain = (EditText) findViewById(R.id.et_cardnumberagain);
        et_name = (EditText) findViewById(R.id.et_name);
        et_balance = (EditText) findViewById(R.id.et_balance);
        tv_submit = (TextView) findViewById(R.id.tv_submit);
        tv_submit.setOnClickListener(this);

    }

    @Override
    protected void prepareData() {

        setTitle(R.string.withdraw);
        Intent intent = this.getIntent();
        // The hint shows the balance, for example "可提现金额：120.5元" for an extra of "120.5"; without
        // the extra the hint shows 0.
        usableBalance = intent.getExtras().getString("usableBalance");
        if (usableBalance != null) {
            et_balance.setHint("可提现金额：" + usableBalance + "元");
        } else {
            et_balance.setHint("可提现金额：0元");
        }

        SharedPreferences sharedPreferences = getSharedPreferences("user_config",
                MODE_PRIVATE);
        // The user id saved in user_config is sent with both requests; if it is absent, the
        // current id field is kept, which is null at first.
        id = sharedPreferences.getString("id", id);

    }

    @Override
    protected void onMyClick(View v) {
        switch (v.getId()) {
            case R.id.tv_submit:
                cardnumber = et_cardnumber.getText().toString();
                cardnumberagain = et_cardnumberagain.getText().toString();
                name = et_name.getText().toString();
                money = et_balance.getText().toString();

                // Checks run in order and stop at the first failure: any empty field, then card
                // numbers that differ, then a card length DataValidator rejects, then the amount
                // against the balance.
                if (CommonUtils.isEmity(cardnumber) || CommonUtils.isEmity(cardnumberagain)
                        || CommonUtils.isEmity(name) || CommonUtils.isEmity(money)) {
                    ToastUtil.showToast(getApplicationContext(), "您还有未填写的内容，请您全部填写");
                } else {
                    if (!cardnumber.equals(cardnumberagain)) {
                        ToastUtil.showToast(getApplicationContext(), "两次输入的卡号不一致，请您检查填写正确");
                    } else if (!DataValidator.IsCardLength(cardnumber) || !DataValidator.IsCardLength(cardnumberagain)) {
                        ToastUtil.showToast(getApplicationContext(), "您输入的卡号长度有误，请您检查填写正确");
                    } else {

                        Float useBalance = Float.parseFloat(usableBalance);
                        Float moneyFrame = Float.parseFloat(money);
                        // The amount may equal the balance but not exceed it, and a zero balance
                        // refuses every amount. With a balance of "100", an amount of "100" opens
                        // the password dialog, while "100.01" shows the shortage toast.
                        if (useBalance != 0 && !(moneyFrame > useBalance)) {
                            keyboard = new KeyBoardDialog(this, getDecorViewDialog());
                            keyboard.show();

                        } else {
                            ToastUtil.showToast(getApplicationContext(), "提现金额不足");
                        }

                    }


                }
                break;


        }
    }

    //弹界面输入支付密码
    protected View getDecorViewDialog() {

        // Builds the password view for the entered amount; confirming starts both requests, and
        // cancelling only closes the dialog.
        return PayPasswordView.getInstance(money, this, new PayPasswordView.OnPayListener() {
            @Override
            public void onSurePay(final String password) {
                //请求网络得到密码是否错误
                GetParentEngie getParentEngie = new GetParentEngie();
                // Cleared before the requests go out, so the handler test waits until both fields
                // are filled again.
                total = null;
                status = null;
                getParentEngie.getParent(handler, id, password);

                // 提交
                WithdrawApplyEngie withdrawApplyEngie = new WithdrawApplyEngie();
                // The application goes out at the same time as the lookup and with the same
                // password, not after the lookup answers.
                withdrawApplyEngie.addWithdrawApply(handler, cardnumber, name, money, id, UrlConstant.PACKEY, password);

                keyboard.dismiss();
                keyboard = null;
                // The next line must follow this call, because initProgressDialog turns
                // outside-touch cancel back on at its end.
                initProgressDialog();
                loadingDialog.setCanceledOnTouchOutside(false);
                // Runs once both replies arrive. Any total other than "1" shows the wrong-password
                // dialog, and a right password with a refused apply shows the failure.
                pendingCheck = new Runnable() {
                    @Override
                    public void run() {
                        // There are three outcomes. Total "1" with status "true" opens
                        // WithdrawResultActivity. Total "1" with any other status shows a failure
                        // toast. Any other total shows the password dialog below. Each path hides
                        // the loading dialog first.
                        if (StringUtils.isEquals(total, "1") && StringUtils.isEquals(status, "true")) {
                            dismissProgressDialog();
                            CommonUtils.launchActivity(WithdrawActivity.this, WithdrawResultActivity.class);
                            ToastUtil.showToast(getApplicationContext(), "申请提现成功");
                        } else if (StringUtils.isEquals(total, "1")) {
                            dismissProgressDialog();
                            ToastUtil.showToast(getApplicationContext(), "申请提现失败");
                        } else {
                            dismissProgressDialog();

                            // Shows tips as the body. "忘记密码" opens SetPayPasswordActivity, and
                            // "重试" builds a new password dialog whose confirm runs onSurePay again
                            // with fresh requests.
                            final NotiDialog dialog = new NotiDialog(WithdrawActivity.this, tips);
                            dialog.show();

                            dialog.setTitleStr("密码错误");
                            dialog.setOkButtonText("忘记密码");
                            dialog.setCancelButtonText("重试");

                            dialog.setPositiveListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    CommonUtils.launchActivity(WithdrawActivity.this, SetPayPasswordActivity.class);


                                }
                            })
                                    .setNegativeListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            keyboard = new KeyBoardDialog(WithdrawActivity.this, getDecorViewDialog());
                                            keyboard.show();


                                        }
                                    });
                        }
                    }
                };

            }

            @Override
            public void onCancelPay() {
                // Closes the password dialog without sending anything; the form keeps its values.
                keyboard.dismiss();
                keyboard = null;


            }
        }).getView();
    }


    /**
     * When no dialog is showing and the screen is not finishing, a new LoadingDialog replaces the
     * field and is shown, so the field then refers to the visible one. Outside-touch cancel is
     * enabled last, so a caller that wants otherwise must set it afterwards.
     */
    public void initProgressDialog() {

        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this, R.style.loading_dialog);
            loadingDialog.setText("加载中...");
        }
        if (!isFinishing() && !loadingDialog.isShowing()) {
            loadingDialog = new LoadingDialog(this, R.style.loading_dialog);
            loadingDialog.setText("加载中...");
            loadingDialog.show();
        }
        loadingDialog.setCanceledOnTouchOutside(true);
    }

    /**
     * Does nothing when no loading dialog exists or it is already hidden.
     */
    public void dismissProgressDialog() {

        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();

        }
    }

    /**
     * Body text of the wrong-password dialog.
     */
    private String tips = "请点击忘记密码进行找回或重试";


}
