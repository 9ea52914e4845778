/*
 * Shows a parent's course orders in a pull-to-refresh list, filtered by child and order status
 * through two drop-down lists. Each onResume re-reads the stored user id and phone, requests the
 * student list and the order list, and checks whether a payment result was saved. Engine objects
 * post their JSON replies to the shared handler, which sends each reply code to a parser. Parsers
 * fill fields such as total, childId and type that later requests and the adapter read. After a
 * successful Alipay or WeChat payment it records the payment, fetches the course details and sends
 * a confirmation SMS to the stored phone number.
 */
package com.solrolor.renteto_parents.ui.activity;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.google.gson.Gson;
import com.solrolor.renteto_parents.Base.BaseActivity;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.adapt.OrderAdapter;
import com.solrolor.renteto_parents.bean.AuditionBean;
import com.solrolor.renteto_parents.api.result.BaseResult;
import com.solrolor.renteto_parents.bean.GetParentStudentBean;
import com.solrolor.renteto_parents.bean.GetParentStudentData;
import com.solrolor.renteto_parents.bean.ParentOrderBean;
import com.solrolor.renteto_parents.bean.SendMsgDataBean;
import com.solrolor.renteto_parents.engie.AttendanceEngie;
import com.solrolor.renteto_parents.engie.GetCodeEngie;
import com.solrolor.renteto_parents.engie.GetStudentEngie;
import com.solrolor.renteto_parents.engie.ParentOrderEngie;
import com.solrolor.renteto_parents.engie.PayOrderEngie;
import com.solrolor.renteto_parents.engie.PayOrderWeixinEngie;
import com.solrolor.renteto_parents.engie.SendMsgEngie;
import com.solrolor.renteto_parents.ui.view.OrderDropDownListView;
import com.solrolor.renteto_parents.ui.view.XListView;
import com.solrolor.renteto_parents.utils.CharSetUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * 描述：订单页
 */
public class OrderActivity extends BaseActivity implements XListView.IXListViewListener, OrderAdapter.Callback {
    private XListView mLvOrder ;

    private OrderAdapter orderAdapter ;
    private OrderDropDownListView dropDownListView1;
    private OrderDropDownListView dropDownListView2;

    private ParentOrderEngie getParentOrderEngie;
    private PayOrderEngie payOrderEngie;
    private PayOrderWeixinEngie payOrderWeixinEngie;
    private SendMsgEngie sendMsgEngie;
    private GetCodeEngie getCodeEngie;
    private AttendanceEngie attendanceEngie;

    private ParentOrderBean parentOrderBean ;
    private ArrayList<ParentOrderBean.OrderResult.OrderData> orderList;
    private ParentOrderBean.OrderResult.OrderData orderData;

    private SendMsgDataBean sendMsgDataBean ;
    private SendMsgDataBean.Result data ;

    private ArrayList<String> student_name ;
    private ArrayList<String> student_id;

    private ArrayList<String> state ;
    private ArrayList<String> orderType;
    private SharedPreferences sharedPreferences;
    /**
     * Attendance total from the latest attendance reply, handed to the next OrderAdapter that is
     * built.
     */
    private int total ;

    private String id ;
    private String phone ;
    /**
     * "0" matches the first "全部" entry of both filter lists, so the first load shows all children
     * and all statuses.
     */
    private String childId = "0";
    private String type = "0";
    private String open_date;
    private String class_time;
    private String name;
    private String address;
    private String merchant_name;
    private String msg;
    private String weixin_trade_no;
    private String ali_trade_no;
    /**
     * Filled only by aliPayOrder but also read by weixinPayOrder, so aliPayOrder must run first.
     */
    private Double total_amount;
    private String order_id;
    private String nowTime ;


