/*
 * Pays for an order with one of three methods, chosen by mutually exclusive check boxes: account
 * balance, WeixinPay or AliPay. prepareData reads the user id and phone from the user_config
 * preferences and the amount, order id and trade number from the intent extras. It then asks
 * BalanceEngie for the balance. The engines answer through the handler with JSON strings. A
 * successful balance payment (message 24) goes through judge, which fetches SMS data (message 52);
 * that data is turned into a text sent to the stored phone. The two external methods first record
 * a recharge through AddRechargeEngie, then launch their own payment flow.
 */
package com.solrolor.renteto_parents.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.solrolor.renteto_parents.Base.BaseActivity;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.alipay.AliPay;
import com.solrolor.renteto_parents.bean.BalanceBean;
import com.solrolor.renteto_parents.api.result.BaseResult;
import com.solrolor.renteto_parents.bean.SendMsgDataBean;
import com.solrolor.renteto_parents.dialog.LoadingDialog;
import com.solrolor.renteto_parents.engie.AddRechargeEngie;
import com.solrolor.renteto_parents.engie.BalanceEngie;
import com.solrolor.renteto_parents.engie.GetCodeEngie;
import com.solrolor.renteto_parents.engie.SendMsgEngie;
import com.solrolor.renteto_parents.utils.CharSetUtil;
import com.solrolor.renteto_parents.utils.CommonUtils;
import com.solrolor.renteto_parents.utils.ToastUtil;
import com.solrolor.renteto_parents.utils.UrlConstant;
import com.solrolor.renteto_parents.weixinpay.WeixinPay;

public class PayActivity extends BaseActivity {

    private CheckBox mSelectBox1;
    private CheckBox mSelectBox2;
    private CheckBox mSelectBox3;
    private TextView tv_submit;
    private TextView tv_total_fee;
    private TextView tv_orderid;
    private RelativeLayout rl_balance;
    private RelativeLayout rl_weixin;
    private RelativeLayout rl_ali;
    private TextView tv_balance;

    private String id;
    /**
     * Starts as "0", so a submit before the balance reply arrives pays by balance only when the
     * amount is zero or less.
     */
    private String balance = "0";
    /**
     * The amount, order id and trade numbers live in static fields set in prepareData, so they are
     * shared across instances and readable by other classes.
     */
    public static Double TOTAL_AMOUNT;
    public static String ALI_TRADE_NO = null;
    public static String WEIXIN_TRADE_NO = null;
    private String serial_number;
    public static Double TOTAL_FEE = null;
    public static String ORDER_ID = null;
    /**
     * Set in loadViewLayout and used by judge to finish the screen; being static, it points at the
     * most recently loaded PayActivity.
     */
    public static PayActivity INSTANCE = null;
    /**
     * Status string of the last balance payment reply; judge does nothing when it is neither
     * "true" nor "false".
     */
    private String status;
    private String goods_name;
    private String classTitle;
    private BalanceEngie balanceEngie;
    private BalanceBean balanceBean;
    private AddRechargeEngie addRechargeEngie;
    private SendMsgDataBean sendMsgDataBean;
    private String name;
    private String open_date;
    private String address;
    private String merchant_name;
    private SendMsgDataBean.Result data;
    private String phone;
    private String class_time;

