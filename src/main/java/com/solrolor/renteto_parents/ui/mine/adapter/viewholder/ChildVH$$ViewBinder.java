/*
 * Binds the seven views of a ChildVH by required lookup in the source view. Six are cast to their
 * declared widget types, while childHeadShadow is a plain View and is assigned without a cast.
 * Each id travels with its field name, which ButterKnife uses in the error for a missing or
 * mistyped view. unbind nulls all seven fields, releasing the holder's references to the row.
 */
package com.solrolor.renteto_parents.ui.mine.adapter.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import com.solrolor.renteto_parents.R;

public class ChildVH$$ViewBinder<T extends ChildVH> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.childHead, "field 'childHead'");
    target.childHead = finder.castView(view, R.id.childHead, "field 'childHead'");
    view = finder.findRequiredView(source, R.id.childHeadShadow, "field 'childHeadShadow'");
    // No castView is needed because the field's type is View, so any widget at this id is
    // accepted.
    target.childHeadShadow = view;
    view = finder.findRequiredView(source, R.id.childName, "field 'childName'");
    target.childName = finder.castView(view, R.id.childName, "field 'childName'");
    view = finder.findRequiredView(source, R.id.childSex, "field 'childSex'");
    target.childSex = finder.castView(view, R.id.childSex, "field 'childSex'");
    view = finder.findRequiredView(source, R.id.childBirthday, "field 'childBirthday'");
    target.childBirthday = finder.castView(view, R.id.childBirthday, "field 'childBirthday'");
    view = finder.findRequiredView(source, R.id.defaultChildTag, "field 'defaultChildTag'");
    target.defaultChildTag = finder.castView(view, R.id.defaultChildTag, "field 'defaultChildTag'");
    view = finder.findRequiredView(source, R.id.defaultChildTagChecker, "field 'defaultChildTagChecker'");
    target.defaultChildTagChecker = finder.castView(view, R.id.defaultChildTagChecker, "field 'defaultChildTagChecker'");
  }

  @Override public void unbind(T target) {
    target.childHead = null;
    target.childHeadShadow = null;
    target.childName = null;
    target.childSex = null;
    target.childBirthday = null;
    target.defaultChildTag = null;
    target.defaultChildTagChecker = null;
  }
}
