/*
 * Connects FeaturedGoodsAdapter.ViewHolder to a goods row layout. bind looks up eight single views
 * by id and three lists of four views each, storing each one on the holder; unbind sets all eleven
 * fields back to null. Every lookup is required, so a layout lacking any of these ids fails when
 * the row's holder is first built.
 */
package com.solrolor.renteto_parents.ui.homepage.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solrolor.renteto_parents.R;

public class FeaturedGoodsAdapter$ViewHolder$$ViewBinder<T extends FeaturedGoodsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The message string names the holder field, so a failed lookup reports which field had no
    // view.
    view = finder.findRequiredView(source, R.id.anchor, "field 'anchor'");
    target.anchor = finder.castView(view, R.id.anchor, "field 'anchor'");
    view = finder.findRequiredView(source, R.id.goodsName, "field 'goodsName'");
    target.goodsName = finder.castView(view, R.id.goodsName, "field 'goodsName'");
    view = finder.findRequiredView(source, R.id.moreGoodsAction, "field 'moreGoodsAction'");
    target.moreGoodsAction = finder.castView(view, R.id.moreGoodsAction, "field 'moreGoodsAction'");
    view = finder.findRequiredView(source, R.id.featuredClass0Logo, "field 'featuredClass0Logo'");
    target.featuredClass0Logo = finder.castView(view, R.id.featuredClass0Logo, "field 'featuredClass0Logo'");
    view = finder.findRequiredView(source, R.id.featuredClass0Name, "field 'featuredClass0Name'");
    target.featuredClass0Name = finder.castView(view, R.id.featuredClass0Name, "field 'featuredClass0Name'");
    view = finder.findRequiredView(source, R.id.featuredClass1Logo, "field 'featuredClass1Logo'");
    target.featuredClass1Logo = finder.castView(view, R.id.featuredClass1Logo, "field 'featuredClass1Logo'");
    view = finder.findRequiredView(source, R.id.featuredClass1Name, "field 'featuredClass1Name'");
    target.featuredClass1Name = finder.castView(view, R.id.featuredClass1Name, "field 'featuredClass1Name'");
    // The layout id featuredCategories fills the field featuredCategoriesContainer, while the
    // field named featuredCategories is the list of four RelativeLayouts bound further down from
    // other ids.
    view = finder.findRequiredView(source, R.id.featuredCategories, "field 'featuredCategoriesContainer'");
    target.featuredCategoriesContainer = finder.castView(view, R.id.featuredCategories, "field 'featuredCategoriesContainer'");
    // List order follows the ids 0 to 3, and bindGood relies on it: index i of
    // featuredCategoryNames, icons and featuredCategories must all refer to the same category
    // slot.
    target.featuredCategoryNames = ButterKnife.Finder.listOf(
        finder.<TextView>findRequiredView(source, R.id.featuredCategoryName0, "field 'featuredCategoryNames'"),
        finder.<TextView>findRequiredView(source, R.id.featuredCategoryName1, "field 'featuredCategoryNames'"),
        finder.<TextView>findRequiredView(source, R.id.featuredCategoryName2, "field 'featuredCategoryNames'"),
        finder.<TextView>findRequiredView(source, R.id.featuredCategoryName3, "field 'featuredCategoryNames'")
    );
    // Each icon here shares its index with the name view and slot layout of the same category, so
    // the id order must match the other two lists.
    target.icons = ButterKnife.Finder.listOf(
        finder.<ImageView>findRequiredView(source, R.id.icon0, "field 'icons'"),
        finder.<ImageView>findRequiredView(source, R.id.icon1, "field 'icons'"),
        finder.<ImageView>findRequiredView(source, R.id.icon2, "field 'icons'"),
        finder.<ImageView>findRequiredView(source, R.id.icon3, "field 'icons'")
    );
    // These four RelativeLayouts are the clickable slots that bindGood hides, shows again one per
    // hot entry, and attaches click listeners to.
    target.featuredCategories = ButterKnife.Finder.listOf(
        finder.<RelativeLayout>findRequiredView(source, R.id.featuredCategory0, "field 'featuredCategories'"),
        finder.<RelativeLayout>findRequiredView(source, R.id.featuredCategory1, "field 'featuredCategories'"),
        finder.<RelativeLayout>findRequiredView(source, R.id.featuredCategory2, "field 'featuredCategories'"),
        finder.<RelativeLayout>findRequiredView(source, R.id.featuredCategory3, "field 'featuredCategories'")
    );
  }

  @Override
  public void unbind(T target) {
    // Clearing the three lists drops the references to all twelve slot views together with the
    // eight single views.
    target.anchor = null;
    target.goodsName = null;
    target.moreGoodsAction = null;
    target.featuredClass0Logo = null;
    target.featuredClass0Name = null;
    target.featuredClass1Logo = null;
    target.featuredClass1Name = null;
    target.featuredCategoriesContainer = null;
    target.featuredCategoryNames = null;
    target.icons = null;
    target.featuredCategories = null;
  }
}
