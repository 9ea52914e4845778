/*
 * Shows comments in a ViewPager under a fixed tab indicator, whose four tab labels get comment
 * counts. The two start methods put the merchant id, goods id, title and a goods-only flag into
 * the intent. initViews reads them back, sets the centre title, styles the indicator and hands the
 * ids to a CommentPagerAdapter. Counts come back through onFilterChanged, the CommentFragment
 * listener, which rewrites the tab texts.
 */
package com.solrolor.renteto_parents.ui.timetable.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.renteto.parents.common.framework.BasePresenter;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.ui.base.upgrade.BaseMvpActivity;
import com.solrolor.renteto_parents.ui.timetable.adapter.CommentPagerAdapter;
import com.solrolor.renteto_parents.ui.timetable.checkout.CourseTimetablePresenter;
import com.solrolor.renteto_parents.ui.timetable.fragment.CommentFragment;
import com.solrolor.renteto_parents.ui.timetable.view.BaseTimetableView;
import com.solrolor.renteto_parents.widget.ToolbarWrapper;

public class CommentsActivity extends BaseMvpActivity implements BaseTimetableView, CommentFragment.OnFilterChangeListener {

    @Bind(R.id.indicator)
    FixedIndicatorView indicator;
    @Bind(R.id.commentsPager)
    ViewPager commentsPager;

    private CommentPagerAdapter pagerAdapter;

    private IndicatorViewPager indicatorPager;
    /**
     * Only delegates to super; its colours and text sizes are set in initViews.
     */
    private OnTransitionTextListener transitionListener = new OnTransitionTextListener() {
        @Override
        public void onTransition(View view, int position, float positionOffset) {
            super.onTransition(view, position, positionOffset);
        }
    };

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * The caller chooses goodsOnly here, whereas startFromActivity always passes true.
     */
    public static void startFromFragment(Fragment fragment, @Nullable String goodsName, @Nullable String merchantId, @Nullable String goodsId, boolean goodsOnly) {
        Intent intent = new Intent(fragment.getActivity(), CommentsActivity.class);
        intent.putExtra("MERCHANT_ID", merchantId);
        intent.putExtra("GOODS_ID", goodsId);
        intent.putExtra("TITLE", goodsName);
        intent.putExtra("GOODS_ONLY", goodsOnly);
        fragment.startActivity(intent);
    }

    public static void startFromActivity(Activity activity, @Nullable String goodsName, @Nullable String merchantId, @Nullable String goodsId) {
        Intent intent = new Intent(activity, CommentsActivity.class);
        intent.putExtra("MERCHANT_ID", merchantId);
        intent.putExtra("GOODS_ID", goodsId);
        intent.putExtra("TITLE", goodsName);
        intent.putExtra("GOODS_ONLY", true);
        activity.startActivity(intent);
    }

    protected CourseTimetablePresenter newPresenter() {
        return new CourseTimetablePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comments;
    }

    @Override
    protected void initViews() {
        String goodsName = getIntent().getStringExtra("TITLE");

        ((ToolbarWrapper) toolbar).setCenterTitle(TextUtils.isEmpty(goodsName) ? "评论" : goodsName);
        // The slide bar under the selected tab uses the red colour, with 5 passed as its size.
        indicator.setScrollBar(new ColorBar(getContext(), Color.parseColor("#ca2729"), 5));
        // Selected tabs get white text and the others #333333, both at size 14.
        indicator.setOnTransitionListener(transitionListener.setColor(Color.WHITE, Color.parseColor("#333333")).setSize(14, 14));
        // A limit of 4 keeps up to four pages on either side alive, so all four tab fragments stay
        // loaded while the user switches tabs.
        commentsPager.setOffscreenPageLimit(4);
        indicatorPager = new IndicatorViewPager(indicator, commentsPager);
        pagerAdapter = new CommentPagerAdapter(
                getSupportFragmentManager(),
                getIntent().getStringExtra("MERCHANT_ID"),
                getIntent().getStringExtra("GOODS_ID"),
                getIntent().getBooleanExtra("GOODS_ONLY", true)
        );
        pagerAdapter.campusId = getIntent().getStringExtra("CAMPUS_ID");
        indicatorPager.setAdapter(pagerAdapter);
    }

    @Override
    public void onFilterChanged(String allCount, String goodCount, String mediumCount, String badCount) {
        // Relabels only when the indicator has exactly four tabs, and any failure while casting or
        // setting text is swallowed. For example, allCount "12" makes the first tab its label
        // followed by "(12)".
        if (indicator.getChildCount() == 4) {
            try {
                ((TextView) indicator.getItemView(0)).setText("全部(" + allCount + ")");
                ((TextView) indicator.getItemView(1)).setText("好评(" + goodCount + ")");
                ((TextView) indicator.getItemView(2)).setText("中评(" + mediumCount + ")");
                ((TextView) indicator.getItemView(3)).setText("差评(" + badCount + ")");
            } catch (Exception ignored) {
            }
        }
    }

}
