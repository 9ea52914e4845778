/*
 * Shows one course's details. The "goods_id" extra drives a class-detail request and an
 * organization-comment request, and both replies come back through the shared handler, which
 * parses each JSON string with Gson and fills the views. Processing the detail reply stores
 * merchant, teacher, campus and address values in fields, and only then starts the class-plan and
 * teacher-comment requests, because both send the merchant id. Three flags record which replies
 * have been handled, and refreshUI swaps the progress bar for the scroll view once all three are
 * true. Some replies are also cached in MyConfig so that screens opened from the click handler can
 * show them without extras.
 */
package com.solrolor.renteto_parents.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.solrolor.renteto_parents.Base.BaseActivity;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.adapt.TeacherAppraiseAdapter;
import com.solrolor.renteto_parents.application.MeApplication;
import com.solrolor.renteto_parents.bean.ClassPlanListResult;
import com.solrolor.renteto_parents.bean.CommentClassBean;
import com.solrolor.renteto_parents.bean.classDetailBean;
import com.solrolor.renteto_parents.bean.classDetailResult;
import com.solrolor.renteto_parents.engie.AppraiseEngie;
import com.solrolor.renteto_parents.engie.ClassDetailEngie;
import com.solrolor.renteto_parents.ui.homepage.activity.TeacherDetailActivity;
import com.solrolor.renteto_parents.widget.FixedListView;
import com.solrolor.renteto_parents.utils.MyConfig;
import com.solrolor.renteto_parents.utils.UrlConstant;
import com.solrolor.renteto_parents.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 课程详情
 * @note 课程详情界面
 */
public class ClassDetailActivity extends BaseActivity {
    /**
     * 老师头像
     */
    private ImageView imTeacherHead;
    /**
     * 老师姓名
     */
    private TextView tvTeacherName;
    /**
     * 课程名称
     */
    private TextView tvClassName;
    /**
     * 课程现价
     */
    private TextView tvClassPrice;
    /**
     * 课程原价
     */
    private TextView tvClassPriceBefore;
    /**
     * 已报人数
     */
    private TextView tvDoneApply;
    /**
     * 未报人数
     */
    private TextView tvUnApply;
    /**
     * 浏览数量
     */
    private TextView tvBrowSenum;
    /**
     * 机构去向  跳转到相关Activity
     */
    private RelativeLayout rlInstution;
    /**
     * 机构名称
     */
    private TextView tvInstution;
    /**
     * 适应人群
     */
    private RelativeLayout rlPerson;
    private TextView tvPerson;
    /**
     * 教学目标
     */
    private RelativeLayout rlGoal;
    private TextView tvGoal;

    /**
     * 课程安排 跳转到相关Activity
     */
    private RelativeLayout rlPlan;
    /**
     * 课程安排 周六日
     */
    private TextView tvInnerDay;
    /**
     * 课程安排 工作日
     */
    private TextView tvDay;
    /**
     * 课程亮点 跳转到相关Activity
     */
    private RelativeLayout rlClassStar;
    /**
     * 课程亮点文本
     */
    private TextView tvClassStar;
    /**
     * 上课地点
     */
    private RelativeLayout rlPlace;
    private TextView tvPlace;
    /**
     * 课程评价布局
     */
    private RelativeLayout rlAppraise;
    /**
     * 课程评价数量
     */
    private TextView tvAppraiseCount;
    /**
     * 查看课程评价
     */
    private TextView tvAllAppraise;
    /**
     * 没有评价
     */
    private RelativeLayout rlNoneAppraise;
    /**
     * List of up to five kept comments; processOrgComment fills it and makes it visible.
     */
    private FixedListView lvAllAppraise;
    /* 预约 */
    private TextView mTextViewOrder;
    /* 报名 */
    private TextView mTextViewApply;

    /**
     * Shared parser for the detail and comment replies; prepareData creates it before any request
     * is sent, because the handler's processing methods use it.
     */
    private Gson gson;
    private ClassDetailEngie classDetailEngie;

