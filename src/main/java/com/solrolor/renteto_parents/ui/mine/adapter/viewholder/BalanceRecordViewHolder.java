/*
 * Renders one balance record row. The creation time and the running balance are shown as given,
 * and the numeric type picks the label and the way the amount is shown. Types 1 (top-up) and 3
 * (refund) get a leading plus and enable produceAmounts. Types 2 (payment) and 4 (withdrawal) show
 * the amount as received and leave the view disabled, so the enabled flag separates incoming rows
 * from outgoing ones.
 */
package com.solrolor.renteto_parents.ui.mine.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renteto.parents.api.response.BalanceRecordsResponse;
import com.renteto.parents.common.adapter.BaseViewHolder;
import com.renteto.parents.common.util.AmountUtils;
import com.solrolor.renteto_parents.R;

public class BalanceRecordViewHolder extends BaseViewHolder<BalanceRecordsResponse.Result.BalanceRecord> {
    @Bind(R.id.balanceName)
    TextView balanceName;
    @Bind(R.id.balanceAmounts)
    TextView balanceAmounts;
    @Bind(R.id.date)
    TextView date;
    @Bind(R.id.produceAmounts)
    TextView produceAmounts;

    public BalanceRecordViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bindData(BalanceRecordsResponse.Result.BalanceRecord record, int pos) {
        date.setText(record.created);
        balanceAmounts.setText("金额: " + record.current_balances);
        // Disabled on every bind so a recycled holder does not keep the enabled flag of an earlier
        // top-up or refund row.
        produceAmounts.setEnabled(false);
        // A type outside 1 to 4 matches no case, so balanceName and the produceAmounts text are
        // left as the recycled view last had them.
        switch (AmountUtils.toInt(record.type)) {
            case 1:
                balanceName.setText(R.string.text_topup);
                produceAmounts.setEnabled(true);
                produceAmounts.setText("+" + record.amount);
                break;
            case 2:
                balanceName.setText(R.string.text_pay);
                produceAmounts.setText(record.amount);
                break;
            case 3:
                balanceName.setText(R.string.text_refund);
                produceAmounts.setEnabled(true);
                produceAmounts.setText("+" + record.amount);
                break;
            case 4:
                balanceName.setText(R.string.text_withdraw);
                produceAmounts.setText(record.amount);
                break;
        }
    }
}
