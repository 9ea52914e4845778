/*
 * Binds the three text views of the top-up detail screen. bind looks each one up by id in source,
 * casts it and stores it in the matching field of the target, and unbind sets those fields back to
 * null.
 */
package com.solrolor.renteto_parents.ui.mine.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solrolor.renteto_parents.R;

public class TopUpDetailActivity$$ViewBinder<T extends TopUpDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the layout lacks this id, so
    // renaming or removing the view in the layout breaks binding here.
    view = finder.findRequiredView(source, R.id.topUpAmount, "field 'topUpAmount'");
    target.topUpAmount = finder.castView(view, R.id.topUpAmount, "field 'topUpAmount'");
    view = finder.findRequiredView(source, R.id.topupType, "field 'topupType'");
    target.topupType = finder.castView(view, R.id.topupType, "field 'topupType'");
    view = finder.findRequiredView(source, R.id.topupDate, "field 'topupDate'");
    target.topupDate = finder.castView(view, R.id.topupDate, "field 'topupDate'");
  }

  @Override public void unbind(T target) {
    target.topUpAmount = null;
    target.topupType = null;
    target.topupDate = null;
  }
}