    /**
     * Runs on the thread that created the activity; each case casts msg.obj to the JSON string the
     * engine posted.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 25://获取余额成功
                    String getBalanceResult = (String) msg.obj;
                    processGetBalance(getBalanceResult);
                    break;
                case 24://余额支付成功
                    String balancePayOrderResult = (String) msg.obj;
                    processBalancePayOrder(balancePayOrderResult);
                    dismissProgressDialog();
                    // The dialog is closed whatever the outcome, and judge runs after
                    // processBalancePayOrder so that it sees the status just parsed.
                    judge();
                    break;
                case 23://添加充值成功
                    String addRechargeResult = (String) msg.obj;
                    processAddRecharge(addRechargeResult);
                    break;
                case 52://获取短信数据成功
                    String getSendMsgDataResult = (String) msg.obj;
                    Gson gson = new Gson();
                    BaseResult baseResult = gson
                            .fromJson(getSendMsgDataResult, BaseResult.class);
                    // The reply is parsed twice: first as BaseResult to check the status, then as
                    // SendMsgDataBean for the fields. Only the first result entry is used.
                    if (baseResult.getStatus().equals("true")) {

                        sendMsgDataBean = gson.fromJson(
                                getSendMsgDataResult, SendMsgDataBean.class);
                        data = sendMsgDataBean.getResult().get(0);

                        // Name, address and merchant name pass through CharSetUtil.decodeUnicode
                        // before use, while open_date is used as received.
                        name = CharSetUtil.decodeUnicode(data.name);

                        open_date = data.open_date;

                        address = CharSetUtil.decodeUnicode(data.address);

                        merchant_name = CharSetUtil.decodeUnicode(data.merchant_name);

                        // Keeps the first five characters, so a time such as 09:30:00 becomes
                        // 09:30.
                        class_time = data.class_time.substring(0,5);


                        String msgs =
                                "【报哪好】亲爱的家长，您已成功购买“" + merchant_name + "”的“" + name + "”课程，请您于" + open_date +","+ class_time +
                                        "准时到" + address +
                                        "上课(凭此条短信换取听课证，请妥善保存)。祝您的孩子学习愉快！";

                        GetCodeEngie getCodeEngie = new GetCodeEngie();
                        // The text goes to the phone number read from preferences in prepareData.
                        getCodeEngie.addSmsConsume(handler, phone, msgs);

                    }
                    break;
                default:
                    break;
            }
        }
    };


    protected void processBalancePayOrder(String balancePayOrderResult) {
        Gson gson = new Gson();
        BaseResult baseResult = gson.fromJson(balancePayOrderResult, BaseResult.class);
        status = baseResult.getStatus();

    }

    /**
     * On "true" it shows a toast, requests the SMS data for ORDER_ID, opens OrderActivity and
     * finishes the pay screen through INSTANCE.
     */
    private void judge() {
        if ("true".equals(status)) {
            ToastUtil.showToast(getApplicationContext(), "支付成功！");

            SendMsgEngie sendMsgEngie = new SendMsgEngie();
            sendMsgEngie.getSendMsgData(handler, ORDER_ID);

            CommonUtils.launchActivity(this, OrderActivity.class);
            INSTANCE.finish();
        } else if ("false".equals(status)) {
            ToastUtil.showToast(getApplicationContext(), "支付失败！");
        }

    }


    /**
     * On a "true" status the balance string is stored for the submit check and shown; otherwise
     * the previous value, initially "0", stays.
     */
    protected void processGetBalance(String getBalanceResult) {
        Gson gson = new Gson();
        BaseResult baseResult = gson.fromJson(getBalanceResult, BaseResult.class);
        if (baseResult.getStatus().equals("true")) {
            balanceBean = gson.fromJson(getBalanceResult, BalanceBean.class);
            balance = balanceBean.getResult().getBalances();
            tv_balance.setText("可用余额：" + balance);
        }
    }

