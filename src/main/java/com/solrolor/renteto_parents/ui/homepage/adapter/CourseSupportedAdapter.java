/*
 * Shows supported course goods with a holder class chosen by the caller. createViewHolder inflates
 * the shared course layout and builds the given CourseSupportedVH subclass reflectively through
 * its View constructor. Binding renders each goods item and, when a listener has been set, wires a
 * row click that reports the item and its position. VH is only a compile-time type; the class
 * actually built comes from holderClass.
 */
package com.solrolor.renteto_parents.ui.homepage.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.renteto.parents.api.response.GoodsResponse;
import com.renteto.parents.common.adapter.recycler.BaseRecyclerAdapter;
import com.renteto.parents.common.adapter.recycler.BaseRecyclerViewHolder;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.ui.homepage.adapter.viewholder.CourseSupportedVH;

import java.util.List;

/**
 * 首页支持的课程适配器
 */
public class CourseSupportedAdapter<VH extends CourseSupportedVH> extends BaseRecyclerAdapter {

    /**
     * Needs a public constructor taking a single View, since getConstructor finds only public
     * constructors.
     */
    private Class<? extends CourseSupportedVH> viewHolderClass;
    private BaseRecyclerAdapter.OnItemClickListener<GoodsResponse.Result.Goods> listener;

    public CourseSupportedAdapter(List<GoodsResponse.Result.Goods> data, Class<? extends CourseSupportedVH> holderClass) {
        super(data);
        this.viewHolderClass = holderClass;
    }

    public void setListener(BaseRecyclerAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }

    protected VH createViewHolder(LayoutInflater inflater, int viewType) {
        View view = inflater.inflate(R.layout.widget_course_supported, null);
        VH holder = null;
        try {
            // On any reflection failure the stack trace is printed and null is returned as the
            // holder.
            holder = (VH) viewHolderClass.getConstructor(View.class).newInstance(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return holder;
    }

    public void bindViewHolder(VH holder, final int position) {
        holder.bind((GoodsResponse.Result.Goods) getItem(position), position);
        // The listener is checked at bind time, so rows bound before setListener get no click
        // handler until they are rebound. A recycled row keeps whatever handler it had before.
        if (listener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick((GoodsResponse.Result.Goods) getItem(position), position);
                }
            });
        }
    }

    @Override
    protected BaseRecyclerViewHolder createHolder(LayoutInflater inflater, int viewType) {
        return createViewHolder(inflater, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Casts to CourseSupportedVH first and then makes the unchecked cast to VH.
        bindViewHolder((VH) (CourseSupportedVH) holder, position);
    }
}
