/*
 * Connects SubOrderActivity's four view fields to its layout: bind looks each view up by id
 * through the ButterKnife finder and casts it to the field's type, and unbind sets the same fields
 * back to null.
 */
package com.solrolor.renteto_parents.ui.timetable.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solrolor.renteto_parents.R;

public class SubOrderActivity$$ViewBinder<T extends SubOrderActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails instead of returning null when the id is absent from the source;
        // the quoted field name only labels that failure.
        target.rcv_sub_order = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rcv_sub_order, "field 'rcv_sub_order'"), R.id.rcv_sub_order, "field 'rcv_sub_order'");
        target.tv_sub_order = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_sub_order, "field 'tv_sub_order'"), R.id.tv_sub_order, "field 'tv_sub_order'");
        target.tv_real_cost = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_real_cost, "field 'tv_real_cost'"), R.id.tv_real_cost, "field 'tv_real_cost'");
        target.ll_sub_order_bottom = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_sub_order_bottom, "field 'll_sub_order_bottom'"), R.id.ll_sub_order_bottom, "field 'll_sub_order_bottom'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields drops the activity's view references, so the activity must not touch
        // them after unbind.
        target.rcv_sub_order = null;
        target.tv_sub_order = null;
        target.tv_real_cost = null;
        target.ll_sub_order_bottom = null;
    }
}
