/*
 * Connects the home page fragment's view fields to the views in its inflated layout. bind looks up
 * each id in the source through the ButterKnife finder, casts the view to the field's declared
 * type and stores it on the target. unbind clears the same fields so the fragment no longer holds
 * views once its layout is gone. Each id and field here must match a @Bind field in
 * NewHomePageFragment, so adding, renaming or retyping one means updating both bind and unbind.
 */
package com.solrolor.renteto_parents.ui.homepage.fragment;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.widget.CallbackableScrollView;
import com.solrolor.renteto_parents.widget.FixedGridView;
import com.solrolor.renteto_parents.widget.FixedListView;
import com.solrolor.renteto_parents.widget.convenientbanner.ConvenientBanner;

/**
 * Silences the unchecked warnings from the generic castView calls, whose result type comes only
 * from the type argument.
 */
@SuppressWarnings("unchecked")
public class NewHomePageFragment$$ViewBinder<T extends NewHomePageFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required: findRequiredView fails with the quoted field description if the id
   * is absent from source. A layout missing any of these ids therefore stops at bind time instead
   * of leaving a null field. castView checks the view against the declared type and reports the
   * same description on a mismatch.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.city, "field 'city'");
    target.city = finder.<TextView>castView(view, R.id.city, "field 'city'");
    view = finder.findRequiredView(source, R.id.search, "field 'search'");
    target.search = finder.<EditText>castView(view, R.id.search, "field 'search'");
    view = finder.findRequiredView(source, R.id.searchIcon, "field 'searchIcon'");
    target.searchIcon = finder.<ImageView>castView(view, R.id.searchIcon, "field 'searchIcon'");
    view = finder.findRequiredView(source, R.id.searchContainer, "field 'searchContainer'");
    target.searchContainer = finder.<LinearLayout>castView(view, R.id.searchContainer, "field 'searchContainer'");
    view = finder.findRequiredView(source, R.id.merchant, "field 'merchant'");
    target.merchant = finder.<TextView>castView(view, R.id.merchant, "field 'merchant'");
    view = finder.findRequiredView(source, R.id.featuredCategories, "field 'featuredCategories'");
    target.featuredCategories = finder.<FixedGridView>castView(view, R.id.featuredCategories, "field 'featuredCategories'");
    view = finder.findRequiredView(source, R.id.featuredGoods, "field 'featuredGoods'");
    target.featuredGoods = finder.<FixedListView>castView(view, R.id.featuredGoods, "field 'featuredGoods'");
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    target.swipeToLoadLayout = finder.<SwipeToLoadLayout>castView(view, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    view = finder.findRequiredView(source, R.id.moreMerchantsAction, "field 'moreMerchantsAction'");
    target.moreMerchantsAction = finder.<TextView>castView(view, R.id.moreMerchantsAction, "field 'moreMerchantsAction'");
    view = finder.findRequiredView(source, R.id.featuredMerchants, "field 'featuredMerchants'");
    target.featuredMerchants = finder.<GridView>castView(view, R.id.featuredMerchants, "field 'featuredMerchants'");
    // The layout id swipe_target is stored in the field named scroller, so the id and field names
    // differ here.
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'scroller'");
    target.scroller = finder.<CallbackableScrollView>castView(view, R.id.swipe_target, "field 'scroller'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.<Toolbar>castView(view, R.id.toolbar, "field 'toolbar'");
    // statusBarPlaceHolder is declared as a plain View, so the found view is stored without a
    // cast.
    view = finder.findRequiredView(source, R.id.statusBarPlaceHolder, "field 'statusBarPlaceHolder'");
    target.statusBarPlaceHolder = view;
    view = finder.findRequiredView(source, R.id.convenientBanner, "field 'convenientBanner'");
    target.convenientBanner = finder.<ConvenientBanner>castView(view, R.id.convenientBanner, "field 'convenientBanner'");
    view = finder.findRequiredView(source, R.id.ivGroupBuy, "field 'ivGroupBuy'");
    target.ivGroupBuy = finder.<ImageView>castView(view, R.id.ivGroupBuy, "field 'ivGroupBuy'");
    view = finder.findRequiredView(source, R.id.llGroupBuy, "field 'llGroupBuy'");
    target.llGroupBuy = finder.<LinearLayout>castView(view, R.id.llGroupBuy, "field 'llGroupBuy'");
    view = finder.findRequiredView(source, R.id.ll_merchant, "field 'll_merchant'");
    target.ll_merchant = finder.<LinearLayout>castView(view, R.id.ll_merchant, "field 'll_merchant'");
  }

  /**
   * Clears each field set in bind, in the same order, so views stay unreachable from the fragment
   * after its view is destroyed. A field added to bind without a matching line here would keep its
   * view alive.
   */
  @Override public void unbind(T target) {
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
    target.ivGroupBuy = null;
    target.llGroupBuy = null;
    target.ll_merchant = null;
  }
}
