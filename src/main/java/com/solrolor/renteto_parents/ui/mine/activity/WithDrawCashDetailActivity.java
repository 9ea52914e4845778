/*
 * Shows the progress of one cash withdrawal record inside a status layout. launch packs the record
 * id into an intent under the "recor_id" extra, and initData reads it back and asks the presenter
 * to load that record. The presenter's answer arrives in showBalanceDetail, which switches to the
 * content view and fills the amount, account holder, bank and two-step timeline. initData casts
 * the presenter returned by initPresenter, so createPresenter must yield a
 * BalanceRecordDetailPresenter.
 */
package com.solrolor.renteto_parents.ui.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.renteto.parents.api.response.BalanceRecordDetailResponse;
import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.common.util.ActivityLauncher;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.ui.base.upgrade.BaseMvpStatusActivity;
import com.solrolor.renteto_parents.ui.mine.presenter.BalanceRecordDetailPresenter;
import com.solrolor.renteto_parents.ui.mine.view.BalanceDetailView;

public class WithDrawCashDetailActivity extends BaseMvpStatusActivity implements BalanceDetailView {

    @Bind(R.id.tvWithDrawMoney)
    TextView tvWithDrawMoney;
    @Bind(R.id.tvBankName)
    TextView tvBankName;
    @Bind(R.id.tvAccountName)
    TextView tvAccountName;
    @Bind(R.id.tvApplyDate)
    TextView tvApplyDate;
    @Bind(R.id.tvApplyInstruction)
    TextView tvApplyInstruction;
    @Bind(R.id.tvArriveDate)
    TextView tvArriveDate;
    @Bind(R.id.tvArriveInstruction)
    TextView tvArriveInstruction;
    @Bind(R.id.ivArriveDate)
    ImageView ivArriveDate;
    @Bind(R.id.ivApplyLine)
    ImageView ivApplyLine;

    /**
     * Id of the record being shown. It is null if the intent carried no "recor_id" extra.
     */
    private String recordId;


    @Override
    protected BasePresenter initPresenter() {
        return createPresenter();
    }

    public static void launch(Activity activity, String recordId) {
        Intent intent = new Intent(activity, WithDrawCashDetailActivity.class);
        // This key must match the one initData reads, spelled exactly as "recor_id".
        intent.putExtra("recor_id", recordId);
        ActivityLauncher.Navigator.startActivity(activity, intent);
    }

    @Override
    protected void initData() {
        recordId = getIntent().getStringExtra("recor_id");
        ((BalanceRecordDetailPresenter) presenter).loadRecordDetail(recordId);
    }

    @Override
    protected void initViews() {
        setToolbarTitle(getString(R.string.title_withdraw_detail));
    }

    @Override
    protected void onRetry() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw_details;
    }

    /**
     * The view's refresh callback switches the status layout to its error state. It does not
     * reload the record.
     */
    @Override
    public void refresh() {
        statusLayoutManager.showError();
    }

    /**
     * An override can supply another presenter here, but it must still be a
     * BalanceRecordDetailPresenter for the cast in initData to succeed.
     */
    protected BalanceRecordDetailPresenter createPresenter() {
        return new BalanceRecordDetailPresenter();
    }

    @Override
    public void showBalanceDetail(BalanceRecordDetailResponse.Result result) {
        statusLayoutManager.showContent();
        int status = result.data.status;
        // The amount is passed as the format argument of the mall_cost string resource, so that
        // resource decides how it looks.
        tvWithDrawMoney.setText(getString(R.string.mall_cost,result.data.money));
        tvAccountName.setText(result.data.cardholder_name);
        tvBankName.setText(result.data.bank_name);
        // Status 1 fills only the apply date, hides the arrival date and uses the half timeline
        // image. Statuses 2 and 3 fill both dates from created and withdraw_time and use the full
        // timeline image; they differ only in the arrival text, its icon and colour. For any other
        // status only the amount, account name and bank name are set.
        switch (status) {
            case 1:
                tvApplyInstruction.setText("已提交申请，等待审核");
                tvArriveInstruction.setText("预计2-3天到账");
                tvArriveInstruction.setTextColor(getResources().getColor(R.color.color333333));
                tvApplyDate.setText(result.data.created);
                tvArriveDate.setVisibility(View.GONE);
                ivApplyLine.setImageResource(R.mipmap.withdraw_half_icon);
                ivArriveDate.setImageResource(R.mipmap.with_draw_ing);
                break;
            case 2:
                tvApplyInstruction.setText("已提交申请，等待审核");
                tvArriveInstruction.setText("审核通过，提现成功");
                tvArriveInstruction.setTextColor(getResources().getColor(R.color.themeColor));
                tvApplyDate.setText(result.data.created);
                tvArriveDate.setText(result.data.withdraw_time);
                ivApplyLine.setImageResource(R.mipmap.withdraw_all_icon);
                ivArriveDate.setImageResource(R.mipmap.with_draw_success);
                break;
            case 3:
                tvApplyInstruction.setText("已提交申请，等待审核");
                tvArriveInstruction.setText("京东审核未通过，提现失败");
                tvArriveInstruction.setTextColor(getResources().getColor(R.color.themeColor));
                tvApplyDate.setText(result.data.created);
                tvArriveDate.setText(result.data.withdraw_time);
                ivApplyLine.setImageResource(R.mipmap.withdraw_all_icon);
                ivArriveDate.setImageResource(R.mipmap.with_draw_err);
                break;
        }
    }
}
