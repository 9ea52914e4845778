/*
 * Copies the home page fragment's views out of an inflated layout into its package-visible fields,
 * and clears them again. bind finds each id in source through the Finder, which fails if a view is
 * absent, and then casts the view to the field's type. unbind nulls the same fourteen fields, so
 * the fragment no longer holds its view references.
 */
package com.solrolor.renteto_parents.ui.homepage.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.solrolor.renteto_parents.R;

public class HomePageFragment$$ViewBinder<T extends com.solrolor.renteto_parents.ui.homepage.fragment.HomePageFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.city, "field 'city'");
        target.city = finder.castView(view, R.id.city, "field 'city'");
        view = finder.findRequiredView(source, R.id.search, "field 'search'");
        target.search = finder.castView(view, R.id.search, "field 'search'");
        view = finder.findRequiredView(source, R.id.searchIcon, "field 'searchIcon'");
        target.searchIcon = finder.castView(view, R.id.searchIcon, "field 'searchIcon'");
        view = finder.findRequiredView(source, R.id.searchContainer, "field 'searchContainer'");
        target.searchContainer = finder.castView(view, R.id.searchContainer, "field 'searchContainer'");
        view = finder.findRequiredView(source, R.id.merchant, "field 'merchant'");
        target.merchant = finder.castView(view, R.id.merchant, "field 'merchant'");
        view = finder.findRequiredView(source, R.id.featuredCategories, "field 'featuredCategories'");
        target.featuredCategories = finder.castView(view, R.id.featuredCategories, "field 'featuredCategories'");
        view = finder.findRequiredView(source, R.id.featuredGoods, "field 'featuredGoods'");
        target.featuredGoods = finder.castView(view, R.id.featuredGoods, "field 'featuredGoods'");
        view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
        target.swipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
        view = finder.findRequiredView(source, R.id.moreMerchantsAction, "field 'moreMerchantsAction'");
        target.moreMerchantsAction = finder.castView(view, R.id.moreMerchantsAction, "field 'moreMerchantsAction'");
        view = finder.findRequiredView(source, R.id.featuredMerchants, "field 'featuredMerchants'");
        target.featuredMerchants = finder.castView(view, R.id.featuredMerchants, "field 'featuredMerchants'");
        // The scroller field is bound to the swipe_target id, not to an id named after the field.
        view = finder.findRequiredView(source, R.id.swipe_target, "field 'scroller'");
        target.scroller = finder.castView(view, R.id.swipe_target, "field 'scroller'");
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.statusBarPlaceHolder, "field 'statusBarPlaceHolder'");
        // There is no cast here because the field is a plain View, so any view type fits.
        target.statusBarPlaceHolder = view;
        view = finder.findRequiredView(source, R.id.convenientBanner, "field 'convenientBanner'");
        target.convenientBanner = finder.castView(view, R.id.convenientBanner, "field 'convenientBanner'");
    }

    @Override
    public void unbind(T target) {
        target.city = null;
        target.search = null;
        target.searchIcon = null;
        target.searchContainer = null;
        target.merchant = null;
        target.featuredCategories = null;
        target.featuredGoods = null;
        target.swipeToLoadLayout = null;
        target.moreMerchantsAction = null;
        target.featuredMerchants = null;
        target.scroller = null;
        target.toolbar = null;
        target.statusBarPlaceHolder = null;
        target.convenientBanner = null;
    }
}
