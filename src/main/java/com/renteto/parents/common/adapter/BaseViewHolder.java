package com.renteto.parents.common.adapter;

import android.view.View;

import com.renteto.parents.common.adapter.recycler.BaseRecyclerViewHolder;

/**
 * ListView和RecyclerView共用的ViewHolder，子类重写bind或bindData填充数据
 */
public class BaseViewHolder<T> extends BaseRecyclerViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public void bind(T data, int position) {
        bindData(data, position);
    }

    public void bindData(T data, int position) {
    }

    public View findView(int id) {
        return itemView.findViewById(id);
    }
}
