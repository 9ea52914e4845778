/*
 * Shows the parent's own comments in a RecyclerView. ParentCommentViewHolder binds each row with
 * its comment, its position and the single click listener given at construction.
 */
package com.solrolor.renteto_parents.ui.mine.adapter;

import android.view.LayoutInflater;

import com.renteto.parents.api.response.ParentCommentsResponse;
import com.renteto.parents.common.adapter.recycler.BaseRecyclerAdapter;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.ui.mine.adapter.viewholder.ParentCommentViewHolder;

import java.util.List;

public class ParentCommentsAdapter extends BaseRecyclerAdapter<ParentCommentsResponse.Result.ParentComment, ParentCommentViewHolder> {

    private OnParentCommentClickListener listener;

    public ParentCommentsAdapter(List<ParentCommentsResponse.Result.ParentComment> list,
                           OnParentCommentClickListener listener) {
        super(list);
        this.listener = listener;
    }

    @Override
    protected ParentCommentViewHolder createViewHolder(LayoutInflater inflater, int viewType) {
        // The row is inflated with a null parent, so layout attributes on the layout's root
        // element are not turned into layout params by inflate.
        return new ParentCommentViewHolder(inflater.inflate(R.layout.widget_parent_comment, null));
    }

    @Override
    public void onBindViewHolder(ParentCommentViewHolder holder, int position) {
        // The same listener instance, set once in the constructor, goes to every row.
        holder.bindWithEditListener(getItem(position), listener, position);
    }

    /**
     * Callback for a tap on a comment row; it receives a ParentComment.
     */
    public interface OnParentCommentClickListener{
        void onCommentClick(ParentCommentsResponse.Result.ParentComment comment);
    }
}
