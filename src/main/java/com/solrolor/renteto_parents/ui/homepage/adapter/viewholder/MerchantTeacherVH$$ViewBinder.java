/*
 * Connects MerchantTeacherVH's seven view fields to the views of a teacher row. bind finds each id
 * in source and casts it to the field's type, and unbind clears the same seven fields to null.
 * MerchantTeacherVH's constructor calls ButterKnife.bind after it sets the row's layout params.
 */
package com.solrolor.renteto_parents.ui.homepage.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.widget.StarLevelBar;

import de.hdodenhof.circleimageview.CircleImageView;

public class MerchantTeacherVH$$ViewBinder<T extends MerchantTeacherVH> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup reuses the single view local. findRequiredView fails with the quoted field
    // description when the id is absent, and castView fails when the view is not of the field's
    // declared type.
    view = finder.findRequiredView(source, R.id.head, "field 'head'");
    target.head = finder.castView(view, R.id.head, "field 'head'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.commentCounter, "field 'commentCounter'");
    target.commentCounter = finder.castView(view, R.id.commentCounter, "field 'commentCounter'");
    view = finder.findRequiredView(source, R.id.teachYear, "field 'teachYear'");
    target.teachYear = finder.castView(view, R.id.teachYear, "field 'teachYear'");
    view = finder.findRequiredView(source, R.id.courses, "field 'courses'");
    target.courses = finder.castView(view, R.id.courses, "field 'courses'");
    view = finder.findRequiredView(source, R.id.introduce, "field 'introduce'");
    target.introduce = finder.castView(view, R.id.introduce, "field 'introduce'");
    view = finder.findRequiredView(source, R.id.starLevelBar, "field 'starLevelBar'");
    target.starLevelBar = finder.castView(view, R.id.starLevelBar, "field 'starLevelBar'");
  }

  @Override
  public void unbind(T target) {
    // After unbind, any later bindData on this target would fail on the first null field it
    // touches.
    target.head = null;
    target.name = null;
    target.commentCounter = null;
    target.teachYear = null;
    target.courses = null;
    target.introduce = null;
    target.starLevelBar = null;
  }
}
