/*
 * Binds the list view of the trade picker into the target's tradesList field by id, failing with
 * the quoted description if the layout lacks it; unbind clears the field.
 */
package com.solrolor.renteto_parents.ui.mine.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.solrolor.renteto_parents.R;

public class TradesActivity$$ViewBinder<T extends TradesActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tradesList, "field 'tradesList'");
    target.tradesList = finder.castView(view, R.id.tradesList, "field 'tradesList'");
  }

  @Override public void unbind(T target) {
    target.tradesList = null;
  }
}
