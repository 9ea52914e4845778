/*
 * Connects MyWalletActivity to its layout for ButterKnife. bind finds the balance and
 * bank-card-counter text views by id and stores them in the target's fields. It then gives the
 * top-up, withdraw and bank-cards views click listeners that all forward to the target's single
 * onClick method. unbind clears only the two stored fields.
 */
package com.solrolor.renteto_parents.ui.mine.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solrolor.renteto_parents.R;

public class MyWalletActivity$$ViewBinder<T extends MyWalletActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.balance, "field 'balance'");
    target.balance = finder.castView(view, R.id.balance, "field 'balance'");
    view = finder.findRequiredView(source, R.id.bankCardCounter, "field 'bankCardCounter'");
    target.bankCardCounter = finder.castView(view, R.id.bankCardCounter, "field 'bankCardCounter'");
    // The three listeners are identical, and the target's onClick tells the views apart by id. The
    // debouncing listener ignores a click that arrives before the previous one has been handled.
    view = finder.findRequiredView(source, R.id.topUp, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.withdraw, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.bankCards, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.balance = null;
    target.bankCardCounter = null;
  }
}
