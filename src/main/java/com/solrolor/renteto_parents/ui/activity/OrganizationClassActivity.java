/*
 * Shows a filterable, pull-to-refresh list of classes: the location, category and sort tabs and an
 * extra panel (video, transfer, refund, tip, time and price) each fill fields, and each completed
 * choice clears the shown lists and calls prepareSearchMessage with all of them. The class-list
 * reply reaches handler, and processClassFication asks for one plan per returned item through a
 * fresh planHandler. processClassPlan builds the list adapter once the plan count equals the item
 * count. Location and category trees come from JSON stored in config, parsed in prepareData before
 * the first search. refreshUI swaps the progress bar for the title row once both a class list and
 * a plan have arrived, or the list came back empty.
 */
package com.solrolor.renteto_parents.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solrolor.renteto_parents.Base.BaseActivity;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.adapt.ExpandableAdapter;
import com.solrolor.renteto_parents.adapt.OrgClassFicationAdapter;
import com.solrolor.renteto_parents.adapt.SearchClassFirstAdapter;
import com.solrolor.renteto_parents.adapt.SearchLChildAdapter;
import com.solrolor.renteto_parents.adapt.SearchLocationAdapter;
import com.solrolor.renteto_parents.adapt.orgOrderAdapter;
import com.solrolor.renteto_parents.application.MeApplication;
import com.solrolor.renteto_parents.bean.ClassPlanListResult;
import com.solrolor.renteto_parents.bean.OrgHomeClass;
import com.solrolor.renteto_parents.bean.childData;
import com.solrolor.renteto_parents.bean.orgClassBean;
import com.solrolor.renteto_parents.bean.orgClassResult;
import com.solrolor.renteto_parents.bean.orgLocationBean;
import com.solrolor.renteto_parents.bean.orgLocationResult;
import com.solrolor.renteto_parents.engie.ClassDetailEngie;
import com.solrolor.renteto_parents.engie.OrgDetailEngie;
import com.solrolor.renteto_parents.utils.MyConfig;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 机构班级
 */
public class OrganizationClassActivity extends BaseActivity {
    private TextView tvLocationChoose;
    private ListView shopListOneList;
    private ListView shopListTwoList;
    private ExpandableListView shopListTwoList2;
    private LinearLayout searchMore;
    private ListView shopListOneList2;
    private TextView tvClassesChoose;
    private TextView tvOrderChoose;
    private ListView shopListOneList3;
    private PullToRefreshListView lvOrgClasses;
    private OrgClassFicationAdapter orgClassFication;
    private ProgressBar pbBar;
    private TextView tvListChoose;
    private LinearLayout llChooseItem;
    private TextView tvSearch;
    private CheckBox cbSelectBox;
    private CheckBox cbSelectListener;
    private CheckBox cbSelectInsert;
    private CheckBox cbSelectQuit;
    private LinearLayout llTitle;
    private TextView tvText;
    /**
     * Top-level location rows: the parsed districts with a synthetic distance entry put first and
     * a synthetic whole-area entry put last, so row positions shift by one against the stored
     * JSON.
     */
    private ArrayList<orgLocationResult> disLocationList;
    private ArrayList<childData> locationChild;
    private SearchLocationAdapter searchLocationAdapter;
    private SearchLChildAdapter searchLChildAdapter;
    private orgLocationResult loactionResult;
    /**
     * Starts from the stored pcd_id config value, read when the activity object is built; the
     * location panel goes back to this same value when an entry with an empty id is picked.
     */
    private String locationId = MyConfig.getConfig(MeApplication.getMeApplication(), "config", "pcd_id", "");
    private ArrayList<orgClassResult.categoryChild> orgclassSecondCategory;
    private SearchClassFirstAdapter searchClassFirstAdapter;
    private ExpandableAdapter expandableAdapter;
    private ArrayList<orgClassResult> orgClassFirstCategory;
    private ArrayList<orgClassResult.categoryChild.categorySecondChild> orgClassThirdCategory;
    /**
     * Shared arrow drawable reused by the four tab toggles in onMyClick; each toggle loads it
     * again before setting bounds.
     */
    private Drawable drawable = null;
    /**
     * Sort rows built by prepareOrgOrder: each map holds the shown label under "text" and the
     * value sent as courseId under "id", and the list index equals the row position.
     */
    private ArrayList<HashMap<String, String>> courseImagelist;
    private orgOrderAdapter orgOrderAdapter;
    private Button btnSure;
    private RadioGroup rgChoose;
    private LinearLayout dropDownListview;
    private LinearLayout dropDownListview1;
    private LinearLayout dropDownListview2;
    private TextView tvKilo;
    private TextView text;
    private TextView text1;
    private TextView text2;
    private ArrayList<String> childLoc;
    private ArrayList<String> disLocation;
    private ArrayList<orgClassResult.categoryChild> list;
    /**
     * Sent to the search as a boolean; it changes only when the confirm button is pressed, taken
     * from cbSelectListener.
     */
    private boolean is_teaching_video=false;
    /**
     * Holds "1" when its box is checked and "2" otherwise, like retreat_rule; both stay null until
     * the first confirm, as do tip and the two prices until the user sets them.
     */
    private String is_transfer;
    private String retreat_rule;
    private String tip;
    private String high_price;
    private String low_price;
    private String kilometerId;
    private Gson gson;
    private ClassPlanListResult classPlan;
    /**
     * Both flags start false and are only ever set to true here, so after the first list and plan
     * arrive, later searches leave the progress bar hidden.
     */
    private boolean isGetClassPlan;
    private boolean isGetOrgClass;

