package com.renteto.parents.common.base.adapter;

import com.renteto.parents.common.adapter.BaseViewHolder;

import java.util.List;

/**
 * 只指定数据类型的{@link com.renteto.parents.common.adapter.BaseListAdapter}
 */
public abstract class BaseListAdapter<T> extends com.renteto.parents.common.adapter.BaseListAdapter<T, BaseViewHolder<T>> {

    public BaseListAdapter(List<T> items) {
        super(items);
    }
}
