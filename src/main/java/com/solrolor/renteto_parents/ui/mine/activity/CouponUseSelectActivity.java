/*
 * Lets the user pick one coupon for an order, or none, and returns the choice to the caller as an
 * activity result. start packs the coupons, pay amount, current coupon id and order index into the
 * intent; initViews unpacks them and calls setupViews. setupViews wires the adapter, the disable
 * checkbox and the toolbar's right button. The adapter's selection callback and the checkbox both
 * write useCoupon, selectIndex and oldSelectCouponId, and the toolbar button reads them when the
 * user confirms.
 */
package com.solrolor.renteto_parents.ui.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Bind;

import com.renteto.parents.api.response.CouponResponse;
import com.renteto.parents.common.framework.BasePresenter;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.ui.base.upgrade.BaseMvpActivity;
import com.solrolor.renteto_parents.ui.mine.adapter.CouponSelectAdapter;
import com.solrolor.renteto_parents.ui.mine.presenter.ProfilePresenter2;
import com.solrolor.renteto_parents.ui.mine.view.HintView;
import com.solrolor.renteto_parents.widget.ToolbarWrapper;

import java.util.ArrayList;
import java.util.List;

public class CouponUseSelectActivity extends BaseMvpActivity implements HintView {

    /**
     * Passed unchanged to the adapter.
     */
    public String payAmount;

    /**
     * Id the caller had selected on entry; it is set only in initViews and afterwards is only
     * compared against.
     */
    public String selectCouponId;
    @Bind(R.id.unUsedCouponsList)
    RecyclerView unUsedCouponsList;
    @Bind(R.id.unUsedCouponsAmount)
    TextView unUsedCouponsAmount;
    @Bind(R.id.disableCouponChecker)
    CheckBox disableCouponChecker;
    @Bind(R.id.toolbar)
    ToolbarWrapper toolbarWrapper;

    public CouponSelectAdapter couponAdapter;
    public int orderIndex;

    public boolean useCoupon = false;


    private List<CouponResponse.ResultBean.DataBean> coupons;

    /**
     * Static, so it keeps its value across instances of this screen; it is set from the entry id
     * in initViews and from each tap in the list.
     */
    public static int selectIndex;
    /**
     * 临时记录选择的优惠券id
     */
    private String oldSelectCouponId;


    @Override
    protected BasePresenter createPresenter() {
        return buildPresenter();
    }

    protected ProfilePresenter2 buildPresenter() {
        return new ProfilePresenter2();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activty_coupon_select;
    }

    /**
     * The list goes under "coupons" and payAmount under "PAY_AMOUNT". The list must be an
     * ArrayList or null, or the cast throws. Request code 41 matches the result code set on
     * confirm.
     */
    public static void start(Activity activity, @Nullable List<CouponResponse.ResultBean.DataBean> coupons, String payAmount, String selectCouponId,int orderIndex) {
        Intent intent = new Intent(activity, CouponUseSelectActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("PAY_AMOUNT", payAmount);
        bundle.putString("SELECT_COUPON_ID", selectCouponId);
        bundle.putInt("ORDER_INDEX", orderIndex);
        bundle.putParcelableArrayList("coupons", (ArrayList<? extends Parcelable>) coupons);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, 41);
    }

    @Override
    protected void initViews() {
        Intent intent = getIntent();
        intent.getExtras();
        orderIndex = intent.getIntExtra("ORDER_INDEX",0);
        payAmount = intent.getStringExtra("PAY_AMOUNT");
        selectCouponId = intent.getStringExtra("SELECT_COUPON_ID");
        coupons = intent.getParcelableArrayListExtra("coupons");
        if (coupons == null) coupons = new ArrayList<>();
        // The preselected coupon's position, so that confirming without a new tap returns it, not
        // the index left by an earlier screen.
        for (int i = 0; i < coupons.size(); i++) {
            if (coupons.get(i).id.equals(selectCouponId)) selectIndex = i;
        }
        // Runs only after coupons is non-null, so the adapter and the empty check never see a null
        // list.
        setupViews();
    }

    public void setupViews() {
        toolbarWrapper.getRightTextButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Nothing was selected on entry and nothing has been tapped since, so the screen
                // closes without setResult and the caller gets the platform's canceled result.
                if (TextUtils.isEmpty(selectCouponId) && TextUtils.isEmpty(oldSelectCouponId)) {
                    finish();
                } else {
                    // Example: with entry id A, if the user taps B, the extra carries A under
                    // OLD_SELECT_COUPONID; if the user taps A again, the ids match and the extra
                    // is left out. Checking the disable box empties oldSelectCouponId, so with
                    // entry id A the extra is also sent.
                    if (!TextUtils.equals(selectCouponId, oldSelectCouponId)) {
                        intent.putExtra("OLD_SELECT_COUPONID", selectCouponId);
                    }
                    // A coupon counts as used only when the disable box is clear and the adapter
                    // reports a checked item, whatever useCoupon held before.
                    if (!disableCouponChecker.isChecked() && couponAdapter.hasCheckedItem()) {
                        useCoupon = true;
                    } else {
                        useCoupon = false;
                    }
                    intent.putExtra("ORDERINDEX",orderIndex);
                    intent.putExtra("SELECTINDEX",selectIndex);
                    intent.putExtra("USECOUPON", useCoupon);
                    setResult(41, intent);
                    finish();
                }
            }
        });
        disableCouponChecker.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only checking the box acts. Tapping a coupon unchecks the box, and since
                // unchecking changes nothing, that new selection is not cleared.
                if (isChecked) {
                    useCoupon = false;
                    oldSelectCouponId = "";
                    couponAdapter.clearSelection();
                    couponAdapter.notifyDataSetChanged();
                }
            }
        });
        unUsedCouponsList.setLayoutManager(new LinearLayoutManager(this));
        couponAdapter = new CouponSelectAdapter(getContext(), coupons, payAmount, selectCouponId);
        unUsedCouponsList.setAdapter(couponAdapter);
        couponAdapter.notifyDataSetChanged();
        couponAdapter.setListener(new CouponSelectAdapter.OnCouponSelectListener() {
            @Override
            public void onCouponSelected(int index, String couponId) {
                // A tap marks a coupon as used, clears the disable box and records the index and
                // id that the confirm button reads.
                useCoupon = true;
                disableCouponChecker.setChecked(false);
                selectIndex = index;
                oldSelectCouponId = couponId;
                couponAdapter.notifyDataSetChanged();
            }
        });

        // With no coupons the box starts checked. This runs the checkbox listener, which calls
        // couponAdapter, so this check must stay after the adapter is created.
        if (coupons.isEmpty())
            disableCouponChecker.setChecked(true);
    }


}
