package com.renteto.parents.common.adapter.recycler;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView的适配器基类，持有调用者传入的列表
 */
public abstract class BaseRecyclerAdapter<T, VH extends BaseRecyclerViewHolder> extends RecyclerView.Adapter<VH> {
    protected List<T> items;

    public BaseRecyclerAdapter(List<T> items) {
        this.items = items;
    }

    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return createViewHolder(LayoutInflater.from(parent.getContext()), viewType);
    }

    protected VH createViewHolder(LayoutInflater inflater, int viewType) {
        return createHolder(inflater, viewType);
    }

    protected VH createHolder(LayoutInflater inflater, int viewType) {
        throw new UnsupportedOperationException("override createViewHolder or createHolder");
    }

    public void setData(List<T> list) {
        items = list;
        notifyDataSetChanged();
    }

    public void refreshData(List<T> list) {
        setData(list);
    }

    public void updateData(List<T> list) {
        setData(list);
    }

    public void addData(List<T> list) {
        if (list == null) {
            return;
        }
        if (items == null) {
            items = new ArrayList<>();
        }
        items.addAll(list);
        notifyDataSetChanged();
    }

    public void appendData(List<T> list) {
        addData(list);
    }

    public interface OnItemClickListener<T> {
        void onItemClick(T item, int position);
    }
}
