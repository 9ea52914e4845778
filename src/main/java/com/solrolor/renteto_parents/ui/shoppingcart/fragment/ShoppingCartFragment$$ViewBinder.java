/*
 * Connects the shopping-cart fragment's fields to views in its inflated layout and routes its
 * clickable views to one click handler, using ButterKnife's finder. bind looks each view up by
 * resource id, casts it to the field's declared type, assigns it, and installs debouncing click
 * listeners. Those listeners all forward to target.onViewClick, which then tells the views apart
 * by id. unbind clears the same view fields afterwards, so the fragment must not touch them
 * between unbind and the next bind.
 */
package com.solrolor.renteto_parents.ui.shoppingcart.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solrolor.renteto_parents.R;

public class ShoppingCartFragment$$ViewBinder<T extends com.solrolor.renteto_parents.ui.shoppingcart.fragment.ShoppingCartFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with an exception when the id is not in the layout, and the quoted
    // description names the field in that error; castView then checks the view against the field's
    // declared type.
    target.swipe_target = finder.castView(finder.findRequiredView(source, R.id.swipe_target, "field 'swipe_target'"), R.id.swipe_target, "field 'swipe_target'");
    target.stl_load_more = finder.castView(finder.findRequiredView(source, R.id.stl_load_more, "field 'stl_load_more'"), R.id.stl_load_more, "field 'stl_load_more'");
    target.emptyPage = finder.castView(finder.findRequiredView(source, R.id.emptyPage, "field 'emptyPage'"), R.id.emptyPage, "field 'emptyPage'");
    target.id_rl_cart_is_empty = finder.castView(finder.findRequiredView(source, R.id.id_rl_cart_is_empty, "field 'id_rl_cart_is_empty'"), R.id.id_rl_cart_is_empty, "field 'id_rl_cart_is_empty'");
    // statusBarPlaceHolder and view_line_bottom are declared as plain View, so the found view is
    // assigned without a cast.
    target.statusBarPlaceHolder = finder.findRequiredView(source, R.id.statusBarPlaceHolder, "field 'statusBarPlaceHolder'");
    target.toolbar = finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
    target.id_rl_foot = finder.castView(finder.findRequiredView(source, R.id.id_rl_foot, "field 'id_rl_foot'"), R.id.id_rl_foot, "field 'id_rl_foot'");
    target.view_line_bottom = finder.findRequiredView(source, R.id.view_line_bottom, "field 'view_line_bottom'");
    target.rl_root = finder.castView(finder.findRequiredView(source, R.id.rl_root, "field 'rl_root'"), R.id.rl_root, "field 'rl_root'");
    target.rl_unlogin = finder.castView(finder.findRequiredView(source, R.id.rl_unlogin, "field 'rl_unlogin'"), R.id.rl_unlogin, "field 'rl_unlogin'");
    // One local is reused for every view that gets both a field and a listener, so the listener is
    // attached to the same instance that was just stored.
    View view;
    // The description names both the field and the method, so a missing view is reported against
    // both bindings.
    view = finder.findRequiredView(source, R.id.tvRegister, "field 'tvRegister' and method 'onViewClick'");
    target.tvRegister = finder.castView(view, R.id.tvRegister, "field 'tvRegister'");
    // DebouncingOnClickListener filters rapid repeated clicks before calling doClick; the
    // anonymous class captures the final target parameter.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clickedView
        ) {
          // Every listener forwards to the same onViewClick, which selects behaviour with a switch
          // on the clicked view's id.
          target.onViewClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.tvLogin, "field 'tvLogin' and method 'onViewClick'");
    target.tvLogin = finder.castView(view, R.id.tvLogin, "field 'tvLogin'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clickedView
        ) {
          target.onViewClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_shop_car_edit, "field 'tv_shop_car_edit' and method 'onViewClick'");
    target.tv_shop_car_edit = finder.castView(view, R.id.tv_shop_car_edit, "field 'tv_shop_car_edit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clickedView
        ) {
          target.onViewClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.id_cb_select_all, "field 'id_cb_select_all' and method 'onViewClick'");
    target.id_cb_select_all = finder.castView(view, R.id.id_cb_select_all, "field 'id_cb_select_all'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clickedView
        ) {
          target.onViewClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.id_tv_delete_all, "field 'id_tv_delete_all' and method 'onViewClick'");
    target.id_tv_delete_all = finder.castView(view, R.id.id_tv_delete_all, "field 'id_tv_delete_all'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clickedView
        ) {
          target.onViewClick(clickedView);
        }
      });
    target.id_ll_normal_all_state = finder.castView(finder.findRequiredView(source, R.id.id_ll_normal_all_state, "field 'id_ll_normal_all_state'"), R.id.id_ll_normal_all_state, "field 'id_ll_normal_all_state'");
    target.id_ll_editing_all_state = finder.castView(finder.findRequiredView(source, R.id.id_ll_editing_all_state, "field 'id_ll_editing_all_state'"), R.id.id_ll_editing_all_state, "field 'id_ll_editing_all_state'");
    target.id_rl_normal_all_state = finder.castView(finder.findRequiredView(source, R.id.id_rl_normal_all_state, "field 'id_rl_normal_all_state'"), R.id.id_rl_normal_all_state, "field 'id_rl_normal_all_state'");
    target.tv_course_detail = finder.castView(finder.findRequiredView(source, R.id.tv_course_detail, "field 'tv_course_detail'"), R.id.tv_course_detail, "field 'tv_course_detail'");
    target.tv_course_select_count = finder.castView(finder.findRequiredView(source, R.id.tv_course_select_count, "field 'tv_course_select_count'"), R.id.tv_course_select_count, "field 'tv_course_select_count'");
    target.id_tv_totalPrice = finder.castView(finder.findRequiredView(source, R.id.id_tv_totalPrice, "field 'id_tv_totalPrice'"), R.id.id_tv_totalPrice, "field 'id_tv_totalPrice'");
    // The checkout and go-select views have click listeners but no field, so unbind has nothing to
    // clear for them.
    view = finder.findRequiredView(source, R.id.id_tv_totalCount_jiesuan, "method 'onViewClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clickedView
        ) {
          target.onViewClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_go_select, "method 'onViewClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clickedView
        ) {
          target.onViewClick(clickedView);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the listeners stay on the views themselves. The
    // fragment's onAction checks statusBarPlaceHolder for null because of this.
    target.swipe_target = null;
    target.stl_load_more = null;
    target.emptyPage = null;
    target.id_rl_cart_is_empty = null;
    target.statusBarPlaceHolder = null;
    target.toolbar = null;
    target.id_rl_foot = null;
    target.view_line_bottom = null;
    target.rl_root = null;
    target.rl_unlogin = null;
    target.tvRegister = null;
    target.tvLogin = null;
    target.tv_shop_car_edit = null;
    target.id_cb_select_all = null;
    target.id_tv_delete_all = null;
    target.id_ll_normal_all_state = null;
    target.id_ll_editing_all_state = null;
    target.id_rl_normal_all_state = null;
    target.tv_course_detail = null;
    target.tv_course_select_count = null;
    target.id_tv_totalPrice = null;
  }
}