    /**
     * 接收引擎发回的数据的handler
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Each reply code from an engine is routed to one parser: 34 students, 17 orders, 28
            // payment record, 52 course data for the SMS, 53 attendance.
            switch (msg.what){
                case 34:
                    String getStudentResult =(String)msg.obj;
                    preparAllUserInfo(getStudentResult);
                    break;
                case 17:
                    String getParentOrderResult = (String) msg.obj ;
                    processGetParentOrder(getParentOrderResult);
                    break;
                case 28:
                    String payOrderResult = (String) msg.obj ;
                    processPayOrder(payOrderResult);
                    break;
                case 52:
                    String getSendMsgDataResult = (String) msg.obj ;
                    processSendMsgData(getSendMsgDataResult);
                    break;
                case 53:
                    String attendanceResult = (String)msg.obj;
                    // No break here, but the default branch only breaks, so nothing further runs.
                    processAddttendance(attendanceResult);
                default:
                    break;
            }
        }
    };


    private void processAddttendance(String attendanceResult) {
        Gson gson=new Gson();
        AuditionBean auditionBean = gson.fromJson(attendanceResult,AuditionBean.class);
        // Stored for later use; the adapter already on screen is not updated until the next order
        // reply rebuilds it.
        total = auditionBean.result.total;
    }

    protected void processPayOrder(String payOrderResult) {
        Gson gson = new Gson() ;
        BaseResult baseResult = gson.fromJson(payOrderResult, BaseResult.class);
        // Status is compared as the string "true", so any other value ignores the reply.
        if (baseResult.getStatus().equals("true")){

        }
    }


    @SuppressLint("SimpleDateFormat")
    protected void processGetParentOrder(String getParentOrderResult) {
        Gson gson = new Gson() ;
        // The reply is parsed twice: first only for its status, then, if that succeeded, as the
        // full order bean.
        BaseResult baseResult = gson.fromJson(getParentOrderResult, BaseResult.class);
        if (baseResult.getStatus().equals("true")){
            parentOrderBean = gson.fromJson(getParentOrderResult, ParentOrderBean.class);
            //get List
            orderList = parentOrderBean.getResult().getData();
            // The attendance request runs only when orderData holds an order; its reply lands in
            // total through code 53.
            if (orderData!=null)
            {
                attendanceEngie = new AttendanceEngie();
                attendanceEngie.getAttendance(handler, orderData.merchant_id,orderData.goods_id,id,orderData.student_id,orderData.order_id,orderData.is_online);
            }
            // An empty list turns off both pull gestures. Otherwise the refresh and load-more
            // indicators are stopped and the gestures are enabled again.
            if (orderList.isEmpty()){
                mLvOrder.setPullRefreshEnable(false);
                mLvOrder.setPullLoadEnable(false);
            }else {
                mLvOrder.stopRefresh();
                mLvOrder.stopLoadMore();
                mLvOrder.setPullLoadEnable(true);
                mLvOrder.setPullRefreshEnable(true);
            }
            //show list adapter
            orderAdapter = new OrderAdapter(this,orderList,total,this);
            mLvOrder.setAdapter(orderAdapter);
            orderAdapter.start();
        }
    }

    protected void processSendMsgData(String getSendMsgDataResult) {
        Gson gson = new Gson() ;
        BaseResult baseResult = gson.fromJson(getSendMsgDataResult, BaseResult.class);
        if (baseResult.getStatus().equals("true")){
            sendMsgDataBean = gson.fromJson(getSendMsgDataResult, SendMsgDataBean.class);
            // Only the first result entry is used; an empty result array would throw here.
            data = sendMsgDataBean.getResult().get(0);
            name = CharSetUtil.decodeUnicode(data.name);
            open_date = data.open_date;
            address = CharSetUtil.decodeUnicode(data.address);
            merchant_name = CharSetUtil.decodeUnicode(data.merchant_name);
            // Keeps hours and minutes, e.g. "09:30:00" becomes "09:30"; a value shorter than five
            // characters would throw.
            class_time = data.class_time.substring(0,5);
            // Confirmation text naming the merchant, course, start date, class time and address.
            msg = "【报哪好】亲爱的家长，您已成功购买“"+merchant_name+"”的“" + name + "”课程，请您于"+open_date+","+class_time+"准时到"+address+"上课(凭此条短信换取听课证，请妥善保存)。祝您的孩子学习愉快！";

            getCodeEngie = new GetCodeEngie();
            // Sent to the phone number read from preferences in loadData.
            getCodeEngie.addSmsConsume(handler, phone, msg);
        }
    }

    protected void preparAllUserInfo(String studentAllInfo) {
        Gson gson = new Gson() ;
        BaseResult baseResult = gson.fromJson(studentAllInfo, BaseResult.class);
        if (baseResult.getStatus().equals("true")){
            GetParentStudentBean getParentStudentBean = new Gson().fromJson(studentAllInfo, GetParentStudentBean.class);
            ArrayList<GetParentStudentData> parentStudentData = getParentStudentBean.getResult().getData() ;

            HashMap<String, String> map = new HashMap<String, String>();
            // student_name and student_id are parallel lists; index 0 is "全部"/"0" (all children),
            // so drop-down position i maps to student_id.get(i).
            student_name = new ArrayList<>();
            student_id = new ArrayList<>();
            student_name.add("全部");
            student_id.add("0");
            for (int i = 0; i < parentStudentData.size(); i++) {
                map.put("student_name", parentStudentData.get(i).getStudents().getName());
                map.put("student_id",parentStudentData.get(i).getStudents().getId());
                student_name.add(parentStudentData.get(i).getStudents().getName());
                student_id.add(parentStudentData.get(i).getStudents().getId());
            }
            dropDownListView1.setItemsData(student_name);

        }
    }


    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_order);
    }

    @Override
    protected void findView_AddListener() {
        mLvOrder = (XListView) findViewById(R.id.lv_order);
        // The engines are created once here, while the layout exists, because onResume and the
        // list callbacks call them later.
        getParentOrderEngie = new ParentOrderEngie();
        sendMsgEngie = new SendMsgEngie();
        mLvOrder.setPullLoadEnable(true);
        mLvOrder.setXListViewListener(this);

        //学生选择下拉框
        dropDownListView1 = (OrderDropDownListView) findViewById(R.id.drop_down_list_view1);
        //订单状态下拉框
        dropDownListView2 = (OrderDropDownListView) findViewById(R.id.drop_down_list_view2);
        //设置监听
        dropDownListView1.setSpinnerItemListener(new onMySpinnerItem1());
        dropDownListView2.setSpinnerItemListener(new onMySpinnerItem2());
    }

    @Override
    protected void onMyClick(View v) {

    }

    @Override
    protected void prepareData() {

    }

    //支付宝支付订单后生成的账单
    private void aliPayOrder() {
        // The default "resultStatus" never equals "9000", so no payment is recorded when nothing
        // was saved.
        String resultStatus = sharedPreferences.getString("resultStatus","resultStatus");
        /**
         *不写下面的若没有支付回来就会重复请求
         */
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Overwrites the stored status with "0000" before acting on it, so each saved result is
        // processed once.
        editor.putString("resultStatus","0000");
        editor.commit();

