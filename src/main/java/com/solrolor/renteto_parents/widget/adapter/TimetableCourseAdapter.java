package com.solrolor.renteto_parents.widget.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrolor.renteto_parents.ui.timetable.entity.SettleGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 结算时选择商家的列表：每行一个商家分组，点“去结算”回调该行位置
 */
public class TimetableCourseAdapter extends BaseAdapter {
    private Context context;
    private OnSubmitListener listener;
    private List<SettleGroup> groups = new ArrayList<>();

    public TimetableCourseAdapter(Context context, OnSubmitListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setGroups(List<SettleGroup> groups) {
        this.groups = groups == null ? new ArrayList<SettleGroup>() : groups;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return groups.size();
    }

    @Override
    public SettleGroup getItem(int position) {
        return groups.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        RowHolder holder;
        if (convertView == null) {
            holder = new RowHolder(context);
            convertView = holder.row;
            convertView.setTag(holder);
        } else {
            holder = (RowHolder) convertView.getTag();
        }
        SettleGroup group = getItem(position);
        holder.name.setText(group.merchantName);
        holder.price.setText(String.format(Locale.CHINA, "¥%.2f", group.price));
        holder.settle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSubmit(position);
                }
            }
        });
        return convertView;
    }

    public interface OnSubmitListener {
        void onSubmit(int position);
    }

    private static class RowHolder {
        LinearLayout row;
        TextView name;
        TextView price;
        TextView settle;

        RowHolder(Context context) {
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                    context.getResources().getDisplayMetrics());
            row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(padding, padding, padding, padding);
            name = new TextView(context);
            name.setTextColor(Color.parseColor("#333333"));
            row.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            price = new TextView(context);
            price.setTextColor(Color.parseColor("#ff514c"));
            price.setPadding(padding, 0, padding, 0);
            row.addView(price);
            settle = new TextView(context);
            settle.setText("去结算");
            settle.setTextColor(Color.WHITE);
            settle.setBackgroundColor(Color.parseColor("#ff514c"));
            settle.setPadding(padding, padding / 2, padding, padding / 2);
            row.addView(settle);
        }
    }
}
