/*
 * Shows one organization's detail page. prepareData reads the merchant id, name and coordinates
 * from the intent extras and fires requests for the organization record, its comments and star
 * totals, its campuses and the campus coordinates, each handed the same Handler. Each Handler case
 * parses its JSON reply into views or fields and sets one of six isGet flags. refreshUI swaps the
 * progress bar for the scroll view only once all six flags are set. The campus reply chains a
 * further request for campus images, and onMyClick opens related screens and maps using the ids,
 * address and coordinate list that those replies left in fields.
 */
package com.solrolor.renteto_parents.ui.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.solrolor.renteto_parents.Base.BaseActivity;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.adapt.HorizontalListViewAdapter;
import com.solrolor.renteto_parents.adapt.TeacherAppraiseAdapter;
import com.solrolor.renteto_parents.application.MeApplication;
import com.solrolor.renteto_parents.api.result.BaseResult;
import com.solrolor.renteto_parents.bean.CampusImgBean;
import com.solrolor.renteto_parents.bean.CampusLagAndlng;
import com.solrolor.renteto_parents.bean.CommentClassBean;
import com.solrolor.renteto_parents.bean.CommentCountBean;
import com.solrolor.renteto_parents.bean.GetAreaCampusTeachBean;
import com.solrolor.renteto_parents.api.result.MapBean;
import com.solrolor.renteto_parents.bean.orgDetailData;
import com.solrolor.renteto_parents.bean.orgDetailResult;
import com.solrolor.renteto_parents.engie.AppraiseEngie;
import com.solrolor.renteto_parents.engie.CommentEngie;
import com.solrolor.renteto_parents.engie.OrgDetailEngie;
import com.solrolor.renteto_parents.widget.FixedListView;
import com.solrolor.renteto_parents.utils.HorizontalListView;
import com.solrolor.renteto_parents.utils.MyConfig;
import com.solrolor.renteto_parents.utils.ToastUtil;
import com.solrolor.renteto_parents.utils.UrlConstant;

import java.util.ArrayList;

/**
 * Fills in BaseActivity's hooks: loadViewLayout, findView_AddListener, prepareData, onMyClick and
 * back. Every process method writes straight into the view fields, so those views must already be
 * found when the replies arrive.
 */
public class OrganizationDetailsActivity extends BaseActivity {

    private HorizontalListView horizonListview;
    /**
     * 机构评论
     */
    private FixedListView lvOrgComment;
    private RelativeLayout rlNoneAppraise;
    private TextView tvAppraiseCount;
    private TextView tvAllOrgComment;

    private OrgDetailEngie orgDetailEngie;
    private orgDetailResult orgDetailResult;
    private HorizontalListViewAdapter hListViewAdapter;
    /**
     * 弹窗中的大图
     */
    private ImageView ivImageHorListview;
    /**
     * 展示图片总数
     */
    private TextView tvImageCount;
    private Gson gson = new Gson();
    private TextView tvCampus;
    /**
     * These coordinates come from the intent extras and are used only for the single marker that
     * the rl_address click builds.
     */
    private String lng;
    private String lat;
    private String merChantName;
    private String merChantId;
    private PopupWindow pop;
    private RelativeLayout rlAddress;
    private RelativeLayout rlIntroMore;
    private RelativeLayout rlSchool;
    private TextView tvIntromore;
    /**
     * Set from the matching record in processOrgDetail and null until then.
     */
    private String address;
    /**
     * Campus markers built by processCampusLatAndLng and passed to the map screen by the rl_school
     * click. It stays null until that reply has been processed.
     */
    private ArrayList<MapBean> listmap;

