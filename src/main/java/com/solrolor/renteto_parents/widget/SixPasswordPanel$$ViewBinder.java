/*
 * ButterKnife binder for SixPasswordPanel. bind finds the six digit EditTexts, the inner panel
 * layout and the click frame in the inflated source and stores them in the target's fields,
 * failing if any id is missing. unbind clears all eight fields, after which setBits or any other
 * method that touches them throws NullPointerException.
 */
package com.solrolor.renteto_parents.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.solrolor.renteto_parents.R;

public class SixPasswordPanel$$ViewBinder<T extends SixPasswordPanel> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bit1, "field 'bit1'");
    target.bit1 = finder.castView(view, R.id.bit1, "field 'bit1'");
    view = finder.findRequiredView(source, R.id.bit2, "field 'bit2'");
    target.bit2 = finder.castView(view, R.id.bit2, "field 'bit2'");
    view = finder.findRequiredView(source, R.id.bit3, "field 'bit3'");
    target.bit3 = finder.castView(view, R.id.bit3, "field 'bit3'");
    view = finder.findRequiredView(source, R.id.bit4, "field 'bit4'");
    target.bit4 = finder.castView(view, R.id.bit4, "field 'bit4'");
    view = finder.findRequiredView(source, R.id.bit5, "field 'bit5'");
    target.bit5 = finder.castView(view, R.id.bit5, "field 'bit5'");
    view = finder.findRequiredView(source, R.id.bit6, "field 'bit6'");
    target.bit6 = finder.castView(view, R.id.bit6, "field 'bit6'");
    view = finder.findRequiredView(source, R.id.sixPasswordPanel, "field 'sixPasswordPanel'");
    target.sixPasswordPanel = finder.castView(view, R.id.sixPasswordPanel, "field 'sixPasswordPanel'");
    // The clickFrame field is typed as a plain View, so the found view is assigned without a cast.
    view = finder.findRequiredView(source, R.id.clickFrame, "field 'clickFrame'");
    target.clickFrame = view;
  }

  @Override public void unbind(T target) {
    target.bit1 = null;
    target.bit2 = null;
    target.bit3 = null;
    target.bit4 = null;
    target.bit5 = null;
    target.bit6 = null;
    target.sixPasswordPanel = null;
    target.clickFrame = null;
  }
}
