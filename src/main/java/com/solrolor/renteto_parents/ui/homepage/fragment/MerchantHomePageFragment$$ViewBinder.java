/*
 * Binds the merchant home page layout's views into the fragment's fields and clears them again.
 * bind looks up each view by its resource id in source, casts it where the field is narrower than
 * View, and stores it on target. unbind sets the same fields back to null. bind must run after the
 * layout is inflated and before the fragment touches its views, and after unbind those fields must
 * not be read.
 */
package com.solrolor.renteto_parents.ui.homepage.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.widget.ExpandableTextView;
import com.solrolor.renteto_parents.widget.FixedListView;

/**
 * The type parameter accepts any subclass of MerchantHomePageFragment, so the same binder fills
 * the inherited fields of a subclass. It writes the fields directly, which works because they are
 * package-private and this class sits in the same package.
 */
public class MerchantHomePageFragment$$ViewBinder<T extends MerchantHomePageFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an error naming the field when the id is missing from source, so
   * each of these views must exist in the layout; the string argument is only used in that error
   * text. castView likewise reports a field whose view has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.distanceCounter, "field 'distanceCounter'");
    target.distanceCounter = finder.castView(view, R.id.distanceCounter, "field 'distanceCounter'");
    view = finder.findRequiredView(source, R.id.address, "field 'address'");
    target.address = finder.castView(view, R.id.address, "field 'address'");
    view = finder.findRequiredView(source, R.id.mediaCounter, "field 'mediaCounter'");
    target.mediaCounter = finder.castView(view, R.id.mediaCounter, "field 'mediaCounter'");
    view = finder.findRequiredView(source, R.id.medias, "field 'medias'");
    target.medias = finder.castView(view, R.id.medias, "field 'medias'");
    view = finder.findRequiredView(source, R.id.mediaVisitor, "field 'mediaVisitor'");
    target.mediaVisitor = finder.castView(view, R.id.mediaVisitor, "field 'mediaVisitor'");
    view = finder.findRequiredView(source, R.id.mediaContainer, "field 'mediaContainer'");
    target.mediaContainer = finder.castView(view, R.id.mediaContainer, "field 'mediaContainer'");
    view = finder.findRequiredView(source, R.id.mediaEmptyTip, "field 'mediaEmptyTip'");
    target.mediaEmptyTip = finder.castView(view, R.id.mediaEmptyTip, "field 'mediaEmptyTip'");
    view = finder.findRequiredView(source, R.id.commentCounter, "field 'commentCounter'");
    target.commentCounter = finder.castView(view, R.id.commentCounter, "field 'commentCounter'");
    view = finder.findRequiredView(source, R.id.comments, "field 'comments'");
    target.comments = finder.castView(view, R.id.comments, "field 'comments'");
    view = finder.findRequiredView(source, R.id.commentsVisitor, "field 'commentsVisitor'");
    target.commentsVisitor = finder.castView(view, R.id.commentsVisitor, "field 'commentsVisitor'");
    view = finder.findRequiredView(source, R.id.commentsContainer, "field 'commentsContainer'");
    target.commentsContainer = finder.castView(view, R.id.commentsContainer, "field 'commentsContainer'");
    view = finder.findRequiredView(source, R.id.distanceArea, "field 'distanceArea'");
    // distanceArea, locationVisitor, browserAllCampuses, divider and featuredCampusContainer are
    // declared as plain View, so the found view is assigned without a cast.
    target.distanceArea = view;
    view = finder.findRequiredView(source, R.id.locationVisitor, "field 'locationVisitor'");
    target.locationVisitor = view;
    view = finder.findRequiredView(source, R.id.browserAllCampuses, "field 'browserAllCampuses'");
    target.browserAllCampuses = view;
    view = finder.findRequiredView(source, R.id.featuredCampusName, "field 'featuredCampusName'");
    target.featuredCampusName = finder.castView(view, R.id.featuredCampusName, "field 'featuredCampusName'");
    view = finder.findRequiredView(source, R.id.teachingCourse, "field 'teachingCourse'");
    target.teachingCourse = finder.castView(view, R.id.teachingCourse, "field 'teachingCourse'");
    view = finder.findRequiredView(source, R.id.label, "field 'label'");
    target.label = finder.castView(view, R.id.label, "field 'label'");
    view = finder.findRequiredView(source, R.id.merchantType, "field 'merchantType'");
    target.merchantType = finder.castView(view, R.id.merchantType, "field 'merchantType'");
    view = finder.findRequiredView(source, R.id.merchantIntroduce, "field 'merchantIntroduce'");
    target.merchantIntroduce = finder.castView(view, R.id.merchantIntroduce, "field 'merchantIntroduce'");
    view = finder.findRequiredView(source, R.id.divider, "field 'divider'");
    target.divider = view;
    view = finder.findRequiredView(source, R.id.featuredCampusContainer, "field 'featuredCampusContainer'");
    target.featuredCampusContainer = view;
  }

  /**
   * Clears each of the 21 fields that bind set, so the fragment no longer holds the view tree
   * after its views are destroyed; any later access to these fields meets null.
   */
  @Override public void unbind(T target) {
    target.distanceCounter = null;
    target.address = null;
    target.mediaCounter = null;
    target.medias = null;
    target.mediaVisitor = null;
    target.mediaContainer = null;
    target.mediaEmptyTip = null;
    target.commentCounter = null;
    target.comments = null;
    target.commentsVisitor = null;
    target.commentsContainer = null;
    target.distanceArea = null;
    target.locationVisitor = null;
    target.browserAllCampuses = null;
    target.featuredCampusName = null;
    target.teachingCourse = null;
    target.label = null;
    target.merchantType = null;
    target.merchantIntroduce = null;
    target.divider = null;
    target.featuredCampusContainer = null;
  }
}
