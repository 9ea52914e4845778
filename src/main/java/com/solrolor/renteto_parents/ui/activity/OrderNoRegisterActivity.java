/*
 * Lets a visitor book a trial class without an account: it loads a course's class plan, fills a
 * date drop-down and a dependent time drop-down, sends an SMS verification code to a phone number
 * and submits the booking. Network engines are given the shared handler and post replies back as
 * messages (0 for the code, 22 for the plan, 15 for the booking, plus countdown ticks), so parsing
 * and UI updates run on the main thread. The form stays hidden behind a progress bar until the
 * plan arrives. On submit, the selection, phone, code and agreement box are checked before the
 * booking engine is called; on success a confirmation SMS is sent and the activity finishes with
 * result 112.
 */
package com.solrolor.renteto_parents.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.solrolor.renteto_parents.Base.BaseActivity;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.ui.homepage.activity.WebClientActivity;
import com.solrolor.renteto_parents.api.result.BaseResult;
import com.solrolor.renteto_parents.bean.ClassPlanListResult;
import com.solrolor.renteto_parents.bean.CodeBean;
import com.solrolor.renteto_parents.dialog.LoadingDialog;
import com.solrolor.renteto_parents.engie.AddAuditionEngie;
import com.solrolor.renteto_parents.engie.ClassDetailEngie;
import com.solrolor.renteto_parents.engie.GetCodeEngie;
import com.solrolor.renteto_parents.ui.view.XCDropDownListViewOrder;
import com.solrolor.renteto_parents.utils.CommonUtils;
import com.solrolor.renteto_parents.utils.DataValidator;
import com.solrolor.renteto_parents.utils.DateTimeUtil;
import com.solrolor.renteto_parents.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class OrderNoRegisterActivity extends BaseActivity {
    private EditText et_phone;// 手机号编辑框
    // 预约时间
    // 日期1
    private XCDropDownListViewOrder dropDownListView1; //预约日期
    // 预约时间2
    private XCDropDownListViewOrder dropDownListView2;  //上课时间
    // 选择框
    private CheckBox mSelectBox;
    // 获取验证码
    private TextView tv_send_message;
    private TextView tv_orderclass;
    private EditText et_code;  //验证码
    private GetCodeEngie getCodeEngie;

    // 确定提交
    private TextView tv_submit;
    private LinearLayout llRegist;
    private ProgressBar pbBar;
    private CodeBean codeBean;
    /* 加载网络数据的进度条 */
    protected LoadingDialog loadingDialog;
    private ArrayList<ClassPlanListResult.classPlanResult.DataList> cPlan;
    private ArrayList<String> classtime;
    private boolean isGetClassPlan;

    /**
     * Placeholder values that onMyClick rejects as "no time chosen"; both are overwritten from
     * text1 and text2 on every submit.
     */
    private String audition_date = "0000-00-00";// 预约时间
    private String audition_time = "00:00-00:00";
    private String goods_id;  //预约班级的id
    private String merchant_id;
    private String campus_id;  //校区id
    private String code;  //验证码
    /**
     * Code taken from the server's get-code response; submit compares the typed code to it and
     * refuses while it is still null.
     */
    private String sysCode;//验证码
    private String phone;  //手机号
    private String lltiem;

    /**
     * Seconds left on the resend countdown; set to 60 for each code request and decremented once a
     * second by the timing thread.
     */
    private int count = 60;
    /**
     * Set on the main thread when a countdown starts and cleared by the timing thread, so volatile
     * makes the clear visible; while true, further code requests are ignored.
     */
    private volatile boolean isTiming;
    private final int handerNum = 1;
    private int position1;
    private int position2;
    private int position;
    private String text1;  //预约的日期
    private String text2;  //预约的时间
    private AddAuditionEngie addAuditionEngie;
    private String status;
    private String msg;

    private String merchant_name;
    private String courseName;
    private String address;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Network replies carry the raw JSON response string in msg.obj.
            switch (msg.what) {
                // 获取验证码
                case 0:
                    // 获取验证码成功
                    String getCodeResult = (String) msg.obj;
                    processGetCode(getCodeResult);
                    break;
                // After the plan is parsed, the flag lets refreshUI swap the progress bar for the
                // form.
                case 22:
                    String classPlanResult = (String) msg.obj;
                    processClassPlan(classPlanResult);
                    isGetClassPlan = true;
                    refreshUI();
                    break;
                // The dialog is dismissed before judge runs, because judge may finish the
                // activity.
                case 15:
                    String addAuditionResult = (String) msg.obj;
                    processaddAudition(addAuditionResult);
                    dismissProgressDialog();
                    judge();
                    break;
                case handerNum:
                    // Values from 1 to 60 show the remaining seconds and keep the button disabled;
                    // exactly 0 re-enables it; any other value leaves the button unchanged.
                    if (count <= 60 && count > 0) {
                        tv_send_message.setEnabled(false);
                        tv_send_message.setTextColor(getResources().getColor(
                                R.color.color_666666));
                        tv_send_message.setText(count + "s后获取");
                    } else if (count == 0) {
                        tv_send_message.setEnabled(true);
                        tv_send_message.setTextColor(getResources().getColor(
                                R.color.text_color));
                        tv_send_message.setText("获取验证码");
                    }
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Maps each open date to its class times in plan order; filled by processClassPlan and read by
     * getPositon1 when a date is picked.
     */
    private HashMap<String, ArrayList<String>> hashMap;

    /**
     * Does nothing until the class plan has been loaded at least once.
     */
    public synchronized void refreshUI() {
        if (isGetClassPlan) {
            pbBar.setVisibility(View.GONE);
            llRegist.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Leaves sysCode unchanged when the response or its result part is missing.
     */
    protected void processGetCode(String getCodeResult) {
        Gson gson = new Gson();
        codeBean = gson.fromJson(getCodeResult, CodeBean.class);
        if (codeBean != null && codeBean.getResult() != null) {
            sysCode = codeBean.getResult().getVerify_code();
        }

    }

    /**
     * Parses the plan, keeps only slots starting more than two hours from now, groups their times
     * by date, fills the date list and resets the time list to the "时间" placeholder.
     */
    protected void processClassPlan(String classPlanResult) {

        Gson gson = new Gson();
        ClassPlanListResult classPlan = gson.fromJson(classPlanResult, ClassPlanListResult.class);
        cPlan = classPlan.getResult().getData();
        ArrayList<ClassPlanListResult.classPlanResult.DataList> timePlan = new ArrayList<>();

        String dataTime = String.valueOf(new Date().getTime() / 1000);

        // Current time in whole seconds; for example now = 1000000 gives currentNow = 1007200, so
        // a slot starting at 1007200 is dropped and one at 1007201 is kept.
        int now = Integer.parseInt(dataTime);
        // 只保留两小时之后开始的课
        int currentNow = now + 7200;

        for (ClassPlanListResult.classPlanResult.DataList dataList : cPlan) {

            // Only the start part of class_time is used, e.g. "09:00-10:30" gives "09:00", joined
            // with the open date and turned into a seconds string.
            String[] data1 = dataList.getClass_time().split("-");

            String date_str = dataList.getOpen_date() + " " + data1[0];

            String formatter = "yyyy-MM-dd HH:mm";

            lltiem = DateTimeUtil.date2TimeStamp(date_str, formatter);

            int sysTime = Integer.parseInt(lltiem);

            if (sysTime > currentNow) {
                timePlan.add(dataList);
            }
        }

        ArrayList<HashMap<String, ArrayList<String>>> list = new ArrayList<>();


        hashMap = new HashMap<>();


        ArrayList<String> opendata = new ArrayList<>();
        for (ClassPlanListResult.classPlanResult.DataList plan : timePlan) {
            String openData = plan.getOpen_date();//获取开课时间
            String classTime = plan.getClass_time();//获取上课时间


            // A repeated date appends to classtime, which is the list created for the most
            // recently added new date.
            if (hashMap.containsKey(openData)) {
                //该日期已存在，将上课时间加入对应的列表
                classtime.add(classTime);
            } else {
                //新的日期，保存日期并新建上课时间列表
                classtime = new ArrayList<>();
                classtime.add(classTime);

                // opendata keeps dates in the order they are first seen, which is the order shown
                // in the drop-down.
                opendata.add(openData);
                hashMap.put(openData, classtime);

            }

        }
        list.add(hashMap);
        //开课日期
        dropDownListView1.setItemsData(opendata, 1);
        dropDownListView2.setItemsData("时间");

    }

    protected void processaddAudition(String addAuditionResult) {
        Gson gson = new Gson();
        BaseResult baseResult = gson.fromJson(addAuditionResult, BaseResult.class);
        // judge only acts on "true" or "false"; any other status shows no message.
        status = baseResult.getStatus();


    }

    /**
     * On success, sets result 112, builds a confirmation SMS with merchant, course, date and start
     * time, sends it through the SMS engine and closes the screen.
     */
    private void judge() {
        if ("true".equals(status)) {
            setResult(112);
            ToastUtil.showToast(getApplicationContext(), "预约试听成功！");
            msg = "【报哪好】亲爱的家长，您已成功预约“" + merchant_name + "”的“" + courseName + "”课程，请您于" + audition_date + "，"
                    + (audition_time + "").substring(0, 5) + "之前到" + address + "试听(凭此条短信换取听课证，请妥善保存)。祝您的孩子学习愉快！";


            final GetCodeEngie getCodeEngie = new GetCodeEngie();
            getCodeEngie.addSmsConsume(handler, phone, msg);
            finish();
        } else if ("false".equals(status)) {
            ToastUtil.showToast(getApplicationContext(), "预约试听失败，请登录后到我的页面查看您是否已经预约过此课程！");
        }
    }

    /**
     * 验证码倒计时
     */
    private void initTiming() {
        /** 验证码倒计时 */
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The loop runs while count >= 0, so starting from 60 it posts 61 ticks over about
                // 61 seconds, sleeping before each one.
                while (count >= 0) {
                    SystemClock.sleep(1000);
                    handler.sendEmptyMessage(handerNum);
                    count--;
                }
                // Cleared only after the loop ends, so a new code request is refused until the
                // whole countdown has run.
                isTiming = false;
            }
        }).start();
    }

    /**
     * Reads course, merchant and campus identifiers and display texts from the launching intent;
     * the extras bundle is used directly, so the caller must supply it.
     */
    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_ordernoregister);
        Intent intents = getIntent();
        Bundle bundles = intents.getExtras();
        merchant_id = bundles.getString("merchant_id");
        campus_id = bundles.getString("campus_id");
        goods_id = bundles.getString("goods_id");
        merchant_name = bundles.getString("merchant_name");
        courseName = bundles.getString("courseName");
        address = bundles.getString("address");
    }

    @Override
    protected void findView_AddListener() {
        /** 预约时间 */
        // 日期1
        dropDownListView1 = (XCDropDownListViewOrder) findViewById(R.id.drop_down_list_view1);
        // Both drop-downs share one listener class; the type argument tells a date pick from a
        // time pick.
        dropDownListView1.setSpinnerItemListener(new onMySpinnerItem());
        // 时间
        dropDownListView2 = (XCDropDownListViewOrder) findViewById(R.id.drop_down_list_view2);
        dropDownListView2.setSpinnerItemListener(new onMySpinnerItem());
        mSelectBox = (CheckBox) findViewById(R.id.cb_select_box);
        tv_send_message = (TextView) findViewById(R.id.tv_send_message);
        tv_orderclass = (TextView) findViewById(R.id.tv_orderclass);

        pbBar = (ProgressBar) findViewById(R.id.pb_bar);
        llRegist = (LinearLayout) findViewById(R.id.ll_regist);
        tv_submit = (TextView) findViewById(R.id.tv_submit);
        et_phone = (EditText) findViewById(R.id.et_phone);
        et_code = (EditText) findViewById(R.id.et_code);
        // 默认选中
        mSelectBox.setChecked(true);
        tv_send_message.setOnClickListener(this);
        tv_submit.setOnClickListener(this);

        tv_orderclass.setText(courseName);
    }

    @Override
    protected void prepareData() {
        setTitle(R.string.order_noregister);
        ClassDetailEngie classdetailegie = new ClassDetailEngie();
        // The plan reply comes back as message 22, which also reveals the form.
        classdetailegie.getClassesPlan(handler, goods_id, merchant_id, 0, 0);


    }


    public class onMySpinnerItem implements XCDropDownListViewOrder.OnSpinnerItemClickListener {


        @Override
        public void OnSpinnerItemClickListener(int position, String text, int type) {

            // Type 1 is the date list and type 2 the time list; other types are ignored.
            if (1 == type) {
                getPositon1(position, text);
            } else if (2 == type) {
                getPosition2(position, text);
            }


        }
    }

    public void getPositon1(int position1, String text) {
        this.position1 = position1;
        this.text1 = text;    //选中的日期
        // Clearing text2 stops a time picked for an earlier date from being submitted with the new
        // one.
        this.text2 = null;

        ArrayList<String> listclass = hashMap.get(text);
        // Loads the picked date's times into the second list, tagged with type 2.
        dropDownListView2.setItemsDate(listclass, 2);


    }

    public void getPosition2(int position2, String text) {
        this.position2 = position2;
        // Submit reads this value as the chosen class time.
        this.text2 = text;    //选中的时间


    }


    @Override
    protected void onMyClick(View v) {
        // Each submit check shows a toast and returns before any network call, so only a fully
        // valid form reaches the booking engine.
        switch (v.getId()) {
            case R.id.tv_submit:  //提交
                phone = et_phone.getText().toString();
                code = et_code.getText().toString();
                // text1 and text2 are null until a date and a time have been picked.
                audition_date = text1;
                audition_time = text2;
                if (audition_date == null || audition_time == null) {
                    ToastUtil.showToast(getApplicationContext(), "未选择预约试听时间或预约试听时间已过");
                    return;
                }
                if (audition_date.equals("0000-00-00") || audition_time.equals("00:00-00:00")) {
                    ToastUtil.showToast(getApplicationContext(), "未选择预约试听时间或预约试听时间已过");
                    return;
                }

                if (CommonUtils.isEmity(phone)) {
                    ToastUtil.showToast(getApplicationContext(), "手机号码不能为空，请重新输入");
                    return;
                }
                if (!DataValidator.isMobilePhone(phone)) {
                    ToastUtil.showToast(getApplicationContext(), "手机号码有误，请重新输入");
                    return;
                }
                if (CommonUtils.isEmity(code)) {
                    ToastUtil.showToast(getApplicationContext(), "验证码不能为空，请重新输入");
                    return;
                }

                // Codes must be exactly six characters before they are compared with the server's
                // code.
                if (code.length() != 6) {
                    ToastUtil.showToast(getApplicationContext(), "验证码长度有误,请重新输入");
                    return;
                }
                if (sysCode == null) {
                    ToastUtil.showToast(getApplicationContext(), "未获取验证码请重新获取");
                    return;
                }
                if (!sysCode.equals(code)) {
                    ToastUtil.showToast(getApplicationContext(), "验证码有误,请重新输入");
                    return;
                }
                if (!mSelectBox.isChecked()) {
                    ToastUtil.showToast(getApplicationContext(), "请同意用户服务协议");
                    return;
                }
                addAuditionEngie = new AddAuditionEngie();
                // The booking reply arrives as message 15, which dismisses the dialog shown just
                // after this call.
                addAuditionEngie.addAudition(handler, merchant_id, campus_id, goods_id, null, merchant_name, audition_date, audition_time, phone, code,courseName,address);
                initProgressDialog();
                break;
            case R.id.tv_send_message: //获取验证码
                phone = et_phone.getText().toString();
                if (CommonUtils.isEmity(phone)) {
                    ToastUtil.showToast(getApplicationContext(), "手机号码不能为空，请重新输入");
                    return;
                }
                if (!DataValidator.isMobilePhone(phone)) {
                    ToastUtil.showToast(getApplicationContext(), "手机号码有误，请重新输入");
                    return;
                }
                // A countdown already running blocks both the timer restart and a second code
                // request.
                if (isTiming) {
                    return;
                }
                // The flag and counter are set before the thread starts, so the first tick sees
                // 60.
                isTiming = true;
                count = 60;
                initTiming();
                getCodeEngie = new GetCodeEngie();
                getCodeEngie.getCode(handler, phone);
                break;

            case R.id.cb_select_box:

                // Clicking the box re-checks it.
                mSelectBox.setChecked(true);

                break;
            // Opens the service agreement page in the in-app web screen.
            case R.id.tv_service_agreement: //服务协议
                WebClientActivity.start(this, getString(R.string.title_protocol), "http://m.parents-portal.example/Articles/agreement/status:app", false);
                break;

            default:
                break;
        }
    }

    /**
     * 显示Dialog
     */
    public void initProgressDialog() {
        // Creates the dialog on first use; the second block builds a fresh one and shows it only
        // while the activity is not finishing and the current dialog is not showing.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this, R.style.loading_dialog);
            loadingDialog.setText("正在加载请稍后...");
        }

        if (!isFinishing() && !loadingDialog.isShowing()) {
            loadingDialog = new LoadingDialog(this, R.style.loading_dialog);
            loadingDialog.setText("正在加载请稍后...");
            loadingDialog.show();
        }
    }

    /**
     * 销毁Dialog
     */
    public void dismissProgressDialog() {
        // Does nothing when no dialog exists or it is already hidden.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
