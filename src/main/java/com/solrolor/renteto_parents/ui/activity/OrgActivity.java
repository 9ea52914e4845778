/*
 * Shows a list of organisations for a search text, with three drop-down filters: location,
 * category and sort order. The location and category trees are parsed from JSON stored in the
 * "config" preferences, and the sort choices come from two fixed arrays. Each pick stores an id in
 * a field and calls prepareOrgMessage again with every id. The list reply reaches handler as
 * message 3, and processOrgDetail then requests one rating per organisation through
 * commentHandler, which come back as message 31. processCommentStar builds the OrgAdapter only
 * once there is one rating for each organisation.
 */
package com.solrolor.renteto_parents.ui.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solrolor.renteto_parents.Base.BaseActivity;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.adapt.ExpandableAdapter;
import com.solrolor.renteto_parents.adapt.OrgAdapter;
import com.solrolor.renteto_parents.adapt.SearchClassFirstAdapter;
import com.solrolor.renteto_parents.adapt.SearchLChildAdapter;
import com.solrolor.renteto_parents.adapt.SearchLocationAdapter;
import com.solrolor.renteto_parents.adapt.orgOrderAdapter;
import com.solrolor.renteto_parents.application.MeApplication;
import com.solrolor.renteto_parents.bean.CommentCountBean;
import com.solrolor.renteto_parents.bean.childData;
import com.solrolor.renteto_parents.bean.orgClassBean;
import com.solrolor.renteto_parents.bean.orgClassResult;
import com.solrolor.renteto_parents.bean.orgDetailData;
import com.solrolor.renteto_parents.bean.orgDetailResult;
import com.solrolor.renteto_parents.bean.orgLocationBean;
import com.solrolor.renteto_parents.bean.orgLocationResult;
import com.solrolor.renteto_parents.engie.CommentEngie;
import com.solrolor.renteto_parents.engie.OrgDetailEngie;
import com.solrolor.renteto_parents.utils.MyConfig;

import java.util.ArrayList;
import java.util.HashMap;

/**搜索结果页**/
public class OrgActivity extends BaseActivity {


    /**
     * Arrow icon for the header being toggled in onMyClick; it is replaced on every toggle and
     * given bounds before it is set.
     */
    private Drawable drawable=null;

    private LinearLayout llTitle;

    private TextView tvLocationChoose,tvClassesChoose,tvOrderChoose,tvSearch,tvText;
    /**
     * Area id sent with every query. It starts from the stored "pcd_id" value and returns to that
     * value whenever a distance or a location entry with no id is chosen.
     */
    private String locationId= MyConfig.getConfig(MeApplication.getMeApplication(),"config","pcd_id","");
    /**
     * Filter ids passed to prepareOrgMessage: kilmeterId is a distance id from addChild, the three
     * category ids come from the category panel, and editSearch is the text from the caller. An id
     * stays null until its filter is used.
     */
    private String kilmeterId,oneCategoryId,twoCategoryId,threeCategoryId,editSearch;

