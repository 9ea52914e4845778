/*
 * Binds the eight views of the payment confirmation layout to the matching fields of
 * PayOrderConfirmActivity, and clears those fields again. bind must run after the layout is in
 * place and before any code reads these fields. unbind releases the same set of fields.
 */
package com.solrolor.renteto_parents.ui.timetable.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.widget.CountDownTimerView;
import com.solrolor.renteto_parents.widget.PayPanel;
import com.solrolor.renteto_parents.widget.ToolbarWrapper;

public class PayOrderConfirmActivity$$ViewBinder<T extends PayOrderConfirmActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up by resource id with findRequiredView, which throws if the layout lacks
   * it, so a missing or renamed id fails here at bind time rather than later as a null field.
   * castView then checks that the view has the field's type, and the quoted string names the field
   * in the error message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_order_num, "field 'tv_order_num'");
    target.tv_order_num = (TextView) finder.castView(view, R.id.tv_order_num, "field 'tv_order_num'");
    view = finder.findRequiredView(source, R.id.tv_pay_cost, "field 'tv_pay_cost'");
    target.tv_pay_cost = (TextView) finder.castView(view, R.id.tv_pay_cost, "field 'tv_pay_cost'");
    view = finder.findRequiredView(source, R.id.ll_course_list, "field 'll_course_list'");
    target.ll_course_list = (LinearLayout) finder.castView(view, R.id.ll_course_list, "field 'll_course_list'");
    view = finder.findRequiredView(source, R.id.countDownTimer, "field 'countDownTimer'");
    target.countDownTimer = (CountDownTimerView) finder.castView(view, R.id.countDownTimer, "field 'countDownTimer'");
    view = finder.findRequiredView(source, R.id.pay, "field 'pay'");
    target.pay = (Button) finder.castView(view, R.id.pay, "field 'pay'");
    view = finder.findRequiredView(source, R.id.sv_pay_view, "field 'sv_pay_view'");
    target.sv_pay_view = (ScrollView) finder.castView(view, R.id.sv_pay_view, "field 'sv_pay_view'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (ToolbarWrapper) finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.payPanel, "field 'payPanel'");
    target.payPanel = (PayPanel) finder.castView(view, R.id.payPanel, "field 'payPanel'");
  }

  /**
   * Nulls every field that bind set, so the activity stops holding its view tree after unbinding;
   * any later use of these fields must expect null.
   */
  @Override public void unbind(T target) {
    target.tv_order_num = null;
    target.tv_pay_cost = null;
    target.ll_course_list = null;
    target.countDownTimer = null;
    target.pay = null;
    target.sv_pay_view = null;
    target.toolbar = null;
    target.payPanel = null;
  }
}
