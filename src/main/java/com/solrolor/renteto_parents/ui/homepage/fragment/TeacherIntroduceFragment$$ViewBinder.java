/*
 * Assigns the introduce and merchantName TextViews of TeacherIntroduceFragment by resource id when
 * binding, and sets both fields back to null when unbinding.
 */
package com.solrolor.renteto_parents.ui.homepage.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solrolor.renteto_parents.R;

public class TeacherIntroduceFragment$$ViewBinder<T extends com.solrolor.renteto_parents.ui.homepage.fragment.TeacherIntroduceFragment> implements ButterKnife.ViewBinder<T> {

  /**
   * Both lookups are required, so a missing id or a view of the wrong type makes binding throw.
   */
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.introduce = finder.castView((View) finder.findRequiredView(source, R.id.introduce, "field 'introduce'"), R.id.introduce, "field 'introduce'");
    target.merchantName = finder.castView((View) finder.findRequiredView(source, R.id.merchantName, "field 'merchantName'"), R.id.merchantName, "field 'merchantName'");
  }

  @Override
  public void unbind(T target) {
    target.introduce = null;
    target.merchantName = null;
  }
}
