/*
 * Shows withdrawal records in a RecyclerView, styling each row by the record's status and sending
 * row taps to a WithDrawListener with the record's id. The list can be replaced with setRecords or
 * extended with addRecords, and each change redraws the whole list.
 */
package com.solrolor.renteto_parents.ui.mine.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renteto.parents.api.response.BalanceRecordsResponse;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.ui.mine.adapter.viewholder.WithdrawRecordViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 提现
 */

public class WithDrawCashAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Starts as an empty list so getItemCount works before any records arrive.
     */
    private List<BalanceRecordsResponse.Result.BalanceRecord> records = new ArrayList<>();

    public WithDrawCashAdapter(Context context) {
        this.context = context;
    }

    /**
     * Set through setListener, and row taps call it directly, so it has to be set before rows are
     * tapped.
     */
    private WithDrawListener listener;

    public void setListener(WithDrawListener listener) {
        this.listener = listener;
    }

    public void setRecords(List<BalanceRecordsResponse.Result.BalanceRecord> records) {
        // Keeps the passed list itself, not a copy, so later addRecords calls append to the
        // caller's list.
        this.records = records;
        notifyDataSetChanged();
    }

    public void addRecords(List<BalanceRecordsResponse.Result.BalanceRecord> records) {
        this.records.addAll(records);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against parent without attaching, so the row keeps the layout sizes from its
        // XML.
        return new WithdrawRecordViewHolder(LayoutInflater.from(context).inflate(R.layout.item_drawwith_deal, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final WithdrawRecordViewHolder vh = (WithdrawRecordViewHolder) holder;
        final BalanceRecordsResponse.Result.BalanceRecord record = records.get(position);
        // Status 1 is in progress: grey label, amount and both coloured views.
        if (record.status == 1) {//提现中
            vh.drawWithState.setBackgroundResource(R.mipmap.with_draw_ing);
            vh.state.setTextColor(context.getResources().getColor(R.color.color999999));
            vh.state.setText("提现中");
            vh.dealMoney.setText(record.amount);
            vh.dealMoney.setTextColor(context.getResources().getColor(R.color.color999999));
            vh.drawWithDealView.setBackgroundColor(context.getResources().getColor(R.color.color999999));
            vh.drawWithStateView.setBackgroundColor(context.getResources().getColor(R.color.color999999));
        } else if (record.status == 2) {//提现成功
            vh.drawWithState.setBackgroundResource(R.mipmap.with_draw_success);
            vh.state.setTextColor(context.getResources().getColor(R.color.color333333));
            vh.state.setText("提现成功");
            vh.dealMoney.setText(record.amount);
            vh.dealMoney.setTextColor(context.getResources().getColor(R.color.themeColor));
            vh.drawWithDealView.setBackgroundColor(context.getResources().getColor(R.color.themeColor));
            vh.drawWithStateView.setBackgroundColor(context.getResources().getColor(R.color.themeColor));
        } else if (record.status == 3) {//提现失败
            vh.drawWithState.setBackgroundResource(R.mipmap.with_draw_err);
            vh.state.setTextColor(context.getResources().getColor(R.color.themeColor));
            vh.state.setText("京东待支付审核未通过");
            vh.dealMoney.setText(record.amount);
            vh.dealMoney.setTextColor(context.getResources().getColor(R.color.color999999));
            vh.drawWithDealView.setBackgroundColor(context.getResources().getColor(R.color.themeColor));
            vh.drawWithStateView.setBackgroundColor(context.getResources().getColor(R.color.themeColor));
        }
        // Balance and date are filled for every record whatever its status.
        vh.money.setText("余额：" + record.current_balances);
        vh.date.setText(record.created);
        vh.withdrawLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The record is captured at bind time, so a tap reports the id of the record that
                // row last showed.
                listener.onRecordClick(record.account_record_id);
            }
        });
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    public interface WithDrawListener {
        void onRecordClick(String recordId);
    }
}
