/*
 * Wires an EditChildGuardianActivity to its inflated layout. bind looks up the required views in
 * source, stores the input field on the target and routes save clicks to target.onClick(). unbind
 * clears the stored field reference.
 */
package com.solrolor.renteto_parents.ui.mine.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solrolor.renteto_parents.R;

public class EditChildGuardianActivity$$ViewBinder<T extends EditChildGuardianActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.childGuardian, "field 'childGuardian'");
    target.childGuardian = finder.castView(view, R.id.childGuardian, "field 'childGuardian'");
    // The save view itself is not kept. Only its DebouncingOnClickListener refers to the target,
    // so repeated taps before the listener re-enables produce one onClick.
    view = finder.findRequiredView(source, R.id.save, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.childGuardian = null;
  }
}