    private TextView mTextView_teacher;
    private TextView mTextView_class;
    private ImageView mRightImg;
    private ImageView mPageUp;
    private ScrollView mScrollView;
    private ImageView ivClassDetail;
    private TextView tvClassesName;
    private TextView tvClassesBrowse;
    private TextView tvClassesEvaluate;
    private TextView tvClassesApply;
    private TextView tvClassesGrade;
    private TextView tvAddress;
    private TextView tvClassOrg1;
    private TextView tvClassOrg2;
    private TextView tvClassOrg3;
    private ProgressBar pbBar;
    private ArrayList<String> imageList;
    /**
     * There is one flag per reply. Each Handler case sets its own and refreshUI needs all six.
     * They are never reset, so a repeated reply does not hide the content again.
     */
    private boolean isGetOrgAppraise;
    private boolean isGetOrgDetail;
    private boolean isGetOrgIntroduce;
    private boolean isGetCampusImg;
    private boolean isGetCommentStarCount;
    private boolean isGetCampusLatAndLng;
    /**
     * These hold the per-dimension scores from the star-count reply. Each falls back to 0.0 when
     * its string is empty.
     */
    double classEffectScore;
    double teachEnvironmentScore;
    double serviceAttitudeScore;

    /**
     * Created with the no-argument constructor on the activity's thread, so every process method
     * and view update runs on that thread's looper. The message's what code picks the parser, and
     * codes not listed are ignored.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 18:
                    String orgCommentResult = (String) msg.obj;
                    processOrgComment(orgCommentResult);
                    // The raw reply is stored in the "config" store under "org_comment" only after
                    // it has been rendered.
                    MyConfig.setConfig(MeApplication.getMeApplication(), "config" ,"org_comment",orgCommentResult);
                    isGetOrgAppraise = true;
                    refreshUI();
                    break;
                case 32:
                    processCampueResult((String)msg.obj);
                    isGetOrgIntroduce = true;
                    refreshUI();
                    break;
                case 3:
                    String orgResult = (String) msg.obj;
                    processOrgDetail(orgResult);
                    isGetOrgDetail = true;
                    refreshUI();
                    break;
                case 34:
                    processCampusImg((String)msg.obj);
                    isGetCampusImg = true;
                    refreshUI();
                    break;
                case 31:
                    processCommentStarCount((String)msg.obj);
                    isGetCommentStarCount = true;
                    refreshUI();
                    break;
                case 35:
                    processCampusLatAndLng((String)msg.obj);
                    isGetCampusLatAndLng = true;
                    refreshUI();
                    break;
            }
        }
    };

    /**
     * Called after every reply. The content stays hidden behind the progress bar until the last of
     * the six flags is set, whatever order the replies arrive in.
     */
    public synchronized void refreshUI() {
        if (isGetOrgAppraise && isGetOrgDetail && isGetOrgIntroduce && isGetCampusImg && isGetCommentStarCount && isGetCampusLatAndLng) {
            pbBar.setVisibility(View.GONE);
            mScrollView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_organizationdetail);
    }

    @Override
    protected void findView_AddListener() {
        mScrollView = (ScrollView)findViewById(R.id.sv_classes);
        mRightImg = (ImageView)findViewById(R.id.right_img);
        mPageUp = (ImageView)findViewById(R.id.page_up);
        mPageUp.setOnClickListener(this);

        ivClassDetail = (ImageView) findViewById(R.id.iv_classes_details);
        tvClassesName = (TextView) findViewById(R.id.tv_classes_name);
        tvClassesBrowse = (TextView) findViewById(R.id.tv_classes_browse);
        tvClassesEvaluate = (TextView) findViewById(R.id.tv_classes_evaluate);
        tvClassesApply = (TextView) findViewById(R.id.tv_classes_apply);
        tvClassesGrade = (TextView) findViewById(R.id.tv_classes_grade);

        //老师
        mTextView_teacher = (TextView) findViewById(R.id.tv_teacher);
        mTextView_teacher.setOnClickListener(this);

        //课程
        mTextView_class = (TextView) findViewById(R.id.tv_class);
        mTextView_class.setOnClickListener(this);

        //点击查看地址
        rlAddress = (RelativeLayout) findViewById(R.id.rl_address);
        rlAddress.setOnClickListener(this);
        tvAddress = (TextView) findViewById(R.id.tv_address);
        tvClassOrg1 = (TextView) findViewById(R.id.tv_class_org1);
        tvClassOrg2 = (TextView) findViewById(R.id.tv_class_org2);
        tvClassOrg3 = (TextView) findViewById(R.id.tv_class_org3);

        //点击更多去到介绍
        rlIntroMore = (RelativeLayout) findViewById(R.id.rl_intromore);
        rlIntroMore.setOnClickListener(this);
        tvIntromore = (TextView) findViewById(R.id.tv_intromore);

        //去到地图
        rlSchool = (RelativeLayout) findViewById(R.id.rl_school);
        rlSchool.setOnClickListener(this);
        tvCampus = (TextView) findViewById(R.id.tv_campus);

        //评价
        tvAppraiseCount = (TextView) findViewById(R.id.tv_appraise_count);
        lvOrgComment = (FixedListView) findViewById(R.id.lv_org_comment);
        // Keeps the nested list from taking focus, so the outer ScrollView is not pulled to the
        // list when its adapter is set.
        lvOrgComment.setFocusable(false);
        rlNoneAppraise = (RelativeLayout) findViewById(R.id.rl_none_appraise);

        //相册
        horizonListview = (HorizontalListView) findViewById(R.id.horizon_listview);
        tvImageCount = (TextView) findViewById(R.id.tv_image_count);

        //全部评论
        tvAllOrgComment = (TextView) findViewById(R.id.tv_all_org_comment);
        tvAllOrgComment.setOnClickListener(this);

        pbBar = (ProgressBar) findViewById(R.id.pb_bar);

    }

