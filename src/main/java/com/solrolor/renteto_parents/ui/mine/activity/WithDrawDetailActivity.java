/*
 * Shows one withdrawal's amount, apply date, an expected arrival date and status flags. initViews
 * reads the record id from the "BALANCE_RECORD_ID" extra and asks the WithDrawDetailPresenter to
 * load it, casting the presenter that initPresenter supplied. The result comes back through
 * showWithdrawDetail. The arrival date is not read from the record but computed from its created
 * time.
 */
package com.solrolor.renteto_parents.ui.mine.activity;

import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.TextView;

import butterknife.Bind;

import com.renteto.parents.api.response.BalanceRecordDetailResponse;
import com.renteto.parents.common.framework.BasePresenter;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.ui.base.upgrade.BaseMvpActivity;
import com.solrolor.renteto_parents.ui.mine.presenter.WithDrawDetailPresenter;
import com.solrolor.renteto_parents.ui.mine.view.WithdrawDetailView;
import com.solrolor.renteto_parents.utils.DateUtils;

import java.util.Date;

public class WithDrawDetailActivity extends BaseMvpActivity implements WithdrawDetailView {
    @Bind(R.id.withdrawAmount)
    TextView withdrawAmount;
    @Bind(R.id.applyDateStatus)
    CheckBox applyDateStatus;
    @Bind(R.id.applyDate)
    TextView applyDate;
    @Bind(R.id.applyStatus)
    CheckedTextView applyStatus;
    @Bind(R.id.toAccountDateStatus)
    CheckBox toAccountDateStatus;
    @Bind(R.id.toAccountDate)
    TextView toAccountDate;
    @Bind(R.id.toAccountStatus)
    CheckedTextView toAccountStatus;
    @Bind(R.id.withDrawLifeLine)
    TextView withDrawLifeLine;

    /**
     * Read from the intent in initViews. It is null when the extra is absent.
     */
    private String recordId;

    @Override
    protected void initViews() {
        // Callers must use the "BALANCE_RECORD_ID" key, which differs from the "recor_id" key used
        // by WithDrawCashDetailActivity.
        recordId = getIntent().getStringExtra("BALANCE_RECORD_ID");
        ((WithDrawDetailPresenter) presenter).loadWithDrawDetail(recordId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw_detail;
    }

    @Override
    protected BasePresenter initPresenter() {
        return buildPresenter();
    }

    /**
     * An override must still return a WithDrawDetailPresenter, since initViews casts the presenter
     * to that type.
     */
    protected WithDrawDetailPresenter buildPresenter() {
        return new WithDrawDetailPresenter();
    }

    @Override
    public void showWithdrawDetail(BalanceRecordDetailResponse.Result.Data.WithDrawDetail detail) {
        // The yuan sign is joined to money as given, with no number formatting.
        withdrawAmount.setText("￥" + detail.money);
        applyDate.setText(detail.created);
        Date date = DateUtils.parseDate(detail.created, DateUtils.DateFormatPattern.yyyy_MM_dd__HH___mm___ss);
        // expected arrival: three days after the application
        String toAccountTime = DateUtils.formatDate(new Date(date.getTime() + 259200000L), DateUtils.DateFormatPattern.yyyy_MM_dd__HH___mm___ss);
        toAccountDate.setText(toAccountTime);

        // Statuses 1 to 3 clear both arrival flags and change only the apply status text. Status 4
        // checks both flags and also sets the arrival text. Any other value leaves the flags and
        // texts as they were.
        switch (detail.status) {
            case 1:
                toAccountDateStatus.setChecked(false);
                toAccountStatus.setChecked(false);
                applyStatus.setText("已提交申请");
                break;
            case 2:
                toAccountDateStatus.setChecked(false);
                toAccountStatus.setChecked(false);
                applyStatus.setText("审核通过");
                break;
            case 3:
                toAccountDateStatus.setChecked(false);
                toAccountStatus.setChecked(false);
                applyStatus.setText("审核未通过");
                break;
            case 4:
                toAccountDateStatus.setChecked(true);
                toAccountStatus.setChecked(true);
                applyStatus.setText("审核通过");
                toAccountStatus.setText("提现成功");
                break;
        }
    }
}
