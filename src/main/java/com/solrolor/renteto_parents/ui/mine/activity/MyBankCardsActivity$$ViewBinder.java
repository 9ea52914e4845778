/*
 * Looks up the bank card list and the empty page in a MyBankCardsActivity's layout, casts them
 * into its fields, and clears both fields again on unbind.
 */
package com.solrolor.renteto_parents.ui.mine.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.solrolor.renteto_parents.R;

public class MyBankCardsActivity$$ViewBinder<T extends MyBankCardsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the id is absent, so a layout
    // lacking either view stops binding here.
    view = finder.findRequiredView(source, R.id.bankCards, "field 'bankCards'");
    target.bankCards = finder.castView(view, R.id.bankCards, "field 'bankCards'");
    view = finder.findRequiredView(source, R.id.emptyPage, "field 'emptyPage'");
    target.emptyPage = finder.castView(view, R.id.emptyPage, "field 'emptyPage'");
  }

  @Override public void unbind(T target) {
    target.bankCards = null;
    target.emptyPage = null;
  }
}