    @Override
    protected void prepareData() {
        setTitle(R.string.organization_details);//机构详情
        // getExtras() is dereferenced directly, so the launching intent must carry extras.
        // merchant_id is later matched against record ids, and merchant_name is the query sent for
        // the organization record.
        Bundle bundle = getIntent().getExtras();
        merChantId = bundle.getString("merchant_id");
        merChantName = bundle.getString("merchant_name");
        lng = bundle.getString("lng");
        lat = bundle.getString("lat");
        // The field engine must exist before prepareOrgHotCampus, which uses it, and
        // processCampueResult reuses it later.
        orgDetailEngie = new OrgDetailEngie();
        setTitle(merChantName);
        // Five requests start here. The campus image request is fired later by
        // processCampueResult, once the campus ids are known.
        prepareOrgMessage();
        prepareOrgAppraise();
        prepareOrgHotCampus(merChantId);
        prepareGetLatAndLng(merChantId);

    }

    private void prepareGetLatAndLng(String merChantId) {
        // Uses a fresh local engine rather than the field.
        OrgDetailEngie orgDetailEngie = new OrgDetailEngie();
        orgDetailEngie.getCampusLatAndLng(handler,merChantId);

    }

    /**
     * Turns each campus entry into a MapBean, copying address, lat and lng as strings, and
     * replaces listmap with a new list each time. The Handler ignores the return value.
     */
    protected ArrayList<MapBean> processCampusLatAndLng(String merchantLagAngLng) {
        CampusLagAndlng merchantLagandLng = gson.fromJson(merchantLagAngLng, CampusLagAndlng.class);
        // A failed reply has no result and counts as an empty one.
        ArrayList<CampusLagAndlng.CampusResult.CampusLatAndlng> lagandlng = merchantLagandLng.getResult() == null
                ? new ArrayList<CampusLagAndlng.CampusResult.CampusLatAndlng>() : merchantLagandLng.getResult().getData();
        listmap = new ArrayList<>();
        for (CampusLagAndlng.CampusResult.CampusLatAndlng campusLatAndlng : lagandlng) {
            MapBean mapbean = new MapBean();
            String addresscamp = campusLatAndlng.getAddress();
            String latcamp = campusLatAndlng.getLat();
            String lngcamp = campusLatAndlng.getLng();
            mapbean.setAddress(addresscamp);
            mapbean.setLat(latcamp);
            mapbean.setLng(lngcamp);
            listmap.add(mapbean);
        }
        return listmap;
    }


    @Override
    public void onResume(){
        // Runs on every resume, including the first, so it needs mScrollView from
        // findView_AddListener. It nudges the view to y = 20 even while the view is still hidden.
        mScrollView.smoothScrollTo(0, 20);
        super.onResume();
    }

