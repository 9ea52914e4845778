/*
 * Connects SearchMerchantVH's ten single view fields, plus its list of three tag views, to the
 * views of a merchant search row. bind finds and casts each single view one at a time, then builds
 * the tags list from three separate ids. unbind sets every field to null, the list included.
 * SearchMerchantVH's constructor calls ButterKnife.bind, so this runs before any bindData.
 */
package com.solrolor.renteto_parents.ui.homepage.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.widget.StarLevelBar;

public class SearchMerchantVH$$ViewBinder<T extends SearchMerchantVH> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is missing, and castView fails
    // if the view does not match the field's type.
    view = finder.findRequiredView(source, R.id.logo, "field 'logo'");
    target.logo = finder.castView(view, R.id.logo, "field 'logo'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.teacherCounter, "field 'teacherCounter'");
    target.teacherCounter = finder.castView(view, R.id.teacherCounter, "field 'teacherCounter'");
    view = finder.findRequiredView(source, R.id.courseCounter, "field 'courseCounter'");
    target.courseCounter = finder.castView(view, R.id.courseCounter, "field 'courseCounter'");
    view = finder.findRequiredView(source, R.id.starLevelBar, "field 'starLevelBar'");
    target.starLevelBar = finder.castView(view, R.id.starLevelBar, "field 'starLevelBar'");
    view = finder.findRequiredView(source, R.id.commentCounter, "field 'commentCounter'");
    target.commentCounter = finder.castView(view, R.id.commentCounter, "field 'commentCounter'");
    view = finder.findRequiredView(source, R.id.browserCounter, "field 'browserCounter'");
    target.browserCounter = finder.castView(view, R.id.browserCounter, "field 'browserCounter'");
    view = finder.findRequiredView(source, R.id.distanceCounter, "field 'distanceCounter'");
    target.distanceCounter = finder.castView(view, R.id.distanceCounter, "field 'distanceCounter'");
    view = finder.findRequiredView(source, R.id.studentCounter, "field 'studentCounter'");
    target.studentCounter = finder.castView(view, R.id.studentCounter, "field 'studentCounter'");
    view = finder.findRequiredView(source, R.id.merchantIdentifiedFlag, "field 'merchantIdentifiedFlag'");
    target.merchantIdentifiedFlag = finder.castView(view, R.id.merchantIdentifiedFlag, "field 'merchantIdentifiedFlag'");
    // The ids keep the given order, so tags.get(0) to tags.get(2) are merchantFeaturedCourse1 to
    // 3, which bindData relies on when it fills tags by category index. Each of the three ids is
    // required, and a missing one reports the shared 'tags' description.
    target.tags = ButterKnife.Finder.listOf(
        finder.<TextView>findRequiredView(source, R.id.merchantFeaturedCourse1, "field 'tags'")
        , finder.<TextView>findRequiredView(source, R.id.merchantFeaturedCourse2, "field 'tags'")
        , finder.<TextView>findRequiredView(source, R.id.merchantFeaturedCourse3, "field 'tags'"));
  }

  @Override
  public void unbind(T target) {
    target.logo = null;
    target.name = null;
    target.teacherCounter = null;
    target.courseCounter = null;
    target.starLevelBar = null;
    target.commentCounter = null;
    target.browserCounter = null;
    target.distanceCounter = null;
    target.studentCounter = null;
    target.merchantIdentifiedFlag = null;
    // Nulling tags drops the list itself, not just the views in it.
    target.tags = null;
  }
}
