package com.renteto.parents.common.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.renteto.parents.common.adapter.recycler.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView/GridView的适配器基类，持有调用者传入的列表（不复制），ViewHolder作为条目视图的tag
 */
public abstract class BaseListAdapter<T, VH extends BaseViewHolder<T>> extends BaseAdapter {
    protected List<T> items;
    /**
     * 与items始终是同一个列表
     */
    protected List<T> data;

    public BaseListAdapter(List<T> items) {
        this.items = items;
        this.data = items;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        VH holder;
        if (convertView == null) {
            holder = onCreateViewHolder(LayoutInflater.from(parent.getContext()), getItemViewType(position));
            holder.itemView.setTag(holder);
        } else {
            holder = (VH) convertView.getTag();
        }
        onBindViewHolder(holder, position);
        return holder.itemView;
    }

    protected VH onCreateViewHolder(LayoutInflater inflater, int viewType) {
        return createViewHolder(inflater, viewType);
    }

    protected VH createViewHolder(LayoutInflater inflater, int viewType) {
        return createHolder(inflater, viewType);
    }

    protected VH createHolder(LayoutInflater inflater, int viewType) {
        throw new UnsupportedOperationException("override onCreateViewHolder, createViewHolder or createHolder");
    }

    protected void onBindViewHolder(VH holder, int position) {
        bindViewHolder(holder, position);
    }

    protected void bindViewHolder(VH holder, int position) {
        bindHolder(holder, position);
    }

    protected void bindHolder(VH holder, int position) {
        holder.bind(getItem(position), position);
    }

    /**
     * 替换为给定的列表（可为null），并刷新
     */
    public void setItems(List<T> list) {
        items = list;
        data = list;
        notifyDataSetChanged();
    }

    /**
     * 追加到当前列表，并刷新
     */
    public void appendItems(List<T> list) {
        if (list == null) {
            return;
        }
        if (items == null) {
            setItems(new ArrayList<T>());
        }
        items.addAll(list);
        notifyDataSetChanged();
    }

    public void clear() {
        if (items != null) {
            items.clear();
        }
        notifyDataSetChanged();
    }

    public void clearData() {
        clear();
    }

    public void setData(List<T> list) {
        setItems(list);
    }

    public void refresh(List<T> list) {
        setItems(list);
    }

    public void refreshData(List<T> list) {
        setItems(list);
    }

    public void replaceData(List<T> list) {
        setItems(list);
    }

    public void replaceItems(List<T> list) {
        setItems(list);
    }

    public void updateData(List<T> list) {
        setItems(list);
    }

    public void updateItems(List<T> list) {
        setItems(list);
    }

    public void appendData(List<T> list) {
        appendItems(list);
    }

    public void addData(List<T> list) {
        appendItems(list);
    }

    public void setMerchants(List<T> list) {
        setItems(list);
    }

    public void addMerchants(List<T> list) {
        appendItems(list);
    }

    public void setCampuses(List<T> list) {
        setItems(list);
    }

    public void addCampuses(List<T> list) {
        appendItems(list);
    }

    public void setOrders(List<T> list) {
        setItems(list);
    }

    public void updateRegions(List<T> list) {
        setItems(list);
    }

    public void updateDistances(List<T> list) {
        setItems(list);
    }

    public void updateBankCards(List<T> list) {
        setItems(list);
    }

    public void updateStudents(List<T> list) {
        setItems(list);
    }

    public interface OnItemClickListener<T> extends BaseRecyclerAdapter.OnItemClickListener<T> {
    }
}