    /**
     * 机构评价
     */
    private void prepareOrgAppraise() {
        AppraiseEngie appraiseEngie = new AppraiseEngie();
        // Of the filter arguments only the merchant id is set; the rest are empty strings.
        appraiseEngie.getOrgAppraise(this, handler, "", "", merChantId, "", "", "", "", "", "", "", "", "");
        new CommentEngie().getCommentStarCount(handler,merChantId);
    }

    /**
     * 获取评论信息
     */
    protected void processOrgComment(String orgCommentResult) {
        CommentClassBean appraiseBean = gson.fromJson(orgCommentResult, CommentClassBean.class);
        // A failed reply has no result and counts as an empty one.
        ArrayList<CommentClassBean.CommentClassResult.CommentData> appraiseData = appraiseBean.getResult() == null
                ? new ArrayList<CommentClassBean.CommentClassResult.CommentData>() : appraiseBean.getResult().getData();
        // The header counts every comment returned, before filtering. For example, with 7 comments
        // of which 6 score 4.5 or more, the header reads 共（7）条 and the list shows the first 5 of
        // those 6.
        if (appraiseData.size() != 0) {
            tvAppraiseCount.setText("共（" + appraiseBean.getResult().getData().size() + "）条");
            tvClassesEvaluate.setText("评价：" + appraiseBean.getResult().getData().size());
            ArrayList<CommentClassBean.CommentClassResult.CommentData> appraiseDataList = new ArrayList<>();
            for (CommentClassBean.CommentClassResult.CommentData commentData : appraiseData) {
                String score = commentData.getClass_effect_score();
                // Scores arrive as strings, and a value that is not a number makes parseDouble
                // throw, which stops the rest of this reply.
                double scoreCode = Double.parseDouble(score);
                // Only scores of 4.5 and above are admitted: "4" is dropped, "4.5" and "5" are
                // kept.
                if (scoreCode >= 4.5) {
                    appraiseDataList.add(commentData);
                }
            }
            // When every comment is filtered out, the empty-state panel is shown and the list
            // keeps its layout visibility.
            if (appraiseDataList.size() == 0) {
                rlNoneAppraise.setVisibility(View.VISIBLE);
                return;
            }
            lvOrgComment.setVisibility(View.VISIBLE);
            // Here 1 to 4 kept comments are shown whole, while 5 or more fall to the else branch.
            if (appraiseDataList.size() < 5 && appraiseDataList.size() > 0) {
                //一页有5条以内的评论
                TeacherAppraiseAdapter appraiseAdapter = new TeacherAppraiseAdapter(MeApplication.getMeApplication(), appraiseDataList);
                lvOrgComment.setAdapter(appraiseAdapter);
            } else {
                //一开始就展示5条评论
                ArrayList<CommentClassBean.CommentClassResult.CommentData> dataList = new ArrayList<>();
                // This branch is reached only with five or more kept comments, so get(i) stays in
                // range for i up to 4.
                for (int i = 0; i < 5; i++) {
                    dataList.add(appraiseDataList.get(i));
                }
                TeacherAppraiseAdapter appraiseAdapter = new TeacherAppraiseAdapter(MeApplication.getMeApplication(), dataList);
                lvOrgComment.setAdapter(appraiseAdapter);
            }
        } else {
            tvAppraiseCount.setText("共（ 0 ）条");
            tvClassesEvaluate.setText("评价：0");
            rlNoneAppraise.setVisibility(View.VISIBLE);
        }

    }
    /**
     * 获取评论的星星总数
     * @param commentStarResult
     */
    protected void processCommentStarCount(String commentStarResult) {
        CommentCountBean commentCount = new Gson().fromJson(commentStarResult, CommentCountBean.class);
        // A failed reply has no result.
        if (commentCount.getResult() == null) return;
        // Only the total block of the reply is read, and each score string is parsed independently
        // below.
        CommentCountBean.CommentCountResult.CommentCountTotal commentCountResult = commentCount.getResult().getTotal();
        if(!TextUtils.isEmpty(commentCountResult.getClass_effect_score())){
            // At most the first three characters are parsed, so "4.67" becomes 4.6 and "5" alone
            // is parsed whole. The same rule applies to the two scores below.
            classEffectScore = Double.parseDouble(firstThree(commentCountResult.getClass_effect_score()));
        }else{
            classEffectScore = 0.0;
        }
        if(!TextUtils.isEmpty(commentCountResult.getTeaching_environment_score())){
            teachEnvironmentScore = Double.parseDouble(firstThree(commentCountResult.getTeaching_environment_score()));
        }else{
            teachEnvironmentScore = 0.0;
        }
        if(!TextUtils.isEmpty(commentCountResult.getService_attitude_score())){
            serviceAttitudeScore = Double.parseDouble(firstThree(commentCountResult.getService_attitude_score()));
        }else{
            serviceAttitudeScore = 0.0;
        }
        double commentStarCount = (classEffectScore+teachEnvironmentScore+serviceAttitudeScore)/3;


    }
    /**
     * 请求机构机构详细数据
     */
    private void prepareOrgMessage() {
        OrgDetailEngie orgDetailEngie = new OrgDetailEngie();
        // The organization is looked up by merchant name, with the other filters empty and both
        // numeric arguments 0. processOrgDetail then picks by merchant id among whatever records
        // come back.
        orgDetailEngie.getOrgDetail(handler, "", "", "", "", merChantName, "", "", 0, 0);
    }

