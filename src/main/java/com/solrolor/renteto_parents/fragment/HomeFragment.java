/*
 * Builds the home screen: an auto-rotating banner that wraps endlessly, a two-page pager of
 * category tiles, and three grids of recommended courses and organizations. Each data request is
 * handed the single main-thread `handler`, and replies come back to it as messages keyed by a
 * code. Each reply is parsed, sets its loaded flag and calls `refreshUI`, which swaps the progress
 * bar for the content only once every flag is set. The banner loads once, while pull-to-refresh
 * and a city change re-run only `prepareDataHome`. `onCreateView` must run before `onViewCreated`,
 * because `initViews` reads the tile pages that `onCreateView` inflates.
 */
package com.solrolor.renteto_parents.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.baidu.mapapi.SDKInitializer;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.adapt.HomeCommandAdapter;
import com.solrolor.renteto_parents.adapt.HomeCommandClassAdapter;
import com.solrolor.renteto_parents.adapt.HomeCommandOrgAdapter;
import com.solrolor.renteto_parents.adapt.MyGridPagerAdapter;
import com.solrolor.renteto_parents.api.result.BaseResult;
import com.solrolor.renteto_parents.application.MeApplication;
import com.solrolor.renteto_parents.bean.CommandBean;
import com.solrolor.renteto_parents.bean.DataCommandEntity;
import com.solrolor.renteto_parents.bean.OrgHomeClass;
import com.solrolor.renteto_parents.bean.javaBean1;
import com.solrolor.renteto_parents.bean.orgClassBean;
import com.solrolor.renteto_parents.bean.orgClassResult;
import com.solrolor.renteto_parents.bean.orgDetailData;
import com.solrolor.renteto_parents.bean.orgDetailResult;
import com.solrolor.renteto_parents.engie.HomeEngie;
import com.solrolor.renteto_parents.engie.OrgDetailEngie;
import com.solrolor.renteto_parents.ui.activity.BaiduMapActivity;
import com.solrolor.renteto_parents.ui.activity.ClassDetailActivity;
import com.solrolor.renteto_parents.ui.activity.OrgActivity;
import com.solrolor.renteto_parents.ui.activity.OrganizationClassActivity;
import com.solrolor.renteto_parents.ui.activity.OrganizationDetailsActivity;
import com.solrolor.renteto_parents.ui.activity.SearchActivity;
import com.solrolor.renteto_parents.ui.homepage.activity.ChangeCityActivity;
import com.solrolor.renteto_parents.utils.CommonUtils;
import com.solrolor.renteto_parents.utils.FixedViewPager;
import com.solrolor.renteto_parents.utils.MyConfig;
import com.solrolor.renteto_parents.utils.PrefsUtils;
import com.solrolor.renteto_parents.utils.ToastUtil;
import com.solrolor.renteto_parents.utils.UrlConstant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 最新的首页
 */
public class HomeFragment extends BaseFragment implements View.OnClickListener, ViewPager.OnPageChangeListener {
    public static final String TAG = "HomeFragment";
    /**
     * 首页的根布局
     */
    private View view;
    /**
     * 百度地图的入口
     */
    private ImageView mImageView;
    /**
     * 当前城市
     */
    private TextView mTextView;
    /**
     * Set in onAttach, so it is available in onCreate, before any view exists; it serves the map
     * SDK init, activity launches and config writes.
     */
    private Activity mActivity;

    /**
     * 头部搜索框
     */
    private EditText mEditText;


    /**
     * 所有子项的集合
     */
    private ArrayList<View> viewList;
    /**
     * 封装展示广告的图片
     */
    private ArrayList<String> pathList;
    /**
     * Non-null exactly while banner auto-scrolling runs; startLoop creates it only when null and
     * stopLoop cancels it and sets it back to null.
     */
    private Timer timer;
    /**
     * 把ViewPager，滚动条和一些中间布局定义在一个relativeLayout中
     */
    private RelativeLayout rlViewpager;


    /**
     * 记录当前界面的首页的地理位置
     */
    private String citydata;

    /**
     * select is the next banner position the timer will show. It is read and written only on the
     * main thread; onPageSelected sets it to the page after the one shown.
     */
    private int select = 0;
    /**
     * Gives the banner the full width and the screen-derived height computed in onCreateView,
     * replacing the layout's own size.
     */
    private RelativeLayout.LayoutParams ll;
    private LinearLayout ll_point;
    /**
     * One dot per banner image, appended by initPoint, so index i here matches image i in
     * pathList.
     */
    private ArrayList<ImageView> pointviews = new ArrayList<>();
    /**
     * Used only by the category pager's page listener, to un-highlight the previous dot in dots;
     * the banner dots use draw_Point instead.
     */
    private int oldPosition = 0;//记录上一次点的位置
    /**
     * Written by the category pager's listener together with oldPosition.
     */
    private int currentItem;  //当前页面
    /**
     * The ad banner, backed by MyPagerAdapter and the URLs in pathList.
     */
    private FixedViewPager vPager;
    /**
     * 记录首页ViewPager的高度
     */
    private int height;
    /**
     * Visible until refreshUI sees every section loaded, then hidden while mScrollView is shown.
     */
    private ProgressBar pbBar;
    private  ScrollView mScrollView;
    private GridView mGridView1;//爱好宝哪好
    private GridView mGridView2;//好课推荐
    private GridView mGridView3;//热门机构
    /**
     * 热门推荐
     */
    private LinearLayout llMore;
    /**
     * Opens OrganizationClassActivity with type "006"; llMore opens OrgActivity with type "005".
     */
    private LinearLayout llCourseMore;

