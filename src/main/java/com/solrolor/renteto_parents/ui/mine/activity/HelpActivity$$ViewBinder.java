/*
 * Binds the six views of the help and feedback screen to the activity's fields. A click on any of
 * them goes to the single onClick(View), which gets the clicked view so the activity can switch on
 * its id. Each listener is a DebouncingOnClickListener, so a click that follows the previous one
 * too quickly is dropped. unbind nulls all six fields.
 */
package com.solrolor.renteto_parents.ui.mine.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solrolor.renteto_parents.R;

public class HelpActivity$$ViewBinder<T extends HelpActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each block repeats three steps: look up the required view, cast it into the field, and
    // attach the forwarder. A missing id makes findRequiredView throw with the quoted description.
    view = finder.findRequiredView(source, R.id.et_help, "field 'etHelp' and method 'onClick'");
    // castView casts to the field's declared type, here EditText, so a layout with another view
    // type under this id fails during bind.
    target.etHelp = finder.castView(view, R.id.et_help, "field 'etHelp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_text_number, "field 'tvTextNumber' and method 'onClick'");
    target.tvTextNumber = finder.castView(view, R.id.tv_text_number, "field 'tvTextNumber'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.et_phone_qq, "field 'etPhoneQq' and method 'onClick'");
    target.etPhoneQq = finder.castView(view, R.id.et_phone_qq, "field 'etPhoneQq'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_submit_help, "field 'btSubmitHelp' and method 'onClick'");
    target.btSubmitHelp = finder.castView(view, R.id.bt_submit_help, "field 'btSubmitHelp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_question, "field 'tvQuestion' and method 'onClick'");
    target.tvQuestion = finder.castView(view, R.id.tv_question, "field 'tvQuestion'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_service_number, "field 'tvServiceNumber' and method 'onClick'");
    target.tvServiceNumber = finder.castView(view, R.id.tv_service_number, "field 'tvServiceNumber'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the activity's references are cleared; the listeners set above stay attached to the
    // views themselves.
    target.etHelp = null;
    target.tvTextNumber = null;
    target.etPhoneQq = null;
    target.btSubmitHelp = null;
    target.tvQuestion = null;
    target.tvServiceNumber = null;
  }
}
