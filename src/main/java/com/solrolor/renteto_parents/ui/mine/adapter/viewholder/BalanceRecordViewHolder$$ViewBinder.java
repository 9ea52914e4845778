/*
 * Binds the four views of a BalanceRecordViewHolder by required lookup and cast, passing each
 * field's name for the error raised on a missing or mistyped view. unbind nulls the same four
 * fields, so a detached holder keeps no views.
 */
package com.solrolor.renteto_parents.ui.mine.adapter.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import com.solrolor.renteto_parents.R;

public class BalanceRecordViewHolder$$ViewBinder<T extends BalanceRecordViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.balanceName, "field 'balanceName'");
    target.balanceName = finder.castView(view, R.id.balanceName, "field 'balanceName'");
    view = finder.findRequiredView(source, R.id.balanceAmounts, "field 'balanceAmounts'");
    target.balanceAmounts = finder.castView(view, R.id.balanceAmounts, "field 'balanceAmounts'");
    // R.id.date is also bound by the audition row, but each lookup searches only its own source
    // view, so the two rows do not clash.
    view = finder.findRequiredView(source, R.id.date, "field 'date'");
    target.date = finder.castView(view, R.id.date, "field 'date'");
    view = finder.findRequiredView(source, R.id.produceAmounts, "field 'produceAmounts'");
    target.produceAmounts = finder.castView(view, R.id.produceAmounts, "field 'produceAmounts'");
  }

  @Override public void unbind(T target) {
    target.balanceName = null;
    target.balanceAmounts = null;
    target.date = null;
    target.produceAmounts = null;
  }
}
