/*
 * Shows the payment details of one balance record. start passes the record id as an Intent extra,
 * and initViews reads it and asks a BalanceDetailPresenter to load the detail. The presenter
 * delivers the result through showPayDetail, which fills the amount, order number, lesson names
 * and date.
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
import com.solrolor.renteto_parents.ui.mine.presenter.BalanceDetailPresenter;
import com.solrolor.renteto_parents.ui.mine.view.PayDetailView;

public class PayDetailActivity extends BaseMvpActivity implements PayDetailView {
    /**
     * Record id read from the Intent in initViews; it is null if the activity was started without
     * the extra.
     */
    private String recordId;

    @Bind(R.id.payAmount)
    TextView payAmount;
    @Bind(R.id.orderNumber)
    TextView orderNumber;
    @Bind(R.id.lessonName)
    TextView lessonName;
    @Bind(R.id.payDate)
    TextView payDate;

    @Override
    protected BasePresenter createPresenter() {
        return createPayDetailPresenter();
    }

    public static void start(Activity activity,String id){
        Intent intent=new Intent(activity,PayDetailActivity.class);
        intent.putExtra("BALANCE_RECORD_ID",id);
        activity.startActivity(intent);
    }

    protected BalanceDetailPresenter createPayDetailPresenter() {
        return new BalanceDetailPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_detail;
    }

    @Override
    protected void initViews() {
        // The key must match the one start writes.
        recordId=getIntent().getStringExtra("BALANCE_RECORD_ID");
        ((BalanceDetailPresenter) presenter).loadPayDetail(recordId);
    }

    @Override
    public void showPayDetail(final BalanceRecordDetailResponse.Result.Data.PayDetail detail) {
        payAmount.setText(detail.amount);
        orderNumber.setText(detail.trade_no);
        StringBuilder stringBuilder=new StringBuilder();
        // Joins the goods names with a newline between them and none after the last. For example,
        // ["Math", "Art"] becomes two lines, a single name stays on one line, and an empty list
        // leaves the text empty.
        for(int i=0;i<detail.goods_name.size();i++){
            stringBuilder.append(detail.goods_name.get(i).name);
            if(i!=detail.goods_name.size()-1){
                stringBuilder.append("\n");
            }
        }
        lessonName.setText(stringBuilder);
        payDate.setText(detail.created);
    }
}
