/*
 * Adapts goods comments for a list view. BaseListAdapter's createHolder and bindHolder hooks
 * delegate to createCommentHolder and bindComment, which inflate the comment row and fill it from
 * the comment at that position.
 */
package com.solrolor.renteto_parents.ui.homepage.adapter;

import android.view.LayoutInflater;

import com.renteto.parents.api.response.GoodsCommentsResponse;
import com.renteto.parents.common.adapter.BaseListAdapter;
import com.renteto.parents.common.adapter.BaseViewHolder;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.ui.homepage.adapter.viewholder.GoodsCommentVH;

import java.util.List;

/**
 * 商品评论适配器
 */
public class GoodsCommentAdapter extends BaseListAdapter {

    /**
     * A raw List, so every element must be a GoodsComment because bindComment casts it.
     */
    public GoodsCommentAdapter(List comments) {
        super(comments);
    }

    protected GoodsCommentVH createCommentHolder(LayoutInflater inflater, int viewType) {
        return new GoodsCommentVH(inflater.inflate(R.layout.widget_goods_comment, null));
    }

    protected void bindComment(GoodsCommentVH holder, int position) {
        holder.bindData((GoodsCommentsResponse.Result.GoodsComment) getItem(position), position);
    }

    @Override
    protected BaseViewHolder createHolder(LayoutInflater inflater, int viewType) {
        return createCommentHolder(inflater, viewType);
    }

    @Override
    protected void bindHolder(BaseViewHolder holder, int position) {
        // The cast holds because createHolder only produces GoodsCommentVH.
        bindComment((GoodsCommentVH) holder, position);
    }
}