    protected void processOrgDetail(String orgResult) {
        // The shared gson field is also set where it is declared, so processOrgComment and
        // processCampusLatAndLng can read it before this method has run.
        gson = new Gson();
        orgDetailResult = gson.fromJson(orgResult, orgDetailResult.class);
        // A failed reply has no result and counts as an empty one.
        ArrayList<orgDetailData> orgDetailData1 = orgDetailResult.getResult() == null ? new ArrayList<orgDetailData>() : orgDetailResult.getResult().getData();
        // Without a merchant id nothing is matched and only the toast appears. The Handler still
        // sets isGetOrgDetail afterwards.
        if(merChantId == null){
            ToastUtil.showToast(MeApplication.getMeApplication(),"加载中，请稍后");
        }else{
            // Entries are visited until the merchant id matches. A non-matching entry before the
            // match clears the campus text, which the match then sets.
            for (orgDetailData data : orgDetailData1) {
                String merchantIdData = data.getMerchant_id();
                if(merChantId.equals(merchantIdData)){
                    Picasso.with(this).load(UrlConstant.PIC_HEAD+data.getLogo()).error(R.drawable.head_icon).into(ivClassDetail);
                    tvClassesName.setText(data.getMerchant_name());
                    tvClassesBrowse.setText("浏览:" + data.getBrowse_number());
                    // An empty student total shows as 已报名:0.
                    if(TextUtils.isEmpty(data.getStudent_total())){
                        tvClassesApply.setText("已报名:"+0);
                    }else{
                        tvClassesApply.setText("已报名:"+data.getStudent_total());
                    }

                    address = data.getAddress();
                    tvAddress.setText(data.getAddress());
                    String subjectName = data.getSubject_name();
                    // Up to three comma-separated subjects fill the three labels in order, and any
                    // beyond the third are dropped. For example, "math,art,music,chess" shows
                    // math, art and music. With an empty subject string the labels keep their
                    // layout state.
                    if(!TextUtils.isEmpty(subjectName)){
                        String[] arr = subjectName.split(",");
                        // String.split drops trailing empty strings, so a value made only of
                        // commas, such as ",,", gives length 0.
                        if(arr.length == 0){
                            tvClassOrg1.setVisibility(View.GONE);
                            tvClassOrg2.setVisibility(View.GONE);
                            tvClassOrg3.setVisibility(View.GONE);
                        }else if(arr.length == 1){
                            tvClassOrg1.setText(arr[0]);
                            tvClassOrg2.setVisibility(View.GONE);
                            tvClassOrg3.setVisibility(View.GONE);
                        }else if(arr.length == 2){
                            tvClassOrg1.setText(arr[0]);
                            tvClassOrg2.setText(arr[1]);
                            tvClassOrg3.setVisibility(View.GONE);
                        }else{
                            tvClassOrg1.setText(arr[0]);
                            tvClassOrg2.setText(arr[1]);
                            tvClassOrg3.setText(arr[2]);
                        }
                    }
                    String campusAddress = data.getCampus_address();
                    if (!TextUtils.isEmpty(campusAddress)) {
                        // Pipe separators become spaces, so "A|B" shows as "A B".
                        tvCampus.setText(campusAddress.replace("|", " "));
                    }else{
                        tvCampus.setText("");
                    }
                    break;
                }else{
                    tvCampus.setText("");
                }
            }
        }
    }

