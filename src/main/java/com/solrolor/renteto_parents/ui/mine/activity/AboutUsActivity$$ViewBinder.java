/*
 * Connects an AboutUsActivity instance to four text views in its layout and later lets them go.
 * bind looks up each view by resource id, failing if it is absent, casts it and stores it in the
 * field of the same name. unbind sets those same four fields to null so the activity stops holding
 * the views.
 */
package com.solrolor.renteto_parents.ui.mine.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solrolor.renteto_parents.R;

public class AboutUsActivity$$ViewBinder<T extends com.solrolor.renteto_parents.ui.mine.activity.AboutUsActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tel, "field 'tel'");
    target.tel = finder.castView(view, R.id.tel, "field 'tel'");
    view = finder.findRequiredView(source, R.id.address, "field 'address'");
    target.address = finder.castView(view, R.id.address, "field 'address'");
    view = finder.findRequiredView(source, R.id.wx, "field 'wx'");
    target.wx = finder.castView(view, R.id.wx, "field 'wx'");
    view = finder.findRequiredView(source, R.id.email, "field 'email'");
    target.email = finder.castView(view, R.id.email, "field 'email'");
  }

  @Override public void unbind(T target) {
    target.tel = null;
    target.address = null;
    target.wx = null;
    target.email = null;
  }
}