    /**
     * Parsed result of the class detail reply; null until processClassDetail runs.
     */
    private classDetailResult result;
    private String goodsId;
    /**
     * The merchant id and the string fields below are copied from the detail reply and stay null
     * until it is processed, so clicks made earlier pass null extras.
     */
    private String merchantId;
    //是否已登录
    private boolean checkLogin;
    //老师id
    private String teacherId;

    private ProgressBar pbBar;
    private ScrollView svClasses;

    /**
     * Set from the detail reply; the plan and apply clicks read ids from it, so they need
     * processClassDetail to have run first.
     */
    private classDetailBean classDetailBean;
    private String merchantName;
    private String lat;
    private String lng;
    private String campus_id, goods_id, address, courseName;
    /**
     * Comments scoring 4.5 or more, in reply order; rebuilt on each processOrgComment call.
     */
    private ArrayList<CommentClassBean.CommentClassResult.CommentData> appraiseDataList;
    /**
     * First five entries of appraiseDataList, used when five or more comments are kept.
     */
    private ArrayList<CommentClassBean.CommentClassResult.CommentData> dataList;
    /**
     * Each flag is set once its handler case finishes and is never cleared.
     */
    private boolean isGetClassDetail;
    private boolean isGetClassPlan;
    private boolean isGetOrgAppraise;

  /*刷新UI*/
    public synchronized void refreshUI() {
        // All three replies must have been handled. The plan reply is requested only from
        // processClassDetail, so it cannot arrive before the detail reply. If any reply never
        // comes, the progress bar stays shown.
        if (isGetClassDetail && isGetClassPlan && isGetOrgAppraise) {
            pbBar.setVisibility(View.GONE);
            svClasses.setVisibility(View.VISIBLE);
        }
    }

/*启用框架*/
    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_classdetail);
    }

/*查找和监听*/
    @Override
    protected void findView_AddListener() {
        imTeacherHead = (ImageView) findViewById(R.id.im_teacherhead);
        // Tapping the head opens the teacher detail page with the merchant and teacher ids taken
        // from the detail reply.
        imTeacherHead.setOnClickListener(this);
        tvTeacherName = (TextView) findViewById(R.id.tv_teacherName);
        tvClassName = (TextView) findViewById(R.id.tv_classname);
        tvClassPrice = (TextView) findViewById(R.id.tv_classprice);
        tvClassPriceBefore = (TextView) findViewById(R.id.tv_classpricebefore);
        tvDoneApply = (TextView) findViewById(R.id.tv_doneapply);
        tvUnApply = (TextView) findViewById(R.id.tv_unapply);
        tvBrowSenum = (TextView) findViewById(R.id.tv_browsenum);
        rlInstution = (RelativeLayout) findViewById(R.id.rl_instution);
        rlInstution.setOnClickListener(this);
        tvInstution = (TextView) findViewById(R.id.tv_institution);
        rlPerson = (RelativeLayout) findViewById(R.id.rl_person);
        tvPerson = (TextView) findViewById(R.id.tv_person);
        rlGoal = (RelativeLayout) findViewById(R.id.rl_goal);
        rlGoal.setOnClickListener(this);
        tvGoal = (TextView) findViewById(R.id.tv_goal);
        rlPlan = (RelativeLayout) findViewById(R.id.rl_plan);
        rlPlan.setOnClickListener(this);
        tvInnerDay = (TextView) findViewById(R.id.tv_innerday);
        tvDay = (TextView) findViewById(R.id.tv_day);
        rlClassStar = (RelativeLayout) findViewById(R.id.rl_class_star);
        rlClassStar.setOnClickListener(this);
        tvClassStar = (TextView) findViewById(R.id.tv_class_star);
        rlPlace = (RelativeLayout) findViewById(R.id.rl_place);
        tvPlace = (TextView) findViewById(R.id.tv_place);
        rlAppraise = (RelativeLayout) findViewById(R.id.rl_appraise);
        tvAppraiseCount = (TextView) findViewById(R.id.tv_appraise_count);
        tvAllAppraise = (TextView) findViewById(R.id.tv_all_appraise);
        tvAllAppraise.setOnClickListener(this);
        rlNoneAppraise = (RelativeLayout) findViewById(R.id.rl_none_appraise);
        lvAllAppraise = (FixedListView) findViewById(R.id.lv_all_appraise);
        mTextViewOrder = (TextView) findViewById(R.id.tv_order);
        mTextViewApply = (TextView) findViewById(R.id.tv_apply);
        mTextViewOrder.setOnClickListener(this);
        mTextViewApply.setOnClickListener(this);
        setTitle(R.string.class_detail);
        // Keeps the comment list from taking focus inside the scroll view.
        lvAllAppraise.setFocusable(false);
        // refreshUI toggles the progress bar and scroll view once all replies are in.
        pbBar = (ProgressBar) findViewById(R.id.pb_bar);
        svClasses = (ScrollView) findViewById(R.id.sv_classes);
    }