    /**
     * The reply is parsed but not acted on, so the payment launch in onMyClick does not wait for
     * it.
     */
    protected void processAddRecharge(String addRechargeResult) {
        Gson gson = new Gson();
        BaseResult result = gson.fromJson(addRechargeResult, BaseResult.class);

    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_pay);
        INSTANCE = PayActivity.this;
    }

    @Override
    protected void findView_AddListener() {
        mSelectBox1 = (CheckBox) findViewById(R.id.cb_select_box1);
        mSelectBox2 = (CheckBox) findViewById(R.id.cb_select_box2);
        mSelectBox3 = (CheckBox) findViewById(R.id.cb_select_box3);
        rl_balance = (RelativeLayout) findViewById(R.id.rl_balance);
        rl_weixin = (RelativeLayout) findViewById(R.id.rl_weixin);
        rl_ali = (RelativeLayout) findViewById(R.id.rl_ali);
        tv_total_fee = (TextView) findViewById(R.id.tv_total_fee);
        tv_submit = (TextView) findViewById(R.id.tv_submit);
        tv_orderid = (TextView) findViewById(R.id.tv_orderid);
        tv_balance = (TextView) findViewById(R.id.tv_balance);
        tv_submit.setOnClickListener(this);
        // Disabled so the boxes change only through the row listeners set in prepareData.
        mSelectBox1.setEnabled(false);
        mSelectBox2.setEnabled(false);
        mSelectBox3.setEnabled(false);

    }

    @Override
    protected void prepareData() {
        setTitle(R.string.pay);
        rl_balance.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Each row switches to its own method only when one of the other two boxes is
                // checked. Clicking the row already selected, or any row while the other two are
                // unchecked, changes nothing. The | operator evaluates both sides, which has no
                // side effect here.
                if (mSelectBox2.isChecked() | mSelectBox3.isChecked()) {
                    mSelectBox1.setChecked(true);
                    mSelectBox2.setChecked(false);
                    mSelectBox3.setChecked(false);
                }


            }
        });


        rl_weixin.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (mSelectBox1.isChecked() | mSelectBox3.isChecked()) {
                    mSelectBox1.setChecked(false);
                    mSelectBox2.setChecked(true);
                    mSelectBox3.setChecked(false);
                }

            }
        });


        rl_ali.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (mSelectBox1.isChecked() | mSelectBox2.isChecked()) {
                    mSelectBox1.setChecked(false);
                    mSelectBox2.setChecked(false);
                    mSelectBox3.setChecked(true);
                }


            }
        });

        SharedPreferences sp = getSharedPreferences("user_config", Context.MODE_PRIVATE);
        // The field's current value, null at first, is the default when the key is missing.
        id = sp.getString("id", id);
        phone = sp.getString("phone", phone);

        Intent getPayReult = getIntent();
        Bundle bundle = getPayReult.getExtras();
        // getDouble returns 0.0 when the extra is absent, which the submit paths treat as a zero
        // amount.
        TOTAL_AMOUNT = bundle.getDouble("total_amount");
        ORDER_ID = bundle.getString("order_id");
        serial_number = bundle.getString("trade_no");
        classTitle = bundle.getString("merchant_name");
        goods_name = bundle.getString("goods_name");

        tv_total_fee.setText("应付金额：¥" + TOTAL_AMOUNT);

        //获取余额
        balanceEngie = new BalanceEngie();
        balanceEngie.getBalance(handler, id);

        // With no trade number in the intent, one is built from the current date plus two random
        // four-digit numbers. Math.random()*9000+1000 lies in [1000, 10000), so a draw of 0.5
        // gives 5500.
        if (serial_number == null) {
            serial_number = CommonUtils.getNowDate() + ((int) (Math.random() * 9000 + 1000)) + ((int) (Math.random() * 9000 + 1000));
        }

        tv_orderid.setText("订单号：" + serial_number);


        // Each external method gets its own trade number by appending a fixed suffix; onMyClick
        // builds the same strings again for its payment calls.
        ALI_TRADE_NO = serial_number + "-" + "19bbe9d1";
        WEIXIN_TRADE_NO = serial_number + "-" + "a8bld8xd";


    }

    @Override
    protected void onMyClick(View v) {
        switch (v.getId()) {

            case R.id.tv_submit:        //确定支付


                // The three checks are independent ifs, so each checked box runs its path; the row
                // listeners keep only one checked once one is.
                if (mSelectBox1.isChecked()) {

                    // Compared as doubles: a balance of "30.00" against an amount of 25.0 passes
                    // and pays from the balance. The loading dialog then stays up until message 24
                    // arrives.
                    if (Double.valueOf(balance) >= TOTAL_AMOUNT) {
                        //支付订单
                        balanceEngie = new BalanceEngie();
                        balanceEngie.balancePayOrder(handler, id, ORDER_ID, TOTAL_AMOUNT + "");
                        initProgressDialog();
                    } else {
                        ToastUtil.showToast(this, "余额不足");
                    }
                }

                if (mSelectBox2.isChecked()) {

                    addRechargeEngie = new AddRechargeEngie();
                    // The recharge record is sent before the amount check, so it is written even
                    // when the amount is 0 and no payment is launched.
                    addRechargeEngie.addRecharge(handler, id, ORDER_ID, "b2aeeb5f8d9d11e5a9d300163e003229", serial_number + "-" + "a8bld8xd", TOTAL_AMOUNT + "", "4");

                    if (TOTAL_AMOUNT > 0) {
                        // The amount is passed in whole cents: 12.5 times 100 is 1250.0, which is
                        // cast to 1250 and passed as "1250".
                        new WeixinPay(this, (int) (TOTAL_AMOUNT*100)+"", classTitle, serial_number + "-" + "a8bld8xd").weiXinLaunch();

                    } else {
                        ToastUtil.showToast(this, "金额为0请使用余额支付");
                    }

                }


                if (mSelectBox3.isChecked()) {

                    addRechargeEngie = new AddRechargeEngie();
                    addRechargeEngie.addRecharge(handler, id, ORDER_ID, "d63517a0d9c811e4a4cb4437e69bb5b6", serial_number + "-" + "19bbe9d1", TOTAL_AMOUNT + "", "2");

                    if (TOTAL_AMOUNT > 0) {
                        // The amount is passed as TOTAL_AMOUNT + "", so 12.5 becomes "12.5" and 12
                        // becomes "12.0", along with the same suffixed trade number that was
                        // recorded.
                        AliPay.zfbPay(this, classTitle, goods_name, TOTAL_AMOUNT + "", UrlConstant.PAY, serial_number + "-" + "19bbe9d1");
                    } else {
                        ToastUtil.showToast(this, "金额为0请使用余额支付");
                    }
                }


                break;

        }
    }

    protected LoadingDialog loadingDialog;

    /**
     * Creates the dialog on first use. Then, if the activity is not finishing and no dialog is
     * showing, a fresh dialog replaces the field and is shown.
     */
    public void initProgressDialog() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(PayActivity.this,
                    R.style.loading_dialog);
            loadingDialog.setText("正在加载中，请稍后");
        }

        if (!isFinishing() && !loadingDialog.isShowing()) {
            loadingDialog = new LoadingDialog(PayActivity.this,
                    R.style.loading_dialog);
            loadingDialog.setText("正在加载中，请稍后");
            loadingDialog.show();
        }
    }

    /**
     * Does nothing when no dialog was ever created or it is already hidden.
     */
    public void dismissProgressDialog() {
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
    }
}
