package com.renteto.parents.common.adapter.listener;

import com.renteto.parents.common.adapter.recycler.BaseRecyclerAdapter;

public final class ItemListeners {

    private ItemListeners() {
    }

    public interface OnItemClickListener<T> extends BaseRecyclerAdapter.OnItemClickListener<T> {
    }
}