/*准备数据、展示数据*/
    @Override
    protected void prepareData() {
        // The "goods_id" extra identifies the course for every request this screen sends.
        goodsId = getIntent().getStringExtra("goods_id");
        gson = new Gson();
        classDetailEngie = new ClassDetailEngie();
        // The detail and organization-comment requests start here in parallel; the other two wait
        // for the detail reply.
        prepareClassDetail(goodsId);
        prepareOrgAppraise();
    }

    /*获取机构评价*/
    private void prepareOrgAppraise() {
        AppraiseEngie engie = new AppraiseEngie();
        // Of the string arguments, only the goods id is filled; the reply comes back on the
        // handler as what 18.
        engie.getOrgAppraise(this, handler, "", goodsId, "", "", "", "", "", "", "", "", "", "");
    }

/*点击事件*/
    @Override
    protected void onMyClick(View v) {
        switch (v.getId()) {
            case R.id.im_teacherhead:
                Intent intentImTeacherHead = new Intent(this, TeacherDetailActivity.class);
                intentImTeacherHead.putExtra("MERCHANT_ID", merchantId);
                intentImTeacherHead.putExtra("TEACHER_ID", teacherId);
                startActivity(intentImTeacherHead);
                break;
            case R.id.rl_instution:
                // Passes the merchant id, name and coordinates, all taken from the detail reply.
                Bundle bundle = new Bundle();
                bundle.putString("merchant_id", merchantId);
                bundle.putString("merchant_name", merchantName);
                bundle.putString("lng", lng);
                bundle.putString("lat", lat);
                Intent intent = new Intent(this, OrganizationDetailsActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.rl_goal:
                // No extras are passed; processClassDetail has already cached the teaching target
                // in MyConfig under "teacher_target".
                startActivity(new Intent(this, TeachTargetActivity.class));
                break;
            case R.id.rl_plan:
                Intent coursePlanIntent = new Intent(this, CoursePlanActivity.class);
                // Reads the ids straight from classDetailBean, so this click requires the detail
                // reply to have been processed. The plan list itself is cached in MyConfig by
                // handler case 22.
                coursePlanIntent.putExtra("goods_id",classDetailBean.getResult().getGoods_id());
                coursePlanIntent.putExtra("merchant_id", classDetailBean.getResult().getMerchant_id());
                startActivity(coursePlanIntent);
                break;
            case R.id.rl_class_star:
                // ClassStarActivity reads the highlight text cached under "class_star" rather than
                // an extra.
                startActivity(new Intent(this, ClassStarActivity.class));
                break;
            case R.id.tv_all_appraise:
                Intent classIntent = new Intent(this, OrgCommentFragmentActivity.class);
                // Only the "class" type extra is passed; no course id goes with it.
                classIntent.putExtra("type", "class");
                startActivity(classIntent);
                break;
            case R.id.tv_order://预约
                // Both branches send the same six values; the login state only picks between the
                // registered and unregistered booking screens.
                checkLogin = Utils.isCheckLogin(this);
                if (checkLogin) {
                    Intent intents = new Intent();
                    intents.setClass(this, OrderRegisterActivity.class);
                    Bundle bundles = new Bundle();
                    bundles.putString("merchant_id", merchantId);
                    bundles.putString("campus_id", campus_id);
                    bundles.putString("goods_id", goods_id);
                    bundles.putString("merchant_name", merchantName);
                    bundles.putString("courseName", courseName);
                    bundles.putString("address", address);
                    intents.putExtras(bundles);
                    startActivity(intents);
                } else {
                    Intent intents = new Intent();
                    intents.setClass(this, OrderNoRegisterActivity.class);
                    Bundle bundles = new Bundle();
                    bundles.putString("merchant_id", merchantId);
                    bundles.putString("campus_id", campus_id);
                    bundles.putString("goods_id", goods_id);
                    bundles.putString("merchant_name", merchantName);
                    bundles.putString("courseName", courseName);
                    bundles.putString("address", address);
                    intents.putExtras(bundles);
                    startActivity(intents);
                }
                break;
            case R.id.tv_apply:
                // Logged-in users go to order confirmation with the goods id; others are sent to
                // EnterActivity instead.
                checkLogin = Utils.isCheckLogin(this);
                if (checkLogin) {
                    Intent intentApply = new Intent(this, AffirmOrderActivity.class);
                    intentApply.putExtra("goods_id", classDetailBean.getResult().getGoods_id());
                    startActivity(intentApply);
                } else {
                    Intent enterIntent = new Intent(this, EnterActivity.class);
                    startActivity(enterIntent);
                }
                break;
        }
    }

/*从网络请求数据的处理*/
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2://获取课程详情
                    String classDetailJson = (String) msg.obj;
                    processClassDetail(classDetailJson);
                    isGetClassDetail = true;
                    refreshUI();
                    break;
                case 22://获取课程安排表
                    String classPlanResult = (String) msg.obj;
                    // Cached before parsing so CoursePlanActivity can rebuild the full grid from
                    // the same JSON.
                    MyConfig.setConfig(MeApplication.getMeApplication(), "config", "class_plan", classPlanResult);
                    processClassPlan(classPlanResult);
                    isGetClassPlan = true;
                    refreshUI();
                    break;
                case 18://机构评价
                    String orgCommentResult = (String) msg.obj;
                    // Cached under "class_comment" before parsing.
                    MyConfig.setConfig(MeApplication.getMeApplication(), "config", "class_comment", orgCommentResult);
                    processOrgComment(orgCommentResult);
                    isGetOrgAppraise = true;
                    refreshUI();
                    break;
            }
        }

    };

