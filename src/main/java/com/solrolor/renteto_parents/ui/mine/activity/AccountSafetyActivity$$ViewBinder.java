/*
 * Binds an AccountSafetyActivity to its layout. The phone number text view is stored in a field.
 * Four rows (login password, pay password, third-party account, re-bind phone) each get a listener
 * that forwards to the activity's single onClick, which tells them apart by view id. Every lookup
 * fails if its id is missing. ButterKnife's DebouncingOnClickListener ignores further clicks until
 * it has reset on the main thread.
 */
package com.solrolor.renteto_parents.ui.mine.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solrolor.renteto_parents.R;

public class AccountSafetyActivity$$ViewBinder<T extends AccountSafetyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.phoneNumber, "field 'phoneNumber'");
    target.phoneNumber = finder.castView(view, R.id.phoneNumber, "field 'phoneNumber'");
    view = finder.findRequiredView(source, R.id.loginPassword, "method 'onClick'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View clickedView) {
            target.onClick(clickedView);
          }
        });
    view = finder.findRequiredView(source, R.id.payPassword, "method 'onClick'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View clickedView) {
            target.onClick(clickedView);
          }
        });
    view = finder.findRequiredView(source, R.id.thirdPartyAccount, "method 'onClick'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View clickedView) {
            target.onClick(clickedView);
          }
        });
    view = finder.findRequiredView(source, R.id.reBindPhoneNumber, "method 'onClick'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View clickedView) {
            target.onClick(clickedView);
          }
        });
  }

  /**
   * Only phoneNumber is cleared, because it is the only stored field. The click listeners stay
   * attached to the views.
   */
  @Override
  public void unbind(T target) {
    target.phoneNumber = null;
  }
}