        // Trade number, amount and order id are read from static fields on PayActivity rather than
        // from preferences.
        ali_trade_no = PayActivity.ALI_TRADE_NO;
        total_amount = PayActivity.TOTAL_AMOUNT;
        order_id = PayActivity.ORDER_ID;
        if (resultStatus!=null) {
            // Only "9000" records the Alipay payment and starts the SMS chain: code 52 reply, then
            // processSendMsgData.
            if (resultStatus.equals("9000")) {
                payOrderEngie = new PayOrderEngie();
                payOrderEngie.payOrder(handler, ali_trade_no, "", "", "1", "", "2", total_amount + "");
                sendMsgEngie.getSendMsgData(handler, order_id);
            }
        }
    }
    //微信支付订单后生成的账单
    private void weixinPayOrder() {
        // A WeChat result counts as success only when the stored code is "0"; the default key
        // string never matches.
        String weixin_code = sharedPreferences.getString("resp.errCode","resp.errCode");
        //不写下面的若没有支付回来就会重复请求
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("resp.errCode","0000");
        editor.commit();

        weixin_trade_no = PayActivity.WEIXIN_TRADE_NO;
        if (weixin_code!=null) {
            if (weixin_code.equals("0")) {
                payOrderWeixinEngie = new PayOrderWeixinEngie();
                // Uses total_amount and order_id set by aliPayOrder in the same loadData call.
                payOrderWeixinEngie.payOrder(handler, weixin_trade_no, "", "", "2", "4", total_amount + "");
                sendMsgEngie.getSendMsgData(handler, order_id);
            }
        }
    }

    /**
     * Runs on every onResume, so returning from the payment screen re-reads preferences, refetches
     * everything and checks both saved payment results.
     */
    private void loadData() {
        setTitle(R.string.order);
        sharedPreferences = getSharedPreferences("user_config", MODE_PRIVATE);
        // The current field value is the fallback, so a missing key keeps the id or phone from the
        // previous load.
        id = sharedPreferences.getString("id",id);
        phone = sharedPreferences.getString("phone",phone);
        new GetStudentEngie().getStudent(handler, id);

        //获取所有订单
        getParentOrderEngie.getParentOrder(handler, id, childId, type, "1", "1000");

        //订单状态
        state = new ArrayList<>();
        // state holds the labels and orderType the status codes at the same index, e.g. "学习中" at
        // index 2 maps to code "5".
        orderType = new ArrayList<>();
        state.add("全部");
        orderType.add("0");
        state.add("待支付");//1
        orderType.add("1");
        state.add("学习中");//5
        orderType.add("5");
        state.add("已结课");//6
        orderType.add("6");
        state.add("已取消");//7
        orderType.add("7");
        state.add("已退班");//8
        orderType.add("8");
        // Rebuilt on each resume, so the drop-down is filled again with the same six entries.
        dropDownListView2.setItemsData(state);

        // Runs after the order request is sent, so the list shown may not yet include a payment
        // recorded here.
        aliPayOrder();
        weixinPayOrder();

    }


    //刷新页面
    @Override
    protected void onResume() {
        super.onResume();
        loadData();

    }
    /**
     * 获取当前的时间
     * @return 当前的时间
     */
    @SuppressLint("SimpleDateFormat")
    public String getNowDate(){
        Date dt=new Date();
        SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
        // Formats the current date as year-month-day and also stores it in nowTime.
        nowTime = sdf.format(dt);
        return nowTime;
    }
    public void getAndParseData(int types,String open_date){
        // Both branches create a fresh engine and send the same request with the current childId
        // and type.
        if (types == 0){
            getParentOrderEngie = new ParentOrderEngie();
            getParentOrderEngie.getParentOrder(handler, id, childId, type, "1", "1000");
        }else {
            getParentOrderEngie = new ParentOrderEngie();
            getParentOrderEngie.getParentOrder(handler, id, childId, type, "1", "1000");
        }
    }

    @Override
    public void onRefresh() {
        // The refresh indicator is stopped later by processGetParentOrder when the code 17 reply
        // arrives.
        mLvOrder.setRefreshTime(getNowDate());
        getParentOrderEngie.getParentOrder(handler, id, childId, type, "1", "1000");
    }

    @Override
    public void onLoadMore() {
        // Load-more sends the same full request instead of asking for a next page.
        getParentOrderEngie.getParentOrder(handler, id, childId, type, "1", "1000");
    }

    //点击监听
    @Override
    public void click(View v) {
        // The refetch is asynchronous, so notifyDataSetChanged redraws the current adapter and the
        // reply then replaces it with a new one.
        getParentOrderEngie.getParentOrder(handler, id, childId, type, "1", "1000");
        orderAdapter.notifyDataSetChanged();
    }


    /**
     * 学生选择下拉框
     */
    public class onMySpinnerItem1 implements OrderDropDownListView.OnSpinnerItemClickListener {

        @Override
        public void OnSpinnerItemClickListener(int position, String text) {
            getPosition(position,text);
        }

        public void getPosition(int position, String text) {
                // Relies on student_id having been filled by preparAllUserInfo; position 0 gives
                // "0" for all children.
                childId = student_id.get(position);
                getParentOrderEngie = new ParentOrderEngie();
                getParentOrderEngie.getParentOrder(handler, id, childId, type, "1", "1000");

        }
    }

    /**
     * 订单状态下拉框：orderType
     */
    public class onMySpinnerItem2 implements OrderDropDownListView.OnSpinnerItemClickListener {

        @Override
        public void OnSpinnerItemClickListener(int position, String text) {
            getPosition(position,text);
        }

        public void getPosition(int position, String text) {
            // Only the status filter changes; the selected childId is kept, so both filters apply
            // together.
            type = orderType.get(position);
            getParentOrderEngie.getParentOrder(handler, id, childId, type, "1", "1000");

        }
    }


}