/*处理从网络获得的Json数据*/
    /*处理机构评价*/
    protected void processOrgComment(String orgCommentResult) {
        CommentClassBean appraiseBean = gson.fromJson(orgCommentResult, CommentClassBean.class);
        // A failed reply has no result and counts as an empty one.
        ArrayList<CommentClassBean.CommentClassResult.CommentData> appraiseClassData = appraiseBean.getResult() == null
                ? new ArrayList<CommentClassBean.CommentClassResult.CommentData>() : appraiseBean.getResult().getData();
        // The count label shows every returned comment, while the list shows only those kept by
        // the score filter. For example, 8 returned with 3 at 4.5 or above reads 共（8）条 and lists
        // 3.
        if (appraiseClassData.size() != 0) {
            tvAppraiseCount.setText("共（" + appraiseBean.getResult().getData().size() + "）条");
            appraiseDataList = new ArrayList<>();
            for (CommentClassBean.CommentClassResult.CommentData commentData : appraiseClassData) {
                String score = commentData.getClass_effect_score();
                // Scores must be numeric strings such as "4" or "4.5". A null value makes
                // parseDouble throw.
                double scoreCode = Double.parseDouble(score);
                // Only scores of 4.5 and up are kept. For example, 4 is dropped and 4.5 is kept.
                if (scoreCode >= 4.5)
                    appraiseDataList.add(commentData);
            }
            if (appraiseDataList.size() != 0) {
                lvAllAppraise.setVisibility(View.VISIBLE);
                // Fewer than five kept comments are shown as they are. Five or more go to the else
                // branch, which copies the first five; for example, 7 kept shows items 0 to 4.
                if (appraiseDataList.size() < 5 && appraiseDataList.size() > 0) {
                    TeacherAppraiseAdapter appraiseAdapter = new TeacherAppraiseAdapter(MeApplication.getMeApplication(), appraiseDataList);
                    lvAllAppraise.setAdapter(appraiseAdapter);
                } else {
                    dataList = new ArrayList<>();
                    for (int i = 0; i < 5; i++) {
                        dataList.add(appraiseDataList.get(i));
                    }
                    TeacherAppraiseAdapter appraiseAdapter = new TeacherAppraiseAdapter(MeApplication.getMeApplication(), dataList);
                    lvAllAppraise.setAdapter(appraiseAdapter);
                }
            } else {
                // Comments were returned but none scored high enough, so the empty-state layout
                // shows while the count label keeps the returned total.
                rlNoneAppraise.setVisibility(View.VISIBLE);
            }
        } else {
            // Also reached when the reply has no result.
            tvAppraiseCount.setText("共（ 0 ）条");
            rlNoneAppraise.setVisibility(View.VISIBLE);
        }
    }

    /*获得课程详情*/
    private void prepareClassDetail(String goodsId) {
        // The reply returns on the handler as what 2.
        classDetailEngie.getClassDetail(handler,goodsId);
    }

    /*处理课程详情Json*/
    protected void processClassDetail(String classDetailJson) {
        // The bean class and the field share a name; the argument here is the class literal.
        classDetailBean = gson.fromJson(classDetailJson, classDetailBean.class);
        result = classDetailBean.getResult();
        // The photo path is appended to the picture base URL; a failed load shows the default head
        // icon.
        Picasso.with(this).load(UrlConstant.PIC_HEAD + result.getPhoto()).error(R.drawable.head_icon).into(imTeacherHead);
        tvTeacherName.setText(result.getRealname());
        tvClassName.setText(result.getGoods_name());
        // The current price gets a ¥ sign prefix; the original price and the sold and total counts
        // are set as raw strings.
        tvClassPrice.setText("\u00a5" + result.getMall_cost());
        tvClassPriceBefore.setText(result.getCost());
        tvDoneApply.setText(result.getSaled());
        tvUnApply.setText(result.getTotal());
        tvBrowSenum.setText("浏览：" + result.getBrowse_number());
        tvInstution.setText(result.getMerchant_name());
        tvPerson.setText(result.getAdaptive_population());
        tvGoal.setText(result.getTeaching_target());
        tvClassStar.setText(result.getCourse_highlight());
        // Cached so the teaching-target and highlight screens, which get no extras, can show these
        // texts.
        MyConfig.setConfig(MeApplication.getMeApplication(),"config","teacher_target",result.getTeaching_target());
        MyConfig.setConfig(MeApplication.getMeApplication(),"config","class_star",result.getCourse_highlight());
        tvPlace.setText(result.getAddress());
        // Kept in fields for the click handler and the follow-up requests.
        merchantId = result.getMerchant_id();
        merchantName = result.getMerchant_name();
        lat = result.getLat();
        lng = result.getLng();
        campus_id = result.getCampus_id();
        goods_id = result.getGoods_id();
        courseName = result.getGoods_name();
        address = result.getAddress();
        teacherId = result.getTeacher_id();
        // These calls must follow the field assignments above, since both requests send
        // merchantId.
        prepareClassAppraise();
        prepareClassTime();
    }

    /*获取老师评价*/
    private void prepareClassAppraise() {
        AppraiseEngie engie = new AppraiseEngie();
        // Sends the goods id and merchant id.
        engie.getTeacherAppraise(this, goodsId, handler, merchantId);
    }

    /*处理老师评价Json*/
    protected void processTeacherAppraise(String teacherAppraiseResult) {
        // Expects a reply with a non-null result. Unlike processOrgComment, the count label and
        // the list show every returned comment, with no score filter.
        CommentClassBean appraiseBean = gson.fromJson(teacherAppraiseResult, CommentClassBean.class);
        int count = appraiseBean.getResult().getData().size();
        tvAppraiseCount.setText("共（" + count + "）条");
        if (count == 0) {
            rlNoneAppraise.setVisibility(View.VISIBLE);
        } else {
            lvAllAppraise.setVisibility(View.VISIBLE);
            TeacherAppraiseAdapter teacherAppraise = new TeacherAppraiseAdapter(this, appraiseBean.getResult().getData());
            lvAllAppraise.setAdapter(teacherAppraise);
        }
    }

    /*获得课程安排*/
    private void prepareClassTime() {
        ClassDetailEngie engie = new ClassDetailEngie();
        // The reply arrives on the handler as what 22 with the plan JSON.
        engie.getClassesPlan(handler,goodsId,merchantId,0,0);
    }

    /*处理课程安排*/
    protected void processClassPlan(String classPlanJson) {
        // This local Gson shadows the field.
        Gson gson = new Gson();
        ClassPlanListResult classPlan = gson.fromJson(classPlanJson,ClassPlanListResult.class);
        ArrayList<ClassPlanListResult.classPlanResult.DataList> cPlan = classPlan.getResult().getData();
        ArrayList<String> outDayList = new ArrayList<>();
        ArrayList<String> innerDayList = new ArrayList<>();
        ArrayList<String> outDayStartList = new ArrayList<>();
        ArrayList<String> outDayEndList = new ArrayList<>();
        ArrayList<String> innerDayStartList = new ArrayList<>();
        ArrayList<String> innerDayEndList = new ArrayList<>();
        for(ClassPlanListResult.classPlanResult.DataList dataList : cPlan) {
            // Week "6" and "7" count as the weekend; any other value, null included, counts as a
            // weekday.
            if(!"6".equals(dataList.getWeek())&&!"7".equals(dataList.getWeek())){
                // class_time must be "start-end"; a value without "-" leaves times with one
                // element, and times[1] then throws.
                String[] times = dataList.getClass_time().split("-");
                innerDayStartList.add(times[0]);
                innerDayEndList.add(times[1]);
                innerDayList.add(dataList.getClass_time());
            }else {
                String[] times = dataList.getClass_time().split("-");
                outDayStartList.add(times[0]);
                outDayEndList.add(times[1]);
                outDayList.add(dataList.getClass_time());
            }
        }
        // outDayList and innerDayList serve only as emptiness checks; the start and end lists hold
        // the parts.
        if(outDayList.size()==0) {
            tvInnerDay.setText("周六日：暂无课程");
        }else {
            // min and max compare strings, so the span is right only for zero-padded times in one
            // format. For example, "09:00-10:30" and "14:00-16:00" give "09:00-16:00", while
            // "9:00" would sort after "14:00".
            String leftouttime = Collections.min(outDayStartList);
            String rightouttime = Collections.max(outDayEndList);
            // tvInnerDay holds the weekend span and tvDay the weekday span.
            tvInnerDay.setText("周六日："+leftouttime+"-"+rightouttime);
        }
        if(innerDayList.size()==0) {
            tvDay.setText("工作日：暂无课程");
        }else {
            String leftintime = Collections.min(innerDayStartList);
            String rightintime = Collections.max(innerDayEndList);
            tvDay.setText("工作日："+leftintime+"-"+rightintime);
        }
    }
}