    private LinearLayout llChooseItem;
    private ProgressBar pbBar;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_classes);
        // The caller's text is both sent as the search keyword and shown in tvSearch through
        // oneCategoryName.
        editSearch=getIntent().getStringExtra("editSearch2");
        oneCategoryName=editSearch;
    }

    @Override
    protected void findView_AddListener() {


        tvLocationChoose=(TextView)findViewById(R.id.tv_location_choose);
        tvLocationChoose.setOnClickListener(this);
        shopListOneList=(ListView)findViewById(R.id.Shoplist_onelist1);
        shopListTwoList=(ListView)findViewById(R.id.Shoplist_twolist1);
        searchMore=(LinearLayout)findViewById(R.id.Search_more_mainitem_layout);

        shopListOneList2=(ListView)findViewById(R.id.Shoplist_onelist2);
        shopListTwoList2=(ExpandableListView)findViewById(R.id.Shoplist_twolist2);
        tvClassesChoose=(TextView)findViewById(R.id.tv_classes_choose);
        tvClassesChoose.setOnClickListener(this);
        tvOrderChoose=(TextView)findViewById(R.id.tv_order_choose);
        tvOrderChoose.setOnClickListener(this);

        shopListOneList3=(ListView)findViewById(R.id.Shoplist_onelist3);

        lvClass=(PullToRefreshListView)findViewById(R.id.lv_classes);
        llChooseItem=(LinearLayout)findViewById(R.id.ll_choose_item);
        tvSearch=(TextView)findViewById(R.id.tv_search);
        pbBar=(ProgressBar)findViewById(R.id.pb_bar);

        llTitle=(LinearLayout)findViewById(R.id.ll_title);

        tvText=(TextView)findViewById(R.id.tv_text);


    }

    @Override
    protected void prepareData() {
       setTitle(R.string.organization_class);
        // gson must be set before prepareOrgLocation, because processLocation and processClasses
        // parse with this field and not a local one.
        gson=new Gson();


        prepareOrgLocation();
        prepareOrgOrder();
        // The first query runs with the keyword, the stored area, the default sort id and page 1
        // of 5 entries; all other filter ids are still null.
        prepareOrgMessage();
        if (! TextUtils.isEmpty(oneCategoryName)){
            tvSearch.setText("当前搜索:"+oneCategoryName);
        }else{
            tvSearch.setText("当前搜索:");
        }


    }

    /**准备数据**/
    private void prepareOrgLocation(){
        // Both filter trees come from preferences, not from a request. When parsing gives null,
        // the null checks in processLocation and processClasses leave that panel without an
        // adapter.
        String orgClassFicationResult= MyConfig.getConfig(this,"config","location_fication","");
        processLocation(orgClassFicationResult);

        String orgClassesResult= MyConfig.getConfig(this,"config","class_fication","");
        processClasses(orgClassesResult);
    }


    /**准备机构列表信息**/
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // Message 3 carries the organisation list JSON and message 31 carries one rating
            // reply. Each case sets its flag after parsing and lets refreshUI decide whether
            // loading is over.
            switch (msg.what){
                case 3:
                    String orgResult=(String) msg.obj;
                    processOrgDetail(orgResult);
                    isGetOrgDetail=true;
                    refreshUI();
                    break;
                case 31:
                    processCommentStar((String) msg.obj);
                    isGetCommentStarCount=true;
                    refreshUI();
                    break;
            }
        }
    };


    /**
     * Both flags start false, and the shown code only ever sets them to true. So the progress bar
     * is hidden once, after the first list and its first rating (or an empty list) have been
     * handled, and it does not return for later queries.
     */
    private boolean isGetOrgDetail,isGetCommentStarCount;

    /**
     * Both flags are needed. For example, a list reply with 3 organisations sets isGetOrgDetail,
     * but the bar stays until the first of the 3 rating replies sets isGetCommentStarCount.
     */
    public synchronized void refreshUI() {
        if (isGetOrgDetail && isGetCommentStarCount) {
            pbBar.setVisibility(View.GONE);
            llTitle.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Replaced by each list reply. Its size is the number of rating replies that
     * processCommentStar waits for before it builds the adapter.
     */
    private ArrayList<orgDetailData> orgDataList=new ArrayList<>();//机构信息列表实体

    private Gson gson;
    /**机构详情方法**/
    protected void processOrgDetail(String orgResult) {
        Gson gson=new Gson();
        orgDetailResult orgDetailResult1=gson.fromJson(orgResult,orgDetailResult.class);
        // A failed reply has no result and counts as an empty one.
        orgDataList=orgDetailResult1.getResult()==null ? null : orgDetailResult1.getResult().getData();
        if (orgDataList==null){
            orgDataList=new ArrayList<>();
        }
        // Ratings still coming for an earlier list reach that list's handler and are dropped.
        commentTotal.clear();
        // Each list gets a new handler object. A reply is passed on only while its handler is
        // still the one stored in the field, and that check is what separates this list's ratings
        // from those of older lists.
        commentHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (this == commentHandler) handler.handleMessage(msg);
            }
        };
        // An empty list sends no rating requests, so nothing would ever set isGetCommentStarCount.
        // Both flags are set here directly so that refreshUI can still hide the progress bar, and
        // tvText becomes visible.
        if (orgDataList==null || orgDataList.size()==0){
            tvText.setVisibility(View.VISIBLE);
            isGetOrgDetail=true;
            isGetCommentStarCount=true;
            refreshUI();
        }else{
            tvText.setVisibility(View.GONE);
            // One rating request goes out per organisation, keyed by its merchant id, and every
            // reply comes back through the current commentHandler.
            for (orgDetailData orgData: orgDataList){
                String merchantId=orgData.getMerchant_id();
                CommentEngie commentEngie=new CommentEngie();
                commentEngie.getCommentStarCount(commentHandler,merchantId);

            }

        }
    }

    private double avg;//总星级评分
    /**
     * Ratings kept in reply order, so entry i belongs to organisation i of orgDataList when
     * OrgAdapter pairs the two lists.
     */
    private ArrayList<CommentCountBean.CommentCountResult.CommentCountTotal> commentTotal=new ArrayList<>();
    /** Receives the ratings for the last organisation list only. */
    private Handler commentHandler;
    /**解析该机构下的评论次数**/
    protected void processCommentStar(String obj) {
            Gson gson=new Gson();
            // Each call handles exactly one reply and appends exactly one entry, so the size check
            // below counts the replies received.
            CommentCountBean commentCount=gson.fromJson(obj, CommentCountBean.class);
            // A failed reply has no result and counts as one with no scores, so the list still
            // shows: the adapter cannot draw a null total.
            CommentCountBean.CommentCountResult.CommentCountTotal commentCountResult=commentCount.getResult()==null
                    ? commentCount.new CommentCountResult().new CommentCountTotal() : commentCount.getResult().getTotal();
            commentTotal.add(commentCountResult);

        // The adapter is built only when one comment reply has arrived for every organisation, so
        // the two lists have equal size. For example, with 5 organisations it is built on the
        // fifth reply. The requests run one after another, so replies arrive in the order of the
        // organisations.
        if (orgDataList.size()==commentTotal.size()){
            // A new adapter is built for each complete batch, using the current list objects.
            orgAdapter=new OrgAdapter(this,orgDataList,commentTotal);
            lvClass.setAdapter(orgAdapter);
            orgAdapter.notifyDataSetChanged();

            // BOTH turns on pull-down and pull-up. The listener below is set again each time a
            // batch completes.
            lvClass.setMode(PullToRefreshBase.Mode.BOTH);
            lvClass.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
                @Override
                public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                    // Pull-down starts over with the first 5 entries. Both lists are cleared so
                    // that the next reply and its ratings rebuild them from empty.
                    orgDataList.clear();
                    commentTotal.clear();
                    pageSize=5;
                    prepareOrgMessage();
                    orgAdapter.notifyDataSetChanged();
                    // The refresh spinner stops as soon as the request has been sent, not when the
                    // reply arrives.
                    new FinishRefresh().execute();
                }

                @Override
                public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                    orgDataList.clear();
                    commentTotal.clear();
                    // Pull-up does not fetch the next page. currentPage stays 1 and pageSize
                    // grows, so the whole list is requested again, larger. For example, after two
                    // pull-ups the query asks for page 1 with 15 entries.
                    pageSize+=5;
                    prepareOrgMessage();
                    orgAdapter.notifyDataSetChanged();
                    new FinishRefresh().execute();
                }
            });
        }

    }

    /**查询机构信息**/
    private void prepareOrgMessage(){
            // Every filter value is sent on every call, so choosing one filter keeps the others as
            // they were last set.
            OrgDetailEngie or    =new OrgDetailEngie();
           or.getOrgDetail(handler,kilmeterId,oneCategoryId,twoCategoryId,threeCategoryId,editSearch,locationId,courseId,currentPage,pageSize);
    }


    /**分类列表**/
    private ArrayList<String> orgClassFirst;
    private ArrayList<orgClassResult> orgClassFirstCategory;
    private ArrayList<orgClassResult.categoryChild> orgclassSecondCategory;
    private ArrayList<orgClassResult.categoryChild.categorySecondChild> orgClassThirdCategory;
    protected void processClasses(String orgClassesResult) {
        // The category tree supplies first-level entries, each with second-level groups and
        // third-level children. The panels use these by position.
        orgClassBean orgClassBean1=gson.fromJson(orgClassesResult,orgClassBean.class);
        if (orgClassBean1!=null){
            //一级类型数据
        orgClassFirstCategory=orgClassBean1.getResult().getCategory();

        orgClassFirst=new ArrayList<>();
            // Names are added in the order the server gives, so a row's position in the
            // first-level panel is also its index in orgClassFirstCategory, which searchCategory
            // relies on.
            for (orgClassResult orgClassFirstResult:orgClassFirstCategory){
                String orgClassFirstName=orgClassFirstResult.getName();
                orgClassFirst.add(orgClassFirstName);
            }
        searchClassFirstAdapter =new SearchClassFirstAdapter(this,orgClassFirst);
          // The first category is preselected and its second level is shown at once, before any
          // click.
          searchClassFirstAdapter.setSelectItem(0);
         shopListOneList2.setAdapter(searchClassFirstAdapter);
        searchCategory(0);
        Twolistclick1 twolistclick1 = new Twolistclick1();
        shopListOneList2.setOnItemClickListener(twolistclick1);
        }
    }
        /**
         * Builds the second-level panel for the first-level entry at position. A made-up "全部"
         * group comes first; it has only the first-level id as pid and no id of its own. The real
         * groups follow it. For example, a first-level entry with 4 groups gives 5 rows, with "全部"
         * at row 0.
         */
        public void searchCategory(int position){
           //二级数据列表
        orgclassSecondCategory=orgClassFirstCategory.get(position).getChild();
            //一级Id
        String parentId=orgClassFirstCategory.get(position).getId();
        //数据源:集合,用于展示2级列表View
        ArrayList<orgClassResult.categoryChild> list = new ArrayList<>();
        orgClassResult.categoryChild parent=new orgClassResult.categoryChild();
         parent.setPid(orgClassFirstCategory.get(position).getId());
         parent.setName("全部");
         list.add(parent);
         list.addAll(orgclassSecondCategory);
        //ExpandableListView使用
        shopListTwoList2.setCacheColorHint(Color.WHITE);
        shopListTwoList2.setSelector(new ColorDrawable(Color.TRANSPARENT));
        shopListTwoList2.setGroupIndicator(null);
        expandableAdapter =new ExpandableAdapter(this,list);
        shopListTwoList2.setAdapter(expandableAdapter);

        // The group listener handles the "全部" row and records first-level ids; the child listener
        // runs the query for a third-level choice.
        OnGroupExpandListener ongroupExpandList = new OnGroupExpandListener();
        shopListTwoList2.setOnGroupClickListener(ongroupExpandList);

        OnchildExpandList onchildExpandList = new OnchildExpandList();
        shopListTwoList2.setOnChildClickListener(onchildExpandList);

    }


    private  ListView shopListOneList,shopListTwoList,shopListOneList2,shopListOneList3;
    private ExpandableListView shopListTwoList2;
    private LinearLayout searchMore;

    /**选择分类布局**/
    private boolean lvlocation=false,lvClasses=false,lvOrder=false;
    @Override
    protected void onMyClick(View v) {
        int mId = v.getId();
//分别选择
if (mId== R.id.tv_location_choose){
    if (!lvlocation) {
        tvText.setVisibility(View.GONE);
        drawable = getResources().getDrawable(R.drawable.loc_select);
        tvLocationChoose.setTextColor(getResources().getColor(R.color.org_text_color));
        shopListOneList.setVisibility(View.VISIBLE);
        shopListTwoList.setVisibility(View.VISIBLE);
        lvlocation=true;

    }else{
        drawable = getResources().getDrawable(R.drawable.loc_default);
        tvLocationChoose.setTextColor(Color.BLACK);
        shopListOneList.setVisibility(View.GONE);
        shopListTwoList.setVisibility(View.GONE);
        lvlocation=false;

    }
    // setCompoundDrawables draws nothing for a drawable without bounds, so bounds are set from the
    // icon's own minimum size.
    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
    tvLocationChoose.setCompoundDrawables(null, null, drawable, null);
}else{
    shopListOneList.setVisibility(View.GONE);
    shopListTwoList.setVisibility(View.GONE);
    Drawable drawable2 = getResources().getDrawable(R.drawable.loc_default);
    drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
    tvLocationChoose.setCompoundDrawables(null, null, drawable2, null);
    tvLocationChoose.setTextColor(Color.BLACK);

    lvlocation=false;
}


    if (mId== R.id.tv_classes_choose){
        if (!lvClasses) {
            tvText.setVisibility(View.GONE);
            drawable = getResources().getDrawable(R.drawable.loc_select);
            tvClassesChoose.setTextColor(getResources().getColor(R.color.org_text_color));
            shopListOneList2.setVisibility(View.VISIBLE);
            shopListTwoList2.setVisibility(View.VISIBLE);
            lvClasses=true;
        }else{
             drawable = getResources().getDrawable(R.drawable.loc_default);
            tvClassesChoose.setTextColor(Color.BLACK);
            shopListOneList2.setVisibility(View.GONE);
            shopListTwoList2.setVisibility(View.GONE);
            lvClasses=false;
        }
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvClassesChoose.setCompoundDrawables(null, null, drawable, null);
    }else{
        shopListOneList2.setVisibility(View.GONE);
        shopListTwoList2.setVisibility(View.GONE);
        Drawable drawable2 = getResources().getDrawable(R.drawable.loc_default);
        drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
        tvClassesChoose.setCompoundDrawables(null, null, drawable2, null);
        tvClassesChoose.setTextColor(Color.BLACK);

        lvClasses=false;
    }


    if (mId== R.id.tv_order_choose){
        if (!lvOrder) {
            tvText.setVisibility(View.GONE);
            drawable = getResources().getDrawable(R.drawable.loc_select);
            tvOrderChoose.setTextColor(getResources().getColor(R.color.org_text_color));
            shopListOneList3.setVisibility(View.VISIBLE);
            lvOrder=true;
        }else {
            drawable = getResources().getDrawable(R.drawable.loc_default);
            tvOrderChoose.setTextColor(Color.BLACK);
            shopListOneList3.setVisibility(View.GONE);
            lvOrder=false;
        }
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvOrderChoose.setCompoundDrawables(null, null, drawable, null);
    }else{
        shopListOneList3.setVisibility(View.GONE);
        Drawable drawable2 = getResources().getDrawable(R.drawable.loc_default);
        drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
        tvOrderChoose.setCompoundDrawables(null, null, drawable2, null);
        tvOrderChoose.setTextColor(Color.BLACK);

        lvOrder=false;
    }




    }

    /**展示分类选择头部数据**/
    private  ArrayList<HashMap<String, String>> courseImagelist;
    /**
     * Sort ids, paired by index with the labels in text_count, so both arrays must keep the same
     * length and order. For example, "报名最多" at index 1 sends "17".
     */
    private String [] order_count={"15","17","11","16"};
    private String [] text_count={"离我最近","报名最多","评论最多","浏览最多"};
    private SearchLocationAdapter searchLocationAdapter;
    private SearchLChildAdapter searchLChildAdapter;
    private ArrayList<orgLocationResult> disLocationList;

    private orgLocationResult loactionResult;
    /**
     * Sort id sent until a sort is picked. The default "10" is not one of the four ids in
     * order_count.
     */
    private  String courseId="10";
    private ArrayList<childData> locationChild;
    private ExpandableAdapter expandableAdapter;

    private SearchClassFirstAdapter searchClassFirstAdapter ;
     private orgOrderAdapter orgOrderAdapter;
    private OrgAdapter orgAdapter;
     private PullToRefreshListView lvClass;
    /**
     * currentPage never changes in this class; only the pull listeners change pageSize, resetting
     * it to 5 or adding 5.
     */
    private int currentPage=1,pageSize=5;
    private void prepareOrgOrder(){
        courseImagelist = new ArrayList<>();
        // Each map holds the label under "text" and the sort id under "id"; Orderlistclick reads
        // both back by position.
        for (int i=0;i<text_count.length;i++){
            HashMap<String, String> map = new HashMap<>();
            map.put("text",text_count[i]);
            map.put("id",order_count[i]);
            courseImagelist.add(map);
        }
        orgOrderAdapter=new orgOrderAdapter(this,courseImagelist);
        shopListOneList3.setAdapter(orgOrderAdapter);
        Orderlistclick orderlistclick3 = new Orderlistclick();
        shopListOneList3.setOnItemClickListener(orderlistclick3);

    }



    protected void processLocation(String orgClassFicationResult){
        orgLocationBean orgLocationBean1=gson.fromJson(orgClassFicationResult,orgLocationBean.class);
        if (orgLocationBean1!=null){
        // The server's districts are wrapped by two fixed entries: "附近" at index 0 and "全部" at the
        // end.
        disLocationList=orgLocationBean1.getResult().getDistrictCommunity();
        //附近的写死
            loactionResult=new orgLocationResult();
            loactionResult.setName("附近");
            loactionResult.setChild(addChild());
            disLocationList.add(0,loactionResult);

            //全部写死
            orgLocationResult allResult=new orgLocationResult();
            allResult.setName("全部");
            allResult.setId("");

            ArrayList<childData> child=new ArrayList<>();
            allResult.setChild(child);
            disLocationList.add(disLocationList.size(),allResult);

        searchLocationAdapter=new SearchLocationAdapter(this,disLocationList);
            // Index 0, "附近", is preselected. The child panel therefore starts with the distances,
            // and Onelistclick3 is attached to match.
            searchLocationAdapter.setSelectItem(0);
            shopListOneList.setAdapter(searchLocationAdapter);
            locationChild=disLocationList.get(0).getChild();
            searchLChildAdapter =new SearchLChildAdapter(this,locationChild);
            shopListTwoList.setAdapter(searchLChildAdapter);
            Onelistclick3 onelistclick3=new Onelistclick3();
            shopListTwoList.setOnItemClickListener(onelistclick3);

            Onelistclick1 onelistclick1 = new Onelistclick1();
            shopListOneList.setOnItemClickListener(onelistclick1);
        }

    }




    /**选择附近的各种距离**/
    public ArrayList<childData> addChild(){
        ArrayList<childData> childListData=new ArrayList<>();
        childData child=new childData();
        child.setId("1");
        child.setName("1公里");
        childListData.add(child);

        child=new childData();
        child.setId("2");
        child.setName("2公里");
        childListData.add(child);

        child=new childData();
        child.setId("5");
        child.setName("5公里");
        childListData.add(child);

        child=new childData();
        child.setId("10");
        child.setName("10公里");
        childListData.add(child);

        return childListData;
    }


    /**
     * Used only for the text shown in tvSearch; it is set from the caller's search text.
     */
    private String oneCategoryName;

    /********************************分类表的点击事件********************************/
    class OnGroupExpandListener implements ExpandableListView.OnGroupClickListener{

        @Override
        public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
            expandableAdapter.notifyDataSetInvalidated();
            String groupId = expandableAdapter.getGroupsId(groupPosition);
            String groupName = expandableAdapter.getGroupName(groupPosition);

            // An empty group id marks the "全部" row built in searchCategory. The query runs now
            // with only the first-level id, and the lower two ids are cleared.
            if (TextUtils.isEmpty(groupId)){
               orgDataList.clear();
                commentTotal.clear();
                oneCategoryId=expandableAdapter.getGroupPid(groupPosition);
                twoCategoryId="";
                threeCategoryId="";
                prepareOrgMessage();
                shopListOneList2.setVisibility(View.GONE);
                shopListTwoList2.setVisibility(View.GONE);
                Drawable drawable2 = getResources().getDrawable(R.drawable.loc_default);
                drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
                tvClassesChoose.setCompoundDrawables(null, null, drawable2, null);
                tvClassesChoose.setText(groupName);
                // Returning false lets the ExpandableListView handle the click as usual, so a real
                // group expands or collapses.
                return false;
            }else{
                // A real group only records its first-level parent id. The query runs when one of
                // its children is clicked.
                oneCategoryId=expandableAdapter.getGroupPid(groupPosition);
            }
            return false;
        }}


    class OnchildExpandList implements ExpandableListView.OnChildClickListener{

        @Override
        public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
            expandableAdapter.notifyDataSetInvalidated();

            String childId = expandableAdapter.getChildrenId(groupPosition, childPosition);
            String childPid = expandableAdapter.getChildPid(groupPosition, childPosition);
            String childName= expandableAdapter.getChildName(groupPosition, childPosition);

            orgDataList.clear();
            commentTotal.clear();
            twoCategoryId=childPid;
            threeCategoryId=childId;
            prepareOrgMessage();
            Drawable drawable2 = getResources().getDrawable(R.drawable.loc_default);
            drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
            tvClassesChoose.setCompoundDrawables(null, null, drawable2, null);
            tvClassesChoose.setText(childName);
            tvSearch.setText("当前搜索:"+childName);
            tvClassesChoose.setTextColor(Color.BLACK);
            shopListOneList2.setVisibility(View.GONE);
            shopListTwoList2.setVisibility(View.GONE);
            // Resetting the flag keeps the next header click in step with the now closed panel.
            lvClasses=false;
            // Returning true marks the click as handled, so the list does no default handling for
            // it.
            return true;
        }





    }

    /********************************分类表的点击事件********************************/







    /**初始化一级列表**/
    private class Onelistclick1 implements AdapterView.OnItemClickListener {

        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {

            searchLocationAdapter.setSelectItem(position);
            searchLocationAdapter.notifyDataSetInvalidated();

            locationChild= disLocationList.get(position).getChild();
            // An entry without children, such as "全部", is queried at once. An empty id falls back
            // to the stored area, and kilmeterId is cleared so no distance is sent.
            if (locationChild.size()==0){
                orgDataList.clear();
                commentTotal.clear();
                String locId=disLocationList.get(position).getId();
                if ( TextUtils.isEmpty(locId)){
                    locationId=MyConfig.getConfig(MeApplication.getMeApplication(),"config","pcd_id","");
                }else{
                    locationId=disLocationList.get(position).getId();
                }

                kilmeterId=null;
                prepareOrgMessage();
                // The child panel is given the same empty child list, so it shows no rows.
                searchLChildAdapter= new SearchLChildAdapter(OrgActivity.this,locationChild);
                shopListTwoList.setAdapter(searchLChildAdapter);
                Drawable drawable2 = getResources().getDrawable(R.drawable.loc_default);
                drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
                tvLocationChoose.setCompoundDrawables(null, null, drawable2, null);
                tvLocationChoose.setText(disLocationList.get(position).getName());
                tvLocationChoose.setTextColor(Color.BLACK);
                shopListOneList.setVisibility(View.GONE);
                shopListTwoList.setVisibility(View.GONE);
                lvlocation=false;

            }else{
        searchLChildAdapter= new SearchLChildAdapter(OrgActivity.this,locationChild);
        shopListTwoList.setAdapter(searchLChildAdapter);

        // Position 0 is "附近", whose children are distances handled by Onelistclick3. Every other
        // position has sub-areas, handled by Onelistclick2.
        if (position==0){
            Onelistclick3 onelistclick3=new Onelistclick3();
            shopListTwoList.setOnItemClickListener(onelistclick3);
         }else {
            Onelistclick2 onelistclick2=new Onelistclick2();
            shopListTwoList.setOnItemClickListener(onelistclick2);
        }}
    }}



    /**初始化二级列表**/
    private  class Onelistclick2 implements AdapterView.OnItemClickListener {

        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {

            searchLChildAdapter.setSelectItem(position);
            searchLChildAdapter.notifyDataSetInvalidated();

            orgDataList.clear();
            commentTotal.clear();
            locationId=locationChild.get(position).getId();

            prepareOrgMessage();
            Drawable drawable2 = getResources().getDrawable(R.drawable.loc_default);
            drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
            tvLocationChoose.setCompoundDrawables(null, null, drawable2, null);
            tvLocationChoose.setText(locationChild.get(position).getName());
            tvLocationChoose.setTextColor(Color.BLACK);
            shopListOneList.setVisibility(View.GONE);
            shopListTwoList.setVisibility(View.GONE);
            lvlocation=false;

        }
    }


    /**初始化二级列表**/
    private  class Onelistclick3 implements AdapterView.OnItemClickListener {
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            searchLChildAdapter.setSelectItem(position);
            searchLChildAdapter.notifyDataSetInvalidated();
            orgDataList.clear();
            commentTotal.clear();
            locationId=MyConfig.getConfig(MeApplication.getMeApplication(),"config","pcd_id","");
            kilmeterId=locationChild.get(position).getId();

            prepareOrgMessage();
            Drawable drawable2 = getResources().getDrawable(R.drawable.loc_default);
            drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
            tvLocationChoose.setCompoundDrawables(null, null, drawable2, null);
            tvLocationChoose.setText(locationChild.get(position).getName());
            tvLocationChoose.setTextColor(Color.BLACK);
            shopListOneList.setVisibility(View.GONE);
            shopListTwoList.setVisibility(View.GONE);
            lvlocation=false;

        }
    }


    /**排序列表的点击事件**/
    class Orderlistclick implements AdapterView.OnItemClickListener {

        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            orgOrderAdapter.setSelectItem(position);
            orgOrderAdapter.notifyDataSetInvalidated();
            orgDataList.clear();
            commentTotal.clear();

            courseId=courseImagelist.get(position).get("id");
            prepareOrgMessage();
            Drawable drawable2 = getResources().getDrawable(R.drawable.loc_default);
            drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
            tvOrderChoose.setCompoundDrawables(null, null, drawable2, null);
            tvOrderChoose.setText(courseImagelist.get(position).get("text"));
            tvOrderChoose.setTextColor(Color.BLACK);
            shopListOneList3.setVisibility(View.GONE);
            lvOrder=false;
        }
    }



    /**初始化二级列表**/
    private class Twolistclick1 implements AdapterView.OnItemClickListener {

        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            searchClassFirstAdapter.setSelectItem(position);
            searchClassFirstAdapter.notifyDataSetInvalidated();

            searchCategory(position);

        }
    }



    /**
     * doInBackground does nothing. The task only makes onRefreshComplete run later on the main
     * thread, through onPostExecute, after the pull callback has returned.
     */
    private class FinishRefresh extends AsyncTask<Void,Void,Void> {

        @Override
        protected Void doInBackground(Void... params) {

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            lvClass.onRefreshComplete();


        }
    }





}
