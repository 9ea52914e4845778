/*
 * Wires a NavBar to the views of its inflated layout for ButterKnife. bind looks up each required
 * view by resource id in the source, casts it to the field's declared type and stores it in the
 * matching field of the target, and unbind sets those same sixteen fields back to null. Each of
 * the five tabs contributes an icon, a text and its container layout, and the cart tab also a
 * count badge, so NavBar's listeners and check logic need bind to have filled every field first.
 */
package com.solrolor.renteto_parents.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.solrolor.renteto_parents.R;

public class NavBar$$ViewBinder<T extends NavBar> implements ButterKnife.ViewBinder<T> {
  /**
   * Fields are filled in layout order, with one lookup and one cast per field. The string passed
   * with each id only names the field in the error ButterKnife raises when the view is missing or
   * has the wrong type, so one absent id stops binding at that point.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.homePageIcon, "field 'homePageIcon'");
    target.homePageIcon = finder.castView(view, R.id.homePageIcon, "field 'homePageIcon'");
    view = finder.findRequiredView(source, R.id.homePageText, "field 'homePageText'");
    target.homePageText = finder.castView(view, R.id.homePageText, "field 'homePageText'");
    view = finder.findRequiredView(source, R.id.homePage, "field 'homePage'");
    target.homePage = finder.castView(view, R.id.homePage, "field 'homePage'");
    view = finder.findRequiredView(source, R.id.categoryIcon, "field 'categoryIcon'");
    target.categoryIcon = finder.castView(view, R.id.categoryIcon, "field 'categoryIcon'");
    view = finder.findRequiredView(source, R.id.categoryText, "field 'categoryText'");
    target.categoryText = finder.castView(view, R.id.categoryText, "field 'categoryText'");
    view = finder.findRequiredView(source, R.id.category, "field 'category'");
    target.category = finder.castView(view, R.id.category, "field 'category'");
    view = finder.findRequiredView(source, R.id.timeTableIcon, "field 'timeTableIcon'");
    target.timeTableIcon = finder.castView(view, R.id.timeTableIcon, "field 'timeTableIcon'");
    view = finder.findRequiredView(source, R.id.timeTableText, "field 'timeTableText'");
    target.timeTableText = finder.castView(view, R.id.timeTableText, "field 'timeTableText'");
    view = finder.findRequiredView(source, R.id.timeTable, "field 'timeTable'");
    target.timeTable = finder.castView(view, R.id.timeTable, "field 'timeTable'");
    view = finder.findRequiredView(source, R.id.mineIcon, "field 'mineIcon'");
    target.mineIcon = finder.castView(view, R.id.mineIcon, "field 'mineIcon'");
    view = finder.findRequiredView(source, R.id.mineText, "field 'mineText'");
    target.mineText = finder.castView(view, R.id.mineText, "field 'mineText'");
    view = finder.findRequiredView(source, R.id.mine, "field 'mine'");
    target.mine = finder.castView(view, R.id.mine, "field 'mine'");
    view = finder.findRequiredView(source, R.id.shoppingCartIcon, "field 'shoppingCartIcon'");
    target.shoppingCartIcon = finder.castView(view, R.id.shoppingCartIcon, "field 'shoppingCartIcon'");
    view = finder.findRequiredView(source, R.id.shoppingCartText, "field 'shoppingCartText'");
    target.shoppingCartText = finder.castView(view, R.id.shoppingCartText, "field 'shoppingCartText'");
    view = finder.findRequiredView(source, R.id.shoppingCart, "field 'shoppingCart'");
    target.shoppingCart = finder.castView(view, R.id.shoppingCart, "field 'shoppingCart'");
    // The badge is cast to the field's TextView type, while the icons and texts are
    // CheckedTextViews and the tab containers are LinearLayouts.
    view = finder.findRequiredView(source, R.id.shoppingCartAmount, "field 'shoppingCartAmount'");
    target.shoppingCartAmount = finder.castView(view, R.id.shoppingCartAmount, "field 'shoppingCartAmount'");
  }

  /**
   * Clearing the fields drops the NavBar's references to its child views, so NavBar methods called
   * after this find those fields null.
   */
  @Override public void unbind(T target) {
    target.homePageIcon = null;
    target.homePageText = null;
    target.homePage = null;
    target.categoryIcon = null;
    target.categoryText = null;
    target.category = null;
    target.timeTableIcon = null;
    target.timeTableText = null;
    target.timeTable = null;
    target.mineIcon = null;
    target.mineText = null;
    target.mine = null;
    target.shoppingCartIcon = null;
    target.shoppingCartText = null;
    target.shoppingCart = null;
    target.shoppingCartAmount = null;
  }
}
