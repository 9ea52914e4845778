/*
 * Connects CampusBannerAdapter.CarouselViewHolder to its layout: bind finds the banner image view
 * in the given source and stores it on the holder, and unbind sets that field back to null.
 */
package com.solrolor.renteto_parents.ui.homepage.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.solrolor.renteto_parents.R;

public class CampusBannerAdapter$CarouselViewHolder$$ViewBinder<T extends CampusBannerAdapter.CarouselViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the banner id is absent, and its message names the field that
    // had no view.
    view = finder.findRequiredView(source, R.id.banner, "field 'banner'");
    target.banner = finder.castView(view, R.id.banner, "field 'banner'");
  }

  @Override
  public void unbind(T target) {
    target.banner = null;
  }
}
