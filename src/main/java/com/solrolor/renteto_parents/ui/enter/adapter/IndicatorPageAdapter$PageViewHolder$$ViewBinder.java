/*
 * Binds one indicator page's image, its experience text and the container around that text into a
 * PageViewHolder. An id missing from the page view throws, and each view is cast to its field's
 * type. unbind nulls the same three fields.
 */
package com.solrolor.renteto_parents.ui.enter.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solrolor.renteto_parents.R;

public class IndicatorPageAdapter$PageViewHolder$$ViewBinder<T extends IndicatorPageAdapter.PageViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Reached through ButterKnife.bind in the PageViewHolder constructor, with the inflated page
   * view as source.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.indicatorPageImage, "field 'indicatorPageImage'");
    target.indicatorPageImage = finder.castView(view, R.id.indicatorPageImage, "field 'indicatorPageImage'");
    view = finder.findRequiredView(source, R.id.experience, "field 'experience'");
    target.experience = finder.castView(view, R.id.experience, "field 'experience'");
    view = finder.findRequiredView(source, R.id.experienceContainer, "field 'experienceContainer'");
    target.experienceContainer = finder.castView(view, R.id.experienceContainer, "field 'experienceContainer'");
  }

  /**
   * Clears the three references bind set on the holder.
   */
  @Override public void unbind(T target) {
    target.indicatorPageImage = null;
    target.experience = null;
    target.experienceContainer = null;
  }
}
