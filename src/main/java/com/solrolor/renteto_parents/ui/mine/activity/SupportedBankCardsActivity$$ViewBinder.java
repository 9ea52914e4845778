/*
 * Connects SupportedBankCardsActivity to its layout: bind looks up the card list, the frame that
 * wraps it and the empty page by id, casting each to its field type, and unbind nulls all three so
 * none outlives the activity.
 */
package com.solrolor.renteto_parents.ui.mine.activity;

import butterknife.ButterKnife;

import com.solrolor.renteto_parents.R;

public class SupportedBankCardsActivity$$ViewBinder<T extends com.solrolor.renteto_parents.ui.mine.activity.SupportedBankCardsActivity>
        implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target,
      Object source) {
    // A missing id makes the lookup fail with the quoted description.
    target.supportedBankCards = finder.castView(finder.findRequiredView(source, R.id.supportedBankCards, "field 'supportedBankCards'"), R.id.supportedBankCards, "field 'supportedBankCards'");
    target.dataFrame = finder.castView(finder.findRequiredView(source, R.id.dataFrame, "field 'dataFrame'"), R.id.dataFrame, "field 'dataFrame'");
    target.emptyPage = finder.castView(finder.findRequiredView(source, R.id.emptyPage, "field 'emptyPage'"), R.id.emptyPage, "field 'emptyPage'");
  }

  @Override public void unbind(T target) {
    target.supportedBankCards = null;
    target.dataFrame = null;
    target.emptyPage = null;
  }
}
