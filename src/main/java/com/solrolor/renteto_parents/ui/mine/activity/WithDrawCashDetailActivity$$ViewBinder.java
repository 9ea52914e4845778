/*
 * Connects WithDrawCashDetailActivity's nine detail views to its fields and releases them again.
 * bind looks up each view id in source through the Finder and assigns the result to the matching
 * field. unbind sets the same nine fields back to null. The two methods must stay in step, so a
 * field added to one belongs in the other as well.
 */
package com.solrolor.renteto_parents.ui.mine.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.solrolor.renteto_parents.R;

public class WithDrawCashDetailActivity$$ViewBinder<T extends WithDrawCashDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source, and castView converts the view to
    // the field's declared type. The quoted field name labels either failure.
    view = finder.findRequiredView(source, R.id.tvWithDrawMoney, "field 'tvWithDrawMoney'");
    target.tvWithDrawMoney = finder.castView(view, R.id.tvWithDrawMoney, "field 'tvWithDrawMoney'");
    view = finder.findRequiredView(source, R.id.tvBankName, "field 'tvBankName'");
    target.tvBankName = finder.castView(view, R.id.tvBankName, "field 'tvBankName'");
    view = finder.findRequiredView(source, R.id.tvAccountName, "field 'tvAccountName'");
    target.tvAccountName = finder.castView(view, R.id.tvAccountName, "field 'tvAccountName'");
    view = finder.findRequiredView(source, R.id.tvApplyDate, "field 'tvApplyDate'");
    target.tvApplyDate = finder.castView(view, R.id.tvApplyDate, "field 'tvApplyDate'");
    view = finder.findRequiredView(source, R.id.tvApplyInstruction, "field 'tvApplyInstruction'");
    target.tvApplyInstruction = finder.castView(view, R.id.tvApplyInstruction, "field 'tvApplyInstruction'");
    view = finder.findRequiredView(source, R.id.tvArriveDate, "field 'tvArriveDate'");
    target.tvArriveDate = finder.castView(view, R.id.tvArriveDate, "field 'tvArriveDate'");
    view = finder.findRequiredView(source, R.id.tvArriveInstruction, "field 'tvArriveInstruction'");
    target.tvArriveInstruction = finder.castView(view, R.id.tvArriveInstruction, "field 'tvArriveInstruction'");
    view = finder.findRequiredView(source, R.id.ivArriveDate, "field 'ivArriveDate'");
    target.ivArriveDate = finder.castView(view, R.id.ivArriveDate, "field 'ivArriveDate'");
    view = finder.findRequiredView(source, R.id.ivApplyLine, "field 'ivApplyLine'");
    target.ivApplyLine = finder.castView(view, R.id.ivApplyLine, "field 'ivApplyLine'");
  }

  /**
   * Dropping the references lets the views be collected once the activity releases its layout.
   */
  @Override public void unbind(T target) {
    target.tvWithDrawMoney = null;
    target.tvBankName = null;
    target.tvAccountName = null;
    target.tvApplyDate = null;
    target.tvApplyInstruction = null;
    target.tvArriveDate = null;
    target.tvArriveInstruction = null;
    target.ivArriveDate = null;
    target.ivApplyLine = null;
  }
}
