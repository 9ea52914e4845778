/*
 * Confirms a course order before payment. Two engine calls post raw JSON strings back to the
 * handler: the course detail and the parent's students. Parsing the course detail starts a third
 * request for the class plan, since that request needs the merchant id from the detail. Each parse
 * fills views and sets a flag, and the content layout replaces the progress bar once all three
 * flags are set. The child chosen in the dropdown gives the student id for the order. Submitting
 * the order leads to PayActivity when the order is created.
 */
package com.solrolor.renteto_parents.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.module.GlideModule;
import com.bumptech.glide.request.target.ViewTarget;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.solrolor.renteto_parents.Base.BaseActivity;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.application.MeApplication;
import com.solrolor.renteto_parents.api.result.BaseResult;
import com.solrolor.renteto_parents.bean.ClassPlanListResult;
import com.solrolor.renteto_parents.bean.GetOrderResult;
import com.solrolor.renteto_parents.bean.GetParentStudentBean;
import com.solrolor.renteto_parents.bean.GetParentStudentData;
import com.solrolor.renteto_parents.bean.classDetailBean;
import com.solrolor.renteto_parents.bean.classDetailResult;
import com.solrolor.renteto_parents.dialog.LoadingDialog;
import com.solrolor.renteto_parents.engie.ClassDetailEngie;
import com.solrolor.renteto_parents.engie.GetStudentEngie;
import com.solrolor.renteto_parents.engie.OrderEngie;
import com.solrolor.renteto_parents.ui.mine.activity.AddChildActivity;
import com.solrolor.renteto_parents.ui.view.XCDropDownListView;
import com.solrolor.renteto_parents.utils.CommonUtils;
import com.solrolor.renteto_parents.utils.MyConfig;
import com.solrolor.renteto_parents.utils.ToastUtil;
import com.solrolor.renteto_parents.utils.UrlConstant;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;

/**
 * Also acts as a Glide module, although its only configuration is the view tag id set in
 * applyOptions.
 */
public class AffirmOrderActivity extends BaseActivity implements GlideModule {