    private String oneCategroyPid;

    //初始化进入
    private String oneCategoryId;
    /**
     * Together with oneCategoryId these form the category filter: picking the "全部" group clears
     * the two lower ids, and picking a third-level child sets twoCategoryId to the child's pid and
     * threeCategoryId to its id.
     */
    private String twoCategoryId;
    private String threeCategoryId;

    //全部
    private String merchantOrgId;
    private String name;
    /**
     * Radius id from the distance entry's children ("1", "2", "5" or "10"); set back to null when
     * a district or the whole-area entry is picked.
     */
    private String kilmeterId;
    /**
     * Sort value from order_count, null until a sort row is chosen.
     */
    private String courseId;
    /**
     * Keyword from the launching intent; set to null by a district pick or a first-level category
     * pick, so later searches drop it.
     */
    private String searchName;

    //点击进入
    private String oneCategoryName;
    /**
     * When it equals "007", the intent's name and id replace the keyword for display and seed
     * oneCategoryId.
     */
    private String typeHome;
    /**
     * Hour labels shared by both time dialogs; stringPrices feeds the price dialog.
     */
    private String[]stringDatas;
    private String[] stringPrices;
    /**
     * Built on confirm as start + "-" + end, for example "08:00" and "10:00" give "08:00-10:00".
     */
    private String classTime;
    /**
     * Does nothing until both flags are true, so callers set their own flag before calling it.
     */
    public synchronized void refreshUI() {
        if(isGetClassPlan&& isGetOrgClass){
            pbBar.setVisibility(View.GONE);
            llTitle.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reads the intent: editSearch1 seeds both the keyword and the displayed category name, type
     * "1" shows the title bar and limits results to merchantId, and typeHome "007" overrides the
     * name and sets the first-level category id.
     */
    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_organizationclass);
        //初始化进入
         searchName=getIntent().getStringExtra("editSearch1");
        oneCategoryName=searchName;
        //全部
        String type=getIntent().getStringExtra("type");
        if("1".equals(type)){
            RelativeLayout orgTitle= (RelativeLayout) findViewById(R.id.title_bar);
            orgTitle.setVisibility(View.VISIBLE);
            merchantOrgId=getIntent().getStringExtra("merchantId");
        }
        //点击进入
        typeHome=getIntent().getStringExtra("typeHome");
        if("007".equals(typeHome)){
            oneCategoryName=getIntent().getStringExtra("name");
            oneCategoryId=getIntent().getStringExtra("id");
        }

    }