    /**
     * Strings of three characters or fewer, including an empty one, come back unchanged. The
     * callers check for empty before parsing.
     */
    private static String firstThree(String s) {
        return s.length() > 3 ? s.substring(0, 3) : s;
    }

    private void prepareOrgHotCampus(String merChantId) {
        // Relies on prepareData having created orgDetailEngie first.
        orgDetailEngie.getOrgHotCampus(handler, merChantId);
    }

    /**
     * 取出校区id后请求校区图片
     * @param campusResult
     */
    protected void processCampueResult(String campusResult) {
        GetAreaCampusTeachBean areaCampusdata = new Gson().fromJson(campusResult, GetAreaCampusTeachBean.class);
        // A failed reply has no result and counts as an empty one.
        ArrayList<GetAreaCampusTeachBean.GetAreaCampusResult.GetAreaCampusDataList> campusDataList =  areaCampusdata.getResult() == null
                ? new ArrayList<GetAreaCampusTeachBean.GetAreaCampusResult.GetAreaCampusDataList>() : areaCampusdata.getResult().getData();
        ArrayList<String> campusList = new ArrayList<String>();
        for (GetAreaCampusTeachBean.GetAreaCampusResult.GetAreaCampusDataList getAreaCampusDataList : campusDataList) {
            String campusId = getAreaCampusDataList.getId();
            campusList.add(campusId);
        }
        // The ids keep the order of the reply, and an empty list is still sent when there are no
        // campuses. This is the only place the campus image request starts.
        orgDetailEngie.getCampusImage(handler, campusList);
    }

