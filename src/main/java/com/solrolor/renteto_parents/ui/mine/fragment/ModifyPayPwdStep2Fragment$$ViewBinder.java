/*
 * Looks up the sixPasswordPanel view by id for ModifyPayPwdStep2Fragment in bind, throwing if it
 * is absent, and clears the field again in unbind.
 */
package com.solrolor.renteto_parents.ui.mine.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.widget.SixPasswordPanel;

public class ModifyPayPwdStep2Fragment$$ViewBinder<T extends ModifyPayPwdStep2Fragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sixPasswordPanel, "field 'sixPasswordPanel'");
    target.sixPasswordPanel = finder.castView(view, R.id.sixPasswordPanel, "field 'sixPasswordPanel'");
  }

  @Override
  public void unbind(T target) {
    target.sixPasswordPanel = null;
  }
}
