/*
 * Shows one balance top-up record. start passes the record id to the screen under the
 * "BALANCE_RECORD_ID" extra, and initViews reads it back and hands it to TopUpDetailPresenter.
 * showTopUpDetail then fills the amount, date and payment-type views from the detail object it
 * receives.
 */
package com.solrolor.renteto_parents.ui.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import butterknife.Bind;

import com.renteto.parents.api.response.BalanceRecordDetailResponse;
import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.common.util.AmountUtils;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.ui.base.upgrade.BaseMvpActivity;
import com.solrolor.renteto_parents.ui.mine.presenter.TopUpDetailPresenter;
import com.solrolor.renteto_parents.ui.mine.view.TopUpDetailView;

public class TopUpDetailActivity extends BaseMvpActivity implements TopUpDetailView {

    @Bind(R.id.topUpAmount)
    TextView topUpAmount;
    @Bind(R.id.topupType)
    TextView topupType;
    @Bind(R.id.topupDate)
    TextView topupDate;

    private String recordId;

    @Override
    protected BasePresenter providePresenter() {
        return createPresenter();
    }

    /**
     * The extra key here must match the one read in initViews; the id is passed through unchanged.
     */
    public static void start(Activity activity,String recordId){
        Intent intent = new Intent(activity,TopUpDetailActivity.class);
        intent.putExtra("BALANCE_RECORD_ID", recordId);
        activity.startActivity(intent);
    }

    protected TopUpDetailPresenter createPresenter() {
        return new TopUpDetailPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_top_up_detail;
    }

    @Override
    protected void initViews() {
        // If the screen is opened without this extra, getStringExtra returns null and that null is
        // passed on to loadTopUpDetail.
        recordId = getIntent().getStringExtra("BALANCE_RECORD_ID");
        ((TopUpDetailPresenter) presenter).loadTopUpDetail(recordId);
    }

    @Override
    public void showTopUpDetail(BalanceRecordDetailResponse.Result.Data.TopUpDetail topUpDetail) {
        // Amount and creation date are set exactly as they arrive in the detail object, with no
        // formatting.
        topUpAmount.setText(topUpDetail.amount);
        topupDate.setText(topUpDetail.created);

        // The type code is parsed to an int and mapped to one of four fixed labels for codes 1 to
        // 4. Any other value matches no case, so topupType keeps whatever text it already had.
        switch (AmountUtils.parseInt(topUpDetail.type)){
            case 1:
                topupType.setText("网银");
                break;
            case 2:
                topupType.setText("支付宝");
                break;
            case 3:
                topupType.setText("京东");
                break;
            case 4:
                topupType.setText("微信");
                break;
        }
    }
}
