/*
 * Finds the thirteen views of the campus home page by id in the inflated layout and assigns them
 * to the fragment's fields, and unbind nulls every one of them. Each lookup uses findRequiredView,
 * so a layout missing any of these ids fails at bind time with the quoted field name in the
 * message. castView converts each found view to the field's declared type.
 */
package com.solrolor.renteto_parents.ui.homepage.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.widget.FixedListView;

public class CampusHomePageFragment$$ViewBinder<T extends CampusHomePageFragment> implements ViewBinder<T> {
    @Override
    public void bind(final Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.distanceCounter, "field 'distanceCounter'");
        target.distanceCounter = finder.castView(view, R.id.distanceCounter, "field 'distanceCounter'");
        view = finder.findRequiredView(source, R.id.address, "field 'address'");
        target.address = finder.castView(view, R.id.address, "field 'address'");
        view = finder.findRequiredView(source, R.id.mediaCounter, "field 'mediaCounter'");
        target.mediaCounter = finder.castView(view, R.id.mediaCounter, "field 'mediaCounter'");
        // medias is the horizontal RecyclerView of photos and videos, and comments further down is
        // the FixedListView of comment rows, matching their field types in the fragment.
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
        // distanceArea and locationVisitor are declared as plain View, so the found view is
        // assigned without a cast.
        view = finder.findRequiredView(source, R.id.distanceArea, "field 'distanceArea'");
        target.distanceArea = view;
        view = finder.findRequiredView(source, R.id.locationVisitor, "field 'locationVisitor'");
        target.locationVisitor = view;
    }

    /**
     * Clearing all thirteen fields lets the fragment outlive its view without keeping the old view
     * tree reachable.
     */
    @Override
    public void unbind(T target) {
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
    }
}