    /**
     * @param campusImg 判断是否有图片 Status
     */
    protected void processCampusImg(String campusImg) {
        BaseResult result = new Gson().fromJson(campusImg,BaseResult.class);
        // The reply is parsed twice. It is first read as BaseResult for the status string and,
        // only when that equals "true", parsed again as CampusImgBean for the image list. Any
        // other status leaves imageList and the gallery untouched.
        if(result.getStatus().equals("true")){
            CampusImgBean campusImage = new Gson().fromJson(campusImg, CampusImgBean.class);
            ArrayList<CampusImgBean.CampusImgResult.ImageCampusData> campusImageData = campusImage.getResult().getData();
            imageList = new ArrayList<>();
            for (CampusImgBean.CampusImgResult.ImageCampusData imageCampusData : campusImageData) {
                // Each entry is the full image address: IMAGE_HEAD plus the relative url from the
                // reply.
                imageList.add(UrlConstant.IMAGE_HEAD + imageCampusData.getUrl());
            }

            // With no images the gallery keeps its layout visibility and no click listener is set.
            // With 3 images the count reads 3张照片.
            if (imageList.size() > 0) {
                horizonListview.setVisibility(View.VISIBLE);
                tvImageCount.setText(imageList.size() + "张照片");
                hListViewAdapter = new HorizontalListViewAdapter(getApplicationContext(), imageList);
                horizonListview.setAdapter(hListViewAdapter);
                horizonListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
                        // The tapped index drives both the enlarged image and the highlighted
                        // item. notifyDataSetChanged redraws the strip with the new selection.
                        showPopWindow(view, position);
                        hListViewAdapter.setSelectIndex(position);
                        hListViewAdapter.notifyDataSetChanged();
                    }
                });
            }
        }else{
            return;
        }

    }
    protected void showPopWindow(View v, int position) {
        // The clicked item view is passed as the initial content view, but setContentView below
        // replaces it before the popup is shown. v itself serves as the anchor for showAtLocation.
        pop = new PopupWindow(v,WindowManager.LayoutParams.WRAP_CONTENT,WindowManager.LayoutParams.WRAP_CONTENT);
        View view = LayoutInflater.from(this).inflate(R.layout.pop_horizontal_listview, null);
        ivImageHorListview = (ImageView) view.findViewById(R.id.iv_image_hor_listview);
        // position comes from the adapter fed by this same imageList, so it stays in range.
        Picasso.with(getApplicationContext()).load(imageList.get(position)).error(R.drawable.head_icon).into(ivImageHorListview);
        // A background drawable together with the focusable and outside-touchable settings lets
        // the popup close on an outside touch or the back key.
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        pop.setContentView(view);
        pop.showAtLocation(v, Gravity.CENTER,0,0);

        RelativeLayout rlParent = (RelativeLayout) view.findViewById(R.id.rl_parent);
        // Any touch on the popup's root closes it. Returning false leaves the event unconsumed.
        rlParent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                closePopupWindow();
                ivImageHorListview.clearAnimation();
                return false;
            }
        });
    }
    /**
     * pop is cleared after dismissing, so later calls do nothing until showPopWindow creates a new
     * popup.
     */
    private void closePopupWindow() {
        if (pop != null && pop.isShowing()) {
            pop.dismiss();
            pop = null;
        }
    }

    @Override
    protected void onMyClick(View v) {
        switch (v.getId()){
            // The class screen receives the id under "merchantId", while the teacher and intro
            // screens use "merchant_id".
            case R.id.tv_class://本机构课程
                Intent intent1 = new Intent(this, OrganizationClassActivity.class);
                intent1.putExtra("type", "1");
                intent1.putExtra("merchantId",merChantId);
                startActivity(intent1);
                break;
            case R.id.tv_teacher://本机构老师
                Intent intent = new Intent(this, OrganizationTeacherActivity.class);
                intent.putExtra("merchant_id", merChantId);
                startActivity(intent);
                break;
            case R.id.rl_address://在地图上查看
                // Builds a one-marker list from the intent's lat and lng and the address filled in
                // by processOrgDetail. That address is still null if the organization reply has
                // not matched.
                ArrayList<MapBean> listaddress = new ArrayList<>();
                MapBean mapbean = new MapBean();
                mapbean.setLat(lat);
                mapbean.setLng(lng);
                mapbean.setAddress(address);
                listaddress.add(mapbean);
                Intent intentAddress = new Intent(this, BaiduMapOrgActivity.class);
                Bundle bundle =new Bundle();
                bundle.putSerializable("mapaddress",listaddress);
                intentAddress.putExtras(bundle);
                intentAddress.putExtra("address",merChantName);
                startActivity(intentAddress);
                break;
            case R.id.rl_intromore:
                Intent orgIntroIntent = new Intent(this,OrganizationIntroActivity.class);
                orgIntroIntent.putExtra("merchant_id",merChantId);
                startActivity(orgIntroIntent);
                break;
            case R.id.rl_school:
                Intent intentSchool = new Intent(this, BaiduMapOrgActivity.class);
                Bundle bundleSchool =new Bundle();
                // listmap is null until processCampusLatAndLng has run.
                bundleSchool.putSerializable("mapaddress",listmap);
                intentSchool.putExtras(bundleSchool);
                intentSchool.putExtra("address", merChantName);
                startActivity(intentSchool);
                break;
            case R.id.tv_all_org_comment: //全部评论
                Intent classIntent = new Intent(this, OrgCommentFragmentActivity.class);
                // Only the type "org" is passed to the comment screen.
                classIntent.putExtra("type", "org");
                startActivity(classIntent);
                break;
            case R.id.page_up:
                // Scrolls back to the top of the detail page.
                mScrollView.fullScroll(ScrollView.FOCUS_UP);
                break;
            default:
                break;
        }
    }
    @Override
    protected void back() {
        finish();
    }
}
