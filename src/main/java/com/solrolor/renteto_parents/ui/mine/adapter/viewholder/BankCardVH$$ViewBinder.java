/*
 * Binds the bank card row's two images and two text views by required lookup and cast, labelling
 * each with its field name for the error raised on a missing or mistyped view. unbind nulls the
 * same four fields. BankCardVH sets its container field itself from the item view, so this binder
 * does not touch it.
 */
package com.solrolor.renteto_parents.ui.mine.adapter.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import com.solrolor.renteto_parents.R;

public class BankCardVH$$ViewBinder<T extends BankCardVH> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.logoMark, "field 'logoMark'");
    target.logoMark = finder.castView(view, R.id.logoMark, "field 'logoMark'");
    view = finder.findRequiredView(source, R.id.bankLogo, "field 'bankLogo'");
    target.bankLogo = finder.castView(view, R.id.bankLogo, "field 'bankLogo'");
    view = finder.findRequiredView(source, R.id.bankName, "field 'bankName'");
    target.bankName = finder.castView(view, R.id.bankName, "field 'bankName'");
    view = finder.findRequiredView(source, R.id.number, "field 'number'");
    target.number = finder.castView(view, R.id.number, "field 'number'");
  }

  @Override public void unbind(T target) {
    target.logoMark = null;
    target.bankLogo = null;
    target.bankName = null;
    target.number = null;
  }
}