    /**
     * Binds every view and the click listener for the four filter tabs and the confirm button,
     * then fills the hour and price arrays that the dialogs list when tapped.
     */
    @Override
    protected void findView_AddListener() {
        tvLocationChoose = (TextView) findViewById(R.id.tv_location_choose);
        tvLocationChoose.setOnClickListener(this);
        shopListOneList = (ListView) findViewById(R.id.Shoplist_onelist1);
        shopListTwoList = (ListView) findViewById(R.id.Shoplist_twolist1);
        searchMore = (LinearLayout) findViewById(R.id.Search_more_mainitem_layout);

        shopListOneList2 = (ListView) findViewById(R.id.Shoplist_onelist2);
        shopListTwoList2 = (ExpandableListView) findViewById(R.id.Shoplist_twolist2);
        tvClassesChoose = (TextView) findViewById(R.id.tv_classes_choose);
        tvClassesChoose.setOnClickListener(this);
        tvOrderChoose = (TextView) findViewById(R.id.tv_order_choose);
        tvOrderChoose.setOnClickListener(this);
        shopListOneList3 = (ListView) findViewById(R.id.Shoplist_onelist3);
        lvOrgClasses = (PullToRefreshListView) findViewById(R.id.lv_org_classes);
        pbBar = (ProgressBar) findViewById(R.id.pb_bar);
        tvListChoose = (TextView) findViewById(R.id.tv_list_choose);
        tvListChoose.setOnClickListener(this);
        llChooseItem = (LinearLayout) findViewById(R.id.ll_choose_item);
        tvSearch = (TextView) findViewById(R.id.tv_search);
        cbSelectBox = (CheckBox) findViewById(R.id.cb_select_box);
        cbSelectListener = (CheckBox) findViewById(R.id.cb_select_listener);
        cbSelectInsert = (CheckBox) findViewById(R.id.cb_select_insert);
        cbSelectQuit = (CheckBox) findViewById(R.id.cb_select_quit);
        llTitle = (LinearLayout) findViewById(R.id.ll_title);
        tvText = (TextView) findViewById(R.id.tv_text);
        btnSure = (Button)findViewById(R.id.btn_sure);
        btnSure.setOnClickListener(this);
        rgChoose = (RadioGroup) findViewById(R.id.rg_choose);
        // The radio group only sets tip, "9" for rb_day and "8" for any other button; nothing is
        // sent until the confirm button is pressed.
        rgChoose.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if(i==R.id.rb_day) {

                    tip = "9";
                }else {
                    tip="8";
                }

            }
        });
        dropDownListview=(LinearLayout) findViewById(R.id.drop_down_list_view);
        dropDownListview1=(LinearLayout) findViewById(R.id.drop_down_list_view1);
        dropDownListview2=(LinearLayout) findViewById(R.id.drop_down_list_view2);
        tvKilo = (TextView) findViewById(R.id.tv_kilo);
        text = (TextView) findViewById(R.id.text);
        text1 = (TextView) findViewById(R.id.text1);
        text2 = (TextView) findViewById(R.id.text2);
        initData();
        initDataPrice();
        initDialog();
    }

    /**
     * Wires the three dropdown rows to single-choice dialogs: the first two pick start and end
     * hours into dataText1 and dataText2, the third picks a price band into dataText3. Each dialog
     * opens with item 0 marked rather than the last pick, and a choice only updates the label;
     * onMyClick reads these strings on confirm.
     */
    private void initDialog() {
        dropDownListview.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                final AlertDialog.Builder builder = new AlertDialog.Builder(OrganizationClassActivity.this);
                builder.setSingleChoiceItems(stringDatas, 0, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dataText1=stringDatas[which].toString();
                        text.setText(dataText1);
                        dialog.dismiss();
                    }
                });
                AlertDialog dialog= builder.create();
                dialog.show();

            }
        });
        dropDownListview1.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                final AlertDialog.Builder builder = new AlertDialog.Builder(OrganizationClassActivity.this);
                builder.setSingleChoiceItems(stringDatas, 0, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dataText2=stringDatas[which].toString();
                        text1.setText(dataText2);
                        dialog.dismiss();
                    }
                });
                AlertDialog dialog= builder.create();
                dialog.show();

            }
        });

        dropDownListview2.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                final AlertDialog.Builder builder = new AlertDialog.Builder(OrganizationClassActivity.this);
                builder.setSingleChoiceItems(stringPrices, 0,null);
                builder.setSingleChoiceItems(stringPrices, 0, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // dataText3 keeps the label itself; onMyClick turns it into low_price and
                        // high_price.
                        dataText3=stringPrices[which].toString();
                        text2.setText(dataText3);
                        dialog.dismiss();
                    }
                });

                AlertDialog dialog= builder.create();
                dialog.show();


            }

        });

    }

    /**
     * Thirteen whole hours from 08:00 to 20:00, used for both the start and the end dialog.
     */
    private void initData() {
        stringDatas = new String[] {
                "08:00","09:00", "10:00","11:00","12:00","13:00",
                "14:00", "15:00","16:00","17:00","18:00","19:00",
                "20:00"};

    }
    /**
     * The labels are parsed on confirm, so a new band must keep the "low-high" form, be "全部", or
     * be a number followed by "以上".
     */
    private void initDataPrice() {
        stringPrices = new String[] {
                "全部","0-1000", "1000-3000","3000-5000",
                "5000-7000", "7000-9000", "9000以上"};

    }

    /**
     * gson must be created before prepareOrgLocation, because processLocation and processClasses
     * parse with this field; the location, category and sort panels are set up before the first
     * search request goes out.
     */
    @Override
    protected void prepareData() {
        setTitle(R.string.organization_class);
        gson = new Gson();

        prepareOrgLocation();

        prepareOrgOrder();
         // First search with the intent's keyword, category and merchant plus the default
         // location, on page currentPage 1 with pageSize 5.
         prepareSearchMessage();
        //初始化进入

        if(!TextUtils.isEmpty(oneCategoryName)) {
            tvSearch.setText("当前搜索:" + oneCategoryName);
        }else {
            tvSearch.setText("当前搜索:");
        }
       //点击进入
        if("007".equals(typeHome)){
            // An entry from the home screen shows its category name in both the search label and
            // the category tab.
            tvSearch.setText("当前搜索:"+oneCategoryName);
            tvClassesChoose.setText(oneCategoryName);
        }
    }

    /**
     * Parses the class-list JSON and requests a plan for each item. A fresh planHandler replaces
     * the previous one, so every request sent here is tied to this list; with an empty result both
     * flags are set at once because no plan will be asked for.
     */
    protected void processClassFication(String orgClassFicationResult){
        Gson gson=new Gson();
        orgDetailHomeResult =gson.fromJson(orgClassFicationResult, OrgHomeClass.class);
        // A failed reply has no result and counts as an empty one.
        orgHomeDetailResult=orgDetailHomeResult.getResult()==null ? new ArrayList<OrgHomeClass.orgHomeResult.orgHomeData>() : orgDetailHomeResult.getResult().getData();
        // Plans still coming for an earlier class list reach that list's handler and are dropped.
        classPlanList.clear();
        // Accepted messages are passed straight to handler.handleMessage, not queued again, so
        // case 22 there runs processClassPlan at once.
        planHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (this == planHandler) handler.handleMessage(msg);
            }
        };
        // Nothing to show: the empty-text view appears and both flags are set, so refreshUI hides
        // the progress bar without waiting for plans.
        if(orgHomeDetailResult.size()==0){
            tvText.setVisibility(View.VISIBLE);
            isGetClassPlan = true;
            isGetOrgClass = true;
            refreshUI();
        }else {
            tvText.setVisibility(View.GONE);
            for (OrgHomeClass.orgHomeResult.orgHomeData orgHomeData : orgHomeDetailResult) {
                String id = orgHomeData.getGoods_id();
                String merchantOrgId = orgHomeData.getMerchant_id();
                // The local merchantOrgId shadows the field, so each request uses the item's own
                // merchant id; the replies are counted in processClassPlan against
                // orgHomeDetailResult.size().
                new ClassDetailEngie().getClassesPlan(planHandler, id, merchantOrgId, currentPage, pageSize);
            }
        }
    }

    /**
     * Appends one parsed plan per reply to classPlanList.
     */
    protected void processClassPlan(String classPlanResult){
        Gson gson = new Gson();
        classPlan = gson.fromJson(classPlanResult,ClassPlanListResult.class);
        classPlanList.add(classPlan);
        // Builds the list adapter only once every item from the last class-list answer has a
        // matching plan answer. The requests run one after another, so plans arrive in the order
        // of the items, and the count check tells when the batch is complete.
        if(orgHomeDetailResult.size()==classPlanList.size()) {
            // A new adapter is built each time a batch completes; item i and plan i are paired by
            // index.
            orgClassFication = new OrgClassFicationAdapter(this, orgHomeDetailResult,classPlanList);
            lvOrgClasses.setAdapter(orgClassFication);
            orgClassFication.notifyDataSetChanged();
            lvOrgClasses.setMode(PullToRefreshBase.Mode.BOTH);
            // The refresh listener is set again with every completed batch; both directions empty
            // the two lists and rerun the current search, with currentPage staying 1.
            lvOrgClasses.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
                @Override
                public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                    classPlanList.clear();
                    orgHomeDetailResult.clear();
                    // Pull-down returns to the first five items.
                    pageSize = 5;
                    prepareSearchMessage();
                    orgClassFication.notifyDataSetChanged();
                    // FinishRefresh does no background work, so the spinner stops as soon as its
                    // onPostExecute runs, not when the new reply arrives.
                    new FinishRefresh().execute();
                }

                @Override
                public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                    classPlanList.clear();
                    orgHomeDetailResult.clear();
                    // Pull-up keeps page 1 and widens the page instead, fetching the whole list
                    // again: 5, then 10, then 15 items.
                    pageSize = pageSize + 5;
                    prepareSearchMessage();
                    new FinishRefresh().execute();
                }
            });
        }
    }

    /**
     * Items of the last class-list reply; replaced in processClassFication and cleared by every
     * new search, and its size is the plan count processClassPlan waits for.
     */
    private ArrayList<OrgHomeClass.orgHomeResult.orgHomeData> orgHomeDetailResult = new ArrayList<>();
    /** Receives the plans for the last class list only. */
    private Handler planHandler;
    /**
     * Main dispatcher for replies: what 11 carries the class-list JSON string and 22 a plan JSON
     * string passed on by the current planHandler. Each case sets its flag after processing, then
     * tries refreshUI.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 11:
                    String orgClassFicationResult = (String) msg.obj;
                    processClassFication(orgClassFicationResult);
                    isGetOrgClass = true;
                    refreshUI();
                    break;
                case 22:
                    processClassPlan((String) msg.obj);
                    isGetClassPlan = true;
                    refreshUI();
                    break;

            }

        }

    };


    /**
     * Whole parsed class-list reply; only its result data is used.
     */
    private OrgHomeClass orgDetailHomeResult;


    /**
     * Plans in arrival order, paired by index with orgHomeDetailResult.
     */
    private ArrayList<ClassPlanListResult> classPlanList = new ArrayList<>();
    /**
     * Values sent as courseId, matched by index to the labels in text_count; both arrays must keep
     * the same length, because prepareOrgOrder loops over text_count and reads order_count at the
     * same index.
     */
    private String[] order_count = { "10", "11", "12", "4",
            "3" };
    /**
     * Only pageSize changes, through pull to refresh; currentPage is not changed by this class.
     */
    private int currentPage=1;
    private int pageSize=5;
    private String[] text_count = { "离我最近","热门老师", "课程好评", "价格最高",
            "价格最低" };
    /**
     * Builds one map per sort label and wires Orderlistclick to the sort panel.
     */
    private void prepareOrgOrder() {
        courseImagelist = new ArrayList<HashMap<String, String>>();
        for (int i = 0; i < text_count.length; i++) {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("text", text_count[i]);
            map.put("id", order_count[i]);
            courseImagelist.add(map);
        }
        orgOrderAdapter = new orgOrderAdapter(this, courseImagelist);
        shopListOneList3.setAdapter(orgOrderAdapter);
        Orderlistclick orderlistclick3 = new Orderlistclick();
        shopListOneList3.setOnItemClickListener(orderlistclick3);
    }

    /**
     * Applying a sort stores its value in courseId, clears both lists and searches again, then
     * shows the label in the tab and closes the panel, resetting lvOrder so the next tab tap opens
     * it.
     */
    class Orderlistclick implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            orgOrderAdapter.setSelectItem( position);
            orgOrderAdapter.notifyDataSetInvalidated();
            courseId=courseImagelist.get(position).get("id");
            orgHomeDetailResult.clear();
            classPlanList.clear();
            prepareSearchMessage();
            Drawable drawable1;
            drawable1 = getResources().getDrawable(R.drawable.loc_default);
            drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
            tvOrderChoose.setCompoundDrawables(null, null, drawable1, null);
            tvOrderChoose.setText(courseImagelist.get(position).get("text"));
            tvOrderChoose.setTextColor(Color.BLACK);
            shopListOneList3.setVisibility(View.GONE);
            lvOrder=false;
        }
    }

    /**
     * 地区的准备
     */
    private void prepareOrgLocation() {
        //机构地区查询条件
        String orgClassFicationResult;
        // Location and category trees are read from stored config values, not fetched here; a
        // missing value is read as an empty string.
        orgClassFicationResult = MyConfig.getConfig(this, "config", "location_fication", "");
        processLocation(orgClassFicationResult);
        //获取机构分类条件
        String orgClassesResult = MyConfig.getConfig(this, "config", "class_fication", "");
        processClasses(orgClassesResult);
    }

    /**
     * 机构地区查询条件处理
     * @param orgClassFicationResult
     */
    protected void processLocation(String orgClassFicationResult) {
        // Gson returns null for an empty string, and then the panel is left without adapters or
        // listeners.
        orgLocationBean orgLocationBean = gson.fromJson(orgClassFicationResult, orgLocationBean.class);
        if (orgLocationBean != null){
            disLocationList = orgLocationBean.getResult().getDistrictCommunity();
            // Synthetic first entry, with no id, whose children are the distance choices from
            // addChild.
            loactionResult = new orgLocationResult();
            loactionResult.setName("附近");
            loactionResult.setChild(addChild());
            disLocationList.add(0,loactionResult);
            // Synthetic last entry with an empty id and no children, which Onelistclick1 applies
            // directly, falling back to pcd_id.
            orgLocationResult loactionResult2 = new orgLocationResult();
            loactionResult2.setName("全部");
            loactionResult2.setId("");
            loactionResult2.setChild(new ArrayList<childData>());
            disLocationList.add(disLocationList.size(),loactionResult2);
            searchLocationAdapter = new SearchLocationAdapter(this,disLocationList);
            // Entry 0 starts selected, so the child list opens on the distance choices with the
            // distance listener Onelistclick3.
            searchLocationAdapter.setSelectItem(0);
            shopListOneList.setAdapter(searchLocationAdapter);
            locationChild = disLocationList.get(0).getChild();
            searchLChildAdapter = new SearchLChildAdapter(this,locationChild);
            shopListTwoList.setAdapter(searchLChildAdapter);
            Onelistclick3 onelistclick3 = new Onelistclick3();
            shopListTwoList.setOnItemClickListener(onelistclick3);
            Onelistclick1 onelistclick1 = new Onelistclick1();
            shopListOneList.setOnItemClickListener(onelistclick1);

        }
    }

    /***
     * 地区点击监听
     */
    private class Onelistclick1 implements AdapterView.OnItemClickListener {
        /**
         * An entry without children is applied at once; one with children only fills the second
         * list and picks the listener for it.
         */
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            searchLocationAdapter.setSelectItem(position);
            searchLocationAdapter.notifyDataSetInvalidated();
            locationChild = disLocationList.get(position).getChild();
            // An empty child list means the row is itself a final choice, as with the appended
            // whole-area entry.
            if(locationChild.size()==0){
                orgHomeDetailResult.clear();
                classPlanList.clear();
                locationId = disLocationList.get(position).getId();
                // An empty id, such as the appended entry's, falls back to the default pcd_id.
                if(TextUtils.isEmpty(locationId)){
                    locationId=MyConfig.getConfig(MeApplication.getMeApplication(), "config", "pcd_id", "");
                }else {
                    locationId = disLocationList.get(position).getId();
                }
                // A district replaces any radius filter and the intent keyword.
                kilmeterId=null;
                searchName=null;
                orgHomeDetailResult.clear();
                classPlanList.clear();
                prepareSearchMessage();
                searchLChildAdapter = new SearchLChildAdapter(OrganizationClassActivity.this,locationChild);
                shopListTwoList.setAdapter(searchLChildAdapter);
                //监听更换图片
                Drawable drawable1;
                drawable1 = getResources().getDrawable(R.drawable.loc_default);
                drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                tvLocationChoose.setCompoundDrawables(null, null, drawable1, null);
                tvLocationChoose.setText(disLocationList.get(position).getName());
                tvLocationChoose.setTextColor(Color.BLACK);
                shopListOneList.setVisibility(View.GONE);
                shopListTwoList.setVisibility(View.GONE);
                lvlocation=false;

            }else {
                searchLChildAdapter = new SearchLChildAdapter(OrganizationClassActivity.this,locationChild);
                shopListTwoList.setAdapter(searchLChildAdapter);
                // Entry 0 is the distance group, so its children set kilmeterId; any other entry's
                // children are districts that set locationId.
                if(position==0){
                    Onelistclick3 onelistclick3=new Onelistclick3();
                    shopListTwoList.setOnItemClickListener(onelistclick3);
                }else {
                    Onelistclick2 onelistclick2 = new Onelistclick2();
                    shopListTwoList.setOnItemClickListener(onelistclick2);
                }

            }


        }
    }

    /**
     * 附近的条件查询
     */
    public ArrayList<childData> addChild(){
        // Returns a new list on each call: four radius entries with ids "1", "2", "5" and "10",
        // the same numbers as in their labels.
        ArrayList<childData> childListData=new ArrayList();
        childData childData=new childData();
        childData.setId("1");
        childData.setName("1公里");
        childListData.add(childData);

        childData childData1=new childData();
        childData1.setId("2");
        childData1.setName("2公里");
        childListData.add(childData1);

        childData childData2=new childData();
        childData2.setId("5");
        childData2.setName("5公里");
        childListData.add(childData2);

        childData childData3=new childData();
        childData3.setId("10");
        childData3.setName("10公里");
        childListData.add(childData3);

        return childListData;
    }

    /***
     * 地区位置点击监听
     * 添加所在的地区的id
     */
    private class Onelistclick2 implements AdapterView.OnItemClickListener{
        /**
         * Applies a district child: sets locationId, drops radius and keyword, searches, closes
         * both lists and resets lvlocation.
         */
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            searchLChildAdapter.setSelectItem(position);
            searchLChildAdapter.notifyDataSetInvalidated();
            locationId = locationChild.get(position).getId();
            kilmeterId=null;
            searchName=null;
            orgHomeDetailResult.clear();
            classPlanList.clear();
            prepareSearchMessage();
            //监听更换图片
            Drawable drawable1;
            drawable1 = getResources().getDrawable(R.drawable.loc_default);
            drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
            tvLocationChoose.setCompoundDrawables(null, null, drawable1, null);
            tvLocationChoose.setText(locationChild.get(position).getName());
            tvLocationChoose.setTextColor(Color.BLACK);
            shopListOneList.setVisibility(View.GONE);
            shopListTwoList.setVisibility(View.GONE);
            lvlocation=false;
        }

    }

    /***
     * 附近的点击监听
     * 添加所在的附近的距离
     */
    private class Onelistclick3 implements AdapterView.OnItemClickListener{
        /**
         * Applies a radius: only kilmeterId changes, so the current locationId and keyword stay in
         * the search.
         */
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            searchLChildAdapter.setSelectItem(position);
            searchLChildAdapter.notifyDataSetInvalidated();

            orgHomeDetailResult.clear();
            classPlanList.clear();
            kilmeterId=locationChild.get(position).getId();
            prepareSearchMessage();
            //监听更换图片
            Drawable drawable1;
            drawable1 = getResources().getDrawable(R.drawable.loc_default);
            drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
            tvLocationChoose.setCompoundDrawables(null, null, drawable1, null);
            tvLocationChoose.setText(locationChild.get(position).getName());
            tvLocationChoose.setTextColor(Color.BLACK);
            shopListOneList.setVisibility(View.GONE);
            shopListTwoList.setVisibility(View.GONE);
            lvlocation=false;
        }

    }

    /***
     * 机构分类条件查询
     *
     */
    protected void processClasses(String orgClassesResult) {
        // As with locations, an empty stored value yields null and leaves the category panels
        // unset.
        orgClassBean orgClassBean=gson.fromJson(orgClassesResult,orgClassBean.class);
        if(orgClassBean!=null){
            orgClassFirstCategory=orgClassBean.getResult().getCategory();

            ArrayList<String> orgClassFirst = new ArrayList<>();
            for (orgClassResult orgClassFirstResult : orgClassFirstCategory) {
                String orgClassFirstName = orgClassFirstResult.getName();
                orgClassFirst.add(orgClassFirstName);
            }

            // The first level shows names only; positions line up with orgClassFirstCategory,
            // which searchCategory indexes.
            searchClassFirstAdapter = new SearchClassFirstAdapter(this,orgClassFirst);
            searchClassFirstAdapter.setSelectItem(0);
            shopListOneList2.setAdapter(searchClassFirstAdapter);
            //二级三级联动
            searchCategory(0);
            Twolistclick1 twolistclick1 = new Twolistclick1();
            shopListOneList2.setOnItemClickListener(twolistclick1);
        }

    }

    /**
     * 一级分类的点击点击监听
     */
    private class Twolistclick1 implements AdapterView.OnItemClickListener{

        /**
         * Choosing a first-level row refills the second level and drops the keyword; no search
         * runs until a group or child below it is chosen.
         */
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            searchClassFirstAdapter.setSelectItem(position);
            searchClassFirstAdapter.notifyDataSetInvalidated();
            searchName = null;
            searchCategory(position);

        }
    }

    /**
     * 添加二级三级的类别
     * @param position
     */
    public void searchCategory(int position) {
        // Rebuilds the second level for one first-level entry and installs a new ExpandableAdapter
        // with both listeners.
        orgclassSecondCategory = orgClassFirstCategory.get(position).getChild();
        orgClassFirstCategory.get(position).getId();
        oneCategroyPid = orgClassFirstCategory.get(position).getPid();
        //添加全部分类
        list = new ArrayList<>();
        // The synthetic first group carries the first-level id as its pid and has no id of its
        // own; OnGroupExpandListener uses that empty id to recognise it.
        orgClassResult.categoryChild c=new orgClassResult.categoryChild();
        c.setPid(orgClassFirstCategory.get(position).getId());
        c.setName("全部");
        list.add(c);
        // The real second-level groups follow, so group position n maps to index n-1 of
        // orgclassSecondCategory.
        list.addAll(orgclassSecondCategory);
        shopListTwoList2.setCacheColorHint(Color.WHITE);
        shopListTwoList2.setSelector(new ColorDrawable(Color.TRANSPARENT));
        shopListTwoList2.setGroupIndicator(null);
        expandableAdapter=new ExpandableAdapter(this,list);
        shopListTwoList2.setAdapter(expandableAdapter);
        OnGroupExpandListener onGroupExpandList=new OnGroupExpandListener();
        shopListTwoList2.setOnGroupClickListener(onGroupExpandList);
        OnchildExpandList onchildExpandList=new OnchildExpandList();
        shopListTwoList2.setOnChildClickListener(onchildExpandList);
    }

    /***
     * 二级点击监听
     *
     */
    class OnGroupExpandListener implements ExpandableListView.OnGroupClickListener {
        /**
         * Returning false lets the list expand or collapse the group as usual after this handler
         * runs.
         */
        @Override
        public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
            expandableAdapter.notifyDataSetInvalidated();
            String groupId = expandableAdapter.getGroupsId(groupPosition);
            String groupName=expandableAdapter.getGroupName(groupPosition);
            // An empty id marks the "全部" group: search the whole first-level category with the pid
            // stored on it, clear the lower levels and close the panels.
            if(TextUtils.isEmpty(groupId)){
                oneCategoryId=expandableAdapter.getGroupPid(groupPosition);
                twoCategoryId = null;
                threeCategoryId = null;
                orgHomeDetailResult.clear();
                classPlanList.clear();
                prepareSearchMessage();
                shopListOneList2.setVisibility(View.GONE);
                shopListTwoList2.setVisibility(View.GONE);
                Drawable drawable1;
                drawable1 = getResources().getDrawable(R.drawable.loc_default);
                drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                tvClassesChoose.setCompoundDrawables(null, null, drawable1, null);
                tvClassesChoose.setText(groupName);
            }else {
                // A real second-level group only records its parent first-level id here. No search
                // runs until a third-level child is picked.
                oneCategoryId = expandableAdapter.getGroupPid(groupPosition);
            }
            return false;
        }
    }

    /***
     * 三级点击监听
     *
     */
    class OnchildExpandList implements ExpandableListView.OnChildClickListener {
        /**
         * Picking a third-level child completes the category: its pid becomes the second-level id
         * and its id the third, then it searches, updates the labels and closes the panels.
         * Returning true marks the click as handled.
         */
        @Override
        public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
            expandableAdapter.notifyDataSetInvalidated();
            String childrenId = expandableAdapter.getChildrenId(groupPosition,childPosition);
            String childPid = expandableAdapter.getChildPid(groupPosition, childPosition);
            String childName=expandableAdapter.getChildName(groupPosition,childPosition);
            twoCategoryId = childPid;
            threeCategoryId = childrenId;
            Drawable drawable1;
            drawable1 = getResources().getDrawable(R.drawable.loc_default);
            drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
            tvClassesChoose.setCompoundDrawables(null, null, drawable1, null);
            tvClassesChoose.setText(childName);
            if(!TextUtils.isEmpty(childName)) {
                tvSearch.setText("当前搜索:" + childName);
            }else {
                tvSearch.setText("当前搜索:");
            }
            orgHomeDetailResult.clear();
            classPlanList.clear();
            prepareSearchMessage();
            tvClassesChoose.setTextColor(Color.BLACK);
            shopListOneList2.setVisibility(View.GONE);
            shopListTwoList2.setVisibility(View.GONE);
            lvClasses=false;
            return true;
        }
    }

   //初始化值
    private boolean lvlocation=false;
    /**
     * Open flags for the four dropdown panels, flipped by onMyClick and set back to false whenever
     * a choice closes a panel.
     */
    private boolean lvClasses=false;
    private boolean lvOrder=false;
    private boolean lvChoose=false;
    /**
     * Start and end hour labels; empty until a time dialog is used.
     */
    private String dataText1="";
    private String dataText2="";
    /**
     * Price band label; it starts as "全部", which sends no price bounds.
     */
    private String dataText3="全部";

    //筛选栏点击：展开或收起对应的下拉面板，确定按钮提交筛选条件
    @Override
    protected void onMyClick(View v) {
        // Each tab block opens or closes its own panel when that tab was tapped and closes it
        // otherwise, so opening one panel closes the others, and any other click, such as the
        // confirm button, closes all four.
        int id = v.getId();
        if (id == R.id.tv_location_choose) {
            if(lvlocation==false) {
                tvText.setVisibility(View.GONE);
                drawable = getResources().getDrawable(R.drawable.loc_select);
                tvLocationChoose.setTextColor(getResources().getColor(R.color.org_text_color));
                shopListOneList.setVisibility(View.VISIBLE);
                shopListTwoList.setVisibility(View.VISIBLE);
                lvlocation = true;
            }else {
                drawable = getResources().getDrawable(R.drawable.loc_default);
                tvLocationChoose.setTextColor(Color.BLACK);
                shopListOneList.setVisibility(View.GONE);
                shopListTwoList.setVisibility(View.GONE);
                lvlocation = false;
            }
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvLocationChoose.setCompoundDrawables(null, null, drawable, null);
        }else {
            shopListOneList.setVisibility(View.GONE);
            shopListTwoList.setVisibility(View.GONE);
            Drawable drawable1;
            drawable1 = getResources().getDrawable(R.drawable.loc_default);
            drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
            tvLocationChoose.setCompoundDrawables(null, null, drawable1, null);
            tvLocationChoose.setTextColor(Color.BLACK);
            lvlocation = false;
        }

        if(id == R.id.tv_classes_choose){
            if(lvClasses==false) {
                tvText.setVisibility(View.GONE);
                drawable = getResources().getDrawable(R.drawable.loc_select);
                tvClassesChoose.setTextColor(getResources().getColor(R.color.org_text_color));
                shopListOneList2.setVisibility(View.VISIBLE);
                shopListTwoList2.setVisibility(View.VISIBLE);
                lvClasses = true;
            }else {
                drawable = getResources().getDrawable(R.drawable.loc_default);
                tvClassesChoose.setTextColor(Color.BLACK);
                shopListOneList2.setVisibility(View.GONE);
                shopListTwoList2.setVisibility(View.GONE);
                lvClasses = false;
            }
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvClassesChoose.setCompoundDrawables(null, null, drawable, null);
        }else {
            shopListOneList2.setVisibility(View.GONE);
            shopListTwoList2.setVisibility(View.GONE);
            Drawable drawable1;
            drawable1 = getResources().getDrawable(R.drawable.loc_default);
            drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
            tvClassesChoose.setCompoundDrawables(null, null, drawable1, null);
            tvClassesChoose.setTextColor(Color.BLACK);
            lvClasses = false;
        }
        if(id == R.id.tv_order_choose){
            if(lvOrder==false) {
                tvText.setVisibility(View.GONE);
                drawable = getResources().getDrawable(R.drawable.loc_select);
                tvOrderChoose.setTextColor(getResources().getColor(R.color.org_text_color));
                shopListOneList3.setVisibility(View.VISIBLE);
                lvOrder = true;
            }else {
                drawable = getResources().getDrawable(R.drawable.loc_default);
                tvOrderChoose.setTextColor(Color.BLACK);
                shopListOneList3.setVisibility(View.GONE);
                lvOrder = false;
            }
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvOrderChoose.setCompoundDrawables(null, null, drawable, null);
        }else {
            shopListOneList3.setVisibility(View.GONE);
            Drawable drawable1;
            drawable1 = getResources().getDrawable(R.drawable.loc_default);
            drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
            tvOrderChoose.setCompoundDrawables(null, null, drawable1, null);
            tvOrderChoose.setTextColor(Color.BLACK);
            lvOrder = false;
        }
        // While open, the extra-filters panel takes the place of the results list, so the two swap
        // visibility.
        if(id == R.id.tv_list_choose){
            if(lvChoose==false) {
                tvText.setVisibility(View.GONE);
                drawable = getResources().getDrawable(R.drawable.loc_select);
                tvListChoose.setTextColor(getResources().getColor(R.color.org_text_color));
                llChooseItem.setVisibility(View.VISIBLE);
                lvOrgClasses.setVisibility(View.GONE);
                lvChoose = true;
            }else {
                drawable = getResources().getDrawable(R.drawable.loc_default);
                tvListChoose.setTextColor(Color.BLACK);
                llChooseItem.setVisibility(View.GONE);
                lvOrgClasses.setVisibility(View.VISIBLE);
                lvChoose = false;

            }
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvListChoose.setCompoundDrawables(null, null, drawable, null);
        }else {
            llChooseItem.setVisibility(View.GONE);
            lvOrgClasses.setVisibility(View.VISIBLE);
            Drawable drawable1;
            drawable1 = getResources().getDrawable(R.drawable.loc_default);
            drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
            tvListChoose.setCompoundDrawables(null, null, drawable1, null);
            tvListChoose.setTextColor(Color.BLACK);
            lvChoose = false;

        }
        // Confirm turns the extra panel's widgets into request fields, clears both lists and
        // searches again; the tv_list_choose else branch above has already shown the list again
        // and reset lvChoose.
        if(id == R.id.btn_sure){
            if(cbSelectListener.isChecked()){
                is_teaching_video=true;
            }else {
                is_teaching_video=false;
            }
            if(cbSelectInsert.isChecked()){
                is_transfer="1";
            }else {
                is_transfer="2";
            }
            if(cbSelectQuit.isChecked()){
                retreat_rule="1";
            }else {
                retreat_rule="2";
            }
            // With both ends empty, classTime keeps its previous value; with only one end set the
            // other side is empty, for example "-10:00".
            if(TextUtils.isEmpty(dataText1)&&TextUtils.isEmpty(dataText2)){

            }else {
                classTime=dataText1+"-"+dataText2;
            }
            if("全部".equals(dataText3)){
                high_price=null;
                low_price=null;
            }else {
                //"9000以上"只有下限
                String[]dataPric=dataText3.replace("以上", "").split("-");
                // Worked example: "1000-3000" gives low 1000 and high 3000; "9000以上" loses its
                // suffix, splits into one part and gives low 9000 with no high.
                low_price=dataPric[0];
                high_price=dataPric.length > 1 ? dataPric[1] : null;
            }


        // Old results go first, so the size check in processClassPlan counts only the new batch.
        orgHomeDetailResult.clear();
        classPlanList.clear();
            prepareSearchMessage();
            llChooseItem.setVisibility(View.GONE);
        }
    }

    /**
     * Sends one class-list request with every current filter and passes handler for the reply;
     * null fields go to OrgDetailEngie as they are, and the empty string argument is fixed.
     */
    private void prepareSearchMessage() {
        new OrgDetailEngie().getOrgClassMessage(handler, merchantOrgId,kilmeterId, locationId, oneCategoryId, twoCategoryId, threeCategoryId, courseId, searchName,is_teaching_video,is_transfer,retreat_rule,tip,classTime,low_price,high_price,"",currentPage,pageSize);
    }
    /**
     * Empty background task used only to call onRefreshComplete on the main thread after the
     * current gesture callback returns.
     */
    private class FinishRefresh extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            lvOrgClasses.onRefreshComplete();
        }
    }


}