    /**
     * These eight tiles live on the first page of vpGridViewPager (viewList.get(0)); the six below
     * live on the second page.
     */
    private RelativeLayout mRL_art;//艺术
    private RelativeLayout mRL_sport;//运动
    private RelativeLayout mRL_primary;//小升初
    private RelativeLayout mRL_junior;//初中
    private RelativeLayout mRL_senior;//高中
    private RelativeLayout mRL_language;//语言
    private RelativeLayout mRL_abroad;//留学
    private RelativeLayout mRL_campsite;//校外营地
    private RelativeLayout mRL_PrimaryToExamination;//小升初
    private RelativeLayout mRL_juniorExamination;//中考
    private RelativeLayout mRL_gaoZhong;//高考
    private RelativeLayout mRL_interest;//兴趣
    private RelativeLayout mRL_it;//it
    private RelativeLayout mRL_managerTrain;//管理培训

    /**
     * Backs mGridView1 and is read at click time to find the tapped course's goods_id.
     */
    private List<DataCommandEntity> homeCommandData;
    /**
     * 定义的下拉刷新的的控件
     */
    private SwipeRefreshLayout srfList;
    /**
     * 首页热门输出机构推荐
     */
    private ArrayList<orgDetailData> orgHomeData;
    /**
     * At most the first four entries of orgHomeData; it backs mGridView3 and its click lookup.
     */
    private ArrayList<orgDetailData> orgDetailDataList;
    /**
     * 好课推荐
     */
    private ArrayList<OrgHomeClass.orgHomeResult.orgHomeData> orgHomeDetailResult;
    /**
     * At most the first four entries of orgHomeDetailResult; it backs mGridView2 and its click
     * lookup.
     */
    private ArrayList<OrgHomeClass.orgHomeResult.orgHomeData> orgHomeClassList;
    /**
     * 热门机构分类的名称
     */
    private ArrayList<HashMap<String, String>> orgClassFirst;
    /**
     * 判断是否获取到了热门的首页的数据
     */
    private boolean isGetGoods;
    /**
     * 判断爱好宝哪好分类的商品是否获取到
     */
    private boolean isGetClassCommand;
    /**
     * 判断热门机构的数据是否获取到
     */
    private boolean isGetInstution;
    /**
     * 热门机构分类的名称是否获取到了
     */
    private boolean isGetCategoryClass;
    /**
     * 推荐课程地点分类是否获取到了数据
     */
    private boolean isGetCategoryLocation;
    /**
     * 当前城市的id
     */
    private String cityId = "35";
    /**
     * 首页广告图片是否获取到数据
     */
    private boolean isGetPhoto;
    private String id;
    private String name;

    /**
     * Two-page pager of category tiles, with pages from viewList and indicators in dots.
     */
    private ViewPager vpGridViewPager;
    /**
     * Created in onViewCreated before the first request; prepareDataCommandClass and
     * prepareDataIndexPic both go through it.
     */
    private HomeEngie homeEngie;
    /**
     * Two indicator views for vpGridViewPager, in page order, so dots.get(i) marks page i.
     */
    private ArrayList<View> dots;


    /**
     * @return
     * @category 创建当前的fragment
     */
    public static HomeFragment newInstance() {
        HomeFragment homeFragment = new HomeFragment();
        return homeFragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.mActivity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The map SDK is initialised with the activity here, before any view is created.
        SDKInitializer.initialize(mActivity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_home, container, false);
        /**
         * 自适应首页ViewPager图片的高度
         */
        DisplayMetrics metric = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metric);
        // Banner height scales with screen height at a 180:840 ratio, using integer arithmetic;
        // for example, 1920 px tall gives 1920*180/840 = 345600/840 = 411 px.
        height = metric.heightPixels * 180 / 840;



        vPager = (FixedViewPager) view.findViewById(R.id.viewpager);
        rlViewpager = (RelativeLayout) view.findViewById(R.id.rl_viewpager);
        ll_point = (LinearLayout) view.findViewById(R.id.adddot);

