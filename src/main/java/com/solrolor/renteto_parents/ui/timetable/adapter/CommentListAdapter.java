/*
 * Shows a list of goods comments, each row a CommentViewHolder inflated from widget_comment_detail
 * and bound to one GoodsComment. The showDetail flag is fixed at construction and sets goods-name
 * visibility on every row. Creation and binding go through protected hooks that a subclass can
 * override.
 */
package com.solrolor.renteto_parents.ui.timetable.adapter;

import android.view.LayoutInflater;

import com.renteto.parents.api.response.GoodsCommentsResponse;
import com.renteto.parents.common.adapter.BaseListAdapter;
import com.renteto.parents.common.adapter.BaseViewHolder;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.ui.timetable.adapter.viewholder.CommentViewHolder;

import java.util.List;

public class CommentListAdapter extends BaseListAdapter {
    boolean showDetail;

    public CommentListAdapter(List<GoodsCommentsResponse.Result.GoodsComment> dataSet, boolean showDetail) {
        super(dataSet);
        this.showDetail = showDetail;
    }

    @Override
    protected BaseViewHolder onCreateViewHolder(LayoutInflater inflater, int viewType) {
        return createCommentHolder(inflater, viewType);
    }

    @Override
    protected void onBindViewHolder(BaseViewHolder holder, int position) {
        bindCommentHolder((CommentViewHolder) holder, position);
    }

    protected CommentViewHolder createCommentHolder(LayoutInflater inflater, int viewType) {
        return new CommentViewHolder(inflater.inflate(R.layout.widget_comment_detail, null));
    }

    /**
     * getItem must return a GoodsComment, so the data set passed to the constructor may hold only
     * that type.
     */
    protected void bindCommentHolder(CommentViewHolder holder, int position) {
        holder.bind((GoodsCommentsResponse.Result.GoodsComment) getItem(position), position);
        holder.setGoodsNameVisible(showDetail);
    }
}
