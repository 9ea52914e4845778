/*
 * Shows one refund record. The caller passes a balance record id through the intent, and initViews
 * reads it back and asks RefundDetailPresenter to load it. The presenter answers through
 * showRefundDetail, which fills the four text views. The presenter field comes from the base class
 * and is cast here, so createPresenter must keep returning a RefundDetailPresenter.
 */
package com.solrolor.renteto_parents.ui.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import butterknife.Bind;

import com.renteto.parents.api.response.BalanceRecordDetailResponse;
import com.renteto.parents.common.framework.BasePresenter;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.ui.base.upgrade.BaseMvpActivity;
import com.solrolor.renteto_parents.ui.mine.presenter.RefundDetailPresenter;
import com.solrolor.renteto_parents.ui.mine.view.RefundDetailView;

public class RefundDetailActivity
        extends BaseMvpActivity
        implements RefundDetailView {

    @Bind(R.id.refundAmount)
    TextView refundAmount;
    @Bind(R.id.orderNumber)
    TextView orderNumber;
    @Bind(R.id.lessonName)
    TextView lessonName;
    @Bind(R.id.payDate)
    TextView payDate;

    private String balanceRecordId;

    @Override protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * The extra key must match the one initViews reads; if the activity is started any other way,
     * the id arrives as null.
     */
    public static void start(Activity activity, String balanceRecordId) {
        Intent intent = new Intent(activity, RefundDetailActivity.class);
        intent.putExtra("BALANCE_RECORD_ID", balanceRecordId);
        activity.startActivity(intent);
    }

    protected RefundDetailPresenter newPresenter() {
        return new RefundDetailPresenter();
    }

    @Override protected int getLayoutId() {
        return R.layout.activity_refund_detail;
    }

    @Override protected void initViews() {
        balanceRecordId = getIntent().getStringExtra("BALANCE_RECORD_ID");
        ((RefundDetailPresenter) presenter).loadRefundDetail(balanceRecordId);
    }

    @Override
    public void showRefundDetail(BalanceRecordDetailResponse.Result.Data.RefundDetail refundDetail) {
        refundAmount.setText(refundDetail.amount);
        orderNumber.setText(refundDetail.trade_no);
        // Lesson names are joined with a newline between them and none at the end. Three names a,
        // b and c give "a\nb\nc", one name gives just that name, and an empty list leaves the text
        // empty.
        StringBuilder lessonNames = new StringBuilder();
        for (int i = 0; i < refundDetail.goods_name.size(); i++) {
            lessonNames.append(refundDetail.goods_name.get(i).name);
            if (i != refundDetail.goods_name.size() - 1) {
                lessonNames.append("\n");
            }
        }
        lessonName.setText(lessonNames);
        payDate.setText(refundDetail.created);
    }

}