        srfList = (SwipeRefreshLayout) view.findViewById(R.id.srf_list);
        // The refresh spinner cycles through these four system colours.
        srfList.setColorScheme(android.R.color.holo_red_light, android.R.color.holo_green_light,
                android.R.color.holo_blue_bright, android.R.color.holo_orange_light);

        // Replacing the pager's layout params is what applies the computed height; the layout
        // file's height no longer counts.
        ll = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, height);
        vPager.setLayoutParams(ll);
        mScrollView = (ScrollView) view.findViewById(R.id.sv_home);
        pbBar = (ProgressBar) view.findViewById(R.id.pb_bar);
        mGridView1 = (GridView) view.findViewById(R.id.grid_view1);
        mGridView2 = (GridView) view.findViewById(R.id.grid_view2);
        mGridView3 = (GridView) view.findViewById(R.id.grid_view3);
        llMore = (LinearLayout) view.findViewById(R.id.ll_more);
        llCourseMore = (LinearLayout) view.findViewById(R.id.ll_course_more);
        llMore.setOnClickListener(this);
        llCourseMore.setOnClickListener(this);

        vpGridViewPager = (ViewPager) view.findViewById(R.id.vp_grid_viewpager);

        dots = new ArrayList<>();
        dots.add(view.findViewById(R.id.dot_2));
        dots.add(view.findViewById(R.id.dot_3));

        viewList = new ArrayList<>();
        // Both pages are inflated with no parent; initViews later looks up the tiles inside them
        // by index, 0 then 1.
        viewList.add(inflater.inflate(R.layout.brand_all_item, null));
        viewList.add(inflater.inflate(R.layout.brand_all_item2,null));

        vpGridViewPager.setAdapter(new MyGridPagerAdapter(viewList));
        vpGridViewPager.setCurrentItem(0);

        // The page listener is attached after setCurrentItem(0), so the first dot is highlighted
        // by hand.
        dots.get(0).setBackgroundResource(R.drawable.indicator_focused);

        vpGridViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // 然后把之前点点给恢复默认的没有选中的
                dots.get(oldPosition).setBackgroundResource(R.drawable.indicator);
                // 再把当前的点点给设置上选中的图片
               dots.get(position).setBackgroundResource(R.drawable.indicator_focused);

                // Remembering the shown page lets the next selection clear its dot; for example,
                // moving from page 0 to 1 resets dot 0, focuses dot 1 and sets oldPosition to 1.
                oldPosition = position;
                currentItem = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // While the finger drags the tile pager, pull-to-refresh is switched off so a slightly
        // vertical swipe does not start a refresh; it comes back on release or cancel.
        vpGridViewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        srfList.setEnabled(false);
                        break;
                    case MotionEvent.ACTION_DOWN:
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        srfList.setEnabled(true);
                        break;
                }

                // Returning false leaves the event to the ViewPager, so paging still works.
                return false;
            }
        });

        return view;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // initViews reads viewList, which onCreateView filled, so this order matters.
        this.initViews(view);
        this.initEvents();
        // Must exist before the two prepare calls below, which use it.
        homeEngie = new HomeEngie();

        // The banner is requested only here and not in prepareDataHome, so pull-to-refresh and a
        // city change do not reload the ads.
        prepareDataIndexPic();
        prepareDataHome();
        // After a pull, the requests fire 1000 ms later and the spinner stops at once; it does not
        // wait for the replies.
        srfList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                srfList.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        prepareDataHome();
                        srfList.setRefreshing(false);
                    }
                }, 1000);
            }
        });
    }

    /**
     * 首页后台须要显示的数据
     */
    public void prepareDataHome() {
        // Four sections are requested, but prepardDataLocation sends two requests, so five replies
        // come back to the handler, each under its own message code.
        prepareDataCommandClass(); //好课推荐
        prepareDataClasses(); //热门机构的数据请求
        prepareDataInstitution(); //热门机构的当个机构的数据请求
        prepardDataLocation(); //推荐课程的地点数据
    }

    /**
     * 熱門好課推荐的商品id
     */
    private void prepareDataCommandClass() {
        homeEngie.prepareDataCommandClass(handler);
    }

    /**
     * 热门机构的分类名称请求
     */
    private void prepareDataClasses() {
        new OrgDetailEngie().getOrgClassMessage(handler);
    }

    /**
     * 热门机构地点的分类请求
     */
    private void prepareDataInstitution() {
        new OrgDetailEngie().getOrgDetail(handler);
    }

    /**
     * 首页推荐地点的数据
     */
    private void prepardDataLocation() {
        // Both location requests report to the same handler; only this one is given cityId, so it
        // is the only home request that depends on the chosen city.
        new OrgDetailEngie().getOrgLocation(handler, "2", cityId);
        new OrgDetailEngie().getOrgLocation(handler, "1");
    }

    /**
     * 广告图片
     */
    private void prepareDataIndexPic() {
        // The activity is passed along with the handler; the reply is parsed by processData
        // through message 21.
        homeEngie.prepareDataIndexPic(handler, mActivity);
    }

    /**
     * 判断当前是否对同意的数据刷新了  最重刷新广告的数据
     */
    public synchronized void refreshUI() {
        //如果广告  热门课程 热门机构 好课推荐中的  地点分类  都获取到数据了，这时候界面才去刷新
        if (isGetPhoto && isGetCategoryClass && isGetGoods && isGetCategoryLocation &&
                isGetClassCommand && isGetGoods && isGetInstution) {
            // Reached only when every flag is set. The flags are never reset, so after a refresh
            // each later reply runs this block again.
            pbBar.setVisibility(View.GONE);
            mScrollView.setVisibility(View.VISIBLE);
            // Reads current_city from config with "" as the default, so the toast also shows when
            // no city has been saved yet, since "" never matches.
            String city = MyConfig.getConfig(MeApplication.getMeApplication(), "config", "current_city", "");
            if (!"北京市".equals(city)) {
                ToastUtil.showToast(MeApplication.getMeApplication(), "您默认城市为北京，请切换城市");
            }
        }
    }

    /**
     * 初始化view
     */
    private void initViews(View view) {
        // These three views sit in the fragment layout itself, not in the tile pages.
        mImageView = (ImageView) view.findViewById(R.id.iv_baidumap);
        mTextView = (TextView) view.findViewById(R.id.tv_area);
        mEditText = (EditText) view.findViewById(R.id.et_search);

        // Tiles on the first category page; each has onClick as its listener and maps to a fixed
        // index in orgClassFirst.
        mRL_art = (RelativeLayout) viewList.get(0).findViewById(R.id.art);
        mRL_sport = (RelativeLayout) viewList.get(0).findViewById(R.id.sport);
        mRL_primary = (RelativeLayout) viewList.get(0).findViewById(R.id.primary);
        mRL_junior = (RelativeLayout) viewList.get(0).findViewById(R.id.junior);
        mRL_senior = (RelativeLayout) viewList.get(0).findViewById(R.id.senior);
        mRL_language = (RelativeLayout) viewList.get(0).findViewById(R.id.language);
        mRL_abroad = (RelativeLayout) viewList.get(0).findViewById(R.id.abroad);
        mRL_campsite = (RelativeLayout) viewList.get(0).findViewById(R.id.campsite);

        // Tiles on the second category page.
        mRL_PrimaryToExamination = (RelativeLayout) viewList.get(1).findViewById(R.id.rl_primary_to_junior);
        mRL_juniorExamination = (RelativeLayout) viewList.get(1).findViewById(R.id.rl_junior_examination);
        mRL_gaoZhong = (RelativeLayout) viewList.get(1).findViewById(R.id.rl_gaozhong);
        mRL_interest = (RelativeLayout) viewList.get(1).findViewById(R.id.rl_interest);
        mRL_it = (RelativeLayout) viewList.get(1).findViewById(R.id.rl_it);
        mRL_managerTrain = (RelativeLayout) viewList.get(1).findViewById(R.id.rl_manage_train);

        // On the first creation no city is known and the default name is used; a city picked
        // through onActivityResult is kept when the view is rebuilt.
        if (citydata == null) {
            citydata = "北京";
        }
        mTextView.setText(citydata);

        // pcd_name in config mirrors the displayed city name; onActivityResult rewrites it
        // together with pcd_id.
        MyConfig.setConfig(MeApplication.getMeApplication(), "config", "pcd_name", citydata);

    }

    /**
     * 为控件设置事件监听器或者适配器
     */
    private void initEvents() {
        mImageView.setOnClickListener(this);
        mTextView.setOnClickListener(this);
        mEditText.setOnClickListener(this);
        mRL_art.setOnClickListener(this);//艺术
        mRL_sport.setOnClickListener(this);//运动
        mRL_primary.setOnClickListener(this);//小升初
        mRL_junior.setOnClickListener(this);//初中
        mRL_senior.setOnClickListener(this);//高中
        mRL_language.setOnClickListener(this);//语言
        mRL_abroad.setOnClickListener(this);//留学
        mRL_campsite.setOnClickListener(this);//营地

        mRL_PrimaryToExamination.setOnClickListener(this);//小升初
        mRL_juniorExamination.setOnClickListener(this);//中考
        mRL_gaoZhong.setOnClickListener(this);//高考
        mRL_interest.setOnClickListener(this);//兴趣
        mRL_it.setOnClickListener(this);//IT
        mRL_managerTrain.setOnClickListener(this);//管理培训

        // pcd_id starts as the field default "35" and changes only through onActivityResult.
        MyConfig.setConfig(MeApplication.getMeApplication(), "config", "pcd_id", cityId);
    }


    /**
     * Parses the banner reply into full image URLs by prefixing each path with PIC_HEAD, then
     * builds the banner from them. An empty or failed reply gives an empty pathList.
     */
    protected void processData(String result) {
        Gson gson = new Gson();
        javaBean1 javaBean = gson.fromJson(result, javaBean1.class);
        // A failed reply has no result and counts as an empty one.
        List<javaBean1.ResultEntity.DataEntity> listPath = javaBean.getResult() == null ? new ArrayList<javaBean1.ResultEntity.DataEntity>() : javaBean.getResult().getData();
        pathList = new ArrayList<>();
        for (javaBean1.ResultEntity.DataEntity list : listPath) {
            String path = UrlConstant.PIC_HEAD + list.getPath();
            pathList.add(path);
        }
        this.onInit(pathList);
    }

    /**
     * 广告的数据
     *
     * @param pathList
     */
    private void onInit(ArrayList<String> pathList) {
        vPager.setAdapter(new MyPagerAdapter());
        vPager.setOnPageChangeListener(this);
        // With images, the pager starts far from page 0 so the user can swipe backwards for a long
        // time. For example, 3 images give select = 300, and 300 % 3 = 0, so the first image
        // shows.
        if (pathList.size() < 1) {
            vPager.setCurrentItem(0);
        } else {
            select = pathList.size() * 100;
            vPager.setCurrentItem(select, false);
        }
        // Auto-scroll starts at once; the dots are then built and the first one highlighted, which
        // matches the image at position size*100.
        startLoop();//开启自动进行图片的切换
        initPoint();
        draw_Point(0);
        vPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    // A horizontal drag on the banner turns off pull-to-refresh and pauses
                    // auto-scrolling. Lifting the finger restores both. A cancelled gesture
                    // restores both as well.
                    case MotionEvent.ACTION_MOVE:
                        srfList.setEnabled(false);
                        stopLoop();
                        break;
                    case MotionEvent.ACTION_DOWN:
                        break;
                    case MotionEvent.ACTION_UP:
                        srfList.setEnabled(true);
                        startLoop();
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        srfList.setEnabled(true);
                        startLoop();
                        break;
                }

                // Returning false lets the ViewPager still handle the drag.
                return false;
            }
        });
    }

    /**
     * 开启轮询
     */
    private void startLoop() {
        // Only one timer runs at a time. Its task runs on the timer thread, so it does not move
        // the pager itself. It posts message 2, and the handler moves the pager to select on
        // the main thread. The first switch comes 2000 ms after start, then one every
        // 2000 ms.
        if (timer == null) {
            timer = new Timer();
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    Message message = handler.obtainMessage();
                    message.what = 2;
                    handler.sendMessage(message);
                }
            };
            timer.schedule(task, 2000, 2000);
        }
    }

    /**
     * 停止轮询
     */
    private void stopLoop() {
        // A cancelled Timer cannot schedule again, so the field is cleared and startLoop builds a
        // new Timer next time.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * 解析热门机构分类的名称
     *
     * @param orgClassesResult
     * @return
     */
    protected ArrayList<HashMap<String, String>> processClasses(String orgClassesResult) {
        // Parses the category reply into an ordered list of maps with classId and className, which
        // getOrganizationPage indexes into by position.
        Gson gson = new Gson();
        orgClassBean orgClassBean1 = gson.fromJson(orgClassesResult, orgClassBean.class);
        // A failed reply has no result and keeps the categories loaded before.
        if (orgClassBean1.getResult() == null) return orgClassFirst;
        // Server order is kept, because the tile indexes in onClick rely on positions in this
        // list.
        ArrayList<orgClassResult> orgClassFirstCategory = orgClassBean1.getResult().getCategory();
        orgClassFirst = new ArrayList<>();
        for (int i = 0; i < orgClassFirstCategory.size(); i++) {
            HashMap<String, String> map = new HashMap<>();
            map.put("classId", orgClassFirstCategory.get(i).getId());
            map.put("className", orgClassFirstCategory.get(i).getName());
            orgClassFirst.add(map);
        }
        // The banner container becomes visible only after a category reply with a result has been
        // parsed.
        rlViewpager.setVisibility(View.VISIBLE);
        return orgClassFirst;
    }

    /**
     * 热门输出机构
     *
     * @param orgResult
     */
    protected void processOrgDetail(String orgResult) {
        // Parses the organization reply, keeps at most the first four entries and binds them to
        // mGridView3. For example, 6 organizations give 4 grid cells.
        Gson gson = new Gson();
        orgDetailResult orgDetailResult1 = gson.fromJson(orgResult, orgDetailResult.class);
        // A failed reply has no result and counts as an empty one.
        orgHomeData = orgDetailResult1.getResult() == null ? new ArrayList<orgDetailData>() : orgDetailResult1.getResult().getData();//解析orgDetailResult类的数据
        orgDetailDataList = new ArrayList<>();//定义ArrayList集合
        // On an empty reply, the grid keeps whatever adapter it already had; the handler's case 3
        // sets the flag and calls refreshUI again after this returns.
        if (orgHomeData.size() != 0) {
            // 最多取前4个机构
            for (int i = 0; i < 4 && i < orgHomeData.size(); i++) {
                orgDetailData orgHomeListData = orgHomeData.get(i);
                orgDetailDataList.add(orgHomeListData);
            }
            processDataOrgHome(orgDetailDataList);
        } else {
            orgHomeData.clear();
            orgDetailDataList.clear();
            isGetInstution = true;
            refreshUI();
        }
    }

    private void processDataOrgHome(final ArrayList<orgDetailData> orgDetailDataList) {
        // The adapter gets the application context, not the activity.
        mGridView3.setAdapter(new HomeCommandOrgAdapter(MeApplication.getMeApplication(), orgDetailDataList));
        mGridView3.setSelector(new ColorDrawable(Color.TRANSPARENT));
        // The click position indexes the list passed in, which is the same list the adapter shows,
        // so positions match one to one.
        mGridView3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 点击广告条目执行的操作
                Intent intent = new Intent(getActivity(), OrganizationDetailsActivity.class);
                orgDetailData orgDetail = orgDetailDataList.get(position);
                // OrganizationDetailsActivity receives the organization's id, name and coordinates
                // as extras.
                intent.putExtra("merchant_id", orgDetail.getMerchant_id());//输出机构的id
                intent.putExtra("merchant_name", orgDetail.getMerchant_name());//机构名
                intent.putExtra("lng", orgDetail.getLng());
                intent.putExtra("lat", orgDetail.getLat());
                startActivity(intent);
            }
        });
    }

    /**
     * 好课推荐
     *
     * @param orgHomeClass
     */
    protected void processOrgHomeClass(String orgHomeClass) {
        // Parses the recommended-course reply, keeps at most the first four entries and binds them
        // to mGridView2; an empty reply leaves the grid unchanged.
        Gson gson = new Gson();
        OrgHomeClass orgDetailHomeResult = gson.fromJson(orgHomeClass, OrgHomeClass.class);
        // A failed reply has no result and counts as an empty one.
        orgHomeDetailResult = orgDetailHomeResult.getResult() == null ? new ArrayList<OrgHomeClass.orgHomeResult.orgHomeData>() : orgDetailHomeResult.getResult().getData();
        orgHomeClassList = new ArrayList<>();
        if (orgHomeDetailResult.size() != 0) {
            // 最多取前4门课程
            for (int i = 0; i < 4 && i < orgHomeDetailResult.size(); i++) {
                OrgHomeClass.orgHomeResult.orgHomeData result = orgHomeDetailResult.get(i);
                orgHomeClassList.add(result);
            }
            processDataClassHome(orgHomeClassList);
        } else {
            orgHomeDetailResult.clear();
            orgHomeClassList.clear();
            isGetGoods = true;
            refreshUI();
        }
    }

    private void processDataClassHome(final ArrayList<OrgHomeClass.orgHomeResult.orgHomeData> orgHomeClassList) {
        // Like the organization grid, it uses the application context and a transparent selector.
        mGridView2.setAdapter(new HomeCommandClassAdapter(MeApplication.getMeApplication(), orgHomeClassList));
        mGridView2.setSelector(new ColorDrawable(Color.TRANSPARENT));
        mGridView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 点击广告条目执行的操作
                Intent intent = new Intent(getActivity(), ClassDetailActivity.class);
                OrgHomeClass.orgHomeResult.orgHomeData result = orgHomeClassList.get(position);
                // Only the goods_id is passed to ClassDetailActivity.
                intent.putExtra("goods_id", result.getGoods_id());
                startActivity(intent);
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        // Scrolls the page to y = 20 on each resume.
        mScrollView.smoothScrollTo(0, 20);
        super.onResume();
        // pathList stays null until the first banner reply, so auto-scroll restarts only once the
        // banner exists; onPause stops it.
        if (pathList != null) {
            startLoop();
        }
    }

    @Override
    public void onPause() {
        // Stopping before super keeps the timer from posting ticks while the fragment is paused.
        stopLoop();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Gives an effectively endless banner: every position maps to image position % size, and
     * POSITION_NONE makes all pages rebuild when the data set changes.
     */
    private class MyPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // An empty list gives no pages, so instantiateItem never takes a modulo by zero;
            // otherwise the count is Integer.MAX_VALUE.
            return pathList.isEmpty() ? 0 : Integer.MAX_VALUE;
        }

        @Override
        public int getItemPosition(Object object) {
            return PagerAdapter.POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @SuppressWarnings("deprecation")
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A fresh item_pic view is inflated for each position; for example, with 3 images,
            // position 301 shows 301 % 3 = 2, the third image, and head_icon shows if loading
            // fails.
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_pic,
                    null);
            ImageView imageView = (ImageView) view.findViewById(R.id.pic);
            Glide.with(getActivity())
                    .load(pathList.get(position % pathList.size()))
                    .error(R.drawable.head_icon)
                    .into(imageView);
            // The view itself is the page key, which matches isViewFromObject and is removed again
            // in destroyItem.
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * Adds one dot per banner image to ll_point, with 6 px of margin on each side, since raw
     * margin values are in pixels.
     */
    private void initPoint() {
        // 初始化点
        for (int i = 0; i < pathList.size(); i++) {
            ImageView imageView = new ImageView(getActivity());
            imageView.setBackgroundResource(R.drawable.indicator);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));

            layoutParams.leftMargin = 6;
            layoutParams.rightMargin = 6;
            ll_point.addView(imageView, layoutParams);
            pointviews.add(imageView);
        }
    }

    /**
     * 用来根据position来点亮所对应的点点
     *
     * @param index
     */
    private void draw_Point(int index) {
        // Resets every dot, then focuses only the one at index.
        for (int i = 0; i < pointviews.size(); i++) {
            pointviews.get(i).setImageResource(R.drawable.indicator);
        }

        // Guards an index past the dot count, such as 0 when there are no images.
        if (pointviews.size() > index)
            pointviews.get(index).setImageResource(R.drawable.indicator_focused);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // select becomes the page after the one shown, so the timer carries on from there instead
        // of jumping back to its old count.
        select = vPager.getCurrentItem() + 1;
        // Maps the endless position back to an image index; for example, with 3 images, position
        // 302 lights dot 2.
        draw_Point(position % pathList.size());
    }

    /**
     * this is home actively data.
     */
    protected void processCommand(String commandResult) {
        // Parses the featured-course reply and binds it to mGridView1; an empty list only sets the
        // flag and calls refreshUI.
        Gson gson = new Gson();
        CommandBean javaBean = gson.fromJson(commandResult, CommandBean.class);
        // A failed reply has no result and keeps the courses shown before; the caller sets the
        // section's flag.
        if (javaBean.getResult() == null) return;
        // The field is replaced by the new reply's list, while the grid keeps its old adapter if
        // that list is empty.
        homeCommandData = javaBean.getResult().getData();
        if (homeCommandData.size() == 0) {
            homeCommandData.clear();
            isGetClassCommand = true;
            refreshUI();
        } else {
            mGridView1.setAdapter(new HomeCommandAdapter(MeApplication.getMeApplication(), homeCommandData));
            mGridView1.setSelector(new ColorDrawable(Color.TRANSPARENT));
            mGridView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // 点击广告条目执行的操作
                    Intent intent = new Intent(getActivity(), ClassDetailActivity.class);
                    // Reads the field at click time, so a click uses whichever list the last reply
                    // with a result stored.
                    DataCommandEntity commandBean = homeCommandData.get(position);
                    intent.putExtra("goods_id", commandBean.getGoods_id());
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * Handler() binds to the looper of the thread that constructs the fragment, and every reply
     * and timer tick is handled there. Message codes: 1 featured courses, 2 banner tick, 3
     * organizations, 11 recommended courses, 21 banner images, 29 locations, 30 categories.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // msg.obj is the raw JSON string of the reply; the flag is set below even when
                    // processCommand returned early.
                    processCommand((String) msg.obj);
                    isGetClassCommand = true;
                    refreshUI();
                    break;
                // This message comes from the startLoop timer; select is the page to show.
                case 2:
                    // Moving the pager fires onPageSelected, which sets select to the next page,
                    // so each tick moves forward one page.
                    vPager.setCurrentItem(select);
                    break;
                case 3:
                    processOrgDetail((String) msg.obj);//热门机构
                    isGetInstution = true;
                    refreshUI();
                    break;
                case 11:
                    processOrgHomeClass((String) msg.obj);//好课推荐
                    isGetGoods = true;
                    refreshUI();
                    break;
                case 21:
                    processData((String) msg.obj);
                    isGetPhoto = true;
                    refreshUI();
                    break;
                case 29:
                    String orgLocationClassFication = (String) msg.obj;
                    // The location categories are not parsed here. The raw response is stored
                    // under location_fication, unless it is a failed one.
                    if ("true".equals(new Gson().fromJson(orgLocationClassFication, BaseResult.class).getStatus()))
                        MyConfig.setConfig(mActivity, "config", "location_fication", orgLocationClassFication);
                    // The flag is set whether or not the reply was stored.
                    isGetCategoryLocation = true;
                    refreshUI();
                    break;
                case 30:
                    String orgClassesClassFication = (String) msg.obj;
                    // The return value is not used here; processClasses updates orgClassFirst
                    // itself.
                    processClasses(orgClassesClassFication); //全局首页的分类名称
                    // The raw response is stored as well as parsed, under class_fication, unless it
                    // is a failed one.
                    if ("true".equals(new Gson().fromJson(orgClassesClassFication, BaseResult.class).getStatus()))
                        MyConfig.setConfig(mActivity, "config", "class_fication", orgClassesClassFication);
                    // As with the other cases, the flag is set even when parsing kept the old
                    // categories.
                    isGetCategoryClass = true;
                    refreshUI();
                    break;
            }
        }
    };

    @Override
    public void onClick(View v) {
        // Tiles map to fixed positions in orgClassFirst that don't follow tile order (language is
        // 2, the first-page primary tile is 4); the other ids open search, city change, the map or
        // the "more" lists.
        switch (v.getId()) {
            case R.id.et_search://搜索框
                CommonUtils.launchActivity(mActivity, SearchActivity.class);
                break;
            case R.id.art://艺术
                getOrganizationPage(0);
                break;
            case R.id.sport://运动
                getOrganizationPage(1);
                break;
            case R.id.primary://小升初
                getOrganizationPage(4);
                break;
            case R.id.junior://初中
                getOrganizationPage(6);
                break;
            case R.id.senior://高中
                getOrganizationPage(8);
                break;
            case R.id.language://语言
                getOrganizationPage(2);
                break;
            case R.id.abroad://留学
                getOrganizationPage(3);
                break;
            case R.id.campsite://营地
                getOrganizationPage(10);
                break;
            case R.id.rl_primary_to_junior://小升初
                getOrganizationPage(5);
                break;
            case R.id.rl_junior_examination://中考
                getOrganizationPage(7);
                break;
            case R.id.rl_gaozhong://高考
                getOrganizationPage(9);
                break;
            case R.id.rl_interest://兴趣
                getOrganizationPage(11);
                break;
            case R.id.rl_it://It
                getOrganizationPage(12);
                break;
            case R.id.rl_manage_train://管理培训
                getOrganizationPage(13);
                break;
            case R.id.tv_area://跳转到城市切换的页面
                // The current name and id go to the city picker; request code 115 is matched in
                // onActivityResult.
                Intent intentArea = new Intent(mActivity, ChangeCityActivity.class);
                intentArea.putExtra("city", citydata);
                intentArea.putExtra("citydataId", cityId);
                startActivityForResult(intentArea, 115);
                break;
            case R.id.iv_baidumap://跳转到百度地图的页面
                CommonUtils.launchActivity(mActivity, BaiduMapActivity.class);
                break;
            case R.id.ll_more://热门机构
                Intent intent1 = new Intent(getActivity(), OrgActivity.class); // 更多****
                intent1.putExtra("type", "005");
                startActivity(intent1);
                break;
            case R.id.ll_course_more:
                Intent intent2 = new Intent(getActivity(), OrganizationClassActivity.class); // 更多****
                intent2.putExtra("type", "006");
                startActivity(intent2);
                break;

            default:
                break;
        }
    }


    /**
     * @param index 分类在orgClassFirst中的下标
     */
    public void getOrganizationPage(int index) {
        // index is a fixed position in orgClassFirst, chosen by the tapped tile in onClick, not a
        // category id.
        // No categories came yet when their only load failed.
        if (orgClassFirst == null) return;
        // new Intent(Intent) copies the inner intent, so the result still targets
        // OrganizationClassActivity.
        Intent intent = new Intent(new Intent(mActivity,
                OrganizationClassActivity.class));
        // index must be below orgClassFirst.size(); the highest index used in onClick is 13, so 14
        // categories are needed for every tile to work.
        HashMap<String, String> map = orgClassFirst.get(index);
        intent.putExtra("id", map.get("classId"));
        intent.putExtra("name", map.get("className"));
        intent.putExtra("typeHome", "007"); //区别是内容来自listview的position=0，还是来自首页
        // The category id and name go with typeHome "007" and type "1".
        intent.putExtra("type", "1");
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 115 with result 2 is handled. ChangeCityActivity saved the picked city's
        // name and id as the last city; both are written back to config before the home sections
        // are reloaded. Of those sections, only the location request uses cityId.
        if (requestCode == 115 && resultCode == 2) {
            // The city comes from PrefsUtils, not from the returned Intent, whose extras are not
            // read.
            citydata = PrefsUtils.getLastCityName();
            mTextView.setText(citydata);
            cityId = PrefsUtils.getLastCityId();
            MyConfig.setConfig(MeApplication.getMeApplication(), "config", "pcd_id", cityId);
            MyConfig.setConfig(MeApplication.getMeApplication(), "config", "pcd_name", citydata);

            // Only the four home sections reload; the banner and the loaded flags are left
            // unchanged.
            prepareDataHome();
        }
    }

    @Override
    public String getFragmentName() {
        return null;
    }


}
