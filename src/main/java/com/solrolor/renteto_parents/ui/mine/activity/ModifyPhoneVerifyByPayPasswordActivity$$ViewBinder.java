/*
 * Binds the password panel field and attaches the submit button's click handler. unbind clears
 * only sixPasswordPanel.
 */
package com.solrolor.renteto_parents.ui.mine.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solrolor.renteto_parents.R;

public class ModifyPhoneVerifyByPayPasswordActivity$$ViewBinder<T extends ModifyPhoneVerifyByPayPasswordActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sixPasswordPanel, "field 'sixPasswordPanel'");
    target.sixPasswordPanel = finder.castView(view, R.id.sixPasswordPanel, "field 'sixPasswordPanel'");
    // The submit view is found only to attach a DebouncingOnClickListener that forwards to
    // target.onClick. No field keeps it, which is why unbind has nothing else to clear.
    view = finder.findRequiredView(source, R.id.bt_submit, "method 'onClick'");
    ((View)view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override public void unbind(T target) {
    target.sixPasswordPanel = null;
  }
}
