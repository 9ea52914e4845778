/*
 * Shows the stored comments for a class or an organization on four pager pages: all comments,
 * scores of 4.5 and up, scores from 3.5 to under 4.5, and scores under 3.5. onCreate reads the
 * "type" extra to pick which JSON string to load from config. processData parses that string and
 * sorts its entries into lists, and initView then builds one fragment per list, so processData has
 * to run first. The pager and the tab bar stay in step: selecting a page resets every tab's
 * background and highlights the matching one, and tapping a tab highlights it and moves the pager.
 */
package com.solrolor.renteto_parents.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.application.MeApplication;
import com.solrolor.renteto_parents.bean.CommentClassBean;
import com.solrolor.renteto_parents.comm.fragment.OrgCommentFragment1;
import com.solrolor.renteto_parents.comm.fragment.OrgCommentFragment2;
import com.solrolor.renteto_parents.comm.fragment.OrgCommentFragment3;
import com.solrolor.renteto_parents.comm.fragment.OrgCommentFragment4;
import com.solrolor.renteto_parents.utils.MyConfig;

import java.util.ArrayList;
import java.util.List;

public class OrgCommentFragmentActivity extends FragmentActivity implements View.OnClickListener {
    private ViewPager mViewPager;
    private LinearLayout mTabBtnAll, mTabBtnGood, mTabBtnCenter, mTabBtnBad;
    private FragmentPagerAdapter mAdapter;
    private List<Fragment> mFragments = new ArrayList<Fragment>();
    private ImageView imBack;
    private String comment;
    /**
     * Every parsed entry, in the order of the JSON data; the next three lists are subsets of it,
     * split by class_effect_score in processData.
     */
    private ArrayList<CommentClassBean.CommentClassResult.CommentData> appraiseData;
    private ArrayList<CommentClassBean.CommentClassResult.CommentData> appraiseGood;
    private ArrayList<CommentClassBean.CommentClassResult.CommentData> appraiseMid;
    private ArrayList<CommentClassBean.CommentClassResult.CommentData> appraiseNone;
    /**
     * Either "class" or "org", copied from the intent extra and handed to every fragment.
     */
    private String types;
    /**
     * Index of the most recently selected page, written in onPageSelected.
     */
    private int currentIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orgcvaluation);
        mViewPager = (ViewPager) findViewById(R.id.id_viewpager);
        imBack = (ImageView) findViewById(R.id.im_back);
        imBack.setOnClickListener(this);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText(R.string.class_appraise);

        // The extra decides both the config key that is read and the types value that the
        // fragments get.
        String type = getIntent().getStringExtra("type");
        if ("class".equals(type)) {
            types = "class";
            comment = MyConfig.getConfig(MeApplication.getMeApplication(), "config", "class_comment", "");
        } else if ("org".equals(type)) {
            types = "org";
            comment = MyConfig.getConfig(MeApplication.getMeApplication(), "config", "org_comment", "");
        }
        // This has to come before initView, which passes the four lists to the fragment
        // constructors.
        processData(comment);

        initView();

        // 初始化ViewPager适配器
        mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public int getCount() {
                // After initView this count is four, one page per tab.
                return mFragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }
        };
        mViewPager.setAdapter(mAdapter);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {

                // Clearing all four tabs first leaves only the selected one highlighted.
                resetTabBtn();

                switch (position) {
                    case 0:
                        mTabBtnAll.setBackgroundColor(getResources().getColor(R.color.app_bg));
                        break;
                    case 1:
                        mTabBtnGood.setBackgroundColor(getResources().getColor(R.color.app_bg));
                        break;
                    case 2:
                        mTabBtnCenter.setBackgroundColor(getResources().getColor(R.color.app_bg));
                        break;
                    case 3:
                        mTabBtnBad.setBackgroundColor(getResources().getColor(R.color.app_bg));
                        break;

                }
                currentIndex = position;
            }
        });

        // Page 0 is already current, so this call does not fire onPageSelected; the first tab is
        // therefore highlighted by hand on the next line.
        mViewPager.setCurrentItem(0);
        mTabBtnAll.setBackgroundColor(getResources().getColor(R.color.app_bg));

    }

    /**
     * Parses the JSON into appraiseData and splits it into good, middle and low lists.
     */
    private void processData(String orgCommentResult) {
        Gson gson = new Gson();
        CommentClassBean appraiseBean = gson.fromJson(orgCommentResult, CommentClassBean.class);
        // A failed reply, stored as the detail screen got it, has no result and counts as an empty one.
        appraiseData = appraiseBean.getResult() == null ? new ArrayList<CommentClassBean.CommentClassResult.CommentData>() : appraiseBean.getResult().getData();
        appraiseGood = new ArrayList<>();
        appraiseMid = new ArrayList<>();
        appraiseNone = new ArrayList<>();
        for (CommentClassBean.CommentClassResult.CommentData commentDatum : appraiseData) {
            // The score is kept as a string, so it is parsed here; a null or non-numeric value
            // makes parseDouble throw.
            String score = commentDatum.getClass_effect_score();
            double scoreCode = Double.parseDouble(score);
            // For example, 4.5 goes to good, 4.0 to middle and 3.4 to low. A NaN score fails all
            // three tests, so it lands in no sublist but still shows under all.
            if (scoreCode >= 4.5) {
                appraiseGood.add(commentDatum);
            } else if (scoreCode < 4.5 && scoreCode >= 3.5) {
                appraiseMid.add(commentDatum);
            } else if (scoreCode < 3.5) {
                appraiseNone.add(commentDatum);
            }
        }
    }

    /**
     * Called before any highlight so that exactly one tab shows app_bg.
     */
    protected void resetTabBtn() {
        mTabBtnAll.setBackgroundColor(getResources().getColor(R.color.background_color));
        mTabBtnGood.setBackgroundColor(getResources().getColor(R.color.background_color));
        mTabBtnCenter.setBackgroundColor(getResources().getColor(R.color.background_color));
        mTabBtnBad.setBackgroundColor(getResources().getColor(R.color.background_color));
    }

    private void initView() {
        mTabBtnAll = (LinearLayout) findViewById(R.id.id_tab_bottom_all);
        mTabBtnAll.setOnClickListener(this);
        mTabBtnGood = (LinearLayout) findViewById(R.id.id_tab_bottom_good);
        mTabBtnGood.setOnClickListener(this);
        mTabBtnCenter = (LinearLayout) findViewById(R.id.id_tab_bottom_center);
        mTabBtnCenter.setOnClickListener(this);
        mTabBtnBad = (LinearLayout) findViewById(R.id.id_tab_bottom_bad);
        mTabBtnBad.setOnClickListener(this);

        // Each fragment receives its own list together with types; the list order here has to
        // match the tab positions 0 to 3 used in onClick and onPageSelected.
        OrgCommentFragment1 tab01 = new OrgCommentFragment1(appraiseData, types);
        OrgCommentFragment2 tab02 = new OrgCommentFragment2(appraiseGood, types);
        OrgCommentFragment3 tab03 = new OrgCommentFragment3(appraiseMid, types);
        OrgCommentFragment4 tab04 = new OrgCommentFragment4(appraiseNone, types);

        mFragments.add(tab01);
        mFragments.add(tab02);
        mFragments.add(tab03);
        mFragments.add(tab04);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The back image closes the screen.
            case R.id.im_back:
                finish();
                break;
            case R.id.id_tab_bottom_all:
                // Only the tapped tab is set here. When the page changes, onPageSelected clears
                // the others. When the page stays the same, the other tabs are already cleared.
                mTabBtnAll.setBackgroundColor(getResources().getColor(R.color.app_bg));
                mViewPager.setCurrentItem(0);
                break;
            case R.id.id_tab_bottom_good:
                mTabBtnGood.setBackgroundColor(getResources().getColor(R.color.app_bg));
                mViewPager.setCurrentItem(1);
                break;
            case R.id.id_tab_bottom_center:
                mTabBtnCenter.setBackgroundColor(getResources().getColor(R.color.app_bg));
                mViewPager.setCurrentItem(2);
                break;
            case R.id.id_tab_bottom_bad:
                mTabBtnBad.setBackgroundColor(getResources().getColor(R.color.app_bg));
                mViewPager.setCurrentItem(3);
                break;
        }
    }

}
