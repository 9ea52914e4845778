/*
 * Connects HomePageBannerAdapter.CarouselViewHolder to its layout: bind finds the view with id
 * pic_home and stores it in the carousel field, and unbind sets it back to null.
 */
package com.solrolor.renteto_parents.ui.homepage.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.solrolor.renteto_parents.R;

public class HomePageBannerAdapter$CarouselViewHolder$$ViewBinder<T extends HomePageBannerAdapter.CarouselViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The layout id pic_home and the field name carousel differ; the message uses the field name.
    view = finder.findRequiredView(source, R.id.pic_home, "field 'carousel'");
    target.carousel = finder.castView(view, R.id.pic_home, "field 'carousel'");
  }

  @Override
  public void unbind(T target) {
    target.carousel = null;
  }
}