    private TextView tvClassTitle;
    private ImageView imTeacherHead;
    private TextView tvTeacherName;
    private TextView tvOrg;
    private TextView tvClassPrice;
    private TextView tvClassPlace;
    private TextView tvClassTimePrice;
    private TextView tvTextBookPrice;
    private TextView tvAllPrice;
    private TextView tvCommitOrder;
    private String goodsId;
    private TextView mTextViewMoreChild;
    private XCDropDownListView dropDownListView;
    /**
     * Read from the stored config when the field is initialised, through the application context,
     * so it is ready before prepareData sends the student request.
     */
    private String parent_id = MyConfig.getConfig(MeApplication.getMeApplication(),"config","userid","");
    private ProgressBar pbBar;
    private LinearLayout llAffirmorder;
    private ArrayList<GetParentStudentData> getParentStudentData = new ArrayList<GetParentStudentData>();
    /**
     * Student ids in the same order as the names shown in the dropdown, so a dropdown position
     * indexes straight into this list.
     */
    private ArrayList<String> list2;
    private ArrayList<HashMap<String, String>> studentList;
    private String merchantId;
    private String campusId;
    private ArrayList<classDetailResult.BooksBean> books;
    private String orderType;
    private String totalAmount;
    private GetOrderResult getOrderMsgResult;
    private String stute;
    private String msg;
    private String classTitle;
    private String orgName;
    private String orderId;
    /**
     * Each of these three flags is set once its response has been parsed and is never cleared, so
     * refreshUI reveals the layout only after all three have arrived.
     */
    private boolean isGetStudent;
    private boolean isGetClassDetai;
    private boolean isGetClassPlan;
    private TextView tvInnerDay;
    private TextView tvOutDay;
    protected LoadingDialog loadingDialog;
    private String bookSums;
    /**
     * Assigned in loadViewLayout, giving other code a static reference to the live screen.
     */
    public static AffirmOrderActivity INSTANCE =null;
    /**
     * Created on the main thread during field initialisation, so each parse runs on the UI thread.
     * msg.what selects the response type and msg.obj carries the response body as a String.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                // Student list response. It also arrives again after every onResume, and
                // re-parsing it rebuilds the dropdown.
                case 34:
                    String getStudentResult = (String) msg.obj;
                    preparAllUserInfo(getStudentResult);
                    isGetStudent = true;
                    refreshUI();
                    break;
                case 2:
                    //获取单个课程信息
                    String classDetailResult = (String) msg.obj;
                    // Parsing the course detail also sends the class plan request, so message 22
                    // can only follow message 2.
                    processClassDetail(classDetailResult);
                    isGetClassDetai = true;
                    refreshUI();
                    break;
                case 22:
                    //获取课程安排
                    String classPlanResult = (String) msg.obj;
                    processClassPlan(classPlanResult);
                    isGetClassPlan = true;
                    refreshUI();
                    break;
                case 26:
                    // Order submission result. The loading dialog shown on commit is closed here,
                    // whether or not the order succeeded.
                    String AddScroolResult = (String) msg.obj;
                    processAddScrool(AddScroolResult);
                    dismissProgressDialog();
                    break;

            }
        }
    };
    /**
     * "0" means no child has been chosen yet, and commit refuses to submit while it holds this
     * value.
     */
    private String childId = "0";
    /**
     * Running sum of textbook costs. It starts at zero and is added to the class cost for the
     * total.
     */
    private Double bookSum=0.0;
    /**
     * Reveals the content only when all three responses have been parsed. Calls made before that
     * leave the progress bar showing.
     */
    public synchronized void refreshUI(){
        if(isGetStudent&&isGetClassDetai&&isGetClassPlan){
            pbBar.setVisibility(View.GONE);
            llAffirmorder.setVisibility(View.VISIBLE);
        }

    }
    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_affirmorder);
        INSTANCE =this;

    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // Tells Glide to store its request on views under this dedicated id resource rather than
        // the default tag slot.
        ViewTarget.setTagId(R.id.glide_tag_id);
    }

    @Override
    public void registerComponents(Context context, Glide glide) {

    }

    @Override
    protected void findView_AddListener() {
        setTitle(R.string.affirm_order);
        // goods_id selects the course for every request below. outtext1 and innertext2 pre-fill
        // the weekend and weekday time labels until the class plan overwrites them.
        goodsId = getIntent().getStringExtra("goods_id");
        String text1 = getIntent().getStringExtra("outtext1");
        String text2 = getIntent().getStringExtra("innertext2");

        mTextViewMoreChild = (TextView) findViewById(R.id.tv_morechild);
        tvCommitOrder = (TextView) findViewById(R.id.tv_commit_order);
        tvCommitOrder.setOnClickListener(this);
        dropDownListView = (XCDropDownListView) findViewById(R.id.drop_down_list_view);
        dropDownListView.setSpinnerItemListener(new onMySpinnerItem());
        mTextViewMoreChild.setOnClickListener(this);
        tvClassTitle = (TextView) findViewById(R.id.tv_classtitle);
        imTeacherHead = (ImageView) findViewById(R.id.im_teacherhead);
        tvTeacherName = (TextView) findViewById(R.id.tv_teachername);
        tvOrg = (TextView) findViewById(R.id.tv_org);
        tvClassPrice = (TextView) findViewById(R.id.tv_classprice);
        tvClassPlace = (TextView) findViewById(R.id.tv_class_place);
        tvClassTimePrice = (TextView) findViewById(R.id.tv_classtimeprice);
        tvTextBookPrice = (TextView) findViewById(R.id.tv_textbookprice);
        tvAllPrice = (TextView) findViewById(R.id.tv_allprice);
        llAffirmorder = (LinearLayout) findViewById(R.id.ll_affirmorder);
        pbBar = (ProgressBar) findViewById(R.id.pb_bar);

        tvInnerDay = (TextView)findViewById(R.id.tv_innerday);
        tvOutDay = (TextView)findViewById(R.id.tv_outday);

        if (!TextUtils.isEmpty(text1)){
            tvOutDay.setText(text1);
        }else{
            tvOutDay.setText("暂无课程");
        }
        if (!TextUtils.isEmpty(text2)){
            tvInnerDay.setText(text2);
        }else{
            tvInnerDay.setText("暂无课程");
        }
    }

    @Override
    protected void prepareData() {
        // The detail and student requests run independently. The plan request waits for the
        // detail, because it needs merchantId.
        new ClassDetailEngie().getClassDetail(handler,goodsId);
        new GetStudentEngie().getStudent(handler,parent_id);
    }

    //解析课程信息
    protected void processClassDetail(String classDetailResult1) {
        // classResult is kept in a field because processClassPlan later reads the mall cost from
        // it.
        classDetailBean classDetailBean = new Gson().fromJson(classDetailResult1,classDetailBean.class);
        classResult = classDetailBean.getResult();
        merchantId = classResult.getMerchant_id();
        campusId = classResult.getCampus_id();
        tvClassTitle.setText(classResult.getGoods_name());
        classTitle = classResult.getGoods_name();
        Picasso.with(this).load(UrlConstant.PIC_HEAD+classResult.getPhoto())
                .error(R.drawable.head_icon).into(imTeacherHead);
        tvTeacherName.setText(classResult.getRealname());
        tvOrg.setText(classResult.getMerchant_name());
        orgName = classResult.getMerchant_name();
        tvClassPlace.setText(classResult.getAddress());
        // Each book cost is parsed as a double and summed. For example, books costing "12.5" and
        // "30" give 42.5 and order type "3". With no books the type is "1" and the textbook price
        // shows 0.
        books = classResult.getBooks();
        if (books.size() !=0){
            for (classDetailResult.BooksBean booksBean:books){
                String bookCost = booksBean.getCost();
                double bcost = Double.parseDouble(bookCost);
                bookSum+=bcost;
            }
            orderType ="3";
            bookSums = bookSum+"";
            tvTextBookPrice.setText(bookSum+"");
        }else{
            tvTextBookPrice.setText("0");
            orderType="1";
        }
        // The two zero arguments are passed as they stand to the plan request.
        new ClassDetailEngie().getClassesPlan(handler,goodsId,merchantId,0,0);
    }
    //解析课程安排
    private  classDetailResult classResult;
    protected void processClassPlan(String classPlanResult1) {
        Gson gson=new Gson();
        ClassPlanListResult classPlan =  gson.fromJson(classPlanResult1,ClassPlanListResult.class);
        ArrayList<ClassPlanListResult.classPlanResult.DataList> timePlan = new ArrayList<ClassPlanListResult.classPlanResult.DataList>();
        ArrayList<ClassPlanListResult.classPlanResult.DataList> cPlan = classPlan.getResult().getData();
        ArrayList<String> outdayList = new ArrayList<>();
        ArrayList<String> indayList = new ArrayList<>();
        ArrayList<String> list1= new ArrayList<>();
        ArrayList<String> list2= new ArrayList<>();
        ArrayList<String> list3= new ArrayList<>();
        ArrayList<String> list4= new ArrayList<>();

        // Current time in whole seconds since the epoch.
        String dataTime = new Date().getTime()/1000+"";
        Integer.parseInt(dataTime);

        // Entries with is_finished "1" are counted as already held. Week "6" or "7" goes to the
        // weekend lists, and any other value to the weekday lists. class_time is split on "-" into
        // a start time and an end time.
        for (ClassPlanListResult.classPlanResult.DataList dataList:cPlan){
            String isFinish = dataList.is_finished;
            if ("1".equals(isFinish)){
                timePlan.add(dataList);
            }
            //周末 / 工作日
            if ("6".equals(dataList.getWeek())||"7".equals(dataList.getWeek())){
                String[] aTime = dataList.getClass_time().split("-");
                list1.add(aTime[0]);
                list2.add(aTime[1]);
                outdayList.add(dataList.getClass_time());
            }else{
                String[] aTime = dataList.getClass_time().split("-");
                list3.add(aTime[0]);
                list4.add(aTime[1]);
                indayList.add(dataList.getClass_time());
            }
        }
        if (outdayList.size()==0){
            tvOutDay.setText("暂无课程");
        }else{
            // min and max compare the strings lexicographically, so zero-padded times work. For
            // example, "08:00-10:00" and "14:00-16:00" give "08:00-16:00".
            String leftouttime = Collections.min(list1);
            String rightouttime = Collections.max(list2);
            tvOutDay.setText(leftouttime+"-"+rightouttime);
        }
        if (indayList.size()==0){
            tvInnerDay.setText("暂无课程");
        }else{
            String leftintime = Collections.min(list3);
            String rightintime = Collections.max(list4);
            tvInnerDay.setText(leftintime+"-"+rightintime);
        }

        int classtimeSize = cPlan.size();
        int timeNoClass = timePlan.size();
        String classCost = classResult.getMall_cost();
        double classcostMall = Double.parseDouble(classCost);
        // The price is prorated to the sessions not yet finished. For example, a mall cost of 300
        // with 10 sessions, 4 of them finished, gives 300/10*6 = 180.00. An empty plan charges the
        // full mall cost.
        double classcostCount = classtimeSize == 0 ? classcostMall
                : (classcostMall/classtimeSize)*(classtimeSize - timeNoClass);

         // Kept as a two-decimal string. It is sent with the order and parsed back below to build
         // the total.
         classcost = String.format("%.2f",classcostCount);

         tvClassTimePrice.setText(classcost);
        tvClassPrice.setText(classCost);
        // The total is the book sum plus the prorated class cost. For example, 42.5 + 180.00 gives
        // "222.50".
        double costCount = Double.parseDouble(classcost);
        totalAmount = String.format("%.2f",bookSum + costCount);
        tvAllPrice.setText(totalAmount);
    }
    private String classcost;
    //解析下单接口结果
    protected void processAddScrool(String addScroolResult) {
        Gson gson = new Gson();
        BaseResult baseResult = gson.fromJson(addScroolResult, BaseResult.class);
        if("true".equals(baseResult.getStatus())){
            getOrderMsgResult = gson.fromJson(addScroolResult, GetOrderResult.class);
            stute = getOrderMsgResult.getStatus();
            msg = getOrderMsgResult.getMsg();
            orderId = getOrderMsgResult.getResult().getOrder_id();
        }else if("false".equals(baseResult.getStatus())){
            // The HPS_CENTER_164 message gets the duplicate-order toast. Any other failure gets a
            // generic prompt to check the order.
            if("HPS_CENTER_164".equals(baseResult.getMsg())){
                //相同订单返回结果
                ToastUtil.showToast(this, "订单已存在，不能重复下单");
            }else {
                ToastUtil.showToast(this, "请检查订单信息");
            }
        }
        judge();
    }
    //返回判断结果
    private void judge() {
        // A "true" status converts totalAmount back to a double for PayActivity, then finishes
        // this screen so going back skips it.
        if("true".equals(stute)){
            ToastUtil.showToast(this, "订单生成");
            Intent intent = new Intent(this,PayActivity.class);
            double classTotalAmount = Double.parseDouble(totalAmount);
            intent.putExtra("total_amount",classTotalAmount);
            intent.putExtra("order_id",orderId);
            intent.putExtra("merchant_name",orgName);
            intent.putExtra("goods_name",classTitle);

            startActivity(intent);
            finish();

        }else if("false".equals(stute)){
            if("HPS_CENTER_164".equals(msg)){
                //相同订单返回结果
                ToastUtil.showToast(this, "订单已存在，不能重复下单");
            }else {
                ToastUtil.showToast(this, "请检查订单信息");
            }
        }
    }

    @Override
    protected void onResume() {
        // Re-requesting students on every resume lets a child added in AddChildActivity show up in
        // the dropdown once the user returns.
        new GetStudentEngie().getStudent(handler,parent_id);
        super.onResume();
    }

    //获取该用户下的所有学生信息
    private ArrayList<String> list1;
    protected void preparAllUserInfo(String studentAllInfo) {
        Gson gson = new Gson();
        BaseResult baseResult = gson.fromJson(studentAllInfo, BaseResult.class);
        // Only a "true" status fills the dropdown. list1 (names) and list2 (ids) are appended in
        // the same loop, so their positions line up.
        if(baseResult.getStatus().equals("true")){
            GetParentStudentBean getParentStudentBean = new Gson().fromJson(studentAllInfo,GetParentStudentBean.class);
            ArrayList<GetParentStudentData> parentStudentData = getParentStudentBean.getResult().getData();
            if(parentStudentData.size()!=0){
                studentList = new ArrayList<HashMap<String, String>>();
                HashMap<String, String> map = new HashMap<String, String>();
                list1 = new ArrayList<String>();
                list2 = new ArrayList<String>();
                for(GetParentStudentData getParentStudentData : parentStudentData){
                    GetParentStudentData.Students studentData  = getParentStudentData.getStudents();
                    map.put("student_id",studentData.getId());
                    map.put("student_name",studentData.getName());
                    studentList.add(map);
                    list1.add(studentData.getName());
                    list2.add(studentData.getId());
                }
                dropDownListView.setItemsData(list1);
            }else{
                // With no students, the dropdown shows a prompt to add a child and list2 is not
                // built.
                dropDownListView.setItemsText("请添加孩子");
            }

        }

    }
    public class onMySpinnerItem implements XCDropDownListView.OnSpinnerItemClickListener {
        @Override
        public void OnSpinnerItemClickListener(int position,String name) {

            getPosition(position,name);
        }
    }
    /**
     * Maps the chosen dropdown position to a student id through list2, which preprocessing filled
     * in the same order as the names.
     */
    public void getPosition(int position,String name){

        childId = list2.get(position);

    }

    @Override
    protected void onMyClick(View v) {
        switch (v.getId()){
            case R.id.tv_morechild:
                CommonUtils.launchActivity(this, AddChildActivity.class);
                break;
            case R.id.tv_commit_order:
                // Until a child is chosen, commit only shows a toast and sends nothing.
                if("0".equals(childId)){
                    ToastUtil.showToast(this, "请选择孩子");
                }else{
                    // Sends every value gathered by the three parses, including the prorated
                    // classcost and the book list. The result comes back on the handler as message
                    // 26.
                    new OrderEngie().addOrder(handler,this,merchantId,totalAmount,orderType,childId,campusId,goodsId,classcost,books);
                    initProgressDialog();
                }

                break;
        }
    }

    /**
     * The dialog is shown unless the activity is finishing or a dialog is already showing. Each
     * time it is shown, a new LoadingDialog with the loading text replaces the field.
     */
    public void initProgressDialog() {

        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(AffirmOrderActivity.this, R.style.loading_dialog);
            loadingDialog.setText("正在加载中，请稍后");
        }
        if (!AffirmOrderActivity.this.isFinishing() && !loadingDialog.isShowing())
        {
            loadingDialog = new LoadingDialog(AffirmOrderActivity.this, R.style.loading_dialog);
            loadingDialog.setText("正在加载中，请稍后");
            loadingDialog.show();
        }


    }
    /**
     * Closes the dialog only if one exists and is showing, so calling it without a dialog does
     * nothing.
     */
    public void dismissProgressDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()){
            loadingDialog.dismiss();
        }

    }
}
