/*
 * Fills and clears the banner ImageView field of MerchantBannerAdapter's CarouselViewHolder for
 * ButterKnife. bind finds the required R.id.banner view in the source and casts it into the field,
 * and unbind sets the field back to null.
 */
package com.solrolor.renteto_parents.ui.homepage.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.solrolor.renteto_parents.R;

public class MerchantBannerAdapter$CarouselViewHolder$$ViewBinder<T extends MerchantBannerAdapter.CarouselViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.banner, "field 'banner'");
    target.banner = finder.castView(view, R.id.banner, "field 'banner'");
  }

  @Override public void unbind(T target) {
    target.banner = null;
  }
}
