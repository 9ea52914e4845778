/*
 * Connects a ShopCarActivity, or any subclass, to the views found in a source through
 * ButterKnife's Finder, and later lets go of them. bind looks up each required view by resource
 * id, casts it to the type of the matching field and stores it on the target. For five of those
 * views it also adds a debouncing click listener that forwards to the target's onViewClick. unbind
 * sets the same sixteen fields back to null, so bind must run before any code reads them and they
 * are unusable after unbind.
 */
package com.solrolor.renteto_parents.ui.timetable.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solrolor.renteto_parents.R;

/**
 * The type bound lets one binder fill the fields of ShopCarActivity or any subclass; because the
 * fields are assigned directly from this class, they cannot be private in the activity.
 */
public class ShopCarActivity$$ViewBinder<T extends ShopCarActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is not found in source, and castView throws when the
        // view is not of the field's type; the quoted description names the field (and method) in
        // that error message.
        view = finder.findRequiredView(source, R.id.swipe_target, "field 'swipe_target'");
        target.swipe_target = finder.castView(view, R.id.swipe_target, "field 'swipe_target'");
        view = finder.findRequiredView(source, R.id.tv_shop_car_edit, "field 'tv_shop_car_edit' and method 'onViewClick'");
        target.tv_shop_car_edit = finder.castView(view, R.id.tv_shop_car_edit, "field 'tv_shop_car_edit'");
        // Clicks are debounced before being forwarded, so a rapid second tap on a button is not
        // delivered as a second onViewClick call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All five clickable views call the same onViewClick, which tells them apart by
                // view id.
                target.onViewClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.id_cb_select_all, "field 'id_cb_select_all' and method 'onViewClick'");
        target.id_cb_select_all = finder.castView(view, R.id.id_cb_select_all, "field 'id_cb_select_all'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.id_tv_delete_all, "field 'id_tv_delete_all' and method 'onViewClick'");
        target.id_tv_delete_all = finder.castView(view, R.id.id_tv_delete_all, "field 'id_tv_delete_all'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.id_ll_normal_all_state, "field 'id_ll_normal_all_state'");
        target.id_ll_normal_all_state = finder.castView(view, R.id.id_ll_normal_all_state, "field 'id_ll_normal_all_state'");
        view = finder.findRequiredView(source, R.id.id_ll_editing_all_state, "field 'id_ll_editing_all_state'");
        target.id_ll_editing_all_state = finder.castView(view, R.id.id_ll_editing_all_state, "field 'id_ll_editing_all_state'");
        view = finder.findRequiredView(source, R.id.id_tv_totalCount_jiesuan, "field 'id_tv_totalCount_jiesuan' and method 'onViewClick'");
        target.id_tv_totalCount_jiesuan = finder.castView(view, R.id.id_tv_totalCount_jiesuan, "field 'id_tv_totalCount_jiesuan'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.id_tv_totalPrice, "field 'id_tv_totalPrice'");
        target.id_tv_totalPrice = finder.castView(view, R.id.id_tv_totalPrice, "field 'id_tv_totalPrice'");
        view = finder.findRequiredView(source, R.id.id_rl_foot, "field 'id_rl_foot'");
        target.id_rl_foot = finder.castView(view, R.id.id_rl_foot, "field 'id_rl_foot'");
        view = finder.findRequiredView(source, R.id.id_rl_cart_is_empty, "field 'id_rl_cart_is_empty'");
        target.id_rl_cart_is_empty = finder.castView(view, R.id.id_rl_cart_is_empty, "field 'id_rl_cart_is_empty'");
        view = finder.findRequiredView(source, R.id.id_rl_normal_all_state, "field 'id_rl_normal_all_state'");
        target.id_rl_normal_all_state = finder.castView(view, R.id.id_rl_normal_all_state, "field 'id_rl_normal_all_state'");
        view = finder.findRequiredView(source, R.id.tv_course_select_count, "field 'tv_course_select_count'");
        target.tv_course_select_count = finder.castView(view, R.id.tv_course_select_count, "field 'tv_course_select_count'");
        view = finder.findRequiredView(source, R.id.tv_course_detail, "field 'tv_course_detail'");
        target.tv_course_detail = finder.castView(view, R.id.tv_course_detail, "field 'tv_course_detail'");
        view = finder.findRequiredView(source, R.id.tv_go_select, "field 'tv_go_select' and method 'onViewClick'");
        target.tv_go_select = finder.castView(view, R.id.tv_go_select, "field 'tv_go_select'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.emptyPage, "field 'emptyPage'");
        target.emptyPage = finder.castView(view, R.id.emptyPage, "field 'emptyPage'");
        view = finder.findRequiredView(source, R.id.stl_load_more, "field 'stl_load_more'");
        target.stl_load_more = finder.castView(view, R.id.stl_load_more, "field 'stl_load_more'");
    }

    @Override
    public void unbind(T target) {
        target.swipe_target = null;
        target.tv_shop_car_edit = null;
        target.id_cb_select_all = null;
        target.id_tv_delete_all = null;
        target.id_ll_normal_all_state = null;
        target.id_ll_editing_all_state = null;
        target.id_tv_totalCount_jiesuan = null;
        target.id_tv_totalPrice = null;
        target.id_rl_foot = null;
        target.id_rl_cart_is_empty = null;
        target.id_rl_normal_all_state = null;
        target.tv_course_select_count = null;
        target.tv_course_detail = null;
        target.tv_go_select = null;
        target.emptyPage = null;
        target.stl_load_more = null;
    }
}
